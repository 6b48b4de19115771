package ralvorix.mfyousxiaos.qingshaonian;

import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.TabActivity;

/** The review tab screen: the one ShenheQSNBWHUVaSubFragment page. */
public class ShenheqingsnTabActivity extends TabActivity {

    @Override
    protected void addTabs() {
        // A single tab: this screen shows only this page.
        addTab("首页", R.drawable.selector_tab_home, ShenheQSNBWHUVaSubFragment.class);
    }
}
