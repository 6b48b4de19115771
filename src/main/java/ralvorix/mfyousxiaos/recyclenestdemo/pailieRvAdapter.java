/*
 * Adapter for the ranking list, laid out like RvAdapter, with one row per category. Each bind
 * creates a HomeDataLoader whose RankingDataCallback fills that row's inner list when the
 * category's result arrives. The holder carries the inner RvvAdapter and its list between loads,
 * and the callback reaches them through the static accessors.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import audio.AudioItem;
import app.common.home.HomeDataLoader;

import java.util.ArrayList;
import java.util.List;

import ralvorix.mfyousxiaos.R;


public class pailieRvAdapter extends RecyclerView.Adapter<pailieRvAdapter.ViewHolder> {
    public List<AudioItem> items;
    public Context context;
    public String[] categories = {""};


    public pailieRvAdapter(Context context, List<AudioItem> items, String[] categories) {
        this.context = context;
        this.items = items;

        this.categories = categories;
    }

    public static Context getContext(pailieRvAdapter adapter) {
        return adapter.context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_detaillist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {



            // Because the loader is created per bind, scrolling a row back into view starts a new
            // load for it. The callback keeps the holder and position from this bind.
            HomeDataLoader dataLoader = new HomeDataLoader(context);
            dataLoader.setLoadCallback(
                    new RankingDataCallback(this, holder, position));
            dataLoader.refresh("", categories[position], "", "2", "0");
        }




    @Override
    public int getItemCount() {
        // The row count is the category array's length whenever items is non-null, for example 9
        // for nine categories, and 0 when items is null. The item list's size does not matter.
        return items == null ? 0 : categories.length ;

    }

    @Override
    public int getItemViewType(int position) {
        // One constant type for every row lets all rows reuse holders of the single
        // mitem_detaillist layout.
        return 100;
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.more_title)
        public TextView mmore_title;

        @BindView(R.id.rv_item)
        public RecyclerView rvItemItem;


        public RvvAdapter itemAdapter;
        public List<AudioItem> items = new ArrayList<>();


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

        public static List getItems(ViewHolder holder) {
            return holder.items;
        }

        public static RvvAdapter getItemAdapter(ViewHolder holder) {
            return holder.itemAdapter;
        }

        public static RvvAdapter setItemAdapter(ViewHolder holder, RvvAdapter itemAdapter) {
            holder.itemAdapter = itemAdapter;
            return itemAdapter;
        }

    }
}
