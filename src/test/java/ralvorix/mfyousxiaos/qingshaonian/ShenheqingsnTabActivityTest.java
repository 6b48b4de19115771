package ralvorix.mfyousxiaos.qingshaonian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ralvorix.mfyousxiaos.QuitDialog;
import ralvorix.mfyousxiaos.ShenHeRSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class ShenheqingsnTabActivityTest {

    @Test
    public void reviewSplashOpensTheSinglePageScreenWhoseBackEndsAtQuitDialog() {
        ShenHeRSplashActivity splash = Robolectric.buildActivity(ShenHeRSplashActivity.class).setup().get();
        // Advances fake time on the main looper by ten seconds, so a delayed hand-off from the
        // splash has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ShenheqingsnTabActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent, so any extras it carries reach the screen.
        ShenheqingsnTabActivity activity = Robolectric.buildActivity(ShenheqingsnTabActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This screen has a single page, unlike the three tabs of qsnFirstImplementionsActivity.
        assertEquals(1, activity.fragments.size());
        ShenheQSNBWHUVaSubFragment page = (ShenheQSNBWHUVaSubFragment) activity.fragments.get(0);
        assertEquals("https://localhost:8765", shadowOf(page.webView).getLastLoadedUrl());

        shadowOf(page.webView).getWebChromeClient().onShowCustomView(new View(activity), () -> { });
        assertEquals(View.VISIBLE, page.customViewContainer.getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
        assertTrue(QingsnTabActivityTest.back(activity));
        assertEquals(View.GONE, page.customViewContainer.getVisibility());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        // No history was pushed, so the second Back goes straight to the quit dialog.
        assertTrue(QingsnTabActivityTest.back(activity));
        assertTrue(((QuitDialog) ShadowDialog.getLatestDialog()).isShowing());
    }
}
