package app.sdk;

import ad.bridge.core2.SessionBridge;

/** The ad request task ApiBridge starts for each session. */
public class ReportTask extends AdTask {

    public ReportTask(SessionBridge bridge) {
        // All behaviour comes from AdTask; the bridge given here receives the results.
        super(bridge);
    }
}
