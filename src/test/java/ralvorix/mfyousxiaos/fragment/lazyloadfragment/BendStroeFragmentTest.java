/*
 * Takes the favorites page of BendStoreActivity through delete, play, refresh and load-more, using
 * rows seeded through HistoryDao. Two favorites and fourteen history rows are written before the
 * service binds and the activity starts, so the page's first query already sees them. Rows are
 * reached through the recycler view's laid-out children, and the waits use the AudioScreens
 * helpers or advance the main looper by 500 ms.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.HistoryDao;
import app.common.util.ListHelper;
import audio.AudioItem;
import ralvorix.mfyousxiaos.AudioScreens;
import ralvorix.mfyousxiaos.BendStoreActivity;
import ralvorix.mfyousxiaos.PlayService;
import ralvorix.mfyousxiaos.R;
import tab.MainTab;

@RunWith(RobolectricTestRunner.class)
public class BendStroeFragmentTest {

    @Test
    public void favoritesDeletePlayRefreshAndLoadMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HistoryDao dao = new HistoryDao(app);
        dao.insertFavorite(AudioScreens.item("小红帽 第1集", "http://localhost:8765/audio/a1.mp3"));
        dao.insertFavorite(AudioScreens.item("小红帽 第2集", "http://localhost:8765/audio/a2.mp3"));
        // Fourteen history rows, each with its position set to its index, so a first page of ten
        // leaves four for load-more.
        for (int i = 0; i < 14; i++) {
            AudioItem series = AudioScreens.item("series " + i, "http://localhost:8765/audio/h" + i + ".mp3");
            series.setPosition("" + i);
            dao.insertHistory(series);
        }
        final PlayService service = AudioScreens.bindPlayService();
        BendStoreActivity activity = Robolectric.setupActivity(BendStoreActivity.class);
        AudioScreens.idle();
        // The activity opens on the MainTab.shouchang page.
        assertEquals(MainTab.shouchang.getIndex(), activity.viewPager.getCurrentItem());
        final BendStroeFragment favorites = (BendStroeFragment) activity.fragments.get(2);
        assertEquals(2, favorites.items.size());
        // Child 1 shows the second favorite, so favorites are listed in the order they were
        // inserted.
        TextView row1 = (TextView) favorites.recyclerView.getChildAt(1).findViewById(R.id.content);
        assertEquals("小红帽 第2集", row1.getText().toString());

        // the delete icon asks; 确定 removes the row from the database and the list
        favorites.recyclerView.getChildAt(0).findViewById(R.id.shanchu).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming removes the first favorite from both the list and the database, which leaves
        // the second.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AudioScreens.idle();
        assertEquals(1, favorites.items.size());
        assertEquals("小红帽 第2集", favorites.items.get(0).getContent());
        assertEquals(1, dao.queryFavorites().size());

        // a tap plays that position of the list
        favorites.recyclerView.getChildAt(0).performClick();
        AudioScreens.idleUntil(() -> service.isPlaying());
        // A tap hands the page's items to ListHelper and starts playing at the tapped index.
        assertEquals(favorites.items, ListHelper.items);
        assertEquals(0, service.currentIndex);

        // showing the tab refreshes as a pull does: ten history rows after the favorite; load-more
        // adds the rest from history row 10, then the footer says done
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(11, favorites.items.size());
        assertEquals("series 0", favorites.items.get(1).getContent());
        assertTrue(activity.loadFinished);
        // The first load-more adds history rows 10 to 13, so 11 + 4 = 15; the second finds none,
        // keeps 15 and shows the done footer.
        favorites.onLoadMore();
        assertEquals(15, favorites.items.size());
        assertEquals("series 10", favorites.items.get(11).getContent());
        favorites.onLoadMore();
        assertEquals(15, favorites.items.size());
        assertEquals("加载完成", favorites.footerText.getText().toString());

        // a pull rebuilds the first page rather than adding it again
        favorites.recyclerView.refresh();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(11, favorites.items.size());
        assertEquals("小红帽 第2集", favorites.items.get(0).getContent());
    }
}
