/*
 * On start it stores itself in a static field that getAppContext and getPreferences read, so both
 * need onCreate to have run first. It loads the daily limit and four switch flags, and it tracks
 * each activity in ActivityStack.activities from creation to destruction. The image loader is
 * built on first request. Night mode dims one activity and remembers it so that dimming can be
 * undone.
 */
package ralvorix.mfyousxiaos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Stack;

import app.common.ActivityStack;
import app.common.config.AppConfig;

/**
 * The application: holds the shared preferences, the image loader, the display flags of the
 * settings tab and the stack of running activities.
 */
public class ApplicationController extends Application {

    /** Free uses of the video tab per day: the daily_count setting, read when the app starts. */
    public static int dailyLimit;
    /** How long, in milliseconds, a watched reward ad keeps the video tab unlocked. */
    public static long unlockPeriod = 30 * 60 * 1000L;

    /**
     * Set in onCreate. The static getters dereference it, so they must not be called before then.
     */
    public static ApplicationController instance;

    /**
     * Start-up copies of the switches, read from the sp_key_eye_* preferences in onCreate.
     */
    public boolean eyeShieldOn;
    public boolean notificationOn;
    public boolean contentSwitchOn;
    public boolean nightModeOn;

    public ArrayList dataList = new ArrayList();
    public ImageLoader imageLoader;
    /**
     * The activity that enableNightMode dimmed, kept so disableNightMode can restore it. It is
     * null when none is dimmed.
     */
    public Activity nightActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppConfig.getDailyCount must return a decimal integer string, or parseInt throws here
        // during start-up.
        dailyLimit = Integer.parseInt(AppConfig.getDailyCount());
        SharedPreferences preferences = getPreferences();
        eyeShieldOn = preferences.getBoolean("sp_key_eye_shield_switch", false);
        notificationOn = preferences.getBoolean("sp_key_eye_xiaoxi_switch", false);
        contentSwitchOn = preferences.getBoolean("sp_key_eye_neirong_switch", false);
        nightModeOn = preferences.getBoolean("sp_key_eye_night_switch", false);
        // The stack is created before the callbacks are registered, so the first push has a
        // target.
        ActivityStack.activities = new Stack<>();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                // The push here and the removal on destruction keep every created, not yet
                // destroyed activity on the stack, with the newest on top.
                ActivityStack.activities.push(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                ActivityStack.activities.remove(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        // The package name plus "_preferences" is the file name Android's default shared
        // preferences use, so both views read the same values.
        return instance.getSharedPreferences(instance.getPackageName() + "_preferences", MODE_PRIVATE);
    }

    /** One Volley queue with a memory cache of an eighth of the heap, made on first use. */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            RequestQueue queue = Volley.newRequestQueue(this);
            // Sizes are in bytes because sizeOf returns each bitmap's byte count. For example, a
            // 256 MB heap gives a 32 MB cache, and the least recently used bitmaps are dropped
            // past that.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            // ImageLoader checks getBitmap before queueing a request and stores each decoded
            // bitmap through putBitmap, under the key string it passes.
            imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public ArrayList getDataList() {
        return dataList;
    }

    public void initData() {
        // The shared list is emptied in place, so anyone holding getDataList's reference sees it
        // empty as well.
        dataList.clear();
    }

    /** Dims the given activity's window; disableNightMode gives it back its own brightness. */
    public void enableNightMode(Activity activity) {
        nightActivity = activity;
        // The 0.2 applies to this window only; the system brightness setting is unchanged.
        setBrightness(activity, 0.2f);
    }

    public void disableNightMode() {
        if (nightActivity != null) {
            // BRIGHTNESS_OVERRIDE_NONE hands the window back to the system brightness.
            setBrightness(nightActivity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
            nightActivity = null;
        }
    }

    public static void setBrightness(Activity activity, float brightness) {
        // Changing the returned attributes has no effect on its own; setAttributes applies them to
        // the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
