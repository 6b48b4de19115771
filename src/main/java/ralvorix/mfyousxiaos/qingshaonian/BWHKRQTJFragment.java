/*
 * Hosts a WebView that opens the configured host over https, filters its resource requests and
 * handles fullscreen video and the back key for its host activity. onAttach stores the host
 * activity, and onCreateView then builds the web view, installs both clients and starts the load;
 * the other methods depend on the fields these set. FullscreenChromeClient shows fullscreen video
 * by hiding the web view, putting the video view into the container and forcing landscape, and
 * reverses each step on hide. The customView field is the shared flag that the back key, hideVideo
 * and both chrome callbacks check to tell whether video is showing.
 */
package ralvorix.mfyousxiaos.qingshaonian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.AdBlockFilter;
import app.common.config.AppConfig;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ralvorix.mfyousxiaos.QuitDialog;
import ralvorix.mfyousxiaos.R;

/*
 * Fragment hosting the web view: web view setup, back-key handling,
 * the quit dialog and fullscreen video handling.
 */
public class BWHKRQTJFragment extends Fragment {
	
	/**
	 * Assigned in onCreateView and null before it, so onHandleKeyBackDown must not run until the
	 * view has been created.
	 */
	public WebView webView;
    /**
     * Non-null only while a fullscreen video view is attached to fullscreenContainer;
     * isCustomViewShowing and both chrome callbacks use it as the showing flag.
     */
    public View customView;
    public FrameLayout fullscreenContainer;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView that fullscreen has
     * ended.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FullscreenChromeClient chromeClient;
    /**
     * Lowercased URL of the latest request that passed through shouldInterceptRequest, which the
     * WebView may call off the UI thread.
     */
    public String pageUrl;

	/**
	 * Defaults the saved orientation to portrait and the enabled flag to TRUE.
	 */
	public BWHKRQTJFragment() {
		new ArrayList<>();
		savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		enabled = Boolean.TRUE;
	}

	/**
	 * Static accessors like this one let the inner client classes read and write the fragment's
	 * fields through an explicit fragment argument.
	 */
	public static WebView getWebView(BWHKRQTJFragment fragment) {
		return fragment.webView;
	}

	public static int getSavedOrientation(BWHKRQTJFragment fragment) {
		return fragment.savedOrientation;
	}

	public static QingsnTabActivity getHostActivity(BWHKRQTJFragment fragment) {
		return fragment.activity;
	}

	public static Boolean getEnabled(BWHKRQTJFragment fragment) {
		return fragment.enabled;
	}

	public static View getCustomView(BWHKRQTJFragment fragment) {
		return fragment.customView;
	}

	public static View setCustomView(BWHKRQTJFragment fragment, View view) {
		fragment.customView = view;
		return view;
	}

	public static FrameLayout getVideoContainer(BWHKRQTJFragment fragment) {
		return fragment.fullscreenContainer;
	}

	public static WebChromeClient.CustomViewCallback getCustomViewCallback(BWHKRQTJFragment fragment) {
		return fragment.customViewCallback;
	}

	public static WebChromeClient.CustomViewCallback setCustomViewCallback(BWHKRQTJFragment fragment, WebChromeClient.CustomViewCallback callback) {
		fragment.customViewCallback = callback;
		return callback;
	}

	/**
	 * Needs onCreateView to have run, because chromeClient is created there.
	 */
	public void hideVideo() {
		chromeClient.onHideCustomView();
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}
	
	 public QuitDialog dialog;
	 /**
	  * The dialog cannot be dismissed by the back key or an outside touch: the cancel button
	  * closes it, and the ok button ends the whole process with System.exit(0).
	  */
	 public final void showQuitDialog() {

	        LayoutInflater inflater = this.getLayoutInflater();
	        View layout = inflater.inflate(R.layout.quitdialog_layout, null);
	        dialog = new QuitDialog(getActivity(), 0, 0, layout, R.style.MyUsualDialog, new QuitDialog.QuitClickListener() {
	            @Override
	            public void onClick(View view) {
	                switch (view.getId()) {
	                    case R.id.textView_canel:
	                        dialog.cancel();
	                        break;
	                    case R.id.textview_ok:
	                        System.exit(0);
	                        break;
	                }
	            }
	        });
	        dialog.setCancelable(false);
	        dialog.show();
	    }
	
	
	@Override
    public void onAttach(Activity activity) {
			 super.onAttach(activity);
	            // Throws ClassCastException if the host is not a QingsnTabActivity; onCreateView
	            // and both clients use this field.
	            this.activity = (QingsnTabActivity) getActivity();
	    }
	/**
	 * Holds the bare host without a scheme, as read from AppConfig in onCreateView.
	 */
	public String homeUrl = null;
	public QingsnTabActivity activity;

	public class FullscreenChromeClient extends WebChromeClient {
		/**
		 * Bitmap shown as poster when a video element does not specify one.
		 */
		public Bitmap posterBitmap;
		/**
		 * View shown while a video is loading.
		 */
		public View loadingView;

			@Override
			public Bitmap getDefaultVideoPoster() {
				// Decoded once on first request, then the cached bitmap is returned.
				if (posterBitmap == null) {
					posterBitmap = BitmapFactory
							.decodeResource(getResources(), R.drawable.videoicon);
				}

				return posterBitmap;
			}

			@Override
			public View getVideoLoadingProgressView() {
				return loadingView;
			}


		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		       // The alert appears as a long toast, and the result is confirmed at once so the
		       // page's script continues without waiting for the user.
		       Toast.makeText(BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this), message, Toast.LENGTH_LONG).show();
		       result.confirm();
		       return true;
		    }
			@Override
			public void onHideCustomView() {
				// Returns early when no video is showing, so repeated hide calls and back presses
				// do nothing extra.
				if (getCustomView(BWHKRQTJFragment.this) == null){
					return;
				}
				
				// Returns to portrait without using savedOrientation.
				BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				getCustomView(BWHKRQTJFragment.this).setVisibility(View.GONE);
				// Steps run in order: detach the view, clear the flag, hide the container, notify
				// the WebView, and then show the web view again.
				getVideoContainer(BWHKRQTJFragment.this).removeView(getCustomView(BWHKRQTJFragment.this));
				setCustomView(BWHKRQTJFragment.this, null);
				getVideoContainer(BWHKRQTJFragment.this).setVisibility(View.GONE);
				getCustomViewCallback(BWHKRQTJFragment.this).onCustomViewHidden();
				getWebView(BWHKRQTJFragment.this).setVisibility(View.VISIBLE);

			}	

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            BWHKRQTJFragment.getEnabled(BWHKRQTJFragment.this).booleanValue();
            BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            BWHKRQTJFragment.getWebView(BWHKRQTJFragment.this).setVisibility(View.GONE);
            // When a video view is already showing, the new one is refused by reporting it hidden
            // straight away, and the existing view stays as it is.
            if (BWHKRQTJFragment.getCustomView(BWHKRQTJFragment.this) != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are stored so that onHideCustomView can undo each step.
            BWHKRQTJFragment.getVideoContainer(BWHKRQTJFragment.this).addView(view);
            BWHKRQTJFragment.setCustomView(BWHKRQTJFragment.this, view);
            BWHKRQTJFragment.setCustomViewCallback(BWHKRQTJFragment.this, callback);
            BWHKRQTJFragment.getVideoContainer(BWHKRQTJFragment.this).setVisibility(View.VISIBLE);
        }
	}

	public int savedOrientation;
	
	public Boolean enabled;
    /**
     * Returns true when the back key is consumed. Fullscreen video takes priority, then web
     * history, and with no history the quit dialog opens; any other key code returns false and is
     * left to the caller.
     */
    public boolean onHandleKeyBackDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
            	hideVideo();
                return true;
            }
            if (webView.canGoBack()) {
                // The key is consumed even when the web view is hidden and no navigation happens.
                if (webView.getVisibility() != View.GONE)
                	webView.goBack();
                return true;
            }
            else {
                   //退出框
            		showQuitDialog();
              
                return true;
            }
        }
		return false;
        

    }
	
 	static {
 		new Handler(){
         @Override
         public void handleMessage(@NonNull Message msg) {
             super.handleMessage(msg);
             BWHKRQTJFragment.passValue(false);
             
         }
     	};
 	}
     
	/**
	 * Returns its argument unchanged.
	 */
	public static boolean passValue(boolean r) {
		return r;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Both the container and the web view come from the inflated layout, and the chrome client
		// later uses them.
		View view = inflater.inflate(R.layout.wsubfragment, container, false);
		fullscreenContainer = view.findViewById(R.id.video_view);
		webView = view.findViewById(R.id.video_webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	      webSettings.setUseWideViewPort(true);
	        webSettings.setLoadWithOverviewMode(true);
	        webSettings.setSavePassword(true);
	        webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Uses the activity stored in onAttach, which puts the geolocation database under the
		// app's private files directory.
		webSettings.setGeolocationDatabasePath(activity.getFilesDir().getPath());
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(false);
		// Resources are fetched from the network and not served from the HTTP cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// On API 21 and above the next block sets the mode again, so compatibility mode is the one
		// that ends up in effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
		    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); 
		} 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); 
        } 
        // Lets media start playing without a user gesture on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { 
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); 
        } 
		chromeClient = new FullscreenChromeClient();
		webView.setWebChromeClient(chromeClient);
		 webView.setWebViewClient(new InterceptWebViewClient());
		String cirDialog = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("mCirDialog", "1");
		// Throws NumberFormatException if the stored value is not a decimal integer; when the key
		// is absent the default "1" parses to 1.
		int i =  Integer.parseInt(cirDialog);
		homeUrl = AppConfig.getHost();
		webView.loadUrl("https://" + AppConfig.getHost());

		return view;
	}

    public class InterceptWebViewClient extends WebViewClient {
        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Matching uses the lowercased URL, and the same lowercased form goes to the default
            // handler.
            String lowerUrl = url.toLowerCase();
            BWHKRQTJFragment fragment = BWHKRQTJFragment.this;
            fragment.pageUrl = lowerUrl;
            // A URL matched by the first filter is answered with the bundled asset as a PNG, so
            // the page still gets an image in its place.
            if (AdBlockFilter.matchAdBlockUrlth(BWHKRQTJFragment.getHostActivity(fragment), lowerUrl)) {
                // Blocked images are replaced by a bundled asset
                WebResourceResponse response = null;
                try {
                    InputStream stream = BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this).getAssets()
                            .open(AdBlockFilter.assetPath);
                    response = new WebResourceResponse("image/png", "UTF-8", stream);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // If the asset fails to open, null is returned, which lets the load go ahead.
                return response;
            } else if (AdBlockFilter.containsAdBlockUrl(BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this), lowerUrl)) {
                // A response with no stream returns no data, which blocks the request without
                // replacing it.
                return new WebResourceResponse(null, null, null);
            } else {
                // Requests matched by neither filter go to the default handling.
                return super.shouldInterceptRequest(view, lowerUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for these prefixes means the WebView does not load them and nothing
            // else is done.
            if (url.startsWith("https://site-one.example/page.html")
                    || url.startsWith("http://site-two.example/path/") || url.startsWith("alipays:")
                    || url.startsWith("qingtingfm://app.")) {
                return true;
            }
            // A non-web scheme such as "mailto:x" becomes an ACTION_VIEW intent. Any exception,
            // for example when no app handles the scheme, is ignored, and true is still returned
            // so the WebView never tries to load it.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                // Non-web schemes are handed to an external app
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    BWHKRQTJFragment.this.startActivity(intent);
                } catch (Exception ignored) {
                }
                return true;
            } else {
                // Returning false lets the WebView load http and https pages itself.
                return false;
            }
        }
    }
}
