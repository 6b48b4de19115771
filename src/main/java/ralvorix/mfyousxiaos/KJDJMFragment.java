/*
 * Hosts a WebView page inside a tab and gates it behind a daily allowance and a timed unlock,
 * keeping state in the "MainPrefs" SharedPreferences. onAttach stores the host TabActivity,
 * onCreateView configures the WebView and loads the home host only when the stored flag and unlock
 * time allow. Each time the tab becomes visible, refreshDailyState rebuilds the day's count, and a
 * limit dialog may offer an ad whose close callback runs consumeTrial, which spends one use,
 * persists it and loads the page. VideoChromeClient swaps the WebView for a full-screen video
 * container, and handleBackKey expects the host's back-key events.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import ads.AdLoader;

import app.common.AdCloseListener;
import app.common.config.AppConfig;
import app.common.util.NetworkUtil;
import java.util.Date;

public class KJDJMFragment extends Fragment {
    public WebView webView;

    /**
     * In-memory copy of the "mtenCirDialog" flag; 1 lets the limit dialog appear once the unlock
     * period has passed, 0 suppresses it.
     */
    public int dialogState=1;
    public CirformDialog cirformDialog;
    public QuitDialog quitDialog;
    public String tipText;
    public String homeHost=null;

    public  String todayDate;
    public  String savedDate;
    /**
     * Uses left today, mirrored in "tencishuvalue" and "jdjmcishuvalue"; consumeTrial decrements
     * it and refreshDailyState resets it on a new day.
     */
    public int remainingCount=1;

    public TabActivity tabActivity;

    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoChromeClient chromeClient;

    /**
     * Set when a back press jumps to the first history entry instead of stepping back one page.
     */
    public boolean redirectingBack=false;
    public int pageState=1;
    /**
     * Time of the last accepted prompt, persisted as "starttime2"; an elapsed time under
     * ApplicationController.unlockPeriod counts as unlocked.
     */
    public long lastPromptTime=0;

    public FrameLayout videoContainer;
    public View customView;

    public Boolean readyFlag=true;


    public final void showLimitDialog(String setText) {
        View view = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
        TextView text=view.findViewById(R.id.tip);
        text.setText(setText);

        // The listener is created before the dialog is assigned, but it only dereferences
        // cirformDialog on click, by which time the field is set.
        cirformDialog = new CirformDialog(getActivity(), 0, 0, view, R.style.MyUsualDialog, new CirformDialog.CirformDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:
                        cirformDialog.cancel();
                        // Declining leaves this tab by switching the pager to its first page.
                        tabActivity.viewPager.setCurrentItem(0);
                        break;
                    case R.id.textview_ok:
                        cirformDialog.cancel();
                        // The time is recorded in memory before the switch check, so it is
                        // persisted to "starttime2" only when ads are switched on.
                        lastPromptTime=System.currentTimeMillis();
                        // parseInt throws if the switch value is not numeric; any value other than
                        // 1 just closes the dialog.
                        boolean handled = Integer.parseInt(AppConfig.getAdSwitch())==1;
                        if (handled) {
                            SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                            editor2.putLong("starttime2", System.currentTimeMillis());
                            editor2.commit();
                            AdLoader adLoader =  new AdLoader(ApplicationController.getInstance().getAppContext(), null);
                            adLoader.load();
                            // The close listener is attached before show, so closing the ad always
                            // reaches consumeTrial and the page load.
                            adLoader.setAdCloseListener(new AdCloseListener() {
                                @Override
                                public void onClose() {
                                    consumeTrial();
                                }
                            });
                            adLoader.show(getActivity(), "YOUR_AD_SLOT_ID");
                        }
                        break;
                }
            }
        });
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick one of
        // the two buttons.
        cirformDialog.setCancelable(false);
        cirformDialog.show();


    }

    public final void showQuitDialog() {
        View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);

        quitDialog = new QuitDialog(getActivity(), 0, 0, view, R.style.MyUsualDialog, new QuitDialog.QuitClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.textView_canel:
                        quitDialog.cancel();
                        break;
                    case R.id.textview_ok:
                        // Confirming quit ends the whole process, not just this fragment.
                        System.exit(0);
                        break;
                }
            }
        });
        quitDialog.setCancelable(false);
        quitDialog.show();

    }
    

    public void hideVideo(){
        chromeClient.onHideCustomView();
    }

    public boolean isCustomViewShowing(){
        return customView!= null;
    }

    /**
     * Spends one use after an ad closes: with remainingCount 1 it becomes 0 and the flag is stored
     * as "0", while 2 becomes 1 and keeps "1".
     */
    public void consumeTrial() {
        SharedPreferences sharedPreferences2 = tabActivity.getSharedPreferences("MainPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        remainingCount--;
        if(remainingCount>0){
            editor2.putString("mtenCirDialog","1");
        }else {
            editor2.putString("mtenCirDialog","0");
        }
        // Both count keys get the same value, so whichever setUserVisibleHint reads later stays in
        // step.
        editor2.putString("tencishuvalue",String.valueOf(remainingCount));
        editor2.putString("jdjmcishuvalue",String.valueOf(remainingCount));
        Calendar calendar= Calendar.getInstance();
        Date date = new Date();
        String s = date.toLocaleString();
        int dayy = calendar.get(Calendar.DAY_OF_MONTH);
        int yearr= calendar.get(Calendar.YEAR);
        int monthh=calendar.get(Calendar.MONTH)+1;
        // Year, month (Calendar months start at 0, so one is added) and day are joined without
        // separators, matching the stamp built in refreshDailyState.
        String todayDate = Integer.toString(yearr) + Integer.toString(monthh) + Integer.toString(dayy);
        editor2.putString("tenriqi",todayDate);
        // The spent use is committed before the network check, so it is recorded even if the page
        // cannot load.
        editor2.commit();
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            return;
        }
        webView.loadUrl("https://"+ AppConfig.getHost());


    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreateView, which needs tabActivity for the geolocation path.
        tabActivity = ((TabActivity) getActivity());
    }

    /**
     * Handles full-screen video by hiding the WebView and showing the custom view inside
     * videoContainer, forcing landscape while it is up.
     */
    public class VideoChromeClient extends WebChromeClient  {    //它的函数是用来辅助 WebView 处理 Javascript 的对话框，网站图标，网站标题等等。

        public Bitmap defaultPoster;
        public View loadingProgressView;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster bitmap is decoded once and cached on first request.
            if(defaultPoster==null){
                defaultPoster = BitmapFactory.decodeResource(getResources(),R.drawable.videoicon);
            }
            return defaultPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }
        @Override
        public void onHideCustomView() {
            // Without a shown view there is nothing to restore, so a repeated hide is a no-op.
            if(customView==null){
                return;
            }
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            customView = null;
            videoContainer.setVisibility(View.GONE);
            // The WebView is told the view is gone only after it has been detached, and the page
            // is shown again afterwards.
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            // Only one custom view is held at a time; a second one is dismissed at once.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            videoContainer.setVisibility(View.VISIBLE);
        }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Alerts are shown as a long toast and confirmed at once, so page scripts continue without
        // waiting for a user tap.
        Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
        result.confirm();
        // Returning true tells the WebView the alert was handled, so no native dialog appears.
        return true;
    }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Wires the layout's video container and WebView, then decides whether to load the home
        // page now.
        View view1 = inflater.inflate(R.layout.psubfragment, container, false);


        videoContainer = view1.findViewById(R.id.video_view);
        webView = view1.findViewById(R.id.video_webview);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // Geolocation data is stored under the host activity's files directory.
        settings.setGeolocationDatabasePath(tabActivity.getFilesDir().getPath());
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){//适配5.0不允许http与https混合使用的情况
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//5.0以上开启混合模式加载
            // On API 21 and up this second call replaces the always-allow mode set just above,
            // leaving compatibility mode in effect.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        chromeClient = new VideoChromeClient();
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new VideoWebViewClient(KJDJMFragment.this));


        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE);

        // The default "1" means a fresh install is treated as gated; a non-numeric stored value
        // would make parseInt throw.
        dialogState = Integer.parseInt(sharedPreferences.getString("mtenCirDialog", "1"));

        homeHost=AppConfig.getHost();

        // A stored 0 means no prompt accepted yet, so the elapsed time exceeds any positive unlock
        // period.
        lastPromptTime=sharedPreferences.getLong("starttime2", 0);

        // On the listed manufacturers the page always loads; elsewhere only while unlocked
        if (!(Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("Huawei") || Build.MANUFACTURER.equals("huawei")||Build.MANUFACTURER.equals("iqoo") ||Build.MANUFACTURER.equals("HUAWEI") ||
                Build.MANUFACTURER.equals("Huawei") ||
                Build.MANUFACTURER.equals("huawei") ||
                Build.MANUFACTURER.equals("iqoo") ||
                Build.MANUFACTURER.equals("vivo") ||
                Build.MANUFACTURER.equals("VIVO") ))
        {
            // Flag 0 loads the page immediately.
            if (dialogState == 0) {
                webView.loadUrl("https://"+ AppConfig.getHost());
                return view1;

            } else if (dialogState == 1) {
                // Flag 1 loads only if a prompt was accepted within the unlock period; otherwise
                // the view returns blank and the visibility check handles the prompt.
                if (System.currentTimeMillis() - lastPromptTime < ApplicationController.unlockPeriod)
                {
                    webView.loadUrl("https://"+ AppConfig.getHost());
                    return view1;
                }
                else
                {
                    return  view1;
                }
            }

        }else {
            webView.loadUrl("https://"+ AppConfig.getHost());
            return view1;
        }

        return  view1;

    }

    /**
     * Rebuilds the daily state from the stored date stamp: same day with 0 uses left stores flag
     * "0", a new day resets the count to ApplicationController.dailyLimit, stores flag "1" and
     * clears "starttime2", and any other case keeps flag "1".
     */
    public void refreshDailyState(){
        final long starttime;
        starttime=System.currentTimeMillis();
        Calendar calendar= Calendar.getInstance();
        Date date = new Date();
        String s = date.toLocaleString();
        int dayy = calendar.get(Calendar.DAY_OF_MONTH);
        int yearr= calendar.get(Calendar.YEAR);
        int monthh=calendar.get(Calendar.MONTH)+1;
        todayDate = Integer.toString(yearr) + Integer.toString(monthh) + Integer.toString(dayy);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE);
        // savedDate keeps the stamp read here, before any reset is written, so setUserVisibleHint
        // can still detect the day change afterwards.
        savedDate = sharedPreferences.getString("tenriqi", "0");
        remainingCount = Integer.parseInt(sharedPreferences.getString("tencishuvalue", "1"));
        if (todayDate.equals(savedDate) && remainingCount==0){

            SharedPreferences.Editor editor = getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("mtenCirDialog","0");
            editor.commit();
        }else if(!todayDate.equals(savedDate)){
            remainingCount= ApplicationController.dailyLimit;
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("tencishuvalue",String.valueOf(remainingCount));
            editor.putString("mtenCirDialog","1");
            // Zeroing the unlock time makes the first visibility check of a new day treat the
            // period as elapsed.
            editor.putLong("starttime2",0);
            editor.commit();

        }else {

            SharedPreferences.Editor editor = getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE).edit();
            editor.putString("mtenCirDialog","1");
            editor.commit();
        }

    }


    /**
     * Returns true for every back press, with a priority order: close full-screen video first,
     * then web history, then the quit dialog; other keys return false.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
                hideVideo();
                return true;
            }else if (this.webView.canGoBack()) {
                // When the WebView is hidden the press is consumed without navigating.
                if (this.webView.getVisibility() != View.GONE) {
                    WebBackForwardList webBackForwardList = this.webView.copyBackForwardList();
                    String url = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
                    // For pages whose URL contains one of these fragments, back returns to the
                    // first history entry rather than the previous page.
                    if (url.contains("tv.cctv.com/v/v3") ||url.contains("m.mgtv.com/b")||url.contains("msite/prd/detail.html")){
                        redirectingBack=true;
                        this.webView.loadUrl(webBackForwardList.getItemAtIndex(0).getUrl()) ;

                    }else {
                        this.webView.goBack();
                    }

                }
                return true;
            } else {
                showQuitDialog();
                return true;
            }
        }else return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the listed manufacturers the whole visibility check is skipped, matching
        // onCreateView, where those devices always load the page.
        if (!(Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("Huawei") ||
                Build.MANUFACTURER.equals("huawei") ||
                Build.MANUFACTURER.equals("iqoo") ||
                Build.MANUFACTURER.equals("HUAWEI") ||
                Build.MANUFACTURER.equals("Huawei") ||
                Build.MANUFACTURER.equals("huawei") ||
                Build.MANUFACTURER.equals("iqoo") ||
                Build.MANUFACTURER.equals("vivo") ||
                Build.MANUFACTURER.equals("VIVO") ))
        {
            if (isVisibleToUser) {
                // Must run first so todayDate, savedDate and the stored flag are current before
                // they are read below.
                refreshDailyState();

                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MainPrefs", Context.MODE_PRIVATE);
                dialogState = Integer.parseInt(sharedPreferences.getString("mtenCirDialog", "1"));
                // A new day takes its count from the app config's daily value; the same day reads
                // the count consumeTrial last stored.
                if (!todayDate.equals(savedDate)) {
                    remainingCount = Integer.parseInt(AppConfig.getDailyCount());
                }else {
                    remainingCount = Integer.parseInt(sharedPreferences.getString("jdjmcishuvalue", "1"));
                }
                lastPromptTime=sharedPreferences.getLong("starttime2", 0);

                // The dialog appears only while the flag is 1 and more than the unlock period has
                // passed since the last accepted prompt; otherwise only connectivity is checked.
                if (dialogState == 1 && System.currentTimeMillis() - lastPromptTime > ApplicationController.unlockPeriod) {
                    showLimitDialog("oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能");
                } else {
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

            }

        }

    }


}
