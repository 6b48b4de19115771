package app.sdk;

import android.content.Context;

import ad.bridge.core2.SessionBridge;
import ad.bridge.core2.model.BridgeSession;

/** The ad request task LogBridge starts for each session, given the bridge at start. */
public class ActionTask extends AdTask {

    public ActionTask() {
        // No bridge yet; start supplies it before the request, since the results are reported
        // through it.
        super(null);
    }

    public void start(Context context, BridgeSession session, SessionBridge bridge) {
        this.bridge = bridge;
        start(context, session);
    }
}
