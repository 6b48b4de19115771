package ralvorix.mfyousxiaos;

import android.os.Bundle;

import ralvorix.mfyousxiaos.fragment.QuickControlsFragment;
import tab.MainTab;

/**
 * The audio main screen: MainTab's pages with the mini player (QuickControlsFragment) below them.
 */
public class FirstImplementionsActivity extends TabActivity {

    public QuickControlsFragment quickControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickControls = QuickControlsFragment.newInstance();
        // Added after super.onCreate, which sets the layout that holds R.id.quick_controls.
        getSupportFragmentManager().beginTransaction().add(R.id.quick_controls, quickControls).commit();
    }

    @Override
    protected void onPlayServiceConnected() {
        quickControls.refreshPlayback();
    }

    @Override
    protected void addTabs() {
        // A page's index is its place in MainTab's order. A tab with no class is skipped, which
        // shifts the later indices.
        for (MainTab tab : MainTab.values()) {
            addTab(tab.getName(), tab.getIcon(), tab.getCla());
        }
    }

    public void setLoadingState(boolean loading) {
        setLoading(loading);
    }

    /** false while a refresh runs, true once it has finished. */
    public void setRefreshState(boolean finished) {
        setLoadFinished(finished);
    }
}
