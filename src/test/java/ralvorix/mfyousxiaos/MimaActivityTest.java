/*
 * Tests the four-digit PIN screen, which has set, confirm and enter panels of four boxes each.
 * Digits go in the way a keyboard sends them, one character appended to whichever EditText holds
 * focus, so the tests rely on the screen moving focus from box to box and panel to panel by
 * itself. The set flow needs the same PIN twice before AppConfig saves it, and the enter flow
 * checks input against the saved PIN. Which activity opens next depends on AppConfig values such
 * as startup_mode, splash_type and password_mode.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MimaActivityTest {

    /** Types the digits one by one into whichever box has focus, as the keyboard does. */
    private static void type(MimaActivity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // Focus is looked up again for every digit, because each append can move focus to the
            // next box or panel.
            focused(activity.findViewById(android.R.id.content)).append(String.valueOf(c));
        }
    }

    private static EditText focused(View view) {
        // Searches depth-first from the content root and casts the first focused view to EditText,
        // so only boxes may hold focus while typing.
        if (view.isFocused()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText box = focused(((ViewGroup) view).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    private static String started(MimaActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // null means nothing was started, which the failure cases assert.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void setFlowSavesThePinAndOpensTheTarget() {
        MimaActivity activity = Robolectric.setupActivity(MimaActivity.class);
        // With no saved PIN the screen opens on the set panel.
        assertEquals(View.VISIBLE, activity.setPassLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.enterPassLayout.getVisibility());

        type(activity, "1234");
        // The fourth digit alone switches to the confirm panel and focuses its first box, with no
        // submit step.
        assertEquals(View.INVISIBLE, activity.setPassLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.confirmPassLayout.getVisibility());
        assertTrue(activity.confirmPassBox1.isFocused());

        type(activity, "1234");
        // A matching second entry saves the PIN and sets password_flag to 1, and with default
        // settings the main screen opens.
        assertEquals("1234", AppConfig.getPassword());
        assertEquals("1", AppConfig.getString("password_flag"));
        assertEquals(FirstImplementionsActivity.class.getName(), started(activity));
    }

    @Test
    public void mismatchAndBackEmptyTheBoxes() {
        // Set before the activity starts, so the successful set later in this test takes the
        // startup-mode path.
        AppConfig.putString("startup_mode", "1");
        MimaActivity activity = Robolectric.setupActivity(MimaActivity.class);
        type(activity, "1234");
        type(activity, "9999");
        // On a mismatch the confirm boxes are emptied, focus returns to their first box, and no
        // PIN is saved.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.confirmPassBox4.getText().toString());
        assertTrue(activity.confirmPassBox1.isFocused());
        assertEquals("", AppConfig.getPassword());
        assertNull(started(activity));

        // Back on the confirm panel, with two confirm digits typed, goes back to empty panels.
        type(activity, "12");
        // Back arrives as a key-down dispatch and resets both panels, with every box emptied.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, activity.setPassLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.confirmPassLayout.getVisibility());
        assertEquals("", activity.setPassBox1.getText().toString());
        assertEquals("", activity.setPassBox4.getText().toString());
        assertEquals("", activity.confirmPassBox1.getText().toString());

        // Set again: startup mode 1 with the default splash type 1 opens the ad splash.
        type(activity, "5678");
        // The second 5678 confirms the PIN; startup_mode 1 was set before launch and splash_type
        // keeps its default, so the ad splash opens.
        type(activity, "5678");
        assertEquals("5678", AppConfig.getPassword());
        assertEquals(CsjSplashActivity.class.getName(), started(activity));
    }

    @Test
    public void enterFlowChecksTheSavedPin() {
        // password_mode 1 together with a saved PIN makes the screen open on the enter panel.
        AppConfig.putString("password_mode", "1");
        AppConfig.savePassword("2468");
        MimaActivity activity = Robolectric.setupActivity(MimaActivity.class);
        assertEquals(View.VISIBLE, activity.enterPassLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.setPassLayout.getVisibility());

        type(activity, "1357");
        // A wrong PIN empties all four enter boxes, so the next attempt starts again at the first
        // box.
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.enterPassBox1.getText().toString());
        assertEquals("", activity.enterPassBox4.getText().toString());
        assertNull(started(activity));

        // The password mode differs from expectedMode: the teen screen opens.
        type(activity, "2468");
        // A correct entry writes password_flag 0 here, unlike the set flow's 1.
        assertEquals("0", AppConfig.getString("password_flag"));
        assertEquals(qsnFirstImplementionsActivity.class.getName(), started(activity));

        // Review splash type with a non-zero startup mode.
        AppConfig.putString("startup_mode", "1");
        // A new activity is set up after these writes, so it starts with splash_type 4 and
        // startup_mode 1 already in place.
        AppConfig.putString("splash_type", "4");
        activity = Robolectric.setupActivity(MimaActivity.class);
        type(activity, "2468");
        assertEquals(QsnShenHeRSplashActivity.class.getName(), started(activity));
    }
}
