package ad.bridge.core2.model;

import android.util.SparseArray;

import ad.bridge.core2.base.FunctionWrapper;
import ad.bridge.core2.extract.ValueExtractor;

import java.util.function.Function;

/**
 * One ad session the host starts on a bridge (id 8240, parameters under 8424): the host's
 * callback, the slot id, the wanted size and the ad network's own request parameters, if any.
 */
public class BridgeSession {
    public static final int KEY_CALLBACK = 8401;
    public static final int KEY_SLOT_ID = 8402;
    public static final int KEY_WIDTH = 8406;
    public static final int KEY_HEIGHT = 8407;
    public static final int KEY_REQUEST_PARAMS = 8408;

    public Function<SparseArray<Object>, Object> callback;
    public String slotId;
    public int width;
    public int height;
    public Object requestParams;

    public static BridgeSession from(SparseArray<Object> params) {
        BridgeSession session = new BridgeSession();
        // Null when the callback is missing or is neither a Function nor a Bridge, so callers must
        // check getCallback.
        session.callback = FunctionWrapper.wrap(params.get(KEY_CALLBACK));
        session.slotId = ValueExtractor.cast(params.get(KEY_SLOT_ID), String.class, null);
        // A missing size reads as 0 in both dimensions.
        session.width = ValueExtractor.cast(params.get(KEY_WIDTH), Integer.class, 0);
        session.height = ValueExtractor.cast(params.get(KEY_HEIGHT), Integer.class, 0);
        // Request parameters are kept in whatever form the host passed.
        session.requestParams = params.get(KEY_REQUEST_PARAMS);
        return session;
    }

    public Function<SparseArray<Object>, Object> getCallback() {
        return callback;
    }
}
