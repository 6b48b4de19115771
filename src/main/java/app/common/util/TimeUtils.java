package app.common.util;

import java.util.Locale;

/**
 * Formats play times.
 */
public class TimeUtils {

    /** Milliseconds as minutes:seconds, e.g. 65000 gives "01:05". */
    public static String formatTime(int millis) {
        // Integer division drops leftover milliseconds and minutes are not wrapped into hours,
        // e.g. 3725000 gives "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
