/*
 * Answers numbered host requests and session callbacks through a lazily created SdkCore. The
 * initialized flag, changed only through setInitialized, decides whether a ready session runs init
 * or reports an impression, and whether a new config value triggers refresh.
 */
package app.bridge;

import android.content.Context;
import android.util.SparseArray;

import ad.bridge.core.BaseAdSessionBridge;
import ad.bridge.core2.model.BridgeParams;
import ad.bridge.core2.extract.ValueExtractor;
import app.sdk.SdkCore;

public class SdkBridge extends BaseAdSessionBridge {

    /**
     * Volatile so the unlocked null check in getSdk sees a fully built object.
     */
    public volatile SdkCore sdk;
    public volatile boolean initialized = false;

    // Answers numbered requests from the host; unknown ones yield null.
    @Override
    public <T> T dispatchCall(int method, SparseArray<Object> params, Class<T> type) {
        if (method == 8101) {
            return (T) "5.3.20.1.0";
        }

        if (method == 8104) {
            try {
                // A failure from getSdk or from getSdkVersion yields "0.0".
                return (T) getSdk().getSdkVersion();
            } catch (Throwable ignored) {
                return (T) "0.0";
            }
        }

        if (method == 8105) {
            return (T) bridgeConfig.getValue();
        }

        if (method == 8124) {
            // Parameter 8517 is stored even when it is null.
            Object value = ValueExtractor.cast(params.get(8517), Object.class, null);
            bridgeConfig.setValue(value);

            // Refresh runs only after init; this request still returns null.
            if (initialized) {
                getSdk().refresh();
            }
        }

        return null;
    }

    @Override
    public void onSessionReady(Context context, BridgeParams session) {
        // A class-wide lock orders this check-then-act across all SdkBridge instances.
        synchronized (SdkBridge.class) {
            if (initialized) {
                reportImpression();
            } else {
                getSdk().init(context, this, session);
            }
        }
    }

    // Lazily creates the shared SDK instance (double-checked locking).
    public SdkCore getSdk() {
        if (sdk == null) {
            synchronized (SdkCore.class) {
                if (sdk == null) {
                    sdk = new SdkCore();
                }
            }
        }
        return sdk;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
