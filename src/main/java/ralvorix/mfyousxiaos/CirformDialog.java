package ralvorix.mfyousxiaos;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The confirm dialog of the video tab's limit: shows the given view and hands clicks on its Cancel/OK to the listener. */
public class CirformDialog extends Dialog implements View.OnClickListener {

    public CirformDialogListener listener;

    public CirformDialog(Context context, int width, int height, View layout, int style, CirformDialogListener listener) {
        super(context, style);
        setContentView(layout);
        this.listener = listener;
        layout.findViewById(R.id.textView_canel).setOnClickListener(this);
        layout.findViewById(R.id.textview_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }

    /** Gets the clicks on the dialog's buttons. */
    public interface CirformDialogListener {
        void onClick(View view);
    }
}
