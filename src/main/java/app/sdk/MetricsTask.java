package app.sdk;

import ad.bridge.core2.SessionBridge;

/** The ad request task NetworkBridge starts for each session. */
public class MetricsTask extends AdTask {

    public MetricsTask(SessionBridge bridge) {
        // All behaviour comes from AdTask; the bridge given here receives the results.
        super(bridge);
    }
}
