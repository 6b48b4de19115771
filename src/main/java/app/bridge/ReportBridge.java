/*
 * Extends BaseAdBridge directly, not AbstractBridge, and starts a ProbeTask for each session given
 * a non-null context.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core.BaseAdBridge;
import ad.bridge.core2.model.BridgeSession;
import app.sdk.ProbeTask;

public class ReportBridge extends BaseAdBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new ProbeTask(this).start(context, session);
        }
    }
}
