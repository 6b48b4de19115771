/*
 * Checks that the home tab of FirstImplementionsActivity, filled from the local server on port
 * 8765, shows ten rows: a horizontal strip first, then nine three-column grids. The test waits
 * until the fragment's recycler view exists, then creates and binds each row holder and each row's
 * first cell through the adapters, so no row has to be laid out on screen. The URL of each cell's
 * image is read from NetworkImageView by reflection and compared with the picture URL of that
 * row's first item.
 */
package ralvorix.mfyousxiaos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.AudioScreens;
import ralvorix.mfyousxiaos.FirstImplementionsActivity;
import ralvorix.mfyousxiaos.ryryclyview.BaseHolder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RyHomeTabFragmentTest {

    /**
     * Reads the private mUrl field by reflection to learn which URL a bound cell was given.
     */
    static String imageUrl(NetworkImageView view) throws Exception {
        Field url = NetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(view);
    }

    @Test
    public void homeShowsTenRowsOfTheServedHomeItems() throws Exception {
        StubServer server = StubServer.start(8765);
        try {
            AudioScreens.bindPlayService();
            FirstImplementionsActivity activity = Robolectric.setupActivity(FirstImplementionsActivity.class);
            final RyHomeTabFragment home = (RyHomeTabFragment) activity.fragments.get(0);
            // Polls until the fragment's recycler view is set, because the home data arrives from
            // the server asynchronously.
            AudioScreens.idleUntil(() -> home.recyclerView != null);

            assertEquals(10, home.items.size());
            RecyclerView.Adapter rows = home.recyclerView.getAdapter();
            assertEquals(10, rows.getItemCount());
            for (int row = 0; row < 10; row++) {
                // Holders are created and bound directly through the adapter, so every row is
                // checked even if it would be off screen.
                BaseHolder holder = (BaseHolder) rows.createViewHolder(home.recyclerView, rows.getItemViewType(row));
                rows.bindViewHolder(holder, row);
                RecyclerView cells = (RecyclerView) holder.itemView.findViewById(ralvorix.mfyousxiaos.R.id.item_recyclerview);
                if (row == 0) {
                    assertTrue(holder instanceof RyHomeTabFragment.HorizontalHolder);
                    assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) cells.getLayoutManager()).getOrientation());
                } else {
                    assertTrue(holder instanceof RyHomeTabFragment.ListHolder);
                    assertEquals(3, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
                }
                // each row holds the items of its fenye: one each in the served home data
                assertEquals(1, cells.getAdapter().getItemCount());
                // Cells use view type 0; binding cell 0 sets its image URL, which must match the
                // picture of the row's first item as returned by filterByPage.
                RyHomeTabFragment.ImageHolder cell = (RyHomeTabFragment.ImageHolder) cells.getAdapter().createViewHolder(cells, 0);
                cells.getAdapter().bindViewHolder(cell, 0);
                assertEquals(home.filterByPage(home.items, row).get(0).getTupian(), imageUrl(cell.imageView));
            }
            assertEquals("小红帽 第1集", home.filterByPage(home.items, 0).get(0).getContent());
            // The fragment returns the same loader object that ApplicationController holds.
            assertSame(ApplicationController.getInstance().getImageLoader(), home.getImageLoader());
        } finally {
            server.stop();
        }
    }
}
