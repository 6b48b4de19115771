package ralvorix.mfyousxiaos;

import android.content.Context;
import android.view.View;

/** The teen-mode notice dialog, in the form of QuitDialog. */
public class QsnDialog extends QuitDialog {

    /**
     * Takes an OnButtonClickListener, although QuitDialog itself only needs a QuitClickListener.
     */
    public QsnDialog(Context context, int width, int height, View layout, int style, OnButtonClickListener listener) {
        super(context, width, height, layout, style, listener);
    }

    /** Gets the clicks on the dialog's buttons. */
    public interface OnButtonClickListener extends QuitClickListener {
    }
}
