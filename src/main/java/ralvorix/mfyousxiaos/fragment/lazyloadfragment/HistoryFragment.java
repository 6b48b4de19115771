/*
 * Shows the listening history from HistoryDao as a paged list in an XRecyclerView, and starts
 * playback of a tapped entry through the host activity's play service. The lazy load in
 * LazyloadFragment calls loadData, which asks the list to refresh. The refresh listener then waits
 * 500 ms, and reloadData replaces the items with the first ten records. onLoadMore advances offset
 * by ten and appends the next page. The adapter reports one extra footer row after the items, and
 * the items, the offset and the host activity are shared by the adapter, the loading callbacks and
 * the click handlers.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.common.HistoryDao;
import audio.AudioItem;
import app.common.util.ListHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.MyDecoration;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.guankanlishilistActivity;
import ralvorix.mfyousxiaos.utils.SpaceItemDecoration;

public class HistoryFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {



    /**
     * The adapter reads this list by reference, so the list changes by clearing or appending here
     * and then notifying the adapter.
     */
    public List<AudioItem> items = new ArrayList<>();
    public   CommonAdapter<AudioItem> adapter;
    public ImageLoader imageLoader;

    public      guankanlishilistActivity    historyActivity;
    /**
     * The handler is created with the fragment, so the delayed refresh posted in onRefresh runs on
     * the looper of the thread that constructed the fragment.
     */
    public Handler handler=new Handler();
    public XRecyclerView recyclerView;
    public TextView loadText;
    public HistoryDao loader;

    /**
     * Holds the row offset of the last page asked from HistoryDao: 0 after a refresh, then 10, 20
     * and so on after each load-more.
     */
    public int offset=0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page;
        //返回Fragment对应的layout
    }

    /**
     * Only starts the list's own refresh, which reaches onRefresh through the listener registered
     * at the end of initView, so recyclerView must already be set by initView.
     */
    @Override
    public void loadData() {
        //数据懒加载的具体实现
       recyclerView.refresh();

    }

    @Override
    public void initView() {
        //控件初始化
         recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0,30));
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Rows use R.layout.threeitem, and the adapter holds the items list itself, so later
        // changes show after a notify.
        adapter = new CommonAdapter<AudioItem>(getActivity(), R.layout.threeitem, items) {



            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Skips the footer row, whose index equals items.size(), so only real entries get
                // text and a click handler.
                if(position<items.size()){
                    // 人数和日期为随机生成的展示数据
                    Random random=new Random();
                    holder.setText(R.id.itemrenshu,1+random.nextInt(100)+"万");
                    holder.setText(R.id.itemtitle,items.get(position).getContent());
                    holder.setText(R.id.itemriqi,(2010+random.nextInt(11))+"-"+(1+random.nextInt(12))+"-"+(1+random.nextInt(30)));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Publishes the whole current list through ListHelper, then asks the
                            // play service, when it is bound, to play the tapped index.
                            ListHelper.setItems(items);
                            if(historyActivity.playService!=null){
                                historyActivity.playService.playAt(position);
                            }

                            // Stores the row index as a string and copies the host activity's
                            // tupian and threefenlei onto the tapped item; this runs after playAt
                            // has already been called.
                            items.get(position).setPosition(Integer.toString(position));
                            items.get(position).setTupian(historyActivity.tupian);
                            items.get(position).setThreefenlei(historyActivity.threefenlei);
                            // currentIndex is also assigned directly, again only when the service
                            // exists.
                            if(historyActivity.playService!=null){
                                historyActivity.playService.currentIndex=position;
                            }
                        }
                    });


                }

            }
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 is the footer reported by getItemViewType. Its view is inflated
                // without a parent and wrapped in FooterViewHolder, and every other type goes to
                // CommonAdapter.
                if(viewType==1){
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new HistoryFragment.FooterViewHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
            // Left empty because the onBindViewHolder override above does all of the binding.
            @Override
            public void convert(ViewHolder holder, AudioItem item, int position) {

            }
            @Override
            public int getItemCount() {
                // Counts one row more than the items, for the footer; with no items the count is 1
                // and the only row is the footer.
                return items.size()+1;
            }

            @Override
            public int getItemViewType(int position) {
                // Only position items.size(), the last row that getItemCount counts, is reported as
                // the footer type.
                if(position==items.size()){
                    return 1;
                }

                return super.getItemViewType(position);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // Registers this fragment as the listener, so pull-to-refresh calls onRefresh and reaching
        // the end calls onLoadMore.
        recyclerView.setLoadingListener(this);

    }


    /**
     * A non-static inner class, so creating the footer stores its text view in the fragment's
     * loadText field.
     */
    public class FooterViewHolder extends ViewHolder{


        public FooterViewHolder(Context context, View view) {
            super(context, view);
            loadText=view.findViewById(R.id.loadtext);
        }
    }
    /**
     * Goes back to the first page: clears items, resets offset to 0 and queries ten rows from 0
     * with a new HistoryDao. It then ends the refresh animation and tells the host that loading
     * has finished and is no longer in progress.
     */
    public final void reloadData(){
        items.clear();
        offset=0;
        loader=new HistoryDao(getActivity());
        items.addAll(loader.queryListened(offset,10));
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        historyActivity.setLoadFinished(true);
        historyActivity.setLoading(false);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host as guankanlishilistActivity for its play service, tupian and threefenlei;
        // attaching to any other activity type throws ClassCastException here. The superclass has
        // already stored the same activity as BaseActivity.
        this.historyActivity = (guankanlishilistActivity) getActivity();
        // Created here so loader is set from attach onward, before the first reloadData replaces
        // it.
        loader=new HistoryDao(getActivity());
    }

    @Override
    public void onRefresh() {
        // Waits 500 ms before reloading. The finished flag is cleared first, so the host sees the
        // load as unfinished until reloadData sets it back.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                historyActivity.setLoadFinished(false);
                reloadData();

            }
        }, 500);
    }

    @Override
    public void onLoadMore() {

        // Moves to the next page before querying, so from offset 10 the next call asks for ten
        // rows starting at 20. An empty result leaves items unchanged, but the offset has still
        // advanced.
        offset+=10;
        items.addAll(loader.queryListened(offset,10));
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();


    }
}
