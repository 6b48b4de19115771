package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's plain message dialog with one confirm button.
 */
public class AlertHelper {

    public static AlertDialog buildDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        // Returned unshown, so the caller decides when to show it; the button closes the dialog
        // after onConfirm runs.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onConfirm)
                .create();
    }
}
