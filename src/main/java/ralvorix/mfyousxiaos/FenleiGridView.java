/*
 * A LinearLayout whose shorter constructors chain to the three-argument form, passing a null
 * attribute set and a default style of 0. Measuring is left to LinearLayout, and
 * setOnGridLayoutListener has an empty body.
 */
package ralvorix.mfyousxiaos;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FenleiGridView extends LinearLayout {

    public FenleiGridView(Context context) {
        this(context, null);
    }

    public FenleiGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FenleiGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setOnGridLayoutListener(LayoutGridView.GridLayoutListener listener) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


}
