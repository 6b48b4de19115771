/*
 * Extends BaseAdBridge directly rather than AbstractBridge, and starts a ConfigTask for each
 * session given a non-null context.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core.BaseAdBridge;
import ad.bridge.core2.model.BridgeSession;
import app.sdk.ConfigTask;

public class EventBridge extends BaseAdBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new ConfigTask(this).start(context, session);
        }
    }
}
