package ralvorix.mfyousxiaos.recyclenestdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvorix.mfyousxiaos.LFlHuaActivity;
import ralvorix.mfyousxiaos.ListsData;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.threelistActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One server for all tests of the class: started before the first test and stopped after the
     * last.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ListsData.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Gives null while that row is not laid out, so callers check for null before reading it.
     */
    static RvAdapter.ViewHolder row(MainActivity activity, int position) {
        return (RvAdapter.ViewHolder) activity.c_RecyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowsLoadTheirCategoriesAndOpenScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows fill in later, so wait until row 0 exists and holds its 10 items before asserting
        // on it.
        ListsData.await(() -> row(activity, 0) != null && row(activity, 0).items.size() == 10);
        assertEquals(9, activity.adapter.getItemCount());
        RvAdapter.ViewHolder first = row(activity, 0);
        assertEquals("故事", first.tv_title.getText().toString());
        assertEquals("更多", first.mmore_title.getText().toString());
        // Adapter position 1 of the nested list, which is the second item of the first category.
        RecyclerView.ViewHolder item = first.rvItemItem.findViewHolderForAdapterPosition(1);
        assertEquals("小红帽", ((TextView) item.itemView.findViewById(R.id.itemtitle)).getText().toString());
        assertEquals("小红帽之2", ((TextView) item.itemView.findViewById(R.id.itemmiaosu)).getText().toString());

        // "更多" must open LFlHuaActivity, passing the row's position and title as extras.
        first.mmore_title.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(LFlHuaActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, more.getIntExtra("position", -1));
        assertEquals("故事", more.getStringExtra("fenleitext"));
        item.itemView.findViewById(R.id.llItem).performClick();
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(threelistActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("小红帽", series.getStringExtra("data"));

        // the rows below: 情感 has two items, 知识 none
        ((LinearLayoutManager) activity.c_RecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        ListsData.await(() -> row(activity, 1) != null && row(activity, 1).items.size() == 2 && row(activity, 2) != null
                && "知识".equals(row(activity, 2).tv_title.getText().toString()));
        // A category with no items still gets its row, with an empty nested list.
        assertEquals(0, row(activity, 2).rvItemItem.getAdapter().getItemCount());

        // the ranking rows load the same way under their ranking titles
        pailieRvAdapter ranking = new pailieRvAdapter(activity, activity.adapter.items, activity.categories);
        activity.c_RecyclerView.setAdapter(ranking);
        ListsData.await(() -> activity.c_RecyclerView.findViewHolderForAdapterPosition(0) != null
                && "故事排行榜".equals(((pailieRvAdapter.ViewHolder) activity.c_RecyclerView.findViewHolderForAdapterPosition(0)).tv_title.getText().toString()));
    }
}
