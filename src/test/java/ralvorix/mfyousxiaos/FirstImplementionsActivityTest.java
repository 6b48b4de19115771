/*
 * Drives the main tabbed screen. It binds a PlayService through the AudioScreens helper, starts
 * the activity and lets the main looper idle, then checks that the five tab labels match their
 * page fragments index by index. It also checks that a tapped row on the category page starts
 * LFlHuaActivity with that row's position and label, and that a tab tap moves the ViewPager and
 * marks that tab selected. Finally it checks that the mini player is in the layout, that it holds
 * the same service instance, and which flags setLoadingState and setRefreshState leave behind.
 */
package ralvorix.mfyousxiaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ralvorix.mfyousxiaos.fragment.RyHomeTabFragment;
import ralvorix.mfyousxiaos.fragment.SubFLFragment;
import ralvorix.mfyousxiaos.fragment.WEBMyTabFragment;
import ralvorix.mfyousxiaos.fragment.lazyloadfragment.BendStroeFragment;

@RunWith(RobolectricTestRunner.class)
public class FirstImplementionsActivityTest {

    @Test
    public void mainScreenHasMainTabPagesAndMiniPlayer() {
        // The service is bound before the activity is set up, and the assertSame on playService
        // further down compares against this exact instance.
        PlayService service = AudioScreens.bindPlayService();
        FirstImplementionsActivity activity = Robolectric.setupActivity(FirstImplementionsActivity.class);
        AudioScreens.idle();

        String[] names = {"首页", "分类", "收藏", "专题", "我的"};
        Class<?>[] pages = {RyHomeTabFragment.class, SubFLFragment.class, BendStroeFragment.class,
                KJDJMFragment.class, WEBMyTabFragment.class};
        assertEquals(5, activity.tabBar.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) activity.tabBar.getChildAt(i)).getText().toString());
            assertSame(pages[i], activity.fragments.get(i).getClass());
        }
        // 分类 lists the categories; a tap opens that category's list
        activity.tabBar.getChildAt(1).performClick();
        ListView categories = ((SubFLFragment) activity.fragments.get(1)).listView;
        assertEquals(16, categories.getCount());
        // Position 2 with id 2; the extras checked below show that the index is passed on
        // unchanged and that the list's third row is 历史.
        categories.performItemClick(null, 2, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LFlHuaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("position", -1));
        assertEquals("历史", opened.getStringExtra("fenleitext"));

        activity.tabBar.getChildAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.tabBar.getChildAt(2).isSelected());

        // the mini player sits below the pages and has bound the play service
        assertNotNull(activity.findViewById(R.id.quick_controls).findViewById(R.id.iv_play));
        assertSame(service, activity.playService);

        // Called in this order, loading ends true and loadFinished false; the test reads the
        // fields directly rather than any view.
        activity.setLoadingState(true);
        activity.setRefreshState(false);
        assertTrue(activity.loading);
        assertFalse(activity.loadFinished);
    }
}
