/*
 * Checks that both review splash screens open ShenheqingsnTabActivity as the first thing they
 * start, and finish during setup, with no ad step.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvorix.mfyousxiaos.qingshaonian.ShenheqingsnTabActivity;

@RunWith(RobolectricTestRunner.class)
public class ShenHeRSplashActivityTest {

    private static void assertOpened(Activity activity, Class<?> target) {
        // getNextStartedActivity gives the earliest start not yet read, so the review screen must
        // come before anything else the splash starts.
        assertEquals(target.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewSplashesOpenTheReviewScreenWithoutAd() {
        assertOpened(Robolectric.setupActivity(ShenHeRSplashActivity.class), ShenheqingsnTabActivity.class);
        assertOpened(Robolectric.setupActivity(QsnShenHeRSplashActivity.class), ShenheqingsnTabActivity.class);
    }
}
