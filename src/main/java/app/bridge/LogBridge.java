package app.bridge;

import android.content.Context;

import app.bridge.core.session.AdSession;
import app.sdk.ActionTask;

public class LogBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, AdSession session) {
        // A null context skips starting the ActionTask for this session.
        if (context != null) {
            new ActionTask().start(context, session, this);
        }
    }
}
