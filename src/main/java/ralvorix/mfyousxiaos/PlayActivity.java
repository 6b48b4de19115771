/*
 * Adds a mini player fragment and binds the play service on start unless it is already bound. Once
 * connected, it shows the title of ListHelper's item at the service's current index and refreshes
 * the mini player.
 */
package ralvorix.mfyousxiaos;

import android.os.Bundle;
import android.widget.TextView;

import app.common.util.ListHelper;
import ralvorix.mfyousxiaos.fragment.QuickControlsFragment;

/**
 * The play screen: the current item's title with the mini player's controls.
 */
public class PlayActivity extends BaseActivity {

    public TextView titleView;
    public QuickControlsFragment quickControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        titleView = findViewById(R.id.play_title);
        quickControls = QuickControlsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.quick_controls, quickControls).commit();
    }

    @Override
    protected void onPlayServiceConnected() {
        // Both steps read playService, so they wait for the connection.
        showTitle();
        quickControls.refreshPlayback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The mini player binds the play service only on the main screen.
        if (!bound) {
            attachPlayService();
        }
    }

    public void showTitle() {
        // The size check skips an index past the list's end. For example, currentIndex 5 with 3
        // items leaves the old title shown.
        if (playService != null && playService.currentIndex < ListHelper.items.size()) {
            titleView.setText(ListHelper.items.get(playService.currentIndex).getContent());
        }
    }
}
