package ad.bridge.core2.base;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/** Reads protocol values (a ValueSet or a SparseArray) as a SparseArray. */
public class ValueSetUtil {

    /** An empty array for null and for anything that holds no values. */
    public static SparseArray<Object> toSparseArray(Object values) {
        // A SparseArray is returned itself, not copied, so changes reach the caller's array.
        if (values instanceof SparseArray) {
            return (SparseArray<Object>) values;
        }
        if (values instanceof ValueSet) {
            SparseArray<Object> array = ((ValueSet) values).sparseArray();
            // A ValueSet without an array falls through to a new empty one.
            if (array != null) {
                return array;
            }
        }
        return new SparseArray<>();
    }
}
