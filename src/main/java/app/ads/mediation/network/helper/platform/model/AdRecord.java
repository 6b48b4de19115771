package app.ads.mediation.network.helper.platform.model;

import java.util.Map;

/** An ad as the mediation host describes it, with its extras (flags keyed by name). */
public class AdRecord {
    public Map<String, Object> extras;

    public AdRecord(Map<String, Object> extras) {
        // The map is stored, not copied; changes by the caller show here.
        this.extras = extras;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
