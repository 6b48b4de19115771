package app.sdk;

import ad.bridge.core2.SessionBridge;

/** The ad request task LoaderBridge starts for each session. */
public class LoaderTask extends AdTask {

    public LoaderTask(SessionBridge bridge) {
        // All behaviour comes from AdTask; the bridge given here receives the results.
        super(bridge);
    }
}
