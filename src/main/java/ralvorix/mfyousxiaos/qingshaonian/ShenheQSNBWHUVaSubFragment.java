package ralvorix.mfyousxiaos.qingshaonian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import app.common.config.AppConfig;

import ralvorix.mfyousxiaos.QsnDialog;
import ralvorix.mfyousxiaos.QuitDialog;
import ralvorix.mfyousxiaos.R;

public class ShenheQSNBWHUVaSubFragment extends Fragment {
    public FrameLayout customViewContainer;
    public View customView;
    public String currentUrl;
    public WebChromeClient.CustomViewCallback customViewCallback;;
    public CustomViewChromeClient chromeClient;
    public WebView webView;
    public QsnDialog qsnDialog;
    public QuitDialog quitDialog;
    public ShenheqingsnTabActivity hostActivity;
    public String host = null;
    public int loadState = 1;
    public Boolean isFirstLoad = Boolean.TRUE;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = (ShenheqingsnTabActivity) getActivity();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View WFragmentLayout = inflater.inflate(R.layout.wsubfragment, container, false);
        customViewContainer = (FrameLayout) WFragmentLayout.findViewById(R.id.video_view);
        webView = (WebView) WFragmentLayout.findViewById(R.id.video_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);                 //设置h5的viewport属性生效
        webSettings.setLoadWithOverviewMode(true);            //缩放至屏幕大小
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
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
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        /** 网页视频无需用户点击即可播放 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        chromeClient = new CustomViewChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new FragmentWebViewClient());
        /**  设置默认加载页面 */
        host = AppConfig.getHost();
        String receivedurl = "http://" + AppConfig.getHost();
        webView.loadUrl(receivedurl);
        return WFragmentLayout;
    }

    public class CustomViewChromeClient extends WebChromeClient {
        public Bitmap defaultPoster;
        public View loadingProgressView;

        /** 页面中视频，显示的省略图 */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultPoster == null){
                defaultPoster = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return defaultPoster;
        }

        /** 视频加载时，进程loading */
        @Override
        public View getVideoLoadingProgressView() {
            return loadingProgressView;
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            /** 竖屏 */
            hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customView = null;
            customViewContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Toast.makeText(hostActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }
    }



    public final void showQsnDialog() {
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.qsndialog_layout, null);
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

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(isCustomViewShowing()) {
                hideCustomView();
                return true;
            }
            if (webView.canGoBack()) {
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
    public boolean isCustomViewShowing() { return customView != null;
    }
}
