package app.ads.mediation.network.helper.platform.log;

import android.util.Log;

/** Debug log of the ad adapter. */
public class Logger {

    public static void log(String message) {
        // All adapter messages share one tag, so they can be filtered together.
        Log.d("AdAdapter", message);
    }
}
