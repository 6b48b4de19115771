package app.sdk;

import ad.bridge.core2.SessionBridge;

/** The ad request task EventBridge starts for each session. */
public class ConfigTask extends AdTask {

    public ConfigTask(SessionBridge bridge) {
        // All behaviour comes from AdTask; the bridge given here receives the results.
        super(bridge);
    }
}
