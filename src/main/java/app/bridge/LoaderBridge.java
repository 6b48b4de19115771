/*
 * Starts a LoaderTask bound to this bridge whenever a session is set up with a non-null context.
 */
package app.bridge;

import android.content.Context;

import ad.bridge.core2.model.BridgeSession;
import app.sdk.LoaderTask;

public class LoaderBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, BridgeSession session) {
        if (context != null) {
            new LoaderTask(this).start(context, session);
        }
    }
}
