package app.bridge;

import android.content.Context;

import app.bridge.core.session.AdSession;
import app.sdk.LoaderTask;

public class LoaderBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, AdSession session) {
        // With a null context the session is left without a started task.
        if (context != null) {
            new LoaderTask(this).start(context, session);
        }
    }
}
