package ralvorix.mfyousxiaos.qingshaonian;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.AdBlockFilter;

import java.io.IOException;
import java.io.InputStream;

import ralvorix.mfyousxiaos.QsnDialog;
import ralvorix.mfyousxiaos.QuitDialog;

public class QSNBWHUVaSubFragment extends Fragment {

    public String currentUrl;
    public QingsnTabActivity tabActivity;
    public View customView;
    public FrameLayout customViewContainer;
    public QuitDialog quitDialog;
    public QsnDialog dialog;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public Boolean flag = true;


    public class InterceptWebViewClient extends WebViewClient {
        public WebResourceResponse response;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            if(url.startsWith("https://site-one.example/wwxx/1207ywsb.html") ||url.startsWith("http://site-two.example/hmwwxx/")|| url.startsWith("alipays:") || url.startsWith("qingtingfm://app.")){
                return true;
            }
            if (!url.startsWith("http:")&&!url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }
            return false;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String request = url.toLowerCase();
            QSNBWHUVaSubFragment fragment = QSNBWHUVaSubFragment.this;
            fragment.currentUrl = "";
            fragment.currentUrl = request;
            if (AdBlockFilter.matchAdBlockUrlth(QSNBWHUVaSubFragment.getTabActivity(fragment), request)) {
                try {
                    InputStream open = QSNBWHUVaSubFragment.getTabActivity(QSNBWHUVaSubFragment.this).getAssets().open(AdBlockFilter.assetPath);
                    response = new WebResourceResponse("image/png", "UTF-8", open);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }
            if (AdBlockFilter.containsAdBlockUrl(QSNBWHUVaSubFragment.getTabActivity(QSNBWHUVaSubFragment.this), request)) {
                return new WebResourceResponse(null,null,null);
            }
            return super.shouldInterceptRequest(view, request);
        }


    }



     public class CustomViewChromeClient extends WebChromeClient {

         @Override
         public void onReceivedTitle(WebView view, String title) {
         }


         @Override
         public void onShowCustomView(View view, CustomViewCallback callback) {
             QSNBWHUVaSubFragment.getVisible(QSNBWHUVaSubFragment.this).booleanValue();
             QSNBWHUVaSubFragment.getTabActivity(QSNBWHUVaSubFragment.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
             QSNBWHUVaSubFragment.getWebView(QSNBWHUVaSubFragment.this).setVisibility(View.GONE);
             if (QSNBWHUVaSubFragment.getCustomView(QSNBWHUVaSubFragment.this) != null) {
                 callback.onCustomViewHidden();
                 return;
             }
             QSNBWHUVaSubFragment.getCustomViewContainer(QSNBWHUVaSubFragment.this).addView(view);
             QSNBWHUVaSubFragment.setCustomView(QSNBWHUVaSubFragment.this, view);
             QSNBWHUVaSubFragment.setCustomViewCallback(QSNBWHUVaSubFragment.this, callback);
             QSNBWHUVaSubFragment.getCustomViewContainer(QSNBWHUVaSubFragment.this).setVisibility(View.VISIBLE);
         }
     }



}
