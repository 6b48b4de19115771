package ralvorix.mfyousxiaos;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ralvorix.mfyousxiaos.fragment.lazyloadfragment.FmPagerAdapter;
import ralvorix.mfyousxiaos.fragment.lazyloadfragment.PageFragment;

/**
 * The categories side by side: one PageFragment per category in viewPager; each page loads the
 * category of categoryIds at its index when it is shown.
 */
public class SecFlActivity extends BaseActivity {

    /**
     * The order is the page order: the page at index i shows categoryIds[i].
     */
    public String[] categoryIds = {"故事", "情感", "知识", "童谣", "心理", "小说", "旅游", "评书", "文化"};
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secfl);
        viewPager = findViewById(R.id.secfl_pager);
        // One page per category keeps the two lists the same length; a missing page leaves its
        // category unreachable.
        for (int i = 0; i < categoryIds.length; i++) {
            fragments.add(new PageFragment());
        }
        // The pages are all created here, but each one loads only when it is shown.
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
    }
}
