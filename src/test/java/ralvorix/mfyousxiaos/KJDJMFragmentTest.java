/*
 * Tests the video tab of TabActivity, whose KJDJMFragment keeps its web page behind a confirm
 * dialog and a reward ad. The helpers start the activity with the main looper drained and read the
 * WebView's last loaded URL through its shadow, so null means no page was loaded. One test runs
 * with an application that stores a daily_count of 5 before startup and follows the unlock path:
 * the count copied into MainPrefs, the ad accepted, the page loaded and the count lowered by one,
 * then fullscreen video and tab switching. The other test covers cancel, ads switched off and the
 * quit dialog.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.common.config.AppConfig;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;

@RunWith(RobolectricTestRunner.class)
public class KJDJMFragmentTest {

    private static TabActivity start() {
        TabActivity activity = Robolectric.setupActivity(TabActivity.class);
        // Idling here runs everything posted during setup before any test inspects dialogs or the
        // WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String loadedUrl(TabActivity activity) {
        // Returns null while the fragment's WebView has loaded nothing; the tests treat that as
        // the locked state.
        return shadowOf(((KJDJMFragment) activity.fragments.get(0)).webView).getLastLoadedUrl();
    }

    /** The app started with a stored daily_count of 5. */
    public static class FiveADayApp extends ApplicationController {
        @Override
        public void onCreate() {
            // Written with commit before super.onCreate, so the value is already stored under the
            // default preferences file name when the app's own startup code runs.
            getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).edit().putString("daily_count", "5").commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = FiveADayApp.class)
    public void watchingTheRewardAdUnlocksTheVideoTab() {
        TabActivity activity = start();
        assertEquals(2, activity.fragments.size());
        assertTrue(activity.fragments.get(0) instanceof KJDJMFragment);
        assertTrue(activity.fragments.get(1) instanceof WEBMyTabFragment);
        assertEquals(2, activity.tabBar.getChildCount());

        // A new day: its count is the daily_count setting; the video tab asks for the reward ad
        // before loading its page.
        SharedPreferences prefs = activity.getSharedPreferences("MainPrefs", 0);
        // The seeded daily_count of 5 shows up as the day's remaining count in MainPrefs, with
        // nothing spent yet.
        assertEquals("5", prefs.getString("tencishuvalue", null));
        KJDJMFragment video = (KJDJMFragment) activity.fragments.get(0);
        assertTrue(video.cirformDialog.isShowing());
        assertNull(loadedUrl(activity));
        // OK on the confirm dialog opens the ad dialog; it does not load the page by itself.
        video.cirformDialog.findViewById(R.id.textview_ok).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // Accepting the ad and then idling is what loads the page and spends one of the day's
        // views, taking the count from 5 to 4.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://localhost:8765", loadedUrl(activity));
        assertEquals("4", prefs.getString("tencishuvalue", null));

        // The page's video goes fullscreen in landscape; Back leaves it.
        video.chromeClient.onShowCustomView(new View(activity), () -> { });
        assertEquals(View.VISIBLE, video.videoContainer.getVisibility());
        assertEquals(View.GONE, video.webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // onKeyDown returning true shows that leaving fullscreen consumed Back, so the key went no
        // further.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, video.videoContainer.getVisibility());
        assertEquals(View.VISIBLE, video.webView.getVisibility());

        // The tab bar switches pages; back on the video tab the unlock still holds.
        activity.tabBar.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The latest dialog is captured before returning to the tab, so the equality check shows
        // that revisiting the unlocked tab opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.tabBar.getChildAt(0).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLimitHoldsWithoutTheAd() {
        // Cancel: no page and the dialog comes back with the tab.
        TabActivity activity = start();
        // This test runs with the default application, so no daily_count is seeded, and the tab is
        // still locked.
        KJDJMFragment video = (KJDJMFragment) activity.fragments.get(0);
        // Kept so the check below can show that coming back to the tab builds a new dialog rather
        // than reshowing this one.
        CirformDialog first = video.cirformDialog;
        assertEquals("oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能",
                ((TextView) first.findViewById(R.id.tip)).getText().toString());
        first.findViewById(R.id.textView_canel).performClick();
        assertFalse(first.isShowing());
        activity.tabBar.getChildAt(1).performClick();
        activity.tabBar.getChildAt(0).performClick();
        assertTrue(video.cirformDialog != first && video.cirformDialog.isShowing());
        assertNull(loadedUrl(activity));

        // Ads switched off: OK shows no ad and loads nothing.
        AppConfig.putString("ad_switch", "0");
        // The latest alert dialog is recorded before OK, so the equality check below proves no ad
        // dialog appeared once ad_switch was 0.
        AlertDialog noAd = ShadowAlertDialog.getLatestAlertDialog();
        video.cirformDialog.findViewById(R.id.textview_ok).performClick();
        assertEquals(noAd, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(loadedUrl(activity));

        // Back with no history asks whether to quit.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Nothing was loaded, so the Back press before this had no page history to go back through
        // and opened the quit dialog.
        assertTrue(video.quitDialog.isShowing());
        video.quitDialog.findViewById(R.id.textView_canel).performClick();
        assertFalse(video.quitDialog.isShowing());
    }
}
