/*
 * This screen only inflates activity_xieyi and has no behavior beyond that layout.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.os.Bundle;

/** The user agreement screen. */
public class XXieyiActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
    }
}
