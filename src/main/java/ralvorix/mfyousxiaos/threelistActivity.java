/*
 * HomeDataLoader fills a pull-to-refresh list. A refresh replaces the items list, a load-more
 * appends to it, and the offset for the next page is the current item count. The same items list
 * backs the adapter and is handed to ListHelper before playback, so a tapped row's position
 * indexes both. Every loader callback, including an error, ends the list's pending refresh or
 * load-more indicator. The mini player fragment is created in onCreate, before any row can call
 * play.
 */
package ralvorix.mfyousxiaos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.common.HistoryDao;
import app.common.home.HomeDataLoader;
import app.common.util.ListHelper;
import audio.AudioItem;
import ralvorix.mfyousxiaos.fragment.QuickControlsFragment;

/**
 * The series screen: the episodes of the series "data" (its image "tupian") from the server, ten
 * at a time, with the mini player; a tapped episode plays and is recorded in the history and the
 * listened list; 历史 opens the listened list.
 */
public class threelistActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    public String threefenlei;
    public String tupian;
    /**
     * This list is given to the adapter and to ListHelper, and every change to it is followed by
     * notifyDataSetChanged so the rows stay in step with it.
     */
    public List<AudioItem> items = new ArrayList<>();
    public HomeDataLoader loader;
    public XRecyclerView recyclerView;
    public CommonAdapter<AudioItem> adapter;
    public QuickControlsFragment quickControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threelist);
        // The series name sets the title, filters every loader request, and is forwarded to the
        // history screen.
        threefenlei = getIntent().getStringExtra("data");
        tupian = getIntent().getStringExtra("tupian");
        ((TextView) findViewById(R.id.three_title)).setText(threefenlei);
        ((NetworkImageView) findViewById(R.id.three_image)).setImageUrl(tupian, ApplicationController.getInstance().getImageLoader());
        findViewById(R.id.three_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen receives the same two extras this screen was opened with.
                startActivity(new Intent(threelistActivity.this, guankanlishilistActivity.class).putExtra("data", threefenlei).putExtra("tupian", tupian));
            }
        });

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AudioItem>(this, R.layout.threeitem, items) {
            @Override
            public void convert(ViewHolder holder, AudioItem item, final int position) {
                holder.setText(R.id.itemtitle, item.getContent());
                holder.setText(R.id.itemrenshu, item.getRenshu());
                holder.setText(R.id.itemriqi, item.getShijian());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time; after notifyDataSetChanged the row is
                        // bound again and the listener is replaced with the current index.
                        play(position);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);

        loader = new HomeDataLoader(this);
        loader.setLoadCallback(new HomeDataLoader.LoadCallback() {
            @Override
            public void onRefreshData(List<AudioItem> data) {
                // A refresh replaces the whole list, so the next load-more offset starts again
                // from the new size.
                items.clear();
                items.addAll(data);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }

            @Override
            public void onError() {
                // The error callback does not say whether a refresh or a load-more failed, so both
                // indicators are reset.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadMoreData(List<AudioItem> data) {
                items.addAll(data);
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }
        });

        quickControls = QuickControlsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.quick_controls, quickControls).commit();
        // This call comes after the loading listener and the loader callback are set, so the first
        // results have somewhere to go.
        recyclerView.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The mini player binds the play service only on the main screen, and unbinds it on stop.
        if (!bound) {
            attachPlayService();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for the series from offset "0", with the other arguments fixed.
        loader.refresh("", "", threefenlei, "2", "0");
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown; with 20 rows loaded, the request asks
        // from "20" on.
        loader.loadMore("", "", threefenlei, "2", Integer.toString(items.size()));
    }

    /** Plays the episode at position of this list, and records the series and the episode. */
    public void play(int position) {
        // The player list is set to this screen's items first, so position refers to the same row
        // in both.
        ListHelper.setItems(items);
        AudioItem item = items.get(position);
        HistoryDao historyDao = new HistoryDao(this);
        // The history check takes both the series and the title, so a second tap on the same row
        // inserts nothing.
        if (!historyDao.existsHistory(item.getThreefenlei(), item.getContent())) {
            historyDao.insertHistory(item);
        }
        // The listened check passes only the title, unlike the history check above, which also
        // passes the series.
        if (!historyDao.existsListened(item.getContent())) {
            historyDao.insertListened(item);
        }
        // The mini player plays it through the play service and shows it.
        quickControls.startPlayback(position);
    }
}
