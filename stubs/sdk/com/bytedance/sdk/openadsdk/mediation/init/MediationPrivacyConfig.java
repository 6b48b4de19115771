// Stand-in for the Pangle (CSJ) ad SDK's mediation privacy settings
// (com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig).
package com.bytedance.sdk.openadsdk.mediation.init;

/** Privacy settings of the mediation layer. */
public abstract class MediationPrivacyConfig {
    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();
}
