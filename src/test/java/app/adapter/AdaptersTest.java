/*
 * Each adapter builds one row from a list of HashMaps inside a set-up Robolectric activity. The
 * test checks the row's text and backgrounds, and for network images that the picture actually
 * loads from a local StubServer. A second test drives ItemViewDelegateManager with delegates that
 * match multiples of a number. A third checks SpanUtils on a grid and on a staggered item, and
 * checks FixedDurationScroller's duration. rows() builds image URLs from the server's port, so the
 * server must be started before rows() is called.
 */
package app.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.ViewPager;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.*;

import app.adapter.delegate.*;
import app.adapter.span.SpanUtils;
import essay.Essay;
import ralvorix.mfyousxiaos.MyAdapter;
import ralvorix.mfyousxiaos.R;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * A single activity serves all the adapters, already set up so that inflated rows get its
     * themed context.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout parent = new FrameLayout(activity);
    /**
     * Multiples.convert appends to this log, and the delegate test reads it to see which delegate
     * ran.
     */
    final List<String> log = new ArrayList<>();
    /**
     * The first test sets this before it calls rows(), which reads the port from it.
     */
    StubServer server;

    /** Two rows: "/..." becomes an image URL on the server, text gets the row number. */
    ArrayList<HashMap> rows(Object... keyValues) {
        ArrayList<HashMap> rows = new ArrayList<>();
        for (int r = 0; r < 2; r++) {
            HashMap map = new HashMap();
            for (int i = 0; i < keyValues.length; i += 2) {
                Object v = keyValues[i + 1];
                map.put(keyValues[i], !(v instanceof String) ? v : ((String) v).startsWith("/")
                        ? "http://localhost:" + server.getPort() + v + r + ".png" : v + " " + r);
            }
            rows.add(map);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int resId(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** Lays the row out; its network image must then show the server's picture. */
    static void assertLoadsImage(View row, int id) throws InterruptedException {
        // Width is fixed at 480 px and height left unspecified, so the row takes the height its
        // content needs; the image request starts only once the row is laid out.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 480, row.getMeasuredHeight());
        ImageView image = row.findViewById(id);
        // The loop polls up to 100 times, sleeping 50 ms for the network thread and then running
        // main-looper tasks for 150 ms, so the decoded picture can be delivered; that is about 5 s
        // of real waiting at most.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void eachAdapterInflatesItsLayoutAndBindsItsKeys() throws Exception {
        server = StubServer.start(0);
        try {
            // Position 1 reads row 1, so the text is "故事 1" and the image is /img/c1.png.
            View row = new CategoryGridAdapter(activity, rows("images", "/img/c", "fenlei", "故事")).getView(1, null, parent);
            assertEquals("故事 1", text(row, R.id.mtext));
            assertLoadsImage(row, R.id.itemImageNetworkGrid);
            row = new NetworkDescriptionGridAdapter(activity, rows("images", "/img/n", "fenlei", "情感", "miaoshu", "晚安"))
                    .getView(0, null, parent);
            assertEquals("情感 0", text(row, R.id.mtext));
            assertEquals("晚安 0", text(row, R.id.mmiaosu));
            assertLoadsImage(row, R.id.itemImageNetworkGrid);
            row = new CircleListAdapter(activity, rows("images", "/img/l", "fenlei", "三年级"), 1).getView(0, null, parent);
            assertEquals("三年级 0", text(row, R.id.itemNameList));
            assertLoadsImage(row, R.id.itemImageNetworkList);
            // Built with 0 and no image key, the row at position 1 shows "2" on the cycle_orange
            // background.
            row = new CircleListAdapter(activity, rows("fenlei", "四年级"), 0).getView(1, null, parent);
            assertEquals("2", text(row, R.id.shuzView));
            assertEquals(R.drawable.cycle_orange, resId(row.findViewById(R.id.shuzView).getBackground()));
            row = new ColorGridAdapter(activity, rows("fenlei", "玄幻")).getView(1, null, parent);
            assertEquals("玄幻 1", text(row, R.id.mitemNameGrid));
            // The row at position 1 gets the gridcolor2 background.
            assertEquals(activity.getResources().getColor(R.color.gridcolor2),
                    ((ColorDrawable) row.findViewById(R.id.Vitembround).getBackground()).getColor());
            // The list is padded to seventeen rows so that position 16 can be checked; that row
            // gets gridcolor1.
            ArrayList<HashMap> seventeen = rows("fenlei", "玄幻");
            while (seventeen.size() < 17) seventeen.add(seventeen.get(0));
            row = new ColorGridAdapter(activity, seventeen).getView(16, null, parent);
            assertEquals(activity.getResources().getColor(R.color.gridcolor1),
                    ((ColorDrawable) row.findViewById(R.id.Vitembround).getBackground()).getColor());
            ArrayList<Essay> essays = new ArrayList<>();
            // Only the titles are set, and the row at position 1 must show the second one.
            for (String t : new String[]{"春游", "难忘的一天"}) {
                essays.add(new Essay());
                essays.get(essays.size() - 1).setBiaoti(t);
            }
            row = new EssayListAdapter(activity, essays, 0).getView(1, null, parent);
            assertEquals("难忘的一天", text(row, R.id.itemNameList));
            // Here images holds a drawable resource id instead of a URL string, so rows() stores
            // it unchanged.
            row = new ResourceImageGridAdapter(activity, rows("images", R.drawable.cycle_red, "titles", "童谣")).getView(0, null, parent);
            assertEquals("童谣 0", text(row, R.id.mtext));
            // resId reads the resource the drawable was created from, so the check needs no bitmap
            // comparison.
            assertEquals(R.drawable.cycle_red, resId(((ImageView) row.findViewById(R.id.itemImageGrid)).getDrawable()));
            row = new ResourceTitleGridAdapter(activity, rows("images", R.drawable.cycle_green, "titles", "诗歌")).getView(1, null, parent);
            assertEquals("诗歌 1", text(row, R.id.mitemNameGrid));
            assertEquals(R.drawable.cycle_green, resId(row.findViewById(R.id.mgridview).getBackground()));
            ViewPager pager = new ViewPager(activity);
            MyAdapter pages = new MyAdapter(activity, rows("images", "/img/g"));
            View page = (View) pages.instantiateItem(pager, 1);
            // instantiateItem adds the page to the pager as its first child and returns that same
            // view.
            assertSame(page, pager.getChildAt(0));
            assertLoadsImage(page, R.id.iv_icon);
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }

    /**
     * Matches values divisible by of and logs "of:value" on convert; its layout id 0 is never
     * inflated, because convert receives a ready holder.
     */
    class Multiples implements ItemViewDelegate<Integer> {
        final int of;
        Multiples(int of) {
            this.of = of;
        }
        public int getItemViewLayoutId() {
            return 0;
        }
        public boolean isForViewType(Integer data, int position) {
            return data % of == 0;
        }
        public void convert(ViewHolder holder, Integer data, int position) {
            log.add(of + ":" + data);
        }
    }

    @Test
    public void delegateManagerTypesInAddOrderLastMatchTypesFirstMatchConverts() {
        // The null delegate is skipped, so the count is 2: Multiples(1) at index 0 and
        // Multiples(2) at index 1.
        ItemViewDelegateManager<Integer> manager = new ItemViewDelegateManager<Integer>()
                .addDelegate(new Multiples(1)).addDelegate(null).addDelegate(new Multiples(2));
        assertEquals(2, manager.getItemViewDelegateCount());
        // 4 matches both delegates; the view type is the index of the last match, 1, while convert
        // below runs only the first match, so the log shows just 1:4.
        assertEquals(1, manager.getItemViewType(4, 0));
        // 3 matches only Multiples(1), which gives type 0.
        assertEquals(0, manager.getItemViewType(3, 1));
        ViewHolder holder = new ViewHolder(activity, new TextView(activity));
        manager.convert(holder, 4, 0);
        assertEquals("[1:4]", log.toString());
        ItemViewDelegateManager<Integer> evens = new ItemViewDelegateManager<Integer>().addDelegate(new Multiples(2));
        // A value that no delegate matches throws IllegalArgumentException both when its type is
        // asked for and when it is converted.
        assertThrows(IllegalArgumentException.class, () -> evens.getItemViewType(3, 5));
        assertThrows(IllegalArgumentException.class, () -> evens.convert(holder, 3, 5));
    }

    @Test
    public void spanUtilsWrapsTheGridLookupAndSpansStaggeredItems_scrollerKeepsItsDuration() {
        RecyclerView recyclerView = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(grid);
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, 0, Arrays.asList("a", "b", "c")) {
            public void convert(ViewHolder holder, String s, int position) {
            }
        };
        // The callback receives the grid and its previous lookup; here position 0 spans all 3
        // columns and the other positions keep the old size of 1.
        SpanUtils.attachToGrid(adapter, recyclerView, new SpanUtils.SpanSizeCallback() {
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup old, int position) {
                return position == 0 ? layoutManager.getSpanCount() : old.getSpanSize(position);
            }
        });
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(2));
        ViewHolder item = new ViewHolder(activity, new TextView(activity));
        item.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(10, 10));
        // applyFullSpan sets full span on a holder whose layout params are staggered-grid params.
        SpanUtils.applyFullSpan(item);
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) item.itemView.getLayoutParams()).isFullSpan());
        FixedDurationScroller scroller = new FixedDurationScroller(activity);
        // The 200 passed to startScroll is ignored, and the scroller keeps its own duration of
        // 1500.
        scroller.startScroll(0, 0, 100, 0, 200);
        assertEquals(1500, scroller.getDuration());
        // After setDuration(300), the call without a duration also uses 300.
        scroller.setDuration(300);
        scroller.startScroll(0, 0, 100, 0);
        assertEquals(300, scroller.getDuration());
    }
}
