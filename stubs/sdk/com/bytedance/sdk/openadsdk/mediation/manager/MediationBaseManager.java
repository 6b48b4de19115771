// Stand-in for the Pangle (CSJ) ad SDK's com.bytedance.sdk.openadsdk.mediation.manager
// .MediationBaseManager: the mediation details of one ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Mediation details of one ad; getShowEcpm is null until the ad has been shown. */
public class MediationBaseManager {
    public MediationAdEcpmInfo showEcpm;

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
