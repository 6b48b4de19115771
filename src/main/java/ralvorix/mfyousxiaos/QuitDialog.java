package ralvorix.mfyousxiaos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The quit dialog: shows the given view and hands clicks on its Cancel (when it has one) and OK to the listener. */
public class QuitDialog extends Dialog implements View.OnClickListener {

    public QuitClickListener listener;

    public QuitDialog(Context context, int width, int height, View layout, int style, QuitClickListener listener) {
        super(context, style);
        setContentView(layout);
        this.listener = listener;
        // Cancel is optional: a layout without textView_canel gives a dialog with only OK.
        View cancel = layout.findViewById(R.id.textView_canel);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        // OK is required; a layout without textview_ok throws NullPointerException here.
        layout.findViewById(R.id.textview_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog does not dismiss itself. The listener tells the buttons apart by the view and
        // closes the dialog.
        listener.onClick(view);
    }

    /** Gets the clicks on the dialog's buttons. */
    public interface QuitClickListener {
        void onClick(View view);
    }
}
