/*
 * Shows a vertical list whose rows are categories, and each row loads and shows its own items.
 * onCreate binds the RecyclerView, creates a HomeDataLoader and registers a callback, and only
 * then calls setupRecyclerView, which sets the layout and starts a load for the first category.
 * When that load returns, the callback builds an RvAdapter from the result and the category array
 * and attaches it. Each row then starts its own load.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import audio.AudioItem;
import app.common.home.HomeDataLoader;

import java.util.List;

import ralvorix.mfyousxiaos.R;


public class MainActivity extends AppCompatActivity {
    @BindView(R.id.center_reclycleview)
    public RecyclerView c_RecyclerView;

    /**
     * The array's length sets how many rows the outer list shows once data arrives, and its order
     * sets which category each row position loads.
     */
    public String[] categories = {"故事", "情感", "知识", "童谣", "心理", "小说", "旅游", "评书", "文化"};

    public RvAdapter adapter;
    public HomeDataLoader dataLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        dataLoader = new HomeDataLoader(this);
        // The callback must be registered before refresh runs in setupRecyclerView, or a fast
        // result would have no receiver.
        dataLoader.setLoadCallback(
                new HomeDataLoader.LoadCallback() {
                    @Override
                    public void onRefreshData(List<AudioItem> list) {
                        // A new RvAdapter replaces the previous one on every refresh result. The
                        // adapter only checks the list for null when counting rows.
                        adapter = new RvAdapter(MainActivity.this, list, categories);
                        c_RecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onLoadMoreData(List<AudioItem> list) {
                    }
                }
        );

        // Runs after the loader exists, since setupRecyclerView calls dataLoader.refresh.
        setupRecyclerView();
    }
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        c_RecyclerView.setLayoutManager(layoutManager);
        c_RecyclerView.setFocusableInTouchMode(false);

        dataLoader.refresh("", categories[0], "", "2", "0");
    }

}
