package ad.bridge.core;

import android.content.Context;
import android.util.SparseArray;

import ad.bridge.core2.BridgeAdapter;
import ad.bridge.core2.model.BridgeParams;

/**
 * An adapter whose calls go to dispatchCall and whose init goes to onSessionReady; it keeps the
 * config the host sets and reports to the host when the ad network is ready (id 8110).
 */
public abstract class BaseAdSessionBridge extends BridgeAdapter {
    public final ConfigHolder bridgeConfig = new ConfigHolder();

    public abstract <T> T dispatchCall(int functionId, SparseArray<Object> params, Class<T> returnType);

    public abstract void onSessionReady(Context context, BridgeParams params);

    @Override
    public <T> T dispatch(int functionId, SparseArray<Object> params, Class<T> returnType) {
        return dispatchCall(functionId, params, returnType);
    }

    @Override
    public void onInit(Context context, BridgeParams params) {
        onSessionReady(context, params);
    }

    /** Tells the host that the ad network is ready for this adapter. */
    public void reportImpression() {
        // Without a host handler there is no one to tell, so the report is dropped.
        if (handler == null) {
            return;
        }
        SparseArray<Object> arguments = new SparseArray<>();
        // 8110 is the ready report's function id; Void goes under the result-type key, as nothing
        // is read back.
        arguments.put(-99999987, 8110);
        arguments.put(-99999985, Void.class);
        // The adapter itself is passed under 8043.
        arguments.put(8043, this);
        handler.apply(arguments);
    }

    /** The config value the host last set. */
    public static class ConfigHolder {
        /**
         * Volatile so a value set on one thread is seen by readers on another.
         */
        private volatile Object value;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
