package ralvorix.mfyousxiaos;

import android.os.Bundle;

import tab.MainTab;

/**
 * The favorites screen: the main screen opened on its favorites tab.
 */
public class BendStoreActivity extends FirstImplementionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate adds the pages first; only then can the pager move to the favorites tab.
        viewPager.setCurrentItem(MainTab.shouchang.getIndex());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The mini player binds the play service only for FirstImplementionsActivity itself.
        if (!bound) {
            // The bound check keeps each restart from binding a second time.
            attachPlayService();
        }
    }
}
