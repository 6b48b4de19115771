/*
 * Static helpers that connect a mediation layer's request, record and response models to the
 * mobads ad SDK. They build SDK request parameters from a mediation request and build a mediation
 * AdResponse from a field-lookup function. They also read on/off flags from a record's extras and
 * check the installed SDK version against a required one. Reflection probes SDK objects for
 * bidding callbacks, and two checks classify native and express responses by action type. The
 * class keeps no instance state; its only shared state is the public static actionTypes map,
 * filled once when the class loads.
 */
package app.ads.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import app.ads.mediation.network.helper.platform.log.Logger;
import app.ads.mediation.network.helper.platform.model.AdRecord;
import app.ads.mediation.network.helper.platform.model.AdRequest;
import app.ads.mediation.network.helper.platform.model.AdResponse;
import app.ads.mediation.network.helper.platform.model.AdResponseData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class AdUtils {

    public static void onEmptyEvent(AdRecord info) {}
    
    /**
     * Scales by display density and adds 0.5 before the int cast truncates, so positive results
     * round to nearest: 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, then 28.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // A flag only counts as disabled when its value is the string "0".
    public static boolean isFlagEnabled(AdRecord info, String key, boolean defaultV) {
        // defaultV is used only when there is no record, key or extras map, or when the lookup
        // throws; once extras exist, a missing key yields true whatever defaultV is.
        if (TextUtils.isEmpty(key) || null == info) {
            return defaultV;
        }

        try {
            Map<String, Object> extras = info.getExtras();
            if (null == extras) {
                return defaultV;
            }
            Object obj = extras.get(key);
            // Traced: "0" gives false, "1" gives true, an Integer 0 gives true (not a String), and
            // an absent key gives true because null is not an instance of String.
            return !(obj instanceof String) || !"0".equals(obj);
        } catch (Throwable e) {
            return defaultV;
        }
    }

    /**
     * Catching Throwable also covers linkage errors when the SDK class is missing; the "0.0"
     * fallback then ranks below any version whose first part is above 0.
     */
    public static String getSdkVersion() {
        try {
            return AdSettings.getSDKVersion();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "0.0";
    }

    /**
     * The request must be non-null. Extras are copied from an existing RequestParameters only; any
     * other type of request params is ignored.
     */
    public static RequestParameters toRequestParameters(AdRequest request) {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        if (request.getRequestParams() instanceof RequestParameters) {
            RequestParameters oldRequestParameters = (RequestParameters) request.getRequestParams();
            if (oldRequestParameters != null) {
                Map<String, String> extras = oldRequestParameters.getExtras();
                if (extras != null) {
                    // If iteration throws partway, the extras already added stay in the builder
                    // and the parameters are still built.
                    try {
                        Set<Map.Entry<String, String>> entries = extras.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            if (entry != null) {
                                builder.addExtra(entry.getKey(), entry.getValue());
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Non-positive dimensions become 0, and the size is set only when both are positive: 640 x
        // 0 sets neither width nor height.
        int acceptedWidth = request.getWidth() > 0 ? request.getWidth() : 0;
        int acceptedHeight = request.getHeight() > 0 ? request.getHeight() : 0;
        if (acceptedWidth > 0 && acceptedHeight > 0) {
            builder.setWidth(acceptedWidth).setHeight(acceptedHeight);
        }
        return builder.build();
    }

    /**
     * A null function yields null rather than an empty response; otherwise every field is read
     * through AdResponseData and the builder is keyed by its ad type.
     */
    public static AdResponse toAdResponse(Function<SparseArray<Object>, Object> dataFunction) {
        if (dataFunction == null) {
            return null;
        }
        AdResponseData adData = new AdResponseData(dataFunction);
        AdResponse.AdResponseBuilder builder = new AdResponse.AdResponseBuilder(adData.getAdType());
        builder.setTitle(adData.getTitle());
        builder.setDescription(adData.getDescription());
        builder.setIconUrl(adData.getIconUrl());
        // The three image URLs are added in a fixed order: main, second, third.
        builder.addImageUrl(adData.getMainImageUrl());
        builder.addImageUrl(adData.getSecondImageUrl());
        builder.addImageUrl(adData.getThirdImageUrl());
        builder.setVideoUrl(adData.getVideoUrl());
        builder.setAppName(adData.getAppName());
        builder.setPackageName(adData.getPackageName());
        builder.setBrandName(adData.getBrandName());
        builder.setActionType(adData.getActionType());
        builder.setCreativeType(adData.getCreativeType());
        builder.setStyleType(adData.getStyleType());
        return builder.build();
    }

    /**
     * Public and mutable, filled once by the static block below; keys are strings, so lookups must
     * use the exact string form, leading zeros included. Several keys share one value.
     */
    public static Map<String, Integer> actionTypes = new HashMap<>();

    static {
        actionTypes.put("0", 0);
        actionTypes.put("0103010", 1);
        actionTypes.put("0103011", 1);
        actionTypes.put("0103012", 1);
        actionTypes.put("0103060", 2);
        actionTypes.put("0107001", 3);
        actionTypes.put("0107002", 3);
        actionTypes.put("0107003", 4);
        actionTypes.put("1020001", 5);
        actionTypes.put("1040001", 6);
        actionTypes.put("1040003", 7);
        actionTypes.put("3030002", 8);
    }

    /**
     * Only SDK types 1 and 2 are mapped, to 3 and 4; every other input, including 0, returns -1.
     */
    public static int convertActionType(int bdActionType) {
        switch (bdActionType) {
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return  -1;
        }
    }

    /**
     * True when the installed version equals or exceeds the argument: installed "10.0" against
     * "9.3" is true, while "9.3" against "9.3.1" is false because it has fewer parts.
     */
    public static boolean isSdkVersionAtLeast(String sdkVersion) {
        String sdkV = getSdkVersion();
        // An empty value on either side returns false.
        return !TextUtils.isEmpty(sdkV)
                && !TextUtils.isEmpty(sdkVersion)
                && compareVersions(sdkV, sdkVersion) >= 0;
    }

    // Compares the dot-separated parts as numbers: a longer run of digits is the larger, so "10.0"
    // ranks above "9.3"; with equal parts, the version with more parts ranks above.
    static int compareVersions(String a, String b) {
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < as.length && i < bs.length; i++) {
            // Length decides first; equal-length digit strings then compare by compareTo, which
            // matches numeric order: "12" vs "13" gives -1. A leading zero counts, so "09" ranks
            // above "9".
            int diff = as[i].length() != bs[i].length() ? as[i].length() - bs[i].length() : as[i].compareTo(bs[i]);
            if (diff != 0) {
                return diff;
            }
        }
        // Reached only when every shared part is equal, so "9.3.1" vs "9.3" gives 1; callers
        // should use only the sign, as the magnitude is a length or character difference.
        return as.length - bs.length;
    }

    // Reflection check, so older SDK versions without the method are tolerated.
    public static boolean hasMethod(Object obj, String method, Class<?> ...params) {
        // getMethod finds public methods only, inherited ones included, and the parameter types
        // must match exactly. Only NoSuchMethodException is caught, so a SecurityException
        // propagates to the caller.
        if( obj == null || TextUtils.isEmpty(method) ) {
            return false;
        }
        Class<?> cls = obj.getClass();
        try {
            cls.getMethod(method, params);
            return true;
        } catch (NoSuchMethodException e) {
            Logger.log("-------baidu_no_method --------- " + e.getMessage());
            return false;
        }
    }

    public static boolean hasBiddingSuccessMethod(Object obj) {
        // A biddingSuccess declared with a Map or HashMap parameter instead of LinkedHashMap does
        // not match, so this returns false.
        return hasMethod(obj, "biddingSuccess", LinkedHashMap.class, BiddingListener.class);
    }

    public static boolean hasBiddingFailMethod(Object obj) {
        return hasMethod(obj, "biddingFail", LinkedHashMap.class, BiddingListener.class);
    }


    public static boolean isNativeAppAd(NativeResponse response) {
        // Null returns false; only action type 2 counts, the value convertActionType maps to 4.
        return response != null && response.getAdActionType() == 2;
    }

    public static boolean isExpressAppAd(ExpressResponse response) {
        return response != null && response.getAdActionType() == 2;
    }
}
