/*
 * Extends BaseAdBridge directly, not AbstractBridge, and starts a MetricsTask for each session
 * given a non-null context.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core.BaseAdBridge;
import ad.bridge.core2.model.BridgeSession;
import app.sdk.MetricsTask;

public class NetworkBridge extends BaseAdBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new MetricsTask(this).start(context, session);
        }
    }
}
