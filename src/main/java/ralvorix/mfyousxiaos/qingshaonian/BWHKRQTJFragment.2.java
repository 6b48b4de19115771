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

import ralvorix.mfyousxiaos.QuitDialog;

/**
 * Hosts a WebView that filters requests by URL and shows page video fullscreen in a separate
 * container.
 */
public class BWHKRQTJFragment extends Fragment {
    public FrameLayout videoContainer;

    public View customView;

    public String currentUrl;

    public QuitDialog dialog;

    public QingsnTabActivity activity;

    public int savedOrientation;

    public Boolean enabled;

    public class InterceptWebViewClient extends WebViewClient {
        public WebResourceResponse response;

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            String str = url.toLowerCase();
            BWHKRQTJFragment fragment = BWHKRQTJFragment.this;
            fragment.currentUrl = "";
            fragment.currentUrl = str;
            // The image-replacement check runs before the plain block check, so a URL matching
            // both gets the asset rather than an empty response.
            if (AdBlockFilter.matchAdBlockUrlth(BWHKRQTJFragment.host(fragment), str)) {
                // Blocked images are replaced by a bundled asset
                try {
                    InputStream stream = BWHKRQTJFragment.host(BWHKRQTJFragment.this).getAssets()
                            .open(AdBlockFilter.assetPath);
                    response = new WebResourceResponse("image/png", "UTF-8", stream);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // If the asset fails to open, the response from an earlier request is returned, or
                // null on the first call, which lets the load go ahead.
                return response;
            } else if (AdBlockFilter.containsAdBlockUrl(BWHKRQTJFragment.host(BWHKRQTJFragment.this), str)) {
                // A response with no stream makes the WebView treat the resource as empty instead
                // of fetching it.
                return new WebResourceResponse(null, null, null);
            } else {
                // The lower-cased URL is passed on, not the one received.
                return super.shouldInterceptRequest(view, str);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // These prefixes are swallowed: returning true stops the WebView from loading them and
            // nothing else opens them.
            if (url.startsWith("https://site-one.example/page.html")
                    || url.startsWith("http://site-two.example/path/") || url.startsWith("alipays:")
                    || url.startsWith("qingtingfm://app.")) {
                return true;
            }
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                // Non-web schemes are handed to an external app
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    BWHKRQTJFragment.this.startActivity(intent);
                } catch (Exception ignored) {
                }
                // True is returned even when no app can take the intent, so the WebView never
                // tries the scheme itself.
                return true;
            } else {
                // False lets the WebView load http and https pages in place.
                return false;
            }
        }
    }

    public class FullscreenChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            BWHKRQTJFragment.niEnabled(BWHKRQTJFragment.this).booleanValue();
            BWHKRQTJFragment.host(BWHKRQTJFragment.this)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BWHKRQTJFragment.getWeb(BWHKRQTJFragment.this).setVisibility(View.GONE);
            // Only one custom view is held at a time; a second request is dismissed at once
            // through its own callback.
            if (BWHKRQTJFragment.getCustom(BWHKRQTJFragment.this) != null) {
                callback.onCustomViewHidden();
                return;
            }
            BWHKRQTJFragment.getContainer(BWHKRQTJFragment.this).addView(view);
            BWHKRQTJFragment.setCustom(BWHKRQTJFragment.this, view);
            BWHKRQTJFragment.setCallback(BWHKRQTJFragment.this, callback);
            BWHKRQTJFragment.getContainer(BWHKRQTJFragment.this).setVisibility(View.VISIBLE);
        }
    }
}
