package app.sdk;

import ad.bridge.core2.SessionBridge;

/** The ad request task ReportBridge starts for each session. */
public class ProbeTask extends AdTask {

    public ProbeTask(SessionBridge bridge) {
        // All behaviour comes from AdTask; the bridge given here receives the results.
        super(bridge);
    }
}
