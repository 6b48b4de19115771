/*
 * Starts an ActionTask per session with a non-null context, passing this bridge to start instead
 * of the constructor.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core2.model.BridgeSession;
import app.sdk.ActionTask;

public class LogBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new ActionTask().start(context, session, this);
        }
    }
}
