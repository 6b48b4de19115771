package app.bridge;

import android.content.Context;

import app.bridge.core.session.AdSession;
import app.sdk.UpdateTask;

public class ConfigBridge extends AbstractBridge {

    @Override
    public void setupSession(Context context, AdSession session) {
        // A null context skips starting the UpdateTask for this session.
        if (context != null) {
            new UpdateTask(this).start(context, session);
        }
    }
}
