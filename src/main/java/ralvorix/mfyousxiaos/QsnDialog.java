package ralvorix.mfyousxiaos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The teen-mode notice dialog: shows the given view and hands clicks on its buttons to the listener. */
public class QsnDialog extends Dialog implements View.OnClickListener {

    public OnButtonClickListener listener;

    public QsnDialog(Context context, int width, int height, View layout, int style, OnButtonClickListener listener) {
        super(context, style);
        setContentView(layout);
        this.listener = listener;
        View cancel = layout.findViewById(R.id.textView_canel);
        if (cancel != null) {
            cancel.setOnClickListener(this);
        }
        layout.findViewById(R.id.textview_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    /** Gets the clicks on the dialog's buttons. */
    public interface OnButtonClickListener {
        void onClick(View view);
    }
}
