/*
 * A lazily created singleton that holds splash-screen layout state: the splash view, its position
 * on screen, a width derived from the screen size and an adShown flag. attachSplash records the
 * view and its location, then recomputes the width from the application context. setAdShown and
 * isAdShown let callers share whether the ad has been displayed.
 */
package app.common;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

import ralvorix.mfyousxiaos.ApplicationController;

public class SplashAdManager {
    /**
     * volatile makes the double-checked lock in getInstance hand other threads a fully constructed
     * instance rather than a partly built one.
     */
    public static volatile SplashAdManager instance;

    // 记录屏幕位置的开屏相关View
    public View splashView;

    public int splashWidth;

    // getLocationOnScreen 获取到的坐标
    public int[] location = new int[2];

    /**
     * Starts false and changes only through setAdShown.
     */
    public boolean adShown = false;

    public SplashAdManager() {

        // 1. dp单位的阈值 16 和 100，转换为px
        int minDp = 16;
        int maxDp = 100;

        Context context = ApplicationController.getAppContext();

        // 2. 换算结果未被使用
        ScreenUtils.dp2px(context, minDp);
        ScreenUtils.dp2px(context, maxDp);

    }

    public static SplashAdManager getInstance() {
        // The unsynchronised check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }
    public void reset() {

    }
    public boolean isAdShown() {
        return adShown;
    }
    public final void updateSplashSize(Context context) {
        final float percentage = 0.3F;
        // 1. 可用尺寸：屏幕宽高中较小值的 30%
        this.splashWidth = Math.round(Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)) * percentage);

        // 2. 按 16:9 计算容器高度，结果未被使用
        Math.round(splashWidth * 16 / 9.0F);
    }
    public void attachSplash(CSJSplashAd splashAd, View splashView, View container) {
        new SoftReference<>(splashAd);
        this.splashView = splashView;

        // getLocationOnScreen writes the view's screen x into location[0] and y into location[1],
        // overwriting the values from any earlier call.
        splashView.getLocationOnScreen(location);
        container.getWidth();
        container.getHeight();

        updateSplashSize(ApplicationController.getAppContext());
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }
}
