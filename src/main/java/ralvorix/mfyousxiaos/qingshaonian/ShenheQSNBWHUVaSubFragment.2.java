package ralvorix.mfyousxiaos.qingshaonian;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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

public class ShenheQSNBWHUVaSubFragment extends Fragment {
    // 视频所需对象
    public FrameLayout customViewContainer;
    public View customView;
    public String currentUrl;
    public QsnDialog qsnDialog;
    public QuitDialog quitDialog;
    public ShenheqingsnTabActivity hostActivity;
    public int displayMode = 1;
    public Boolean fullscreen = true;

    /**
     * This client shows the fullscreen video view in the container in landscape, and hides the
     * page while the video is shown.
     */
    public class CustomViewChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback){
            getFullscreen(ShenheQSNBWHUVaSubFragment.this).booleanValue();
            // 切换为横屏播放
            getHostActivity(ShenheQSNBWHUVaSubFragment.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWebView(ShenheQSNBWHUVaSubFragment.this).setVisibility(View.GONE);
            // 如果一个视图已经存在，那么立刻终止
            if (getCustomView(ShenheQSNBWHUVaSubFragment.this) != null) {
                // The new view is dismissed immediately, so only the first custom view is ever
                // kept.
                callback.onCustomViewHidden();
                return;
            }
            getVideoContainer(ShenheQSNBWHUVaSubFragment.this).addView(view);
            setCustomView(ShenheQSNBWHUVaSubFragment.this, view);
            setCustomViewCallback(ShenheQSNBWHUVaSubFragment.this, callback);
            getVideoContainer(ShenheQSNBWHUVaSubFragment.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

    }

    /**
     * This client swaps or empties ad requests and keeps navigation inside the WebView.
     */
    public class InterceptWebViewClient extends WebViewClient {
        public WebResourceResponse response;
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String lowerurl) {
            // Lowercasing makes the ad-block matching case-insensitive, and the lowercased URL is
            // also what gets stored and passed on to the default handling.
            lowerurl= lowerurl.toLowerCase();
            currentUrl= "";
            currentUrl= lowerurl;
            // The image-replacement list is checked before the block list, so a URL on both lists
            // gets the placeholder rather than an empty response.
            if(AdBlockFilter.matchAdBlockUrlth(getHostActivity(ShenheQSNBWHUVaSubFragment.this), lowerurl)){
                // 替换为资源文件/assets文件夹下的照片
                try {
                    // The opened stream is handed to the WebResourceResponse, and WebView reads
                    // the placeholder image from it.
                    InputStream inputStream = getHostActivity(ShenheQSNBWHUVaSubFragment.this).getAssets().open(AdBlockFilter.assetPath);//asset的下文件
                    // If opening the asset fails, the field keeps whatever an earlier request set.
                    // If it is still null, WebView loads the original resource normally.
                    response = new WebResourceResponse("image/png", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else if(AdBlockFilter.containsAdBlockUrl(getHostActivity(ShenheQSNBWHUVaSubFragment.this),lowerurl)){
                // 不加载广告资源
                return new WebResourceResponse(null, null, null);
            } else {
                return super.shouldInterceptRequest(view,lowerurl);
            }
        }

        // 特别注意: 此部分代码能让网页在当前界面进行加载 而不是系统浏览器!
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url_so) {

            // 此处添加的if就是阻止不要自动跳转APP的链接生效的关键，以下列举部分自动跳转APP相关的URL：

            // 支付宝
            if (url_so.startsWith("alipays:") ) {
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

            // The blocked schemes and pages above must be checked first. Otherwise their non-http
            // links would reach this branch and be opened in another app.
            if (!url_so.startsWith("http:") && !url_so.startsWith("https:") ) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url_so));
                    startActivity(intent);
                }catch (Exception e){
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                }

                return true;// 交给外部应用处理
            }

            // Returning false lets WebView load http and https pages in place.
            return false;
        }
    }

}
