/*
 * Static helpers that each read the display metrics of the given context's resources at the time
 * of the call.
 */
package app.common;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dp/px conversion from the display metrics. */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel; e.g. 10dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer pixels divided by a float density give fractional dp; e.g. 1080 px at density
        // 3.0 is 360.0 dp.
        return metrics.widthPixels / metrics.density;
    }
}
