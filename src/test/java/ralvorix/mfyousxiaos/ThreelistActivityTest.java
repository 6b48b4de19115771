/*
 * Tests the series episode list and the listening history against the ListsData server. Before
 * each test a real PlayService is set up and registered as the binder returned for PlayService
 * binds, and media info is registered for the twelve xhm audio URLs so playback can start. The
 * first test taps an episode twice, checks playback, the shared ListHelper playlist and one
 * history row and one listened row in HistoryDao, then follows the history button into
 * guankanlishilistActivity. The other two seed listened rows directly: one taps before the service
 * can bind, the other checks ten-row paging, refresh and playback in the history list.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import app.common.HistoryDao;
import app.common.util.ListHelper;
import audio.AudioItem;
import ralvorix.mfyousxiaos.fragment.lazyloadfragment.HistoryFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThreelistActivityTest {
    static StubServer server;
    /**
     * Recreated before each test, so every test binds a fresh service.
     */
    PlayService service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ListsData.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void bindPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(PlayService.class);
        // After this, binding to PlayService anywhere in the app returns this service's binder,
        // which is why the activities' playService can be compared with service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        for (int i = 1; i <= 12; i++) {
            // Each URL gets a 1000 ms duration and no preparation delay, so preparing these
            // sources succeeds and isPlaying can become true.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8765/audio/xhm" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static AudioItem listened(int i) {
        AudioItem item = new AudioItem();
        // The audio URL matches those registered in bindPlayService, so taps on these history rows
        // can play.
        item.tingshulist("", "故事", "小红帽", "小红帽 第" + i + "集", "", "", "http://localhost:8765/audio/xhm" + i + ".mp3", "", "", "", "");
        return item;
    }

    @Test
    public void seriesTapPlaysRecordsAndShowsInHistory() throws Exception {
        Intent intent = new Intent().putExtra("data", "小红帽").putExtra("tupian", "http://localhost:8765/img/xhm.png");
        threelistActivity activity = Robolectric.buildActivity(threelistActivity.class, intent).setup().get();
        // The list arrives from the server and the service binds asynchronously, so both are
        // awaited before tapping.
        ListsData.await(() -> activity.items.size() == 7 && activity.playService != null);
        assertEquals("小红帽", ((TextView) activity.findViewById(R.id.three_title)).getText().toString());
        TextView title = activity.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.itemtitle);
        assertEquals("小红帽 第2集", title.getText().toString());

        // tapped twice: plays it, one history row and one listened row
        activity.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        // The second tap adds no duplicates: the history and listened counts below stay at one.
        activity.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        ListsData.await(() -> service.isPlaying());
        // Index 1 is the tapped row, and ListHelper holds all seven episodes of the series as the
        // playlist.
        assertEquals(1, service.currentIndex);
        assertEquals(7, ListHelper.items.size());
        assertEquals("小红帽 第2集", ((TextView) activity.findViewById(R.id.tv_play_title)).getText().toString());
        HistoryDao dao = new HistoryDao(activity);
        List<AudioItem> history = dao.queryHistory(0, 10);
        assertEquals(1, history.size());
        // The history row stores the series and the image passed in the intent, not the episode.
        assertEquals("小红帽", history.get(0).getThreefenlei());
        assertEquals("http://localhost:8765/img/xhm.png", history.get(0).getTupian());
        assertEquals(1, dao.queryListened(0, 10).size());

        // 历史 opens the listened list for this series
        activity.findViewById(R.id.three_history).performClick();
        // The history button starts guankanlishilistActivity with the series and its image, which
        // the new screen exposes as threefenlei and tupian.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(guankanlishilistActivity.class.getName(), opened.getComponent().getClassName());
        guankanlishilistActivity lishi = Robolectric.buildActivity(guankanlishilistActivity.class, opened).setup().get();
        assertEquals("小红帽", lishi.threefenlei);
        assertEquals("http://localhost:8765/img/xhm.png", lishi.tupian);
        HistoryFragment fragment = (HistoryFragment) lishi.getSupportFragmentManager().findFragmentById(R.id.history_container);
        ListsData.await(() -> fragment.items.size() == 1);
        assertEquals("小红帽 第2集", fragment.items.get(0).getContent());
        // The adapter counts one more item than there are rows, and with a single row the footer
        // still shows the text that says more may follow.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("正在加载...", fragment.loadText.getText().toString());
    }

    @Test
    public void historyTapBeforeTheServiceIsBoundKeepsTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Inserted straight into HistoryDao, so the list has a row without any playback.
        new HistoryDao(app).insertListened(listened(1));
        // Makes the PlayService bind fail, so this screen never receives a service.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayService.class));
        guankanlishilistActivity activity = Robolectric.buildActivity(guankanlishilistActivity.class).setup().get();
        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_container);
        ListsData.await(() -> fragment.items.size() == 1);
        fragment.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        // With no service the tap plays nothing, yet the one-item playlist is still placed in
        // ListHelper.
        assertEquals(null, activity.playService);
        assertEquals(1, ListHelper.items.size());
    }

    @Test
    public void historyPagesByTenRefreshesFromZeroAndPlays() throws Exception {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 12; i++) {
            dao.insertListened(listened(i));
        }
        guankanlishilistActivity activity = Robolectric.buildActivity(guankanlishilistActivity.class).setup().get();
        HistoryFragment fragment = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_container);
        // Twelve listened rows give a first page of ten.
        ListsData.await(() -> fragment.items.size() == 10 && activity.playService != null);
        fragment.onLoadMore();
        // onLoadMore completes without waiting here: the remaining two rows are present as soon as
        // it returns.
        assertEquals(12, fragment.items.size());
        assertEquals("小红帽 第11集", fragment.items.get(10).getContent());
        fragment.onLoadMore();
        assertEquals(12, fragment.items.size());
        // After two load-mores over twelve rows, offset stands at 20, and the refresh below must
        // bring it back to 0.
        assertEquals(20, fragment.offset);

        fragment.recyclerView.refresh();
        // Refresh resets offset to 0 and reloads a single page of ten rows.
        ListsData.await(() -> fragment.offset == 0);
        assertEquals(10, fragment.items.size());
        fragment.recyclerView.getLayoutManager().findViewByPosition(2).performClick();
        ListsData.await(() -> service.isPlaying());
        // Tapping the third row plays index 2 of a playlist built from the history rows, whose
        // third audio URL is xhm3.
        assertEquals(2, service.currentIndex);
        assertEquals("http://localhost:8765/audio/xhm3.mp3", ListHelper.items.get(2).getYinpin());
    }
}
