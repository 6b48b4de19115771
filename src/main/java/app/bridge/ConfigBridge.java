/*
 * Starts an UpdateTask bound to this bridge whenever a session is set up with a non-null context.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core2.model.BridgeSession;
import app.sdk.UpdateTask;

public class ConfigBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new UpdateTask(this).start(context, session);
        }
    }
}
