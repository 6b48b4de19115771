package ad.bridge.core2.base;

import android.util.SparseArray;

import ad.bridge.core2.extract.ValueExtractor;

import java.util.function.Function;

/**
 * Base of every bridge: a Function over the SparseArray protocol (function id under -99999987,
 * result type under -99999985) that hands each call to applyFunction.
 */
public abstract class BridgeBase implements Function<SparseArray<Object>, Object> {

    public abstract SparseArray<Object> get();

    public abstract <T> T applyFunction(int functionId, SparseArray<Object> params, Class<T> resultType);

    @Override
    public Object apply(SparseArray<Object> params) {
        // A missing or non-Integer id reads as 0 and a missing result type as Object, so malformed
        // calls still reach applyFunction.
        return applyFunction(ValueExtractor.cast(params.get(-99999987), Integer.class, 0), params,
                ValueExtractor.cast(params.get(-99999985), Class.class, Object.class));
    }
}
