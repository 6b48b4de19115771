// Stand-in for the Pangle (CSJ) ad SDK's ad loader com.bytedance.sdk.openadsdk.TTAdNative: it
// serves one plain splash ad made from the request, on the main thread, with no network.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Loads ads. */
public class TTAdNative {

    /** Outcome of loadSplashAd: load then render. */
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * Loads one splash ad for the slot: it fails to load when the SDK has not started or the slot
     * has no code id, and fails to render when the slot accepts no image area.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.started) {
                    listener.onSplashLoadFail(new CSJAdError(4000, "sdk not started"));
                    return;
                }
                if (TextUtils.isEmpty(slot.codeId)) {
                    listener.onSplashLoadFail(new CSJAdError(40004, "no code id"));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(slot);
                listener.onSplashLoadSuccess(ad);
                if (slot.imgAcceptedWidth <= 0 || slot.imgAcceptedHeight <= 0) {
                    listener.onSplashRenderFail(ad, new CSJAdError(40005, "no room to render"));
                } else {
                    listener.onSplashRenderSuccess(ad);
                }
            }
        });
    }
}
