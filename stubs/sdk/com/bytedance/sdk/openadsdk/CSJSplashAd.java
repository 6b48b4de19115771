// Stand-in for the Pangle (CSJ) ad SDK's splash ad com.bytedance.sdk.openadsdk.CSJSplashAd: a
// plain view showing the slot's code id and a skip word; tapping it closes the ad.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** One loaded splash ad. */
public class CSJSplashAd {

    /** Close type reported when the skip word is tapped. */
    public static final int CLOSE_TYPE_CLICK_SKIP = 1;

    /** Events of a shown splash ad. */
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private SplashAdListener listener;
    public View splashView;

    public CSJSplashAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** Adds the ad's view to the container and reports the show; a tap on it reports the close. */
    public void showSplashView(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告 " + slot.codeId + "\n跳过");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_CLICK_SKIP);
                }
            }
        });
        splashView = view;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mediationManager.showEcpm = new MediationAdEcpmInfo("0", "stand-in", slot.codeId);
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
    }
}
