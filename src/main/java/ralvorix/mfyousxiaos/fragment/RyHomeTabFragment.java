/*
 * A home tab that groups audio items by page number (getFenye) into a vertical list of ten rows.
 * onCreateView takes the shared image loader, reads the screen width and starts a HomeDataLoader;
 * when data arrives, onRefreshData copies it into items, gathers the distinct page numbers and
 * builds the list. ContentAdapter shows row 0 as a horizontal strip and the other rows as
 * three-column grids, each holding the items whose page equals the row's position, drawn as square
 * images a third of the screen wide. A horizontal row saves its scroll distance in the fragment
 * when detached and scrolls by that amount on the first scroll event after it is bound again.
 */
package ralvorix.mfyousxiaos.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import audio.AudioItem;
import essay.Essay;
import app.common.util.EssayParser;
import app.common.home.HomeDataLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.FirstImplementionsActivity;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.ryryclyview.BaseHolder;

public class RyHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Set from the host cast to FirstImplementionsActivity, so any other host fails in onAttach;
     * no other method in this class reads it.
     */
    public FirstImplementionsActivity activity;

    // 文章列表
    public List<AudioItem> items = new ArrayList<>();
    /**
     * Scratch list that filterByPage clears on every call; callers get a copy, so rows never share
     * it.
     */
    public List<AudioItem> filteredItems = new ArrayList<>();
    /**
     * Distinct page numbers as strings in first-seen order, rebuilt on each refresh; no other
     * method here reads it.
     */
    public List<String> pageNumbers = new ArrayList<String>();

    public HomeDataLoader dataLoader;

    //视图
    public View rootView;
    public RecyclerView recyclerView;
    public ImageLoader imageLoader;
    /**
     * Pixel width of the display, set by readScreenWidth before loading starts, so holders size
     * their images from a real value instead of 0.
     */
    public int screenWidth;
    /**
     * One value shared by every horizontal row: the row detached last writes it and the next row
     * to scroll reads it.
     */
    public int scrollOffset = 0;

    public RyHomeTabFragment() {
        // the handler is created here but no reference to it is kept
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 此处可以更新UI
                Object data = msg.obj;
                switch (msg.what) {
                    case 1:
                        handleParsedData(data.toString());
                        break;
                }
            }

        };
    }

    public class ImageHolder extends BaseHolder<AudioItem> {

        public NetworkImageView imageView;

        public ImageHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            imageView = itemView.findViewById(R.id.itemImageNetworkGrid);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Integer division: a width of 1080 px gives 360 by 360, and 1081 px also gives 360.
            layoutParams.width = getScreenWidth() / 3;
            layoutParams.height = getScreenWidth() / 3;
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void bind(AudioItem object, final int position) {
            imageView.setImageUrl(object.getTupian(), getImageLoader());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the item's index within its own row, not within the whole
                    // list.
                    Toast.makeText(getActivity(), "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public class HorizontalHolder extends BaseHolder<List<AudioItem>> {

        public RecyclerView recyclerView;
        public boolean scrolling = false;
        public int offset;
        public List<AudioItem> items;

        public HorizontalHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            recyclerView = itemView.findViewById(R.id.item_recyclerview);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // restore the shared scroll position on the first scroll event
                    if (!isScrolling()) {
                        setScrolling(true);
                        getRecyclerView().scrollBy(RyHomeTabFragment.this.getScrollOffset(), 0);
                    }
                    setOffset(getOffset() + dx);
                }
            });


        }

        private boolean isScrolling() {
            return scrolling;
        }

        private boolean setScrolling(boolean scrolling) {
            this.scrolling = scrolling;
            return scrolling;
        }

        private RecyclerView getRecyclerView() {
            return recyclerView;
        }

        private int getOffset() {
            return offset;
        }

        private int setOffset(int offset) {
            this.offset = offset;
            return offset;
        }

        /**
         * Returns the list given to bind; the inner adapter reads it through this so it always
         * sees the row's current items.
         */
        private List<AudioItem> getItemsOf(HorizontalHolder holder){
            return holder.items;
        }

        public class HorizontalAdapter extends RecyclerView.Adapter<BaseHolder> {

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                holder.bind(getItemsOf(HorizontalHolder.this).get(position), position);
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageHolder(R.layout.item_x2_imageview, parent, viewType);
            }

            @Override
            public int getItemCount() {
                return getItemsOf(HorizontalHolder.this).size();
            }
        }

        /**
         * A new layout manager and adapter on each bind make a recycled row start at scroll
         * position 0 with the new items.
         */
        public void bind(List<AudioItem> object, int position) {
            items = object;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(new HorizontalAdapter());
        }

        /**
         * Stores this row's distance in the fragment, then clears the flag and counter so the next
         * bind restores the saved distance and starts counting again.
         */
        public void resetScroll() {
            RyHomeTabFragment.this.setScrollOffset(offset);
            scrolling = false;
            offset = 0;
        }
    }

    /**
     * Must run before any holder is created; with a width of 0 every image would be sized 0 by 0.
     */
    public final void readScreenWidth() {
        //获取屏幕分辨率
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().
                getWindowManager().
                getDefaultDisplay().
                getMetrics(metric);
        screenWidth = metric.widthPixels;

    }

    /**
     * Keeps items whose page equals page, in list order: pages 0, 1, 1, 2 with page 1 give the
     * second and third items.
     */
    public final List<AudioItem> filterByPage(List<AudioItem> list,int page){
        filteredItems.clear();
        for(int i=0;i<list.size();i++){
            if(list.get(i).getFenye() == page){
                filteredItems.add(list.get(i));
            }
        }
        return new ArrayList<>(filteredItems);
    }

    /**
     * 数据加载
     */

    public final void loadData() {
        // Only registers the callback; loading starts with refresh in loadHomeCategory, so this
        // has to run first or the results are never received. Errors and load-more results are
        // ignored.
        dataLoader.setLoadCallback(new HomeDataLoader.LoadCallback() {
            @Override
            public void onRefreshData(List<AudioItem> datas) {
                items.clear();
                items.addAll(datas);
                pageNumbers.clear();
                // Pages 2, 1, 2 become "2", "1", "2" here and "2", "1" after distinctStrings.
                for(int i=0;i<items.size();i++){
                    pageNumbers.add(Integer.toString(items.get(i).getFenye()));
                }
                pageNumbers = distinctStrings(pageNumbers);
                // The list is built only after data arrives; each refresh looks up the view again
                // and attaches a new adapter.
                initRecyclerView();
            }

            @Override
            public void onError() {
            }

            @Override
            public void onLoadMoreData(List<AudioItem> updateDatas) {
            }
        });
    }

    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recylcerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ContentAdapter adapter = new ContentAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void loadHomeCategory(){
        dataLoader = new HomeDataLoader(getActivity());
        loadData();
        // Runs after loadData so that the callback is already in place when results come back.
        dataLoader.refresh("首页","","","1","0");
    }
    public List<Essay> playlist = new ArrayList<>();

    public final void handleParsedData(String data) {

        playlist.clear();
        //解析内容
        playlist = EssayParser.parseEssays(data);
    }

    /**
     * LinkedHashSet keeps the first occurrence of each value in order, so "3", "1", "3" becomes
     * "3", "1"; the input list is changed in place and the same list is returned.
     */
    public static List<String> distinctStrings(List<String> input){
        Set distinct = new LinkedHashSet();
        distinct.addAll(input);
        input.clear();
        input.addAll(distinct);
        return input;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public int setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    /**
     * The row count is fixed at 10 whatever the data holds, and row n shows page n, so only pages
     * 0 through 9 appear and a page with no items gives an empty row.
     */
    public class ContentAdapter extends RecyclerView.Adapter<BaseHolder> {

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            if (holder instanceof ListHolder) {
                List<AudioItem> audioItems = filterByPage(items,position);
                holder.bind(audioItems, position);
            } else if (holder instanceof HorizontalHolder) {
                List<AudioItem> audioItems = filterByPage(items,position);
                holder.bind(audioItems, position);
            }
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1000) {
                return new HorizontalHolder(R.layout.item_recyclerview, parent, viewType);
            } else if (viewType == 1002) {
                return new ListHolder(R.layout.item_recyclerview, parent, viewType);
            }
            // getItemViewType returns only 1000 or 1002, so this null is never returned.
            return null;
        }

        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            Log.i("RyHomeTab", "onViewAttachedToWindow:" + holder.getClass().toString());
        }

        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
            Log.i("RyHomeTab", "onViewDetachedFromWindow:" + holder.getClass().toString());
            // Saving scroll state on detach lets the next horizontal row continue from the same
            // distance.
            if (holder instanceof HorizontalHolder) {
                HorizontalHolder horizontalHolder = (HorizontalHolder) holder;
                horizontalHolder.resetScroll();
            }
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        // 1000: horizontal row, 1002: grid row
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1000;
            } else {
                return 1002;
            }
        }
    }

    /**
     * A row whose nested RecyclerView lays out its items three per line, each as an ImageHolder.
     */
    public class ListHolder extends BaseHolder<List<AudioItem>> {

        public RecyclerView recyclerView;
        public List<AudioItem> items;


        public ListHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            recyclerView = itemView.findViewById(R.id.item_recyclerview);
        }


        public class ListAdapter extends RecyclerView.Adapter<BaseHolder> {

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                holder.bind(getItems().get(position), position);
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImageHolder(R.layout.item_x2_imageview, parent, viewType);
            }

            @Override
            public int getItemCount() {
                return getItems().size();
            }
        }

        private List<AudioItem> getItems() {
            return items;
        }

        public void bind(List<AudioItem> object, int position) {
            // Unlike HorizontalHolder, this holder calls the base bind before storing its items
            // and setting a new grid adapter.
            super.bind(object, position);
            items = object;
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new ListAdapter());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        this.activity = (FirstImplementionsActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_ryry, container, false);
        // The loader is looked up only once and kept if the view is created again.
        if (imageLoader == null) {
            imageLoader = ApplicationController.getInstance().getImageLoader();
        }
        // The width is read before data loading starts, so it is set before any row is bound.
        readScreenWidth();
        loadHomeCategory();
        return rootView;
    }
}
