package app.sdk;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;

import ad.bridge.core2.SessionBridge;
import ad.bridge.core2.model.BridgeSession;
import app.ads.helper.AdUtils;
import app.ads.mediation.network.helper.platform.model.AdRequest;

import java.util.List;

/**
 * Requests the ad of one session from the Baidu ad SDK and reports the outcome through the
 * session's bridge: the loaded count as progress 100, or the SDK's error.
 */
public abstract class AdTask {
    public SessionBridge bridge;

    public AdTask(SessionBridge bridge) {
        this.bridge = bridge;
    }

    public void start(Context context, BridgeSession session) {
        // Missing sizes arrive here as 0.
        AdRequest request = new AdRequest(session.requestParams, session.width, session.height);
        new BaiduNativeManager(context, session.slotId).loadFeedAd(AdUtils.toRequestParameters(request),
                new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> ads) {
                        // Progress 100 with 1 and the number of ads loaded; an empty list still
                        // reports 100.
                        bridge.reportProgress(100, 1, ads.size());
                    }

                    @Override
                    public void onNativeFail(int code, String message) {
                        // The SDK's code and message are passed on unchanged.
                        bridge.reportError(code, message);
                    }
                });
    }
}
