package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ralvorix.mfyousxiaos.qingshaonian.ShenheqingsnTabActivity;

/** The review splash: shows no ad, opens the review tab screen and closes. */
public class ShenHeRSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ShenheqingsnTabActivity.class));
        // Finished so that Back from the tab screen does not return to this splash.
        finish();
    }
}
