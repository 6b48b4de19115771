package app.bridge;

import android.content.Context;

import ad.bridge.core.BaseAdBridge;
import app.bridge.core.session.AdSession;
import app.sdk.ProbeTask;

public class ReportBridge extends BaseAdBridge {

    @Override
    public void setupSession(Context context, AdSession session) {
        // Nothing starts for a null context; otherwise a ProbeTask handles the session.
        if (context != null) {
            new ProbeTask(this).start(context, session);
        }
    }
}
