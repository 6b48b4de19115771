/*
 * Reads an ad's fields on demand from the host's data function. Each getter builds a fresh
 * two-entry request with the field's id and wanted type, calls the function and casts the reply.
 * Nothing is cached, so every getter call goes back to the host. Numeric getters go through
 * readInt, which turns a null reply into 0; string getters pass null through unchanged.
 */
package app.ads.mediation.network.helper.platform.model;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A loaded ad's content read from the host's data function: each field is one call (its id under
 * -99999987, its type under -99999985); a missing number reads as 0.
 */
public class AdResponseData {
    public static final int AD_TYPE = 8601;
    public static final int TITLE = 8602;
    public static final int DESCRIPTION = 8603;
    public static final int ICON_URL = 8604;
    public static final int MAIN_IMAGE_URL = 8605;
    public static final int SECOND_IMAGE_URL = 8606;
    public static final int THIRD_IMAGE_URL = 8607;
    public static final int VIDEO_URL = 8608;
    public static final int APP_NAME = 8609;
    public static final int PACKAGE_NAME = 8610;
    public static final int BRAND_NAME = 8611;
    public static final int ACTION_TYPE = 8612;
    public static final int CREATIVE_TYPE = 8613;
    public static final int STYLE_TYPE = 8614;

    /**
     * The host function called for every field read; it receives the id and type array and should
     * answer with a value of that type or null.
     */
    public final Function<SparseArray<Object>, Object> data;

    public AdResponseData(Function<SparseArray<Object>, Object> data) {
        this.data = data;
    }

    private <T> T read(int id, Class<T> type) {
        SparseArray<Object> arguments = new SparseArray<>();
        arguments.put(-99999987, id);
        arguments.put(-99999985, type);
        // Class.cast accepts null, so a missing field comes back as null. A reply of another type
        // throws ClassCastException here instead of falling back the way ValueExtractor.cast does.
        return type.cast(data.apply(arguments));
    }

    private int readInt(int id) {
        Integer value = read(id, Integer.class);
        // Unboxing a null Integer would throw, so null maps to 0; e.g. a host with no ACTION_TYPE
        // makes getActionType return 0.
        return value == null ? 0 : value;
    }

    public int getAdType() {
        return readInt(AD_TYPE);
    }

    public String getTitle() {
        return read(TITLE, String.class);
    }

    public String getDescription() {
        return read(DESCRIPTION, String.class);
    }

    public String getIconUrl() {
        return read(ICON_URL, String.class);
    }

    public String getMainImageUrl() {
        return read(MAIN_IMAGE_URL, String.class);
    }

    public String getSecondImageUrl() {
        return read(SECOND_IMAGE_URL, String.class);
    }

    public String getThirdImageUrl() {
        return read(THIRD_IMAGE_URL, String.class);
    }

    public String getVideoUrl() {
        return read(VIDEO_URL, String.class);
    }

    public String getAppName() {
        return read(APP_NAME, String.class);
    }

    public String getPackageName() {
        return read(PACKAGE_NAME, String.class);
    }

    public String getBrandName() {
        return read(BRAND_NAME, String.class);
    }

    public int getActionType() {
        return readInt(ACTION_TYPE);
    }

    public int getCreativeType() {
        return readInt(CREATIVE_TYPE);
    }

    public int getStyleType() {
        return readInt(STYLE_TYPE);
    }
}
