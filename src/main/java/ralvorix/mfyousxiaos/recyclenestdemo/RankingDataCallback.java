/*
 * Fills one row of the ranking list when that row's load returns, in the same steps as
 * CategoryDataCallback: refill the holder's list, create or refresh the inner RvvAdapter, then set
 * the title and the "more" click. pailieRvAdapter makes one instance per bind, tied to that bind's
 * adapter, holder and position.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import androidx.recyclerview.widget.LinearLayoutManager;

import audio.AudioItem;
import app.common.home.HomeDataLoader;

import java.util.List;

import ralvorix.mfyousxiaos.MyDecoration;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.utils.SpaceItemDecoration;

public class RankingDataCallback  implements HomeDataLoader.LoadCallback {
    public final pailieRvAdapter adapter;
    public final pailieRvAdapter.ViewHolder holder;
    public final int position;

    public RankingDataCallback(pailieRvAdapter adapter, pailieRvAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }



    @Override
    public void onRefreshData(List<AudioItem> list) {

        // Refilling in place keeps the inner RvvAdapter, which was given this same list object,
        // showing the new items.
        pailieRvAdapter.ViewHolder.getItems(this.holder).clear();
        pailieRvAdapter.ViewHolder.getItems(this.holder).addAll(list);

        // The first result for a holder sets up the decorations, layout manager and adapter. Later
        // results reuse them, so recycled holders do not add decorations twice.
        if (pailieRvAdapter.ViewHolder.getItemAdapter(this.holder) == null) {
            pailieRvAdapter.ViewHolder.setItemAdapter(this.holder, new RvvAdapter(pailieRvAdapter.getContext(this.adapter), pailieRvAdapter.ViewHolder.getItems(this.holder), this.position));
            this.holder.rvItemItem.addItemDecoration(new SpaceItemDecoration(0, 30));
            this.holder.rvItemItem.addItemDecoration(new MyDecoration());
            this.holder.rvItemItem.setLayoutManager(new LinearLayoutManager(pailieRvAdapter.getContext(this.adapter)));
            this.holder.rvItemItem.setAdapter(pailieRvAdapter.ViewHolder.getItemAdapter(this.holder));
        } else {
            pailieRvAdapter.ViewHolder.getItemAdapter(this.holder).updateItem(this.position);
            pailieRvAdapter.ViewHolder.getItemAdapter(this.holder).notifyDataSetChanged();
        }


        // The title is the category name with a constant suffix appended, while the click listener
        // passes the plain name.
        this.holder.tv_title.setText(this.adapter.categories[this.position]+"排行榜");

        this.holder.mmore_title.setText("更多");

        this.holder.itemView.findViewById(R.id.more_title).setOnClickListener(new RankingClickListener(this));
    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoadMoreData(List<AudioItem> list) {


    }
}
