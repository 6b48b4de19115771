/*
 * Shows a pull-to-refresh list of favorites followed by history rows that load in pages of 10.
 * Loading is lazy: onCreateView sets viewReady, setUserVisibleHint sets visibleFlag, and
 * tryLoadData starts a refresh only once both hold. The refresh reaches onRefresh, which after a
 * 500 ms delay rebuilds items in loadFirstPage, while onLoadMore appends later pages. items is
 * shared through getItems with HistoryAdapter and the click and delete listeners, so they all
 * index the list the adapter shows.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.common.HistoryDao;
import audio.AudioItem;

import java.util.ArrayList;
import java.util.List;

import ralvorix.mfyousxiaos.FirstImplementionsActivity;
import ralvorix.mfyousxiaos.MyDecoration;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.utils.SpaceItemDecoration;

public class BendStroeFragment extends Fragment implements XRecyclerView.LoadingListener {

    public XRecyclerView recyclerView;
    public View rootView;
    public List<AudioItem> items = new ArrayList<>();
    public HistoryDao historyStore;
    public CommonAdapter<AudioItem> adapter;
    public HistoryDao pageStore;
    /**
     * Set in onAttach; the host must be a FirstImplementionsActivity or the cast fails. The
     * loading and refresh state calls and PlayThread all go through it.
     */
    public FirstImplementionsActivity activity;
    public Handler handler = new Handler();
    public TextView footerText = null;

    /**
     * Both flags must be true at once for tryLoadData to load, so the view can be created and made
     * visible in either order.
     */
    public boolean viewReady = false;
    public boolean visibleFlag = false;

    public List<AudioItem> pageItems = new ArrayList<>();
    /** The history rows shown so far, after the favorites: the offset of the next page. */
    public int historyCount;

    public static List getItems(BendStroeFragment fragment) {
        return fragment.items;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FirstImplementionsActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_page, container, false);
        initRecyclerView();

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            activity.setLoadingState(false);
            parent.removeAllViewsInLayout();
        }
        viewReady = true;
        tryLoadData();
        return rootView;
    }

    public void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration( new SpaceItemDecoration(0,30));
        recyclerView.addItemDecoration( new MyDecoration() );
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        activity.setLoadingState(false);
        historyStore = new HistoryDao(getActivity());

        items.clear();
        // Before the first refresh the list holds only favorites; loadFirstPage later replaces it
        // with favorites plus history.
        List<AudioItem> stored = historyStore.queryFavorites();

        items.addAll(stored);

        // HistoryAdapter reads rows through getItems, so later clear and addAll calls on items
        // show after notifyDataSetChanged without a new adapter.
        adapter = new HistoryAdapter(this, getActivity(), R.layout.historyitem, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);//支持下拉刷新
        recyclerView.setLoadingListener(this);
    }

    public final void loadFirstPage() {
        pageItems.clear();
        pageStore = new HistoryDao(getActivity());
        // Rebuilds the list as the first load shows it: the favorites, then the first 10 history
        // rows; fewer than 10 means there is no further page.
        pageItems = pageStore.queryHistory(0,10);
        items.clear();
        items.addAll(pageStore.queryFavorites());
        items.addAll(pageItems);
        historyCount = pageItems.size();
        // footerText stays null until the footer row has been created, so the end-of-list text is
        // only set once that row exists.
        if(pageItems.size()<10){
            if(footerText!=null){
                footerText.setText("加载完成");
            }
        }
        adapter.notifyDataSetChanged(); //通知adapter我的数据有更新了
        recyclerView.refreshComplete();
        // Ends the refresh; onRefresh set the refresh state to false just before this load began.
        activity.setRefreshState(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            visibleFlag = true;
            tryLoadData();
        } else {
            visibleFlag = false;
        }
    }

    /**
     * Clearing both flags afterwards makes the load run once; becoming visible again does not
     * reload unless onCreateView sets viewReady again.
     */
    public final void tryLoadData() {
        if(viewReady && visibleFlag) {
            startRefresh();
            //可以执行数据请求的代码
            viewReady = false;
            visibleFlag = false;
        }
    }

    public void startRefresh() {
        // Triggers the list's own refresh, which calls back onRefresh through the listener
        // registered in initRecyclerView.
        recyclerView.refresh();
    }

    public class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Creating the footer holder is the only place footerText is assigned; both load
            // methods write to it afterwards.
            footerText = itemView.findViewById(R.id.loadtext);
        }
    }

    @Override
    public void onRefresh() {
        // The Handler was created along with the fragment, so the delayed load runs on that
        // thread's looper 500 ms after the pull.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setRefreshState(false);
                loadFirstPage();
            }
        },500);
    }

    @Override
    public void onLoadMore() {
        // The offset is the history rows shown. For example, with 23 of them shown the next query
        // reads rows 23 to 32.
        int start = historyCount;
        pageItems.clear();
        pageStore = new HistoryDao(getActivity());
        pageItems = pageStore.queryHistory(start,10);
        // Only an empty page marks the end here; a short but non-empty page leaves the footer text
        // unchanged.
        if(pageItems.size()==0){
            if(footerText != null) {
                footerText.setText("加载完成");
            }

        }
        items.addAll(pageItems);
        // Only history rows advance the offset, so the favorites at the top never shift the query
        // window.
        historyCount += pageItems.size();
        adapter.notifyDataSetChanged(); //通知adapter我的数据有更新了
        recyclerView.loadMoreComplete();
    }

}
