/*
 * Fills one row of the outer category list when that row's load returns. The fetched items go into
 * the row's own list, an inner RvvAdapter shows them, and the row's title and "more" label are
 * set. RvAdapter.onBindViewHolder makes one instance per bind, holding that bind's adapter, holder
 * and position. The instance passes itself to CategoryClickListener, so a click reads the same
 * position and categories.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import androidx.recyclerview.widget.LinearLayoutManager;

import audio.AudioItem;
import app.common.home.HomeDataLoader;

import java.util.List;

import ralvorix.mfyousxiaos.MyDecoration;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.utils.SpaceItemDecoration;


public class CategoryDataCallback implements HomeDataLoader.LoadCallback {
    public final RvAdapter adapter;
    public final RvAdapter.ViewHolder holder;
    public final int position;

    public CategoryDataCallback(RvAdapter adapter, RvAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onRefreshData(List<AudioItem> list) {
        // The list is refilled in place rather than replaced because the RvvAdapter built below
        // keeps a reference to this same list object. An empty result leaves the row with no inner
        // items.
        RvAdapter.ViewHolder.getItems(this.holder).clear();
        RvAdapter.ViewHolder.getItems(this.holder).addAll(list);
        // Decorations and the layout manager are added only when the holder first gets an inner
        // adapter. A recycled holder therefore does not stack a second set of spacing decorations.
        if (RvAdapter.ViewHolder.getItemAdapter(this.holder) == null) {
            RvAdapter.ViewHolder.setItemAdapter(this.holder, new RvvAdapter(RvAdapter.getContext(this.adapter), RvAdapter.ViewHolder.getItems(this.holder), this.position));
            this.holder.rvItemItem.addItemDecoration(new SpaceItemDecoration(0, 30));
            this.holder.rvItemItem.addItemDecoration(new MyDecoration());
            this.holder.rvItemItem.setLayoutManager(new LinearLayoutManager(RvAdapter.getContext(this.adapter)));
            this.holder.rvItemItem.setAdapter(RvAdapter.ViewHolder.getItemAdapter(this.holder));
        } else {
            RvAdapter.ViewHolder.getItemAdapter(this.holder).updateItem(this.position);
            RvAdapter.ViewHolder.getItemAdapter(this.holder).notifyDataSetChanged();
        }
        this.holder.tv_title.setText(this.adapter.categories[this.position]);
        this.holder.mmore_title.setText("更多");
        this.holder.itemView.findViewById(R.id.more_title).setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoadMoreData(List<AudioItem> list) {

    }
}
