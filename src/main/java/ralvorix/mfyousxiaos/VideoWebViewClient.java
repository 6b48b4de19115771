package ralvorix.mfyousxiaos;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.AdBlockFilter;

import java.io.IOException;

/**
 * The page client of KJDJMFragment: swaps or empties ad requests, keeps web pages in the WebView,
 * hands other schemes to an app, and drops the history after Back reloaded the first page.
 */
public class VideoWebViewClient extends WebViewClient {

    public KJDJMFragment fragment;

    public VideoWebViewClient(KJDJMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Both filters match against the lowercase form of the URL.
        String lowerUrl = url.toLowerCase();
        // First filter: the request is answered with the bundled image asset instead.
        if (AdBlockFilter.matchAdBlockUrlth(view.getContext(), lowerUrl)) {
            WebResourceResponse response = null;
            try {
                response = new WebResourceResponse("image/png", "UTF-8", view.getContext().getAssets().open(AdBlockFilter.assetPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        } else if (AdBlockFilter.containsAdBlockUrl(view.getContext(), lowerUrl)) {
            // A response with no data, so the request loads nothing.
            return new WebResourceResponse(null, null, null);
        }
        return super.shouldInterceptRequest(view, lowerUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // These two schemes are dropped: they are neither loaded nor handed to an app.
        if (url.startsWith("alipays:") || url.startsWith("qingtingfm://app.")) {
            return true;
        }
        // Other non-web schemes go to an app. If no app takes one, the exception is swallowed and
        // the page stays.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
            }
            // Returns true in both cases, so the WebView never tries to load such a scheme itself.
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // handleBackKey reloads the first page of the history for some video pages; that page
        // becomes the new start, so Back does not lead into the video page again.
        if (fragment.redirectingBack) {
            // The flag is reset first, so only the one load after Back clears the history.
            fragment.redirectingBack = false;
            view.clearHistory();
        }
    }
}
