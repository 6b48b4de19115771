package ralvorix.mfyousxiaos.circle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls (marquee) all the time, as if it always had the focus.
 */
public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * A marquee runs only while its view is focused. Reporting focus keeps it scrolling without
     * taking real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
