/*
 * Tests the settings tab of TabActivity, index 1 of its fragments: the cache size and clearing,
 * the cue, eye-shield and night switches, the essay search box, and the feedback, recommend and
 * rate rows. A switch's state is checked in several places: the view's selected flag, the
 * application preferences, the ApplicationController fields and, for the night switch, the window
 * brightness. Each test builds the activity and idles the main looper before it touches the tab,
 * so that pending work has run.
 */
package ralvorix.mfyousxiaos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.common.config.AppConfig;
import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.Autolistactivity;
import ralvorix.mfyousxiaos.FeedBack;
import ralvorix.mfyousxiaos.TabActivity;

@RunWith(RobolectricTestRunner.class)
public class WEBMyTabFragmentTest {

    @Test
    public void settingsTabSwitchesCueAndCache() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte file is written to the cache first so the tab shows 2.0KB, which is 2048 /
        // 1024 with one decimal.
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.tmp"));
        out.write(new byte[2048]);
        out.close();
        TabActivity activity = Robolectric.setupActivity(TabActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping tab 1 selects the settings tab before its views are read.
        activity.tabBar.getChildAt(1).performClick();
        WEBMyTabFragment me = (WEBMyTabFragment) activity.fragments.get(1);
        assertEquals("1.0", me.tv_m_3.getText().toString());
        assertEquals("2.0KB", me.tv_cache.getText().toString());

        // Turning the eye shield on is stored under sp_key_eye_shield_switch and in the
        // eyeShieldOn field.
        me.iv_eyeshield_switch.performClick();
        assertTrue(me.iv_eyeshield_switch.isSelected());
        assertTrue(ApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false));
        assertTrue(ApplicationController.getInstance().eyeShieldOn);

        // Night mode sets the window brightness to 0.2; turning it off restores
        // BRIGHTNESS_OVERRIDE_NONE, which leaves the brightness to the system.
        me.iv_night_switch.performClick();
        assertTrue(ApplicationController.getInstance().nightModeOn);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        me.iv_night_switch.performClick();
        // The default of true makes this check fail unless false was actually written.
        assertFalse(ApplicationController.getPreferences().getBoolean("sp_key_eye_night_switch", true));
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                activity.getWindow().getAttributes().screenBrightness, 0.001f);

        // The cue row alternates between the labels 是 and 否 and stores the matching digit in
        // isCue: 0 with 是 and 1 with 否.
        me.ll_m_2.performClick();
        assertEquals("是", me.tv_m_2.getText().toString());
        assertEquals("0", AppConfig.getString("isCue"));
        me.ll_m_2.performClick();
        assertEquals("否", me.tv_m_2.getText().toString());
        assertEquals("1", AppConfig.getString("isCue"));

        // Clearing deletes every file in the cache directory and shows 0.0B.
        me.ll_m_4.performClick();
        assertEquals("0.0B", me.tv_cache.getText().toString());
        assertEquals(0, app.getCacheDir().listFiles().length);

        // the search icon opens the input; Enter searches the essays for its text
        assertEquals(View.GONE, me.edit_content.getVisibility());
        me.search_bar.performClick();
        assertEquals(View.VISIBLE, me.edit_content.getVisibility());
        me.edit_content.setText("秋天");
        // Enter on the input starts Autolistactivity with the typed text as neirong.
        me.edit_content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Autolistactivity.class.getName(), search.getComponent().getClassName());
        assertEquals("秋天", search.getStringExtra("neirong"));

        // The feedback row opens FeedBack, and the recommend row opens a chooser.
        me.rl_me_feedback.performClick();
        assertEquals(FeedBack.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        me.rl_me_tuijian.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void savedNightSwitchShowsOnAndATapTurnsItOff() {
        // With true already saved, the switch must show as selected when the tab opens, and one
        // tap must store false.
        ApplicationController.getPreferences().edit().putBoolean("sp_key_eye_night_switch", true).commit();
        TabActivity activity = Robolectric.setupActivity(TabActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        WEBMyTabFragment me = (WEBMyTabFragment) activity.fragments.get(1);
        assertTrue(me.iv_night_switch.isSelected());
        me.iv_night_switch.performClick();
        assertFalse(ApplicationController.getPreferences().getBoolean("sp_key_eye_night_switch", true));
    }

    @Test
    public void evaluateOpensTheMarketOnlyWhenOneExists() {
        TabActivity activity = Robolectric.setupActivity(TabActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.tabBar.getChildAt(1).performClick();
        WEBMyTabFragment me = (WEBMyTabFragment) activity.fragments.get(1);
        // While no app resolves the market URI, the rate tap starts nothing.
        me.rl_me_evaluate.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the package manager resolves a market details intent, the tap starts one for this
        // app's own package.
        Intent probe = new Intent().setData(Uri.parse("market://details?id=android.browser"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(probe, new ResolveInfo());
        me.rl_me_evaluate.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ralvorix.mfyousxiaos", market.getDataString());
    }
}
