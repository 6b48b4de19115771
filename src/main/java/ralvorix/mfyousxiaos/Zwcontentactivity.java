package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import essay.Essay;

/**
 * Shows the essay it is given under "zuowen": its title and its text.
 */
public class Zwcontentactivity extends Activity {

    public Essay essay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zwcontent);
        // Callers must put an Essay under "zuowen". Without it, essay is null and the next line
        // throws.
        essay = (Essay) getIntent().getSerializableExtra("zuowen");
        ((TextView) findViewById(R.id.zw_title)).setText(essay.getBiaoti());
        ((TextView) findViewById(R.id.zw_text)).setText(essay.getZuowen());
    }
}
