/*
 * Checks the feedback screen under Robolectric: text typed into the feedback box and a tap on the
 * submit button must raise the thank-you toast and close the activity.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void submitThanksAndCloses() {
        FeedBack activity = Robolectric.setupActivity(FeedBack.class);
        ((EditText) activity.findViewById(R.id.help_feedback)).setText("很好用");
        activity.findViewById(R.id.but_help_feedback).performClick();
        assertEquals("感谢您的反馈。", ShadowToast.getTextOfLatestToast());
        // isFinishing turns true once the activity has called finish, so the screen closes right
        // after it shows the thanks.
        assertTrue(activity.isFinishing());
    }
}
