package ad.bridge.core2.extract;

/** Typed reads of protocol values. */
public class ValueExtractor {

    /** The value as the given type, or the fallback when it is null or of another type. */
    public static <T> T cast(Object value, Class<T> type, T fallback) {
        // isInstance is false for null, so null always yields the fallback.
        return type.isInstance(value) ? type.cast(value) : fallback;
    }
}
