package app.sdk;

import ad.bridge.core2.SessionBridge;

/** The ad request task ConfigBridge starts for each session. */
public class UpdateTask extends AdTask {

    public UpdateTask(SessionBridge bridge) {
        // All behaviour comes from AdTask; the bridge given here receives the results.
        super(bridge);
    }
}
