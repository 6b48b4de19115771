package ralvorix.mfyousxiaos.qingshaonian;

import ralvorix.mfyousxiaos.TabActivity;
import tab.QsnTab;

/** The teen tab screen: one page per QsnTab tab. */
public class QingsnTabActivity extends TabActivity {

    @Override
    protected void addTabs() {
        // One tab per QsnTab constant, in declaration order.
        for (QsnTab tab : QsnTab.values()) {
            addTab(tab.getName(), tab.getIcon(), tab.getCla());
        }
    }
}
