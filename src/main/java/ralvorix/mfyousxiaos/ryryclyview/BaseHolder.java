package ralvorix.mfyousxiaos.ryryclyview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that inflates its own layout into the list and binds one object of type T.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(int layoutId, ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the row itself; parent only supplies the
        // layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * Does nothing by default; subclasses fill the row.
     */
    public void bind(T object, int position) {
    }
}
