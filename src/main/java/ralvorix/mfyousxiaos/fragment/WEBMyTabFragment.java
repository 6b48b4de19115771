/*
 * Serves a settings-style page. onCreateView inflates the layout, and initViews binds every row
 * and switch, routes their clicks to this fragment and restores each switch's selected state from
 * the shared preferences. onClick branches on the view id. A switch flips its selected state,
 * commits its boolean key and mostly mirrors it into a field on the ApplicationController
 * singleton. The other rows open activities, a share chooser or the market page, or clear the
 * cache. The host captured in onAttach must be set before initViews runs, since the search box,
 * version lookup and cache size all use it.
 */
package ralvorix.mfyousxiaos.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.SearchBoxController;
import app.common.config.AppConfig;
import common.core.util.CacheManager;
import common.core.util.CacheSizeUtil;

import java.util.List;

import ralvorix.mfyousxiaos.ApplicationController;
import ralvorix.mfyousxiaos.BendStoreActivity;
import ralvorix.mfyousxiaos.FeedBack;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.TabActivity;
import ralvorix.mfyousxiaos.VSYinshiActivity;
import ralvorix.mfyousxiaos.XXieyiActivity;

public class WEBMyTabFragment extends Fragment implements View.OnClickListener {

	public View rootView;

	public RelativeLayout rl_me_tuijian;
	public RelativeLayout rl_me_shouchang;
	public ImageView iv_night_switch;
	public RelativeLayout ll_m_2;
	public RelativeLayout ll_m_3;
	public RelativeLayout ll_m_4;
	public ImageView iv_eyeshield_switch;
	public ImageView iv_xiaoxitongzhi_switch;
	public ImageView iv_neirong_switch;
	public RelativeLayout rl_me_evaluate;
	public RelativeLayout rl_shipin_evaluate;
	public ImageView switch_no_wifi_play;
	public RelativeLayout rl_me_feedback;
	public RelativeLayout rl_me_protocol;
	public RelativeLayout rl_yin_protocol;

	public TextView tv_m_2;
	public TextView tv_cache;
	public TextView tv_m_3;
	public ImageView search_bar;
	public EditText edit_content;
	public TextView mtitle;

	/**
	 * Set in onAttach; initViews and the night-mode and clear-cache branches of onClick pass it
	 * on, so they rely on onAttach having run first.
	 */
	public TabActivity activity;

	/**
	 * The host must be a TabActivity, or the cast throws ClassCastException when the fragment
	 * attaches.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (TabActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragent_me, container, false);
		// initViews needs rootView assigned first, since every lookup goes through it.
		initViews();
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void initViews() {
		iv_eyeshield_switch = rootView
				.findViewById(R.id.iv_eyeshield_switch);
		iv_xiaoxitongzhi_switch = rootView
				.findViewById(R.id.iv_xiaoxitongzhi_switch);
		iv_neirong_switch = rootView
				.findViewById(R.id.iv_neirong_switch);
		iv_night_switch = rootView
				.findViewById(R.id.iv_night_switch);
		rl_me_evaluate = rootView
				.findViewById(R.id.rl_me_evaluate);
		rl_shipin_evaluate = rootView
				.findViewById(R.id.rl_shipin_evaluate);
		switch_no_wifi_play = rootView
				.findViewById(R.id.switch_no_wifi_play);
		rl_me_feedback = rootView
				.findViewById(R.id.rl_me_feedback);
		rl_me_protocol = rootView
				.findViewById(R.id.rl_me_protocol);
		
		rl_yin_protocol = rootView
				.findViewById(R.id.rl_yin_protocol);

		rl_me_tuijian = rootView
				.findViewById(R.id.rl_me_tuijian);
		rl_me_shouchang = rootView
				.findViewById(R.id.rl_me_shouchang);
		ll_m_2 = rootView.findViewById(R.id.ll_m_2);
		ll_m_3 = rootView.findViewById(R.id.ll_m_3);
		ll_m_4 = rootView.findViewById(R.id.ll_m_4);
		tv_m_2 = rootView.findViewById(R.id.tv_m_2);
		tv_m_3 = rootView.findViewById(R.id.tv_m_3);
		tv_cache = rootView.findViewById(R.id.tv_cache);
		search_bar = rootView.findViewById(R.id.search_bar);
		edit_content = rootView.findViewById(R.id.edit_search);
		mtitle = rootView.findViewById(R.id.mtitle);
		// The search button and the keyboard action of the text field share one controller, which
		// is also given the title view and the page label.
		SearchBoxController searchBox = new SearchBoxController(activity, search_bar, edit_content, mtitle, "我的");
		search_bar.setOnClickListener(searchBox);
		edit_content.setOnEditorActionListener(searchBox);

		// All these views go to the single onClick below, which tells them apart by id; a view
		// registered here with no matching case reaches default and does nothing.
		iv_eyeshield_switch.setOnClickListener(this);
		iv_xiaoxitongzhi_switch.setOnClickListener(this);
		iv_neirong_switch.setOnClickListener(this);
		rl_me_evaluate.setOnClickListener(this);
		switch_no_wifi_play.setOnClickListener(this);
		rl_me_feedback.setOnClickListener(this);
		rl_me_protocol.setOnClickListener(this);
		rl_yin_protocol.setOnClickListener(this);
		rl_shipin_evaluate.setOnClickListener(this);

		rl_me_tuijian.setOnClickListener(this);
		rl_me_shouchang.setOnClickListener(this);
		iv_night_switch.setOnClickListener(this);
		ll_m_2.setOnClickListener(this);
		ll_m_3.setOnClickListener(this);
		ll_m_4.setOnClickListener(this);
		// Restores the stored states of the switches; each defaults to off when the key is absent.
		switch_no_wifi_play.setSelected(ApplicationController.getPreferences()
				.getBoolean("sp_key_no_wifi_play_video_switch", false));
		iv_eyeshield_switch.setSelected(ApplicationController.getPreferences().getBoolean(
				"sp_key_eye_shield_switch", false));
		iv_xiaoxitongzhi_switch.setSelected(ApplicationController.getPreferences().getBoolean(
				"sp_key_eye_xiaoxi_switch", false));
		iv_neirong_switch.setSelected(ApplicationController.getPreferences().getBoolean(
				"sp_key_eye_neirong_switch", false));
		iv_night_switch.setSelected(ApplicationController.getPreferences().getBoolean(
				"sp_key_eye_night_switch", false));
		// The version label and cache size are read once, when the view is created; tv_cache
		// changes again only in the clear-cache branch of onClick.
		String versionName = CacheSizeUtil.getVersionName(activity);
		tv_m_3.setText(versionName);
		String cacheSize = CacheManager.getInstance().getCacheSize(activity);
		tv_cache.setText(cacheSize);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

	}

	/**
	 * Every toggle branch keeps the same order: flip the view's selected state, commit the
	 * preference key that initViews reads, then set the in-memory flag. The key names must match
	 * those in initViews for the state to survive a restart.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_eyeshield_switch:
			if (iv_eyeshield_switch.isSelected()) {
				iv_eyeshield_switch.setSelected(false);
				// commit writes the preference synchronously, so the value is stored before the
				// singleton flag changes.
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_shield_switch", false)
						.commit();
				// The singleton field is set alongside the preference so the in-memory value
				// matches what initViews will restore next time.
				ApplicationController.getInstance().eyeShieldOn = false;
			} else {
				iv_eyeshield_switch.setSelected(true);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_shield_switch", true)
						.commit();
				ApplicationController.getInstance().eyeShieldOn = true;
			}
			break;
		case R.id.iv_xiaoxitongzhi_switch:
			if (iv_xiaoxitongzhi_switch.isSelected()) {
				iv_xiaoxitongzhi_switch.setSelected(false);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_xiaoxi_switch", false)
						.commit();
				ApplicationController.getInstance().notificationOn = false;
			} else {
				iv_xiaoxitongzhi_switch.setSelected(true);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_xiaoxi_switch", true)
						.commit();
				ApplicationController.getInstance().notificationOn = true;
			}
			break;
		case R.id.iv_neirong_switch:
			if (iv_neirong_switch.isSelected()) {
				iv_neirong_switch.setSelected(false);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_neirong_switch", false)
						.commit();
				ApplicationController.getInstance().contentSwitchOn = false;
			} else {
				iv_neirong_switch.setSelected(true);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_neirong_switch", true)
						.commit();
				ApplicationController.getInstance().contentSwitchOn = true;
			}
			break;
		case R.id.iv_night_switch:
			if (iv_night_switch.isSelected()) {
				iv_night_switch.setSelected(false);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_night_switch", false)
						.commit();
				ApplicationController.getInstance().nightModeOn = false;
				// Night mode needs an explicit call besides the flag: disabling takes no argument,
				// while enabling is given the host activity.
				ApplicationController.getInstance().disableNightMode();
			} else {
				iv_night_switch.setSelected(true);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_eye_night_switch", true)
						.commit();
				ApplicationController.getInstance().nightModeOn = true;
				ApplicationController.getInstance().enableNightMode(activity);
			}
			break;
		case R.id.rl_me_evaluate:
			// The store page opens only if some installed activity handles a market URI; otherwise
			// the click does nothing.
			if (isMarketAvailable(getActivity())) {
				// The details URI is built from this app's own package name, and the new-task flag
				// opens the store in a task of its own.
				Uri uri = Uri.parse("market://details?id="
						+ getActivity().getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;

		// Unlike the other switches, this one stores only the preference and sets no singleton
		// field.
		case R.id.switch_no_wifi_play:
			if (switch_no_wifi_play.isSelected()) {
				switch_no_wifi_play.setSelected(false);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_no_wifi_play_video_switch",
								false).commit();
			} else {
				switch_no_wifi_play.setSelected(true);
				ApplicationController
						.getPreferences()
						.edit()
						.putBoolean("sp_key_no_wifi_play_video_switch",
								true).commit();
			}
			break;
		case R.id.rl_me_feedback:
			startActivity(new Intent(getActivity(), FeedBack.class));
			break;
		case R.id.rl_me_protocol:
			startActivity(new Intent(getActivity(), XXieyiActivity.class));
			break;
		case R.id.rl_yin_protocol:
			startActivity(new Intent(getActivity(), VSYinshiActivity.class));
			break;

		// Shares a fixed subject and link as plain text; createChooser makes the system show its
		// app picker each time.
		case R.id.rl_me_tuijian:
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			intent.putExtra(Intent.EXTRA_TEXT, "http://stories.example//index.php");
			startActivity(Intent.createChooser(intent, "分享"));
			break;
		case R.id.rl_me_shouchang:
			startActivity(new Intent(getActivity(), BendStoreActivity.class));
			break;
		case R.id.ll_m_2:
			// parseInt throws NumberFormatException for a null or non-numeric value. The label
			// follows the old value: stored 1 shows "是" and becomes "0", any other number shows
			// "否" and becomes "1".
			int cue = Integer.parseInt(AppConfig.getString("isCue"));
			if (cue == 1) {
				tv_m_2.setText("是");
				AppConfig.putString(
						"isCue", "0");
			} else {
				tv_m_2.setText("否");
				AppConfig.putString(
						"isCue", "1");
			}
			break;
		// After clearCache the label is set to a fixed zero text instead of being measured again
		// with getCacheSize.
		case R.id.ll_m_4:
			CacheManager.getInstance().clearCache(activity);
			tv_cache.setText("0.0B");
			break;
		default:
			break;
		}

	}

	/**
	 * Asks the package manager for activities matching a market details URI and returns true when
	 * at least one matches; MATCH_DEFAULT_ONLY keeps only activities that accept the default
	 * category, as startActivity needs.
	 */
	public static boolean isMarketAvailable(Context context) {
		Intent intent = new Intent();
		// 注意这里的uri 使用http的是调用浏览器，使用market的才是应用市场
		intent.setData(Uri.parse("market://details?id=" + "android.browser"));
		List list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() != 0;
	}

}
