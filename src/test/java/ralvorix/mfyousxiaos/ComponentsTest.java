/*
 * Exercises custom views and helpers in a Robolectric activity. It covers DraggingButton's drag
 * clamping and click detection, the link spans that open the agreement and privacy screens, two
 * RecyclerView item decorations, and FenleiGridView's side-by-side layout. The helpers synthesize
 * touch events at given coordinates, read a view's layout box, and lay a view out 300 px wide.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.common.BaseDialog;
import ralvorix.mfyousxiaos.recyclenestdemo.GridSpacingItemDecoration;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static boolean touch(View v, int action, int x, int y) {
        // Events go straight to onTouchEvent, skipping the parent's dispatch, with both times 0
        // and no meta state.
        return v.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static Rect bounds(View v) {
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    static void measure(View v) {
        // A height spec of 0 is UNSPECIFIED mode with size 0, so the view picks its own height.
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        v.layout(0, 0, 300, v.getMeasuredHeight());
    }

    @Test
    public void draggingButtonMovesWithinTheScreenAndClicksOnAShortTouch() {
        final int[] clicks = {0};
        DraggingButton button = new DraggingButton(activity);
        button.setOnClickListener(v -> clicks[0]++);
        FrameLayout root = new FrameLayout(activity);
        root.addView(button, new FrameLayout.LayoutParams(100, 50));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // The button is placed by hand at 100,100 to 200,150 so the drag starts from known bounds.
        button.layout(100, 100, 200, 150);
        touch(button, MotionEvent.ACTION_DOWN, 150, 120);
        // Moving by 40 and 30 from the down point shifts the box by the same amount, from 100,100
        // to 140,130.
        touch(button, MotionEvent.ACTION_MOVE, 190, 150);
        assertEquals(new Rect(140, 130, 240, 180), bounds(button));
        // A far move is clamped: the right edge stops at screenWidth and the top at 0, and the 100
        // x 50 size is kept.
        touch(button, MotionEvent.ACTION_MOVE, 5000, -1000);
        assertEquals(new Rect(button.screenWidth - 100, 0, button.screenWidth, 50), bounds(button));
        // A touch that was dragged does not count as a click.
        touch(button, MotionEvent.ACTION_UP, 5000, -1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks[0]);
        // A move of 3 and 2 px between down and up is small enough to count as a click.
        touch(button, MotionEvent.ACTION_DOWN, 60, 20);
        touch(button, MotionEvent.ACTION_UP, 63, 22);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void dialogLinkSpansOpenAgreementAndPrivacy() {
        BaseDialog dialog = new BaseDialog(activity) {
        };
        // The spans start their screens through the dialog they hold, and the started intents are
        // read back from activity.
        AgreementLinkSpan agreement = new AgreementLinkSpan();
        agreement.dialog = dialog;
        PrivacyLinkSpan privacy = new PrivacyLinkSpan();
        privacy.dialog = dialog;
        agreement.onClick(null);
        assertEquals(XXieyiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        privacy.onClick(null);
        assertEquals(VSYinshiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridAndListDecorationsAndFenleiGridView() {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new CommonAdapter<String>(activity, R.layout.galleryitem, Arrays.asList("a", "b", "c", "d", "e")) {
            public void convert(ViewHolder holder, String s, int position) {
            }
        });
        // Measuring lays out the five items, so getChildAt returns real children for the
        // decorations.
        measure(grid);
        GridSpacingItemDecoration spacing = new GridSpacingItemDecoration();
        spacing.spanCount = 3;
        spacing.spacing = 30;
        spacing.includeEdge = true;
        Rect r = new Rect();
        // Position 1 is the middle column of the first row. With edges included it gets 20 px on
        // each side and the full 30 above and below.
        spacing.getItemOffsets(r, grid.getChildAt(1), grid, null);
        assertEquals(new Rect(20, 30, 20, 30), r);
        spacing.includeEdge = false;
        r = new Rect();
        // Without edges, position 3 starts the second row in column 0. It gets no left offset, 20
        // on the right, 30 on top and none below.
        spacing.getItemOffsets(r, grid.getChildAt(3), grid, null);
        assertEquals(new Rect(0, 30, 20, 0), r);
        // r still holds the previous offsets; MyDecoration overwrites all four, leaving only 10 px
        // below the item.
        new MyDecoration().getItemOffsets(r, grid.getChildAt(4), grid, new RecyclerView.State());
        assertEquals(new Rect(0, 0, 0, 10), r);
        FenleiGridView cells = new FenleiGridView(activity);
        cells.setOnGridLayoutListener(new LayoutGridView.GridLayoutListener() {
        });
        cells.addView(new View(activity), new LinearLayout.LayoutParams(50, 40));
        cells.addView(new View(activity), new LinearLayout.LayoutParams(70, 40));
        measure(cells);
        // The 70 px second cell sits right after the 50 px first one, at x 50 to 120 of the 300 px
        // row.
        assertEquals(new Rect(50, 0, 120, 40), bounds(cells.getChildAt(1)));
    }
}
