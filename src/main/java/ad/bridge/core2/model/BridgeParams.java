package ad.bridge.core2.model;

import android.util.SparseArray;

import ad.bridge.core2.extract.ValueExtractor;

import java.util.Map;

/**
 * The parameters the host hands an adapter's init (id 8241, under 8424): its handler, the ad
 * network's app id, the slot id, the timeout and the remote params of the network.
 */
public class BridgeParams {
    /**
     * The handler and slot id share keys 8401 and 8402 with BridgeSession's callback and slot id.
     */
    public static final int KEY_HANDLER = 8401;
    public static final int KEY_SLOT_ID = 8402;
    public static final int KEY_TIMEOUT = 8403;
    public static final int KEY_REMOTE_PARAMS = 8404;
    public static final int KEY_APP_ID = 8405;

    public Object handler;
    public String appId;
    public String slotId;
    public int timeout;
    public Map<String, Object> remoteParams;

    public static BridgeParams from(SparseArray<Object> params) {
        BridgeParams info = new BridgeParams();
        // The handler is kept untyped, whatever the host passes.
        info.handler = params.get(KEY_HANDLER);
        info.appId = ValueExtractor.cast(params.get(KEY_APP_ID), String.class, null);
        info.slotId = ValueExtractor.cast(params.get(KEY_SLOT_ID), String.class, null);
        // A missing or non-Integer timeout reads as 3000.
        info.timeout = ValueExtractor.cast(params.get(KEY_TIMEOUT), Integer.class, 3000);
        // Raw Map cast: the entries are not checked to have String keys.
        info.remoteParams = ValueExtractor.cast(params.get(KEY_REMOTE_PARAMS), Map.class, null);
        return info;
    }

    public Object getHandler() {
        return handler;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getTimeout() {
        return timeout;
    }

    public Map<String, Object> getRemoteParams() {
        return remoteParams;
    }
}
