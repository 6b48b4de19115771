/*
 * addTab fills fragments and adds bar buttons in step, so page i and button i always match.
 * Subclasses choose the pages by overriding addTabs. Swiping selects the matching button, and a
 * button tap moves the pager. The Back key is offered to the current page first when it is one of
 * four fragment types. NetworkChange is registered in onCreate and unregistered in onDestroy.
 */
package ralvorix.mfyousxiaos;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ralvorix.mfyousxiaos.fragment.lazyloadfragment.FmPagerAdapter;
import ralvorix.mfyousxiaos.qingshaonian.BWHKRQTJFragment;
import ralvorix.mfyousxiaos.qingshaonian.QSNBWHUVaSubFragment;
import ralvorix.mfyousxiaos.qingshaonian.ShenheQSNBWHUVaSubFragment;
import tab.SecondaryTab;

/**
 * A tab screen: one page of viewPager per tab, a tab bar below that switches them, Back handed to
 * the current page, and NetworkChange registered while it lives. The tabs are SecondaryTab's; the
 * other tab screens override addTabs.
 */
public class TabActivity extends BaseActivity {

    public ViewPager viewPager;
    public LinearLayout tabBar;
    public List<Fragment> fragments = new ArrayList<>();
    /** Shows the blocking no-network dialog while this screen lives. */
    public NetworkChange networkChange = new NetworkChange();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        viewPager = findViewById(R.id.viewPager);
        tabBar = findViewById(R.id.tab_bar);
        // addTabs must run first, because the page limit and the adapter both take fragments as
        // filled.
        addTabs();
        // A limit equal to the page count keeps every page's fragment alive while others are
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()) {
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // The pages read their activity in setUserVisibleHint: add them before that.
                finishUpdate(container);
                super.setPrimaryItem(container, position, object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Nothing reports the first page as selected, so its button is marked here.
        selectTab(0);
        registerReceiver(networkChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkChange);
        super.onDestroy();
    }

    protected void addTabs() {
        for (SecondaryTab tab : SecondaryTab.values()) {
            addTab(tab.getName(), tab.getIcon(), tab.getCla());
        }
    }

    /** Adds a page of the given fragment class and its button; a tab with no class is skipped. */
    public void addTab(String name, int icon, Class<?> fragmentClass) {
        // A skipped tab adds neither a page nor a button, so the indices stay aligned.
        if (fragmentClass == null) {
            return;
        }
        try {
            // newInstance needs a public no-argument constructor. Any failure is rethrown
            // unchecked and aborts onCreate.
            fragments.add((Fragment) fragmentClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The new page's index, kept final for the click listener. For example, the third tab
        // added gets 2.
        final int index = fragments.size() - 1;
        TextView button = new TextView(this);
        button.setText(name);
        button.setGravity(android.view.Gravity.CENTER);
        button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        // Width 0 with weight 1 gives each button an equal share of the bar.
        tabBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Only the button at position is selected; none is when position has no button.
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so each type's handler is tried only for its own type. A true
        // result consumes the key; otherwise the activity's default handling runs.
        Fragment page = fragments.isEmpty() ? null : fragments.get(viewPager.getCurrentItem());
        if (page instanceof KJDJMFragment && ((KJDJMFragment) page).handleBackKey(keyCode, event)
                || page instanceof BWHKRQTJFragment && ((BWHKRQTJFragment) page).onHandleKeyBackDown(keyCode, event)
                || page instanceof QSNBWHUVaSubFragment && ((QSNBWHUVaSubFragment) page).handleKeyDown(keyCode, event)
                || page instanceof ShenheQSNBWHUVaSubFragment && ((ShenheQSNBWHUVaSubFragment) page).handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
