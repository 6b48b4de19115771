/*
 * Adapter for the outer list, with one row per category. Each row runs its own HomeDataLoader
 * refresh for its category and fills an inner list when the result arrives through
 * CategoryDataCallback. The holder keeps the inner RvvAdapter and the list it shows across binds,
 * and the static accessors let the callback read and set them.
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

import ralvorix.mfyousxiaos.FirstImplementionsActivity;
import ralvorix.mfyousxiaos.R;


public class RvAdapter extends RecyclerView.Adapter<RvAdapter.ViewHolder> {
    public List<AudioItem> items;
    public Context context;
    public FirstImplementionsActivity activity;
    public String[] categories = {""};

    public RvAdapter(Context context, List<AudioItem> items, String[] categories) {
        this.context = context;
        this.items = items;
        // activity is set only when the given context is a FirstImplementionsActivity; for any
        // other context it stays null.
        activity = context instanceof FirstImplementionsActivity ? (FirstImplementionsActivity) context : null;
        this.categories = categories;
    }

    public static Context getContext(RvAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Each bind starts a fresh loader whose callback is tied to this holder and position, so a
        // rebind after scrolling loads the row again.
        HomeDataLoader dataLoader = new HomeDataLoader(context);
            dataLoader.setLoadCallback(
                new CategoryDataCallback(this, holder, position));
        dataLoader.refresh("", categories[position], "", "2", "0");
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_detaillist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Rows come from the category array, not the item list. With MainActivity's nine
        // categories this returns 9 once items is non-null, and 0 before that.
        return items == null ? 0 : categories.length ;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same type, so all rows share one holder pool and the single
        // inflated layout.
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
