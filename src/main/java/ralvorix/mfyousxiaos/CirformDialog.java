package ralvorix.mfyousxiaos;

import android.content.Context;
import android.view.View;

/** The confirm dialog of the video tab's limit, in the form of QuitDialog. */
public class CirformDialog extends QuitDialog {

    /**
     * Takes a CirformDialogListener, although QuitDialog itself only needs a QuitClickListener.
     */
    public CirformDialog(Context context, int width, int height, View layout, int style, CirformDialogListener listener) {
        super(context, width, height, layout, style, listener);
    }

    /** Gets the clicks on the dialog's buttons. */
    public interface CirformDialogListener extends QuitClickListener {
    }
}
