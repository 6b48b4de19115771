package ad.bridge.core2.model;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the error info a session reports: success under -999903, code under -999900 and
 * message under -999901, as a ValueSet.
 */
public class ErrorInfoBuilder {
    public final SparseArray<Object> values = new SparseArray<>();

    public static ErrorInfoBuilder create() {
        return new ErrorInfoBuilder();
    }

    public void setSuccess(boolean success) {
        // Keys never set stay absent from the info.
        values.put(-999903, success);
    }

    public void setCode(int code) {
        values.put(-999900, code);
    }

    public void setMessage(String message) {
        values.put(-999901, message);
    }

    public ValueSet build() {
        // Cloned so later setters do not change a ValueSet already built.
        SparseArray<Object> info = values.clone();
        return () -> info;
    }
}
