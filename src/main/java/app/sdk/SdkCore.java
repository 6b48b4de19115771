package app.sdk;

import android.content.Context;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;

import ad.bridge.core2.model.BridgeParams;
import app.bridge.SdkBridge;

/** Starts the Baidu ad SDK for the adapter, with the app id the host gave and the host's config. */
public class SdkCore {
    public Context context;
    public SdkBridge bridge;
    public BridgeParams params;

    public void init(Context context, SdkBridge bridge, BridgeParams params) {
        this.context = context;
        this.bridge = bridge;
        this.params = params;
        // The SDK is started before the bridge is marked initialized and reports ready to the
        // host.
        start();
        bridge.setInitialized(true);
        bridge.reportImpression();
    }

    /** Starts the SDK again with the adapter's current config. */
    public void refresh() {
        start();
    }

    public String getSdkVersion() {
        return AdSettings.getSDKVersion();
    }

    private void start() {
        // Reads the config the host last set, so refresh picks up a newer value; the app id stays
        // the one from init.
        new BDAdConfig.Builder()
                .setAppsid(params.appId)
                .setConfig(bridge.bridgeConfig.getValue())
                .build(context)
                .init();
    }
}
