/*
 * Dialog base that keeps its construction Context in a public field, reachable through the static
 * getContext, and supplies an empty click handler that subclasses can override.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseDialog extends Dialog implements View.OnClickListener {

    public Context context;

    protected BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static Context getContext(BaseDialog baseDialog) {
        return baseDialog.context;
    }

    @Override
    public void onClick(View view) {
    }
}
