/*
 * Starts a ReportTask bound to this bridge whenever a session is set up with a non-null context.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core2.model.BridgeSession;
import app.sdk.ReportTask;

public class ApiBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new ReportTask(this).start(context, session);
        }
    }
}
