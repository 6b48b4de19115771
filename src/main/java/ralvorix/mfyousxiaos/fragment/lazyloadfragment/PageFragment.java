/*
 * Lists one category's entries from HomeDataLoader with images and opens threelistActivity for a
 * tapped entry. Each page of a SecFlActivity holds one instance, and the category comes from that
 * activity's arrays. The lazy load triggers the list's refresh. onRefresh then waits 500 ms and
 * calls requestData, and onLoadMore asks for more from the current item count. The results arrive
 * later in the LoadCallback, which changes the shared items, notifies the adapter, ends the list's
 * loading state and may set the footer text.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import audio.AudioItem;
import app.common.home.HomeDataLoader;

import java.util.ArrayList;
import java.util.List;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.MyDecoration;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.SecFlActivity;
import ralvorix.mfyousxiaos.threelistActivity;
import ralvorix.mfyousxiaos.utils.SpaceItemDecoration;

/**
 * Same list as LFlHuaFragment, but the category comes from SecFlActivity.categoryIds indexed by
 * this fragment's own page.
 */
public class PageFragment extends LazyloadFragment implements XRecyclerView.LoadingListener {

    public ImageLoader imageLoader;
    /**
     * The adapter reads this list by reference, so the callbacks change it in place and then
     * notify.
     */
    public List<AudioItem> items = new ArrayList<>();
    public   CommonAdapter<AudioItem> adapter;
    public Handler handler=new Handler();
    public HomeDataLoader loader;
  public XRecyclerView recyclerView;
    /**
     * Stays null until the footer row is first created, so the callbacks check it before writing.
     */
    public TextView loadText=null;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_page;
        //返回Fragment对应的layout
    }
    /**
     * Only starts the list's refresh; the request is made later in onRefresh.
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
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new MyDecoration());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }

        // A new loader and callback are made on every view creation and replace any from an
        // earlier view.
        loader = new HomeDataLoader(getActivity());



        // A refresh replaces the items and a load-more appends to them.
        loader.setLoadCallback(new HomeDataLoader.LoadCallback() {

            @Override
            public void onRefreshData(List<AudioItem> data) {

               items.clear();
               items.addAll(data);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();

                // Marks the host's load as finished and not in progress; onError makes the same
                // two calls, so a failed load also ends the loading state.
                activity.setLoadFinished(true);
                activity.setLoading(false);

                // A first page under ten entries, for example 4, is treated as the last page, and
                // the footer shows the finished text.
                if(data.size()<10&&loadText!=null){
                    loadText.setText("加载完成");
                }

            }

            @Override
            public void onError() {


                // Keeps the current items. It only redraws and ends the pull-to-refresh animation,
                // and each target is null-checked first.
                if (adapter != null) {



                    adapter.notifyDataSetChanged();


                }
                if(recyclerView!=null){
                    recyclerView.refreshComplete();
                }
                if(activity!=null){
                    activity.setLoadFinished(true);
                    activity.setLoading(false);
                }

            }

            @Override
            public void onLoadMoreData(List<AudioItem> data) {

               items.addAll(data);
                // An empty page changes only the footer text; the notify and loadMoreComplete
                // below still run.
                if(data.size()==0){
                    if(loadText!=null){
                        loadText.setText("加载完成");
                    }

                }

                    adapter.notifyDataSetChanged();

                    recyclerView.loadMoreComplete();



            }
        } );
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Rows use R.layout.item, and getItemCount adds one footer row at index items.size().
        adapter = new CommonAdapter<AudioItem>(getActivity(), R.layout.item, items) {




            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Excludes the footer index, so only real entries get text, an image and a click
                // handler.
                if (position < items.size()) {

                    holder.setText(R.id.itemtitle, items.get(position).getThreefenlei());
                    holder.setText(R.id.itemmiaosu, items.get(position).getMiaoshu());
                    holder.setText(R.id.itemrenshu, items.get(position).getRenshu());
                    holder.setText(R.id.itemriqi, items.get(position).getShijian());

                    NetworkImageView networkImageView = holder.itemView.findViewById(R.id.itemImageNetworkGrid);

                   // Loads the tupian URL through the Volley ImageLoader fetched near the top of
                   // initView.
                   networkImageView.setImageUrl(items.get(position).getTupian(), imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the entry's threefenlei as "data" and its tupian as "tupian"
                            // to the next screen.
                            Intent intent = new Intent(getActivity(), threelistActivity.class);
                            intent.putExtra("data",items.get(position).getThreefenlei());
                            intent.putExtra("tupian",items.get(position).getTupian());

                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 is the footer; its holder stores the footer's text view in loadText.
                if(viewType==1){
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new FooterViewHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }
            @Override
            public void convert(ViewHolder holder, AudioItem item, int position) {

            }
            @Override
            public int getItemCount() {
                // With no items this is 1, so only the footer row is shown.
                return items.size()+1;
            }

            @Override
            public int getItemViewType(int position) {
                if(position==items.size()){
                    return 1;
                }

                return super.getItemViewType(position);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);


    }
    /**
     * Requires the host to be a SecFlActivity with this fragment in its fragments list. If the
     * fragment is absent, indexOf gives -1 and the categoryIds lookup throws
     * ArrayIndexOutOfBoundsException. As the third page, index 2 selects categoryIds[2], and the
     * offset "0" starts from the top.
     */
    public final void  requestData(){

                // The category is chosen by this fragment's own page, which need not be the one
                // showing when the delayed refresh runs.
                loader.refresh("", ((SecFlActivity) activity).categoryIds[((SecFlActivity) activity).fragments.indexOf(this)],"","2","0" );
            }
    @Override
    public void onRefresh() {
        // Waits 500 ms, clearing the finished flag first so the host sees the load as unfinished
        // until a callback sets it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                activity.setLoadFinished(false);
                requestData();

            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // Looks up the category the same way as requestData and uses the item count as the offset,
        // so with 10 entries loaded the next request starts at "10".
        loader.loadMore("", ((SecFlActivity) activity).categoryIds[((SecFlActivity) activity).fragments.indexOf(this)],"","2", Integer.toString(items.size()));

    }
    /**
     * A non-static inner class, so it writes the fragment's loadText when the footer row is
     * created.
     */
    public class FooterViewHolder extends ViewHolder{


        public FooterViewHolder(Context context, View view) {
            super(context, view);
            loadText=view.findViewById(R.id.loadtext);
        }
    }
}
