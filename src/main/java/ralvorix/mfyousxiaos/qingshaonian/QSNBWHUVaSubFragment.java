/*
 * Hosts a WebView that opens the configured host over HTTPS, with JavaScript, DOM storage and
 * geolocation on and caching off. A chrome client moves full-screen video into a separate
 * container in landscape and back again. It shares the customView, customViewCallback and webView
 * fields with the fragment, and back-key handling reads the same state. A WebView client keeps
 * http and https links in the view, hands other schemes to the system, drops a few fixed prefixes
 * and answers ad-filter matches with a placeholder image or an empty response. Quitting goes
 * through a dialog that ends the process.
 */
package ralvorix.mfyousxiaos.qingshaonian;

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

/**
 * Must be attached to a QingsnTabActivity, because onAttach casts the host and later steps use it
 * for orientation, toasts, assets and the files directory.
 */
public class QSNBWHUVaSubFragment extends Fragment {
	/**
	 * Lowercased URL of the latest resource request, written by shouldInterceptRequest rather than
	 * by page navigation.
	 */
	public String currentUrl;
	public CustomViewChromeClient chromeClient;
	public String host = null;
	public FrameLayout customViewContainer;
	/**
	 * Non-null while a full-screen view is shown; hasCustomView and onHideCustomView depend on it.
	 */
	public View customView;
	public WebView webView;
	public QingsnTabActivity tabActivity;
	public WebChromeClient.CustomViewCallback customViewCallback;
	public QuitDialog quitDialog;
	public QsnDialog dialog;
	public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	public Boolean flag = true;

	public final void showQuitDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.quitdialog_layout, null);

		quitDialog = new QuitDialog(QSNBWHUVaSubFragment.this.getActivity(), 0,
				0, layout, R.style.MyUsualDialog,
				new QuitDialog.QuitClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.textView_canel:
							quitDialog.cancel();
							break;
						case R.id.textview_ok:
							// Ends the whole process, not just this activity.
							System.exit(0);
							break;
						}
					}
				});

		// Not cancelable, so only the dialog's buttons close it; back and outside taps do nothing.
		quitDialog.setCancelable(false);
		quitDialog.show();
	}

	public final void showQsnDialog() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.qsndialog_layout, null);

		dialog = new QsnDialog(QSNBWHUVaSubFragment.this.getActivity(), 0, 0,
				layout, R.style.MyUsualDialog,
				new QsnDialog.OnButtonClickListener() {

					@Override
					public void onClick(View v) {
						// Only the OK id is handled, and the dialog is not cancelable, so that
						// button is the one way to close it.
						switch (v.getId()) {
						case R.id.textview_ok:
							dialog.cancel();
							break;
						}
					}
				});

		dialog.setCancelable(false);
		dialog.show();
	}

	public class CustomViewChromeClient extends WebChromeClient {
		public Bitmap defaultPoster;
		public View loadingView;

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Alerts become a long toast and are confirmed at once; returning true keeps the
			// WebView from showing its own dialog, so page scripts carry on without waiting.
			Toast.makeText(tabActivity, message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// Decoded on first request and cached for later calls.
			if (defaultPoster == null) {
				defaultPoster = BitmapFactory.decodeResource(
						QSNBWHUVaSubFragment.this.getResources(),
						R.drawable.videoicon);
			}
			return defaultPoster;
		}

		@Override
		public View getVideoLoadingProgressView() {
			return loadingView;
		}

		@Override
		public void onHideCustomView() {
			if (customView == null) {
				return;
			}
			// Undoes the landscape switch from onShowCustomView; customView is cleared before the
			// callback runs, so hasCustomView already reports false.
			tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			customViewContainer.removeView(customView);
			customView = null;
			customViewContainer.setVisibility(View.GONE);
			customViewCallback.onCustomViewHidden();
			webView.setVisibility(View.VISIBLE);
		}

         @Override
         public void onReceivedTitle(WebView view, String title) {
         }


         @Override
         public void onShowCustomView(View view, CustomViewCallback callback) {
             flag.booleanValue();
             tabActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
             webView.setVisibility(View.GONE);
             // A second show request while a view is displayed is refused by hiding the new one at
             // once; the existing view and callback are kept.
             if (customView != null) {
                 callback.onCustomViewHidden();
                 return;
             }
             // customView and customViewCallback are set together, which onHideCustomView relies
             // on when it calls the callback.
             customViewContainer.addView(view);
             customView = view;
             customViewCallback = callback;
             customViewContainer.setVisibility(View.VISIBLE);
         }
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException under any other activity type; onCreateView needs this field
		// for the geolocation path.
		tabActivity = (QingsnTabActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View root;
		root = inflater.inflate(R.layout.wsubfragment, container, false);
		customViewContainer = root
				.findViewById(R.id.video_view);
        webView = root
				.findViewById(R.id.video_webview);

        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptEnabled(true);

        settings.setGeolocationEnabled(true);
        // Geolocation data goes under the host activity's private files directory.
        settings.setGeolocationDatabasePath(tabActivity.getFilesDir().getPath());

        settings.setDomStorageEnabled(true);

        settings.setSupportZoom(false);
        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets pages start media without a tap, so video can autoplay.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        chromeClient = new CustomViewChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new InterceptWebViewClient());
        host = AppConfig.getHost();
		// The start page is always requested over HTTPS, built from the configured host.
		webView.loadUrl("https://" + AppConfig.getHost());
        return root;
	}

	public boolean handleKeyDown(final int keyCode, KeyEvent event) {
		// Back is handled in order: close a full-screen video, then step back in history, and only
		// at the start page ask to quit. Each branch consumes the key, even when history exists
		// but the WebView is hidden and no step back is taken. Other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasCustomView()) {
                hideCustomView();
                return true;
            } else if (webView.canGoBack()) {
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

	public void hideCustomView() {
		chromeClient.onHideCustomView();
	}

	public boolean hasCustomView() {
		return customView != null;
	}

    public class InterceptWebViewClient extends WebViewClient {

        /**
         * Returning true for the fixed prefixes and the two app schemes drops those navigations.
         * Any other non-http(s) URL goes to the system as a VIEW intent, and failures such as no
         * matching app are ignored. Returning false lets the WebView load http and https itself.
         */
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
            // Runs for every resource request on a WebView worker thread, so currentUrl is written
            // off the main thread. The URL is lowercased before matching and before being passed
            // on.
            String lowerUrl = url.toLowerCase();
            QSNBWHUVaSubFragment fragment = QSNBWHUVaSubFragment.this;
            fragment.currentUrl = lowerUrl;
            // The image-substitution filter is checked before the block list, so a URL matching
            // both gets the asset image. If the asset cannot be opened, null is returned and the
            // WebView loads the request normally.
            if (AdBlockFilter.matchAdBlockUrlth(fragment.tabActivity, lowerUrl)) {
                WebResourceResponse response = null;
                try {
                    InputStream stream = tabActivity.getAssets().open(AdBlockFilter.assetPath);
                    response = new WebResourceResponse("image/png", "UTF-8", stream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            }
            if (AdBlockFilter.containsAdBlockUrl(tabActivity, lowerUrl)) {
                // No MIME type, encoding or data, so the blocked request yields nothing.
                return new WebResourceResponse(null,null,null);
            }
            return super.shouldInterceptRequest(view, lowerUrl);
        }


    }
}
