package app.bridge;

import android.content.Context;

import ad.bridge.core.BaseAdBridge;
import app.bridge.core.session.AdSession;
import app.sdk.ConfigTask;

public class EventBridge extends BaseAdBridge {

    @Override
    public void setupSession(Context context, AdSession session) {
        // Nothing starts for a null context; otherwise a ConfigTask handles the session.
        if (context != null) {
            new ConfigTask(this).start(context, session);
        }
    }
}
