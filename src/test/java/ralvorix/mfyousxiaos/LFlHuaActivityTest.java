/*
 * Tests the paged audio lists against the server that ListsData fills and starts once per class on
 * port 8765. LFlHuaActivity takes a category from its intent, loads pages of ten rows, appends
 * rows on load-more until a page comes up short, replaces them on refresh and opens
 * threelistActivity for a tapped row. SecFlActivity holds one PageFragment per category in a
 * ViewPager. The second test checks that each page loads its own category, that a pull made while
 * the server is stopped leaves the page empty and clears the loading flag, and that a later pull
 * works again.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvorix.mfyousxiaos.fragment.lazyloadfragment.LFlHuaFragment;
import ralvorix.mfyousxiaos.fragment.lazyloadfragment.PageFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LFlHuaActivityTest {
    /**
     * Static because the whole class shares it, and the second test replaces it when it stops and
     * restarts the server.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ListsData.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Pulls to refresh: the load starts after 500 ms and ends when the reply (or error) is in. */
    static void pull(PageFragment page, BaseActivity activity) throws Exception {
        page.recyclerView.refresh();
        // 600 ms of looper time covers the 500 ms delay before the load starts, so loadFinished is
        // read after the load has begun but before its reply is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(activity.loadFinished);
        // The reply comes back asynchronously, so ListsData.await keeps turning the looper and
        // sleeping in real time until the activity marks the load finished.
        ListsData.await(() -> activity.loadFinished);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryPagesByItemCountAndOpensSeries() throws Exception {
        // 故事 has 12 rows in ListsData, more than one page of ten, so this category exercises
        // load-more.
        Intent intent = new Intent().putExtra("position", 0).putExtra("fenleitext", "故事");
        LFlHuaActivity activity = Robolectric.buildActivity(LFlHuaActivity.class, intent).setup().get();
        final LFlHuaFragment fragment = activity.fragment;
        ListsData.await(() -> fragment.items.size() == 10);
        // categoryId takes the fenleitext label, not the numeric position.
        assertEquals("故事", activity.categoryId);
        assertTrue(activity.loadFinished);
        View row = fragment.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("小红帽", text(row, R.id.itemtitle));
        assertEquals("小红帽之1", text(row, R.id.itemmiaosu));
        // ListsData builds renshu as the episode number followed by 00, so episode 1 shows 100,
        // and the date likewise ends in 1.
        assertEquals("100", text(row, R.id.itemrenshu));
        assertEquals("2024-02-01", text(row, R.id.itemriqi));
        // a full first page: more may follow
        assertEquals("正在加载...", fragment.loadText.getText().toString());

        // load-more starts at the 10 rows shown: 三只小猪 第4集 is the 11th item
        fragment.onLoadMore();
        // The first page held 小红帽 1–7 and 三只小猪 1–3, so page two holds the last 2 of the 12 rows,
        // 三只小猪 episodes 4 and 5.
        ListsData.await(() -> fragment.items.size() == 12);
        assertEquals("三只小猪 第4集", fragment.items.get(10).getContent());
        fragment.onLoadMore();
        // A further load past the 12 rows adds nothing and switches the footer to the finished
        // text.
        ListsData.await(() -> "加载完成".equals(fragment.loadText.getText().toString()));
        assertEquals(12, fragment.items.size());

        // a second refresh replaces the rows
        fragment.recyclerView.refresh();
        // Waiting for the size to leave 12 and then asserting 10 shows that the refresh replaced
        // the list with the first page rather than appending to it.
        ListsData.await(() -> fragment.items.size() != 12);
        assertEquals(10, fragment.items.size());

        // row was captured before the refresh; the extras show it opens the first series, 小红帽,
        // together with that series' image URL.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(threelistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小红帽", next.getStringExtra("data"));
        assertEquals("http://localhost:8765/img/xhm.png", next.getStringExtra("tupian"));
    }

    @Test
    public void pageShortListEndsAndServerDownStopsSpinners() throws Exception {
        // Built without extras; its first page shows 故事 and its second page shows the two 情感 rows.
        SecFlActivity activity = Robolectric.buildActivity(SecFlActivity.class).setup().get();
        final PageFragment first = (PageFragment) activity.fragments.get(0);
        ListsData.await(() -> first.items.size() == 10);
        assertEquals("故事", first.items.get(0).getSecondfenlei());
        // 情感 has only two rows, fewer than a page, so its list ends after the first load.
        activity.viewPager.setCurrentItem(1);
        final PageFragment page = (PageFragment) activity.fragments.get(1);
        ListsData.await(() -> page.items.size() == 2 && "加载完成".equals(page.loadText.getText().toString()));
        assertEquals("晚安心语 第1集", page.items.get(0).getContent());
        // The first page, full at ten rows, keeps the footer text that says more may follow.
        assertEquals("正在加载...", first.loadText.getText().toString());
        // a pull on the page that is not showing loads its own category
        pull(first, activity);
        assertEquals(10, first.items.size());
        assertEquals("故事", first.items.get(0).getSecondfenlei());

        // Stopping the server makes the next pull fail, and clearing the items first means an
        // empty list afterwards shows that nothing was loaded.
        server.stop();
        page.items.clear();
        try {
            pull(page, activity);
            // loading false shows that the failure path also stops the spinner.
            assertFalse(activity.loading);
            assertTrue(page.items.isEmpty());
        } finally {
            // Restarting the server in finally keeps it running for the rest of this test and the
            // AfterClass stop, even when an assertion above fails.
            server = ListsData.start();
        }
        // the spinner stopped, so a new pull loads again
        pull(page, activity);
        // Both rows come back, so the failed pull left the page able to load again.
        assertEquals(2, page.items.size());
    }
}
