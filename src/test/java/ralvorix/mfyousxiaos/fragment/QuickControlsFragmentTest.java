/*
 * Drives the main screen's mini player, QuickControlsFragment, through Robolectric and checks its
 * play, pause, seek, skip, favorite, download and share controls against a bound PlayService. Each
 * test starts from setUp, which fills ListHelper with two items and binds the service before
 * FirstImplementionsActivity is built, so both are in place when the screen starts. Clicks go
 * through the fragment's own views and then advance the main looper, so each assertion sees the
 * screen after posted updates have run. Only the download and share test starts the local HTTP
 * server on port 8765, the port both audio URLs point to.
 */
package ralvorix.mfyousxiaos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.common.FileUtils;
import app.common.HistoryDao;
import app.common.util.ListHelper;
import ralvorix.mfyousxiaos.AudioScreens;
import ralvorix.mfyousxiaos.FirstImplementionsActivity;
import ralvorix.mfyousxiaos.PlayActivity;
import ralvorix.mfyousxiaos.PlayService;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.Tishiactivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuickControlsFragmentTest {
    /**
     * Both URLs use port 8765, the port the download test starts its server on.
     */
    static final String A1 = "http://localhost:8765/audio/a1.mp3";
    static final String A2 = "http://localhost:8765/audio/a2.mp3";

    final Application app = RuntimeEnvironment.getApplication();
    PlayService service;
    FirstImplementionsActivity activity;
    QuickControlsFragment controls;

    @Before
    public void setUp() {
        // Index 0 is the first episode and index 1 the second; every currentIndex and title check
        // below relies on this order.
        ListHelper.setItems(Arrays.asList(AudioScreens.item("小红帽 第1集", A1), AudioScreens.item("小红帽 第2集", A2)));
        service = AudioScreens.bindPlayService();
        activity = Robolectric.setupActivity(FirstImplementionsActivity.class);
        AudioScreens.idle();
        controls = activity.quickControls;
    }

    /**
     * Clicks a view inside the fragment by id, then advances the main looper clock by 300 ms so
     * that tasks posted or delayed within that window run before the caller asserts.
     */
    void click(int id) {
        controls.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the resource id the play button's drawable was created from, which tells the play
     * icon from the pause icon.
     */
    int playIcon() {
        return shadowOf(controls.playButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void miniPlayerPlaysPausesSkipsSeeksAndOpensScreens() {
        // The first tap on the play button starts item 0 and switches the icon to pause; the time
        // text shows the position over a five-second length.
        click(R.id.iv_play);
        assertTrue(service.isPlaying());
        assertEquals(0, service.currentIndex);
        assertEquals(android.R.drawable.ic_media_pause, playIcon());
        assertEquals("小红帽 第1集", controls.titleView.getText().toString());
        assertEquals("00:00/00:05", controls.timeText.getText().toString());

        // Setting the bar to 2000 and ending the touch seeks the service to 2000, so the bar's
        // progress is in milliseconds.
        controls.progressBar.setProgress(2000);
        controls.seekListener.onStopTrackingTouch(controls.progressBar);
        AudioScreens.idle();
        assertEquals(2000, service.getPosition());

        click(R.id.iv_play);
        assertFalse(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, playIcon());

        // Next from index 0 moves to index 1 and keeps playing even though playback was paused;
        // previous then returns to index 0.
        click(R.id.iv_next);
        assertEquals(1, service.currentIndex);
        assertTrue(service.isPlaying());
        assertEquals("小红帽 第2集", controls.titleView.getText().toString());
        click(R.id.iv_pre);
        assertEquals(0, service.currentIndex);
        assertEquals("小红帽 第1集", controls.titleView.getText().toString());

        // Each item control starts a different screen; getNextStartedActivity removes the intent
        // it returns, so each check sees only the intent from its own click.
        click(R.id.mlingshengszdiv);
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.mxiazaidiv);
        Intent tishi = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tishiactivity.class.getName(), tishi.getComponent().getClassName());
        // The download screen receives the current track's URL under the extra yinpin.
        assertEquals(A1, tishi.getStringExtra("yinpin"));
        click(R.id.rl_controller);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // Building PlayActivity from the captured intent shows the same track with the same
        // five-second length.
        PlayActivity screen = Robolectric.buildActivity(PlayActivity.class, play).setup().get();
        AudioScreens.idle();
        assertEquals("小红帽 第1集", screen.titleView.getText().toString());
        assertTrue(screen.quickControls.timeText.getText().toString().endsWith("/00:05"));
    }

    @Test
    public void boundMiniPlayerFollowsWhatTheServicePlaysWithoutAClick() {
        // played elsewhere (a series screen, a track's end): the main screen's mini player follows
        service.playAt(1);
        // playAt is called on the service and not through the fragment, so the title, time and
        // icon change only because the fragment follows the service.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("小红帽 第2集", controls.titleView.getText().toString());
        assertEquals("00:00/00:05", controls.timeText.getText().toString());
        assertEquals(android.R.drawable.ic_media_pause, playIcon());
        // Finishing item 1, the last of the two, brings back item 0's title, so at the end of the
        // list playback goes back to the start.
        service.onCompletion(service.player);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("小红帽 第1集", controls.titleView.getText().toString());
    }

    @Test
    public void noNetworkOrEmptyListOnlyToasts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored for the second half of the test.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network, a play tap only shows the network toast and does not start
        // playback.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.iv_play);
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isPlaying());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // With an empty list, the favorite tap shows its prompt toast, stores no favorite and
        // starts no screen.
        ListHelper.setItems(Arrays.asList());
        click(R.id.mshouchangdiv);
        assertEquals("请选择节目哦", ShadowToast.getTextOfLatestToast());
        assertTrue(new HistoryDao(app).queryFavorites().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void itemControlsWaitForTheService() {
        // Declaring PlayService unbindable leaves playService null, so the favorite, download and
        // share taps on PlayActivity must store nothing and start no screen.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayService.class));
        PlayActivity screen = Robolectric.buildActivity(PlayActivity.class).setup().get();
        AudioScreens.idle();
        assertNull(screen.playService);
        for (int id : new int[] {R.id.mshouchangdiv, R.id.mxiazaidiv, R.id.mfenxiangdiv}) {
            screen.quickControls.getView().findViewById(id).performClick();
        }
        assertTrue(new HistoryDao(app).queryFavorites().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void favoriteIsStoredOnceAndRandomModeOnlyOnce() {
        click(R.id.iv_play);
        // Two favorite taps on the same track leave a single stored row.
        click(R.id.mshouchangdiv);
        click(R.id.mshouchangdiv);
        assertEquals(1, new HistoryDao(app).queryFavorites().size());
        assertEquals("小红帽 第1集", new HistoryDao(app).queryFavorites().get(0).getContent());

        // After a pause, playMode is set to 1 before the next play; the play still starts and
        // playMode falls back to 0, so mode 1 lasts for one play.
        click(R.id.iv_play);
        activity.playMode = 1;
        click(R.id.iv_play);
        assertTrue(service.isPlaying());
        assertEquals(0, activity.playMode);
    }

    @Test
    public void grantedDownloadStoresFileAndShareSendsItThroughFileProvider() throws Exception {
        // Both audio URLs resolve against this server, and it is stopped in finally so that port
        // 8765 is free again even when an assertion fails.
        StubServer server = StubServer.start(8765);
        try {
            // Tishiactivity: the granted permission is remembered and the download starts
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Tishiactivity tishi = Robolectric.buildActivity(Tishiactivity.class,
                    new Intent().putExtra("yinpin", A2).putExtra("content", "小红帽")).setup().get();
            tishi.findViewById(R.id.tishi_ok).performClick();
            assertTrue(tishi.isFinishing());
            // Accepting stores 1 under huoququanxian in the SamSarah preferences; 0 is the default
            // returned when nothing is stored.
            assertEquals("1", app.getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("huoququanxian", "0"));
            final File a2 = new File(FileUtils.getMusicFilePath(app, A2));
            // The download finishes asynchronously, so the test idles until the completion toast
            // appears before it checks that the file has bytes.
            AudioScreens.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("下载完成"));
            assertTrue(a2.length() > 0);

            click(R.id.iv_play);
            // Sharing the playing first track opens a chooser that wraps an ACTION_SEND intent
            // whose stream is a URI from the app's file provider; afterwards the first track's
            // file exists, though the download screen fetched only the second.
            click(R.id.mfenxiangdiv);
            AudioScreens.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("ralvorix.mfyousxiaos.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("a1.mp3"));
            assertTrue(new File(FileUtils.getMusicFilePath(app, A1)).length() > 0);
        } finally {
            server.stop();
        }
    }
}
