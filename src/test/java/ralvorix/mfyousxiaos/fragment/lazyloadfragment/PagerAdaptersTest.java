/*
 * Checks two pager adapters. FmPagerAdapter marks only the current page as visible to the user as
 * the pager moves. MyPagerAdapter attaches a fragment's view to the container, returns the same
 * page for a repeated position and removes the view on destroy. The pager must be measured and
 * laid out, with the main looper idled, before it creates pages and sets their hints; the layout
 * helper does this.
 */
package ralvorix.mfyousxiaos.fragment.lazyloadfragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.*;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ralvorix.mfyousxiaos.R;

@RunWith(RobolectricTestRunner.class)
public class PagerAdaptersTest {
    /**
     * Each test gets a new started host activity for its fragment transactions.
     */
    final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Measures at an exact width of 480 px with an unspecified height, lays out at 480 by 800,
     * then idles the main looper so that queued fragment transactions run.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        v.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fmPagerAdapterHintsTheVisiblePage_myPagerAdapterAddsFragmentViews() {
        List<Fragment> fragments = Arrays.asList(new Fragment(R.layout.galleryitem), new Fragment(R.layout.galleryitem));
        ViewPager pager = new ViewPager(activity);
        // A pager that hosts fragments through a fragment manager needs a view id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FmPagerAdapter(fragments, activity.getSupportFragmentManager()));
        layout(pager);
        assertTrue(fragments.get(0).getUserVisibleHint());
        assertFalse(fragments.get(1).getUserVisibleHint());
        pager.setCurrentItem(1, false);
        layout(pager);
        assertFalse(fragments.get(0).getUserVisibleHint());
        assertTrue(fragments.get(1).getUserVisibleHint());

        MyPagerAdapter adapter = new MyPagerAdapter();
        // Before fragments is set, getCount is 0.
        assertEquals(0, adapter.getCount());
        adapter.fragments = Arrays.asList(new Fragment(R.layout.galleryitem), new Fragment(R.layout.galleryitem));
        adapter.fragmentManager = activity.getSupportFragmentManager();
        pager = new ViewPager(activity);
        Object page = adapter.instantiateItem(pager, 1);
        assertTrue(adapter.fragments.get(1).isAdded());
        assertSame(adapter.fragments.get(1).getView(), pager.getChildAt(0));
        // Instantiating the same position again returns the same page and adds no second view.
        assertSame(page, adapter.instantiateItem(pager, 1));
        assertEquals(1, pager.getChildCount());
        adapter.destroyItem(pager, 1, page);
        assertEquals(0, pager.getChildCount());
    }
}
