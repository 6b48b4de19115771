// Stand-in for the Pangle (CSJ) ad SDK's entry point com.bytedance.sdk.openadsdk.TTAdSdk: plain
// ad SDK with no network; start reports its outcome on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Entry point of the ad SDK: init stores the config, start starts it, getAdManager serves ads. */
public final class TTAdSdk {

    /** Outcome of start. */
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    static TTAdConfig config;
    static boolean started;
    static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK; it fails when init was not given a config with an app id. */
    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config == null || TextUtils.isEmpty(config.appId)) {
                    started = false;
                    callback.fail(4000, "TTAdSdk is not initialized with an app id");
                } else {
                    started = true;
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
