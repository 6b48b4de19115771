package ralvorix.mfyousxiaos.qingshaonian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ralvorix.mfyousxiaos.QuitDialog;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;
import ralvorix.mfyousxiaos.qsnFirstImplementionsActivity;

/**
 * Runs under Robolectric, so each WebView is a shadow that records loads and history but fetches
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class QingsnTabActivityTest {

    @Test
    public void teenScreenShowsHostPageFullscreenVideoAndBackEndsAtQuitDialog() {
        // setup() takes the activity through create, start and resume. The idle below then runs
        // work posted to the main looper before the tabs and pages are read.
        qsnFirstImplementionsActivity activity = Robolectric.buildActivity(qsnFirstImplementionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.tabBar.getChildCount());
        assertTrue(activity.fragments.get(2) instanceof WEBMyTabFragment);
        BWHKRQTJFragment home = (BWHKRQTJFragment) activity.fragments.get(0);
        assertEquals("https://localhost:8765", shadowOf(home.webView).getLastLoadedUrl());
        // The shadow returns the client the fragment installed. Calling it here acts as the page
        // asking for fullscreen.
        shadowOf(home.webView).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        assertEquals(View.VISIBLE, home.fullscreenContainer.getVisibility());
        assertEquals(View.GONE, home.webView.getVisibility());
        // back() is true when the activity consumed the key. Here the first Back only has to leave
        // fullscreen.
        assertTrue(back(activity));
        assertEquals(View.GONE, home.fullscreenContainer.getVisibility());
        assertEquals(View.VISIBLE, home.webView.getVisibility());

        activity.tabBar.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        QSNBWHUVaSubFragment page = (QSNBWHUVaSubFragment) activity.fragments.get(1);
        assertEquals("https://localhost:8765", shadowOf(page.webView).getLastLoadedUrl());

        // the page's video goes fullscreen; a second one is dismissed at once
        View video = new View(activity);
        // Each slot records whether that view's hide callback ran: [0] for the first video, [1]
        // for the second one, which is refused.
        boolean[] hidden = new boolean[2];
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While a custom view is shown, a second request must be dismissed through its own
        // callback at once and must not replace the first.
        chrome.onShowCustomView(new View(activity), () -> hidden[1] = true);
        assertEquals(View.VISIBLE, page.customViewContainer.getVisibility());
        assertEquals(video, page.customViewContainer.getChildAt(0));
        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(hidden[1]);
        assertFalse(hidden[0]);

        // Back: leaves the video, then goes back in history, then asks to quit
        shadowOf(page.webView).pushEntryToHistory("https://localhost:8765");
        shadowOf(page.webView).pushEntryToHistory("https://localhost:8765/next");
        assertTrue(back(activity));
        assertTrue(hidden[0]);
        assertEquals(View.GONE, page.customViewContainer.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(back(activity));
        assertEquals("https://localhost:8765", page.webView.getUrl());
        // Still no dialog: a Back that went back in history must not reach the quit prompt.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(back(activity));
        QuitDialog quit = (QuitDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        // Cancel only closes the dialog. The activity must keep running.
        quit.findViewById(R.id.textView_canel).performClick();
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Calls onKeyDown directly with a single down event and returns whether Back was consumed.
     * ShenheqingsnTabActivityTest uses it too.
     */
    static boolean back(android.app.Activity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
