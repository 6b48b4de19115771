package ralvorix.mfyousxiaos.qingshaonian;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.common.config.AppConfig;
import java.util.ArrayList;

import ralvorix.mfyousxiaos.QuitDialog;
import ralvorix.mfyousxiaos.R;

/*
 * Fragment hosting the web view: web view setup, back-key handling,
 * the quit dialog and fullscreen video handling.
 */
public class BWHKRQTJFragment extends Fragment {
	
	public WebView webView;
    public View customView;
    public FrameLayout fullscreenContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FullscreenChromeClient chromeClient;
    public String pageUrl;

	public BWHKRQTJFragment() {
		new ArrayList<>();
		savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		enabled = Boolean.TRUE;
	}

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

	public void hideVideo() {
		chromeClient.onHideCustomView();
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}
	
	 public QuitDialog dialog;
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
	            this.activity = (QingsnTabActivity) getActivity();
	    }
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
		       Toast.makeText(BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this), message, Toast.LENGTH_LONG).show();
		       result.confirm();
		       return true;
		    }
			@Override
			public void onHideCustomView() {
				if (getCustomView(BWHKRQTJFragment.this) == null){
					return;
				}
				
				BWHKRQTJFragment.getHostActivity(BWHKRQTJFragment.this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				getCustomView(BWHKRQTJFragment.this).setVisibility(View.GONE);
				getVideoContainer(BWHKRQTJFragment.this).removeView(getCustomView(BWHKRQTJFragment.this));
				setCustomView(BWHKRQTJFragment.this, null);
				getVideoContainer(BWHKRQTJFragment.this).setVisibility(View.GONE);
				getCustomViewCallback(BWHKRQTJFragment.this).onCustomViewHidden();
				getWebView(BWHKRQTJFragment.this).setVisibility(View.VISIBLE);

			}	
	}

	public int savedOrientation;
	
	public Boolean enabled;
    public boolean onHandleKeyBackDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCustomViewShowing()) {
            	hideVideo();
                return true;
            }
            if (webView.canGoBack()) {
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
     
	public static boolean passValue(boolean r) {
		return r;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wsubfragment, container, false);
		fullscreenContainer = (FrameLayout)view.findViewById(R.id.video_view);
		webView = (WebView) view.findViewById(R.id.video_webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
	      webSettings.setUseWideViewPort(true);
	        webSettings.setLoadWithOverviewMode(true);
	        webSettings.setSavePassword(true);
	        webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (Build.VERSION.SDK_INT >= 21) { 
		    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); 
		} 
		if (Build.VERSION.SDK_INT >= 21) { 
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); 
        } 
        if (Build.VERSION.SDK_INT >= 17) { 
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); 
        } 
		chromeClient = new FullscreenChromeClient();
		webView.setWebChromeClient(chromeClient);
		 webView.setWebViewClient(new InterceptWebViewClient(this));
		String cirDialog = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE).getString("mCirDialog", "1");
		int i =  Integer.parseInt(cirDialog);
		homeUrl = AppConfig.getHost();
		webView.loadUrl("http://" + AppConfig.getHost());

		return view;
	}
}
