package app.adapter;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that ignores any duration passed in and always uses the duration field.
 */
public class FixedDurationScroller extends Scroller {

    /**
     * The amount of time, in milliseconds, a scroll will take. Defaults to 1500.
     * Can be changed with {@link #setDuration(int)} before a scroll is fired.
     */
    public int duration = 1500;

    /**
     * FixedDurationScroller constructor.
     *
     * @param context The Android context.
     */
    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * Set the duration that all scroll requests should last.
     *
     * @param duration Time, in milliseconds, that a scroll will require.
     */
    public void setDuration(int duration) {
        // Only affects scrolls started after this call.
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is deliberately replaced with this.duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
