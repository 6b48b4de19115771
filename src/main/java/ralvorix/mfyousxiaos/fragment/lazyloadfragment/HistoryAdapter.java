/*
 * Binds the fragment's items to rows and adds one footer row after them, so the count is always
 * one more than the number of items. Rows are read through getItems on every bind, not from the
 * list passed to the constructor. Each bound row gets new delete and click listeners that carry
 * its position.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import audio.AudioItem;

import java.util.List;

import ralvorix.mfyousxiaos.R;

@SuppressWarnings("rawtypes")
public class HistoryAdapter extends CommonAdapter<AudioItem> {

    public final BendStroeFragment owner;

    public HistoryAdapter(BendStroeFragment owner, Context context, int layoutId,
                          List datas) {
        super(context, layoutId, datas);
        this.owner = owner;
    }

    /**
     * Left empty because onBindViewHolder is overridden and does all the binding itself.
     */
    @Override
    public void convert(final ViewHolder viewHolder, final AudioItem item,
                           final int position) {
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 items the count is 4, and position 3 gives 3+1
        // == 3+1, so the type is 1.
        if (position + 1 == (BendStroeFragment.getItems(owner).size()+1)) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder is built through the fragment's inner class, which stores the footer's
        // text view for the load methods.
        if (viewType == 1) {
            View v = View.inflate(owner.getActivity(), R.layout.wrecyclerview_footer, null);
            return owner.new FooterViewHolder(owner.getActivity(), v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return BendStroeFragment.getItems(owner).size()+1;
    }

    @Override
    public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
        // The footer position equals the item count and fails this test, so it gets no text and no
        // listeners.
        if (position < BendStroeFragment.getItems(owner).size()) {
            holder.setText(R.id.content,((AudioItem) BendStroeFragment.getItems(owner).get(position)).getContent());
            holder.itemView.findViewById(R.id.shanchu).setOnClickListener(new DeleteClickListener(this,position));
            holder.itemView.setOnClickListener(new HistoryItemClickListener(this,position));
        }

    }
}
