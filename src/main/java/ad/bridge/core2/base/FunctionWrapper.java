package ad.bridge.core2.base;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import ad.bridge.core2.extract.ValueExtractor;

import java.util.function.Function;

/**
 * A host object (a Function over SparseArray or a Bridge) seen as a Function; unwrap gives the
 * host's own object back.
 */
public class FunctionWrapper implements Function<SparseArray<Object>, Object> {
    public final Object target;

    public FunctionWrapper(Object target) {
        this.target = target;
    }

    /** Null for null and for objects that are neither a Function nor a Bridge. */
    public static FunctionWrapper wrap(Object target) {
        // An existing wrapper is returned as is, so wrapping never nests.
        if (target instanceof FunctionWrapper) {
            return (FunctionWrapper) target;
        }
        if (target instanceof Function || target instanceof Bridge) {
            return new FunctionWrapper(target);
        }
        return null;
    }

    public Object unwrap() {
        return target;
    }

    @Override
    public Object apply(SparseArray<Object> params) {
        // A Function gets the array as is; anything else is treated as a Bridge, as wrap only lets
        // these two through.
        if (target instanceof Function) {
            return ((Function<SparseArray<Object>, Object>) target).apply(params);
        }
        // A Bridge takes id, values and type apart: the id defaults to 0, the type to Object, and
        // the values are the same array.
        return ((Bridge) target).call(ValueExtractor.cast(params.get(-99999987), Integer.class, 0),
                () -> params, ValueExtractor.cast(params.get(-99999985), Class.class, Object.class));
    }
}
