// Stand-in for the Baidu ad SDK's (com.baidu.mobads.sdk.api, not served) BaiduNativeManager: loads
// feed ads for one ad place. It answers at once with one plain ad built from the request, or with
// an error when the SDK is not started or the place id is empty.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/** Loads feed ads for one ad place id. */
public class BaiduNativeManager {

    public static final int ERROR_NOT_STARTED = 1001;
    public static final int ERROR_NO_PLACE_ID = 1002;

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        BDAdConfig sdk = BDAdConfig.running;
        if (sdk == null) {
            listener.onNativeFail(ERROR_NOT_STARTED, "SDK not started");
        } else if (TextUtils.isEmpty(adPlaceId)) {
            listener.onNativeFail(ERROR_NO_PLACE_ID, "empty ad place id");
        } else {
            listener.onNativeLoad(Collections.singletonList(new FeedAd(sdk.appsid, adPlaceId, parameters)));
        }
    }

    /** Receives the outcome of loadFeedAd. */
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }

    /** A plain landing-page ad for the requested place and size. */
    static class FeedAd implements NativeResponse {
        final String appsid;
        final String adPlaceId;
        final RequestParameters parameters;

        FeedAd(String appsid, String adPlaceId, RequestParameters parameters) {
            this.appsid = appsid;
            this.adPlaceId = adPlaceId;
            this.parameters = parameters;
        }

        @Override
        public int getAdActionType() {
            return 1;
        }

        @Override
        public String toString() {
            return "ad of " + appsid + "/" + adPlaceId + " " + parameters.getWidth() + "x" + parameters.getHeight();
        }
    }
}
