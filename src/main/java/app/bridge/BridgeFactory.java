/*
 * Maps fixed numeric ids to bridge classes and builds a new instance on every call, so nothing is
 * cached and each id gets its own object.
 */
package app.bridge;

import android.util.SparseArray;

import ad.bridge.core2.base.BridgeBase;

public class BridgeFactory extends BridgeBase {

    @Override
    public SparseArray<Object> get() {
        // Supplies no parameter table; this factory keeps none.
        return null;
    }

    // Creates the bridge registered under the given id; unknown ids yield null.
    @Override
    public <T> T applyFunction(int function, SparseArray<Object> params, Class<T> type) {
        // The type argument is never checked, so a caller naming a mismatched class fails with
        // ClassCastException where it uses the result.
        if (function == 10000) {
            return (T) new SdkBridge();
        }

        if (function == 20001) {
            return (T) new LoaderBridge();
        }

        if (function == 20002) {
            return (T) new ApiBridge();
        }

        if (function == 20003) {
            return (T) new EventBridge();
        }

        if (function == 20004) {
            return (T) new ReportBridge();
        }

        if (function == 20005) {
            return (T) new LogBridge();
        }

        if (function == 20006) {
            return (T) new ConfigBridge();
        }

        if (function == 20007) {
            return (T) new NetworkBridge();
        }

        return null;
    }
}
