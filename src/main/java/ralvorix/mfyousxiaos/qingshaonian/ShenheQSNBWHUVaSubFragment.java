/*
 * Shows the configured host site in a WebView and manages fullscreen web video, page alerts,
 * request filtering, link handling and two dialogs. The chrome client swaps the WebView for a
 * container holding the page's fullscreen view and switches screen orientation, while the view
 * client uses AdBlockFilter to replace or empty matching requests, keeps http and https links
 * inside the WebView, and hands other schemes to outside apps. The fields customView and
 * customViewCallback are shared between the two clients and the back-key handler; a non-null
 * customView means fullscreen is showing. hostActivity, set in onAttach, must be in place before
 * onCreateView, which reads it.
 */
package ralvorix.mfyousxiaos.qingshaonian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.AdBlockFilter;
import app.common.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;

import ralvorix.mfyousxiaos.QsnDialog;
import ralvorix.mfyousxiaos.QuitDialog;
import ralvorix.mfyousxiaos.R;

public class ShenheQSNBWHUVaSubFragment extends Fragment {
    // 视频所需对象
    public FrameLayout customViewContainer;
    /**
     * Non-null exactly while a fullscreen view is attached to customViewContainer; it is set and
     * cleared together with customViewCallback.
     */
    public View customView;
    public String currentUrl;
    public WebChromeClient.CustomViewCallback customViewCallback;;
    public CustomViewChromeClient chromeClient;
    public WebView webView;
    public QsnDialog qsnDialog;
    public QuitDialog quitDialog;
    public ShenheqingsnTabActivity hostActivity;
    public String host = null;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public Boolean isFirstLoad = Boolean.TRUE;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() returns the attached activity here; the cast throws ClassCastException if
        // the host is any other activity type.
        this.hostActivity = (ShenheqingsnTabActivity) getActivity();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View WFragmentLayout = inflater.inflate(R.layout.wsubfragment, container, false);
        customViewContainer = WFragmentLayout.findViewById(R.id.video_view);
        webView = WFragmentLayout.findViewById(R.id.video_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);                 //设置h5的viewport属性生效
        webSettings.setLoadWithOverviewMode(true);            //缩放至屏幕大小
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Uses hostActivity, so this only works because onAttach has already run, which the
        // fragment lifecycle guarantees.
        webSettings.setGeolocationDatabasePath(hostActivity.getFilesDir().getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);

        /** 不使用缓存 */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        /** 允许混合父协议 https http */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        /** 安卓5.0问题: 解决不允许使用混合内容问题 */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs after the setting above on the same WebSettings, so on API 21 and later the
            // compatibility mode is the one left in effect.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        /** 网页视频无需用户点击即可播放 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Kept in a field so hideCustomView can run the same teardown as a page-initiated
        // fullscreen exit.
        chromeClient = new CustomViewChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new InterceptWebViewClient());
        /**  设置默认加载页面 */
        host = AppConfig.getHost();
        // Only the host is loaded, with no path, and always over https.
        webView.loadUrl("https://" + AppConfig.getHost());
        return WFragmentLayout;
    }

    public class CustomViewChromeClient extends WebChromeClient {
        public Bitmap defaultPoster;
        public View loadingProgressView;

        /** 页面中视频，显示的省略图 */
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded on first request only and then reused for every later poster request.
            if (defaultPoster == null){
                defaultPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultPoster;
        }

        /** 视频加载时，进程loading */
        @Override
        public View getVideoLoadingProgressView() {
            // Returns whatever was assigned to the field, so null unless something set it.
            return loadingProgressView;
        }

        @Override
        public void onHideCustomView() {
            // Makes extra hide calls do nothing, for example a second back press after fullscreen
            // has already ended.
            if (customView == null) {
                return;
            }
            /** 竖屏 */
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customView = null;
            customViewContainer.setVisibility(View.GONE);
            // The callback is not null here because onShowCustomView stores it together with
            // customView; calling it tells the WebView that fullscreen has ended.
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert becomes a long Toast; confirming the result lets the page's alert()
            // return, and returning true stops the WebView from showing its own dialog.
            Toast.makeText(hostActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback){
            isFirstLoad.booleanValue();
            // 切换为横屏播放
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webView.setVisibility(View.GONE);
            // 如果一个视图已经存在，那么立刻终止
            if (customView != null) {
                // A second show request while one is already showing is declined by immediately
                // reporting its view as hidden.
                callback.onCustomViewHidden();
                return;
            }
            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Empty override, so page titles are ignored.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }



    public final void showQsnDialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.qsndialog_layout, null);
        // Stored in a field so the click listener below can cancel it.
        qsnDialog = new QsnDialog(
                getActivity(),
                0,
                0,
                dialogView,
                R.style.MyUsualDialog,
                new QsnDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()){
                            case R.id.textview_ok:
                                qsnDialog.cancel();
                                break;
                            default:break;
                        }
                    }
                }
        );
        // Not cancelable, so only the OK button closes it.
        qsnDialog.setCancelable(false);
        qsnDialog.show();
    }

    public final void showQuitDialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.quitdialog_layout, null);
        quitDialog = new QuitDialog(
                getActivity(),
                0,
                0,
                dialogView,
                R.style.MyUsualDialog,
                new QuitDialog.QuitClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()){
                            case R.id.textView_canel:
                                quitDialog.cancel();
                                break;
                            case R.id.textview_ok:
                                // Ends the whole app process, not just this activity.
                                System.exit(0);
                                break;
                            default:break;
                        }
                    }
                }
        );
        quitDialog.setCancelable(false);
        quitDialog.show();
    }

    /**
     * Order of back handling: leave fullscreen first, then go back in history, otherwise ask to
     * quit. Every back key is consumed, and other keys return false so the caller can handle them.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(isCustomViewShowing()) {
                hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
                // While the WebView is hidden, the back key is still consumed but no navigation
                // happens.
                if (webView.getVisibility() != View.GONE) {
                    webView.goBack();
                }
                return true;
            } else {
                showQuitDialog();
                return true;
            }
        }
        return false;
    }

    public  void hideCustomView(){
        chromeClient.onHideCustomView();
    }
    /**
     * The same test that onShowCustomView and onHideCustomView use on customView.
     */
    public boolean isCustomViewShowing() { return customView != null;
    }

    public class InterceptWebViewClient extends WebViewClient {
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String lowerurl) {
            // Matching runs on the lowercased URL, so the filter checks ignore case; that
            // lowercased form is also stored in currentUrl and passed to the default handler.
            lowerurl= lowerurl.toLowerCase();
            currentUrl= "";
            currentUrl= lowerurl;
            // A match here is served a PNG from assets; a match only on the second check gets a
            // response with null type, encoding and data, so nothing is loaded for it.
            if(AdBlockFilter.matchAdBlockUrlth(hostActivity, lowerurl)){
                // 替换为资源文件/assets文件夹下的照片
                WebResourceResponse response = null;
                try {
                    // The asset stream is handed to the WebView, which reads it as the response
                    // body.
                    InputStream inputStream = hostActivity.getAssets().open(AdBlockFilter.assetPath);//asset的下文件
                    // If opening the asset fails, response stays null and WebView loads the
                    // original resource normally.
                    response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else if(AdBlockFilter.containsAdBlockUrl(hostActivity,lowerurl)){
                // 不加载广告资源
                return new WebResourceResponse(null, null, null);
            } else {
                // Requests that match neither filter get the default behaviour, so the WebView
                // fetches them normally.
                return super.shouldInterceptRequest(view,lowerurl);
            }
        }

        // 特别注意: 此部分代码能让网页在当前界面进行加载 而不是系统浏览器!
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url_so) {

            // 此处添加的if就是阻止不要自动跳转APP的链接生效的关键，以下列举部分自动跳转APP相关的URL：

            // 支付宝
            if (url_so.startsWith("alipays:") ) {
                // Returning true cancels the navigation, so the app-launch scheme is neither
                // loaded nor forwarded.
                return true;// 拦截，不加载该页面
            }
            // 拦截指定页面
            if (url_so.startsWith("https://landing-one.example/page/entry.html") ) {
                return true;// 拦截，不加载该页面
            }
            // 拦截指定页面
            if (url_so.startsWith("http://landing-two.example/pages/") ) {
                return true;// 拦截，不加载该页面
            }
            // 蜻蜓FM 官方APP
            if (url_so.startsWith("qingtingfm://app.") ) {
                return true;// 拦截，不加载该页面
            }

            if (!url_so.startsWith("http:") && !url_so.startsWith("https:") ) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url_so));
                    // Throws when no installed app handles the scheme; the catch swallows that,
                    // and the navigation is still cancelled by the return below.
                    startActivity(intent);
                }catch (Exception e){
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                }

                return true;// 交给外部应用处理
            }

            // False lets this WebView load the http or https URL itself instead of opening an
            // outside browser.
            return false;
        }
    }
}
