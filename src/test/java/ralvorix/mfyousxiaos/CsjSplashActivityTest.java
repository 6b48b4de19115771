/*
 * Checks that the splash screen ends by opening TabActivity and finishing in three cases. These
 * are a click on its ad view, an ad that cannot load, and the user returning from the background.
 * assertOpened reads the next started intent and the finishing flag.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CsjSplashActivityTest {

    private static void assertOpened(Activity activity, Class<?> target) {
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashAdShowsAndItsSkipOpensTheTabs() {
        // Once the looper is idle, the QsnCsjSplashActivity variant holds exactly one ad view in
        // the container.
        CsjSplashActivity activity = Robolectric.setupActivity(QsnCsjSplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.splashContainer.getChildCount());

        // Clicking that view opens the tabs and also empties the container.
        activity.splashContainer.getChildAt(0).performClick();
        assertOpened(activity, TabActivity.class);
        assertEquals(0, activity.splashContainer.getChildCount());
    }

    @Test
    public void failedLoadOrReturningFromBackgroundOpensTheTabs() {
        // The slot has no code id: the ad does not load.
        CsjSplashActivity activity = Robolectric.buildActivity(CsjSplashActivity.class).create().get();
        // codeId is emptied after create but before the looper runs; the failed load that follows
        // opens the tabs.
        activity.codeId = "";
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(activity, TabActivity.class);

        // The user leaves while the ad shows and comes back.
        ActivityController<CsjSplashActivity> controller = Robolectric.buildActivity(CsjSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A pause, stop, restart cycle stands for leaving and coming back. On return the screen
        // moves on to the tabs.
        controller.pause().stop().restart().start().resume();
        assertOpened(controller.get(), TabActivity.class);
    }
}
