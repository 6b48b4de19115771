// Stand-in for the Pangle (CSJ) ad SDK's com.bytedance.sdk.openadsdk.TTCustomController: the
// app's privacy answers to the SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import java.util.Map;

/** Privacy controls the app hands to the SDK. */
public abstract class TTCustomController {
    public abstract boolean alist();

    public abstract String getDevOaid();

    public abstract Map<String, Object> userPrivacyConfig();

    public abstract MediationPrivacyConfig getMediationPrivacyConfig();
}
