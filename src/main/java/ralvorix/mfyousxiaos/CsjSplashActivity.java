/*
 * Shows a full-height or half-height mediated splash ad from the ad SDK at launch, then hands off
 * to TabActivity. onCreate sets up an immersive full-screen layout, initialises and starts the SDK
 * once, and reads intent extras that choose the ad slot, the half-size layout and the click-eye
 * mode. When the SDK starts, startSplash leads through checkPermissions to loadSplashAd.
 * loadSplashAd sizes the request from the screen and, once the ad renders, shows it in the
 * container that matches the half-size flag. SDK start failure, load or render failure, the ad's
 * close and a resume after onStop all lead toward TabActivity; the paths through goToMainActivity
 * first consult SplashJumpGuard and SplashAdManager, whose shown flag loadSplashAd clears before
 * each request.
 */
package ralvorix.mfyousxiaos;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.common.SplashAdManager;
import app.common.ScreenUtils;
import app.common.util.SplashJumpGuard;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsjSplashActivity extends Activity {

    /**
     * Set in onStop and never cleared here, so once the activity has been stopped, every later
     * onResume calls goToMainActivity.
     */
    public boolean stopped;

    private  List<CSJSplashAd> ad = new ArrayList<>();
    //广告代码位ID
    public String codeId = "YOUR_SPLASH_CODE_ID";
    //是否为半屏开屏
    public boolean isHalfSize = false;
    /**
     * From the is_splash_click_eye extra. In goToMainActivity it keeps this activity open when
     * SplashAdManager reports the ad as shown; otherwise it shows a toast and resets
     * SplashAdManager before leaving.
     */
    public boolean isSplashClickEye = false;
    /**
     * Full-height ad container, used when isHalfSize is false; getSplashContainer picks between
     * this one and splashContainerHalfSize.
     */
    public FrameLayout splashContainer;
    /**
     * Made visible only by handleIntent when is_half_size is true; otherwise it keeps the
     * visibility it was inflated with.
     */
    public LinearLayout halfSizeLayout;
    public FrameLayout splashContainerHalfSize;
    /**
     * SharedPreferences file that startSplash reads for its "name" entry.
     */
    private static final String PREFS_NAME = "SamSarah";

    /**
     * Guards against starting the SDK twice and gates getAdManager. It is per activity instance
     * and is set as soon as startSdk returns, whether start reports success or failure.
     */
    public boolean sdkInitialized;
    /**
     * Order matters: initSdk must come before getAdManager, which throws while sdkInitialized is
     * false. handleIntent runs last and sets codeId and isHalfSize, which loadSplashAd reads when
     * it builds the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsplash);
        splashContainer = findViewById(R.id.splash_container);
        halfSizeLayout = findViewById(R.id.splash_half_size_layout);
        splashContainerHalfSize = findViewById(R.id.splash_container_half_size);
        View decorView = getWindow().getDecorView();
// Hide the status bar and the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        //穿山甲SDK初始化
        initSdk(CsjSplashActivity.this);
        //创建TTAdNative对象
        TTAdManager ttAdManager = getAdManager();
        ttAdManager.createAdNative(this);
        //读取相关intent信息
        handleIntent();
    }
    /**
     * 获取可以请求广告的TTAdManager对象,必须在初始化后调用
     */
    public TTAdManager getAdManager() {
        // Throws unless initSdkIfNeeded has already run on this instance.
        if (!sdkInitialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }
    /**
     * 处理Intent内容
     */
    public final void handleIntent() {
        // Extras that are missing keep the defaults: an absent or empty splash_rit leaves codeId
        // unchanged, and both boolean extras default to false.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        //Intent中可覆盖代码位ID
        String splashAdId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(splashAdId)) {
            this.codeId = splashAdId;
        }

        boolean isExpress = intent.getBooleanExtra("is_express", false);

        this.isHalfSize = intent.getBooleanExtra("is_half_size", false);
        if (isHalfSize) {
            halfSizeLayout.setVisibility(View.VISIBLE);
        }

        isSplashClickEye = intent.getBooleanExtra("is_splash_click_eye", false);

    }
    /**
     * Privacy controller that buildConfig passes to the SDK. alist returns false and there is no
     * developer OAID. The user privacy map holds the single entry mcod = "0". The mediation config
     * does not limit personalised ads and allows programmatic recommendation. Each call builds a
     * new instance.
     */
    public final TTCustomController getCustomController() {
        return new TTCustomController() {

            @Override
            public boolean alist() {
                return false;
            }

            @Nullable
            @Override
            public String getDevOaid() {
                return null;
            }

            @Override
            public Map<String, Object> userPrivacyConfig() {
                Map<String,Object> params = new HashMap<>();
                params.put("mcod", "0");
                return params;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    //是否限制个性化广告
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    //是否允许程序化推荐
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }


                };


            }

        };
    }
    /**
     * init receives the config from buildConfig before start is called. start's success callback
     * continues to startSplash. Its failure callback skips the ad entirely, opening TabActivity
     * and finishing this activity.
     */
    public final void startSdk(Context context) {
        TTAdSdk.init(context, buildConfig(context));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                startSplash();
            }

            @Override
            public void fail(int code, String msg) {
                Intent it = new Intent(CsjSplashActivity.this, TabActivity.class);
                startActivity(it);
                finish();
            }
        });
    }

    /**
     * Delegates to initSdkIfNeeded, so repeated calls on the same instance start the SDK only
     * once.
     */
    public void initSdk(Context context) {
        initSdkIfNeeded(context);
    }


    /**
     * 只初始化一次SDK
     */
    public final void initSdkIfNeeded(Context context) {
        if (!sdkInitialized) {
            startSdk(context);
            sdkInitialized = true;
        }
    }
    /**
     * When "name" is absent, the default "1" parses to 1. A stored value that is not a decimal
     * integer makes Integer.parseInt throw NumberFormatException before any ad is requested.
     */
    public void startSplash() {
        SharedPreferences mySharedPreferences = getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        String kaPing = mySharedPreferences.getString("name", "1");
        int cha = Integer.parseInt(kaPing);
        //Android 6.0及以上先检查权限，否则直接请求广告
                 if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 23 and above go through the runtime permission step; older versions load
                    // the ad directly below.
                    checkPermissions();
                } else {
                     loadSplashAd(CsjSplashActivity.this);

        }
    }
    /**
     * An empty list loads the ad at once. Otherwise the listed permissions are requested under
     * code 1024, and the result arrives in onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void checkPermissions() {
        //权限列表
        List<String> permissionList = new ArrayList<>();

        //如果列表长度为0，直接请求开屏，否则请求权限列表中权限
        if (permissionList.size() == 0) {
            loadSplashAd(CsjSplashActivity.this);
        } else {
            String[] array = new String[permissionList.size()];
            permissionList.toArray(array);
            requestPermissions(array, 1024);
        }
    }

    /**
     * The ad load proceeds whether or not every permission was granted and whatever the request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && allGranted(grantResults)) {
            loadSplashAd(CsjSplashActivity.this);
        } else {
            loadSplashAd(CsjSplashActivity.this);
        }
    }

    /**
     * 判断权限集合
     */
    public final boolean allGranted(int[] grantResults) {
        // Returns true for an empty array, so a result with no entries counts as all granted. A
        // single PERMISSION_DENIED makes it false.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }



    /**
     * Static bridge used by the load-failure and render-failure callbacks in loadSplashAd.
     */
    public static void goToMainFromAd(CsjSplashActivity activity) {
        activity.goToMainActivity();

    }
    public final void goToMainActivity() {
        // When SplashJumpGuard blocks jumps, the activity stays where it is and nothing is
        // finished.
        if (SplashJumpGuard.getInstance().isJumpBlocked()) {
            return;
        }
        boolean adShown = SplashAdManager.getInstance().isAdShown();

        // In click-eye mode, an ad that is already shown keeps the activity open. If no ad was
        // shown, the user is told via toast that the material does not support click-eye, and the
        // splash state is reset before continuing.
        if (isSplashClickEye) {
            if (adShown) {
                return;
            }
            ToastUtils.show(CsjSplashActivity.this, "物料不支持点睛，直接返回到主界面");

            //重置开屏状态
            SplashAdManager.getInstance().reset();
        }

        Intent intent = new Intent(CsjSplashActivity.this, TabActivity.class);
        startActivity(intent);
        // The container is emptied before finish so the ad view is detached as this activity
        // closes.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        finish();
    }
    /**
     * 穿山甲广告SDK的相关参数配置
     */
    public final TTAdConfig buildConfig(Context context) {

        // Enables mediation and debug mode, disables multi-process support, and attaches the
        // privacy controller from getCustomController.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                //应用在穿山甲平台的id
                .appId("YOUR_APP_ID")
                //应用在穿山甲平台的名称
                .appName("家常菜美食菜谱大全")
                //sdk 是否使用聚合管理功能。
                .useMediation(true)
                //开启debug模式
                .debug(true)
                .themeStatus(0)
                //是否支持多进程
                .supportMultiProcess(false)
                //隐私相关的自定义控制
                .customController(getCustomController());
        return builder.build();
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplashAd(final Activity activity) {

        // Cleared before every request, so goToMainActivity's click-eye check only sees a shown
        // flag set after this load.
        SplashAdManager.getInstance().setAdShown(false);
        //获取当前手机分辨率
        DisplayMetrics sm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(sm);


        // Express size is in dp and image size is in pixels; the height in dp is converted from
        // the pixel height.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        int imgAcceptedWidth = ScreenUtils.getScreenWidth(this);
        int imgAcceptedHeight = ScreenUtils.getScreenHeight(this);
        float expressViewHeight =
                ScreenUtils.pxToDp(this, imgAcceptedHeight);


        // Half-size mode keeps 4/5 of both heights. For example, 2400 px becomes 2400 * 4 = 9600,
        // then / 5f = 1920; 2401 px gives 1920.8, which the int cast truncates to 1920.
        if (isHalfSize) {//半屏开屏模式
            expressViewHeight = expressViewHeight * 4f / 5f;
            imgAcceptedHeight = (int) (imgAcceptedHeight * 4 / 5f);
        }
         //用代码位id构建广告请求

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgAcceptedWidth, imgAcceptedHeight)
                .build();
        // A fresh AdNative is created from the given activity for each load. The request passes
        // 3500 ms as its timeout, the last argument of loadSplashAd.
        final TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        //请求广告
        adNativeLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // The ad is displayed only after rendering succeeds, in the container chosen by the
            // current isHalfSize.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //渲染成功，显示广告内容
                showAdInContainer(CsjSplashActivity.this, csjSplashAd, getSplashContainer(CsjSplashActivity.this));

            }

            // A render failure leaves through goToMainActivity, so SplashJumpGuard can still hold
            // the activity here.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                //渲染失败，直接走到主页面
                goToMainFromAd(CsjSplashActivity.this);
            }

            // Nothing is shown at load time; display waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                //广告加载成功，没有任何事件

            }

            // Load failure, including the 3500 ms timeout as reported by the SDK, goes to the main
            // screen in the same way as a render failure.
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                //广告加载失败后，直接走到主页面
                goToMainFromAd(CsjSplashActivity.this);
            }

        }, 3500);//超时时间

    }

    /**
     * The stopped check runs before super.onResume. Coming back to this activity after it has been
     * stopped leaves for the main screen instead of staying on the splash.
     */
    @Override
    public void onResume() {
        if (stopped) {
            goToMainActivity();
        }
        super.onResume();
    }

    /**
     * Marks the activity as stopped for the next onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * 将展示view添加到容器中，并且展示开屏广告
     */
    public static void showAdInContainer(CsjSplashActivity activity, CSJSplashAd ad, FrameLayout container) {
        // Static bridge so the render-success callback can show the ad on this activity.
        activity.showSplashAd(ad, container);
    }

    /**
     * Chooses the container by the current isHalfSize, so a later change to the flag changes which
     * container is used.
     */
    public static FrameLayout getSplashContainer(CsjSplashActivity activity) {
        return activity.isHalfSize ? activity.splashContainerHalfSize : activity.splashContainer;
    }

    /**
     * Either argument being null makes this a no-op. The listener is attached before
     * showSplashView so the show and close events of this display reach it.
     */
    public final void showSplashAd(final CSJSplashAd splashAd, FrameLayout container) {
        if (splashAd == null || container == null) {
            return;
        }
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                //读取聚合展示信息
                MediationBaseManager mediationManager = splashAd.getMediationManager();
                // Reads the eCPM, SDK name and slot id of the network that served the shown ad,
                // but only when both the mediation manager and its show info exist.
                if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();
                    String sdkName = showEcpm.getSdkName();
                    String ritId = showEcpm.getSlotId();
                }
            }

            // Closing the ad starts TabActivity directly and finishes, without the SplashJumpGuard
            // or click-eye checks that goToMainActivity applies.
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                //广告关闭后，跳转到主页
                Intent intent = new Intent(CsjSplashActivity.this, TabActivity.class);
                startActivity(intent);
                if (getSplashContainer(CsjSplashActivity.this) != null) {
                    getSplashContainer(CsjSplashActivity.this).removeAllViews();
                }
                finish();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }

        });
            // Adds the ad's view to the chosen container and starts its display.
            splashAd.showSplashView(container);
    }

}
