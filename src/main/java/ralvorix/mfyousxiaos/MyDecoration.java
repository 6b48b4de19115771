/*
 * Gives every RecyclerView item a 10-pixel bottom gap and no other spacing, by overwriting
 * whatever offsets the superclass set.
 */
package ralvorix.mfyousxiaos;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0,0,0,10);
    }
}
