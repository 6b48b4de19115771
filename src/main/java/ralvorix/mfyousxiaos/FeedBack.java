/*
 * Shows a feedback form. Tapping its button shows a thank-you toast and finishes the activity.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 *本类用于实现用户意见反馈
 *
 */
public class FeedBack extends Activity {

	/**
	 * 反馈输入框
	 */
    public EditText helpfeedback=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianyiactivity);

		Button buthelpfeedback= findViewById(R.id.but_help_feedback);
		helpfeedback=findViewById(R.id.help_feedback);

		// If making or showing the toast throws, finish is skipped, the stack trace is printed,
		// and the form stays open.
		buthelpfeedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			String feedBackContent= helpfeedback.getText().toString();

			try
			{
				Toast.makeText(FeedBack.this, "感谢您的反馈。", Toast.LENGTH_SHORT).show();
				finish();

			}
			catch(Exception e)
			{
				e.printStackTrace();
 }

			}
		});


	}

}
