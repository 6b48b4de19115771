/*
 * Sets the gap around each cell of a grid with spanCount columns, so that columns share the
 * horizontal spacing evenly, with or without outer margins.
 */
package ralvorix.mfyousxiaos.recyclenestdemo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be above zero because it is the divisor. Example with spanCount 3 and
        // spacing 30: with includeEdge, columns 0, 1 and 2 get left/right 30/10, 20/20 and 10/30.
        // Without it they get 0/20, 10/10 and 20/0. Either way, neighbouring gaps add up to 30.
        int column = position % spanCount;

        if (includeEdge) {
            rect.left = spacing - column * spacing / spanCount;
            rect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount){
                rect.top = spacing;
            }
            rect.bottom = spacing;
        } else {
            rect.left = column * spacing / spanCount;
            rect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                rect.top = spacing;
            }
        }
    }
}
