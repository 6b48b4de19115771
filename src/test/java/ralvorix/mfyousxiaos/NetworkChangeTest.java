/*
 * Tests TabActivity's connectivity receiver. The helper builds the activity, confirms that
 * networkChange is registered for CONNECTIVITY_ACTION, sets mobile and Wi-Fi NetworkInfo on the
 * shadow ConnectivityManager, calls onReceive directly and idles the main looper. With both
 * networks down a dialog appears: its positive button opens wireless settings, its negative button
 * dismisses it, and either choice finishes the activity. With either network up no dialog is
 * shown.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    static Activity receive(boolean mobile, boolean wifi) {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        Intent broadcast = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Checking registration first ties the direct onReceive call below to a receiver the
        // system would really deliver this broadcast to.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(broadcast).contains(activity.networkChange));
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean on = type == ConnectivityManager.TYPE_MOBILE ? mobile : wifi;
            // Each type gets its own NetworkInfo, available in both cases, CONNECTED and connected
            // only when on, so receive(true, false) means only mobile is up.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on));
        }
        // On a device the receiver TabActivity registered gets the activity itself as its context
        // (Robolectric hands over the base context), so the broadcast is delivered here directly.
        activity.networkChange.onReceive(activity, broadcast);
        // Idling runs whatever the receiver posted before the caller looks for a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void noNetworkShowsDialog_settingsOpensWirelessSettings_cancelFinishes_oneNetworkShowsNothing() {
        Activity activity = receive(false, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.action_settings), shadowOf(dialog).getMessage().toString());
        // The positive button both starts the wireless settings screen and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        activity = receive(false, false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // reset clears the recorded dialogs, so a null latest dialog after the next two receives
        // proves neither of them showed one.
        ShadowAlertDialog.reset();
        receive(true, false);
        receive(false, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
