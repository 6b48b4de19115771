package ralvorix.mfyousxiaos.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a list: leftRight pixels on each side and topBottom pixels below each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int leftRight;
    public int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The row loses 2 × leftRight of width; for example, 8 on each side leaves it 16 px
        // narrower.
        outRect.left = leftRight;
        outRect.right = leftRight;
        // There is no top offset, so rows are topBottom apart and the first row has no space above
        // it.
        outRect.bottom = topBottom;
    }
}
