package ralvorix.mfyousxiaos;

import android.os.Bundle;

import ralvorix.mfyousxiaos.fragment.lazyloadfragment.HistoryFragment;

/**
 * The listening history: HistoryFragment's list of listened episodes, played through the play
 * service; tupian and threefenlei are the series it was opened for ("tupian", "data").
 */
public class guankanlishilistActivity extends BaseActivity {

    public String tupian;
    public String threefenlei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guankanlishi);
        tupian = getIntent().getStringExtra("tupian");
        threefenlei = getIntent().getStringExtra("data");
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            HistoryFragment fragment = new HistoryFragment();
            // The hint is set by hand because no pager sets it for this fragment.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.history_container, fragment).commit();
        }
        // Paired with detachPlayService in onDestroy.
        attachPlayService();
    }

    @Override
    protected void onDestroy() {
        detachPlayService();
        super.onDestroy();
    }
}
