/*
 * Every getter resolves through getString, which looks up its resource default again on each call,
 * and every setter writes synchronously through commit. Both paths call ApplicationController for
 * the context and the preferences, so they can only be used once those are available.
 */
package app.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.R;

/**
 * The app's settings. Each value lives in the application's SharedPreferences under its key; an
 * unset key falls back to the string resource "setting_" + key (res/values/settings.xml).
 */
public class AppConfig {

    public static String getString(String key) {
        Context context = ApplicationController.getAppContext();
        // getIdentifier returns 0 when no such string resource exists; e.g. key "host" looks for
        // setting_host, and a 0 leaves the default as null.
        int id = context.getResources().getIdentifier("setting_" + key, "string", context.getPackageName());
        // Any value stored under the key takes precedence over the resource default.
        return ApplicationController.getPreferences().getString(key, id == 0 ? null : context.getString(id));
    }

    public static void putString(String key, String value) {
        // commit writes on the calling thread and reports success as a boolean, which is ignored
        // here.
        ApplicationController.getPreferences().edit().putString(key, value).commit();
    }

    public static String getHost() {
        return getString("host");
    }

    public static String getStartupMode() {
        return getString("startup_mode");
    }

    public static String getSplashType() {
        return getString("splash_type");
    }

    public static String getPasswordMode() {
        return getString("password_mode");
    }

    public static String getPassword() {
        return getString("password");
    }

    public static void savePassword(String password) {
        putString("password", password);
    }

    public static void setPasswordFlag(String flag) {
        putString("password_flag", flag);
    }

    public static String getAdSwitch() {
        return getString("ad_switch");
    }

    public static String getDailyCount() {
        return getString("daily_count");
    }
}
