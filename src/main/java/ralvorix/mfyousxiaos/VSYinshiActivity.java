/*
 * This screen only inflates activity_yinshi and has no behavior beyond that layout.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.os.Bundle;

/** The privacy policy screen. */
public class VSYinshiActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinshi);
    }
}
