package ralvorix.mfyousxiaos;

import android.os.Bundle;
import android.widget.TextView;

import ralvorix.mfyousxiaos.fragment.lazyloadfragment.LFlHuaFragment;

/**
 * One category's list: the category named by the tapped row ("fenleitext"), loaded and shown by
 * LFlHuaFragment.
 */
public class LFlHuaActivity extends BaseActivity {

    public String categoryId;
    public LFlHuaFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lflhua);
        // Also used as the title shown above the list.
        categoryId = getIntent().getStringExtra("fenleitext");
        ((TextView) findViewById(R.id.lflhua_title)).setText(categoryId);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding again would show two. fragment then stays null.
        if (savedInstanceState == null) {
            fragment = new LFlHuaFragment();
            // The only page, so it is visible at once and its lazy load runs when its view exists.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.lflhua_container, fragment).commit();
        }
    }
}
