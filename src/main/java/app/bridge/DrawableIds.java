/*
 * Holds 353 named int constants in public static final fields, grouped by name prefix, with no
 * methods and no instance state. The values climb strictly from 2131230977 to 2131231894 in the
 * same order as the field names sort, so no two fields share a value. Every field but tt_ks_logo
 * is a compile-time constant, which the Java compiler copies into each class that reads it.
 * Reading those fields therefore never initializes this class. tt_ks_logo alone is set in the
 * static initializer, so it is read from this class at run time, and its first read runs that
 * initializer.
 */
package app.bridge;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java gives it a
 * default one, but every member is static and nothing here needs an instance. A caller gets each
 * number by naming its field, because the class offers no lookup by name or by value.
 */
public final class DrawableIds {
    /**
     * Each field is a constant variable under Java rules, so a caller's compiled code holds the
     * literal 2131230977 and not a reference to this field. Editing the number here changes
     * nothing in a caller until that caller is also recompiled. Because the value is constant,
     * callers may also use it as a switch case label or inside an annotation.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230977;
    public static final int abc_action_bar_item_background_material = 2131230978;
    public static final int abc_btn_borderless_material = 2131230979;
    public static final int abc_btn_check_material = 2131230980;
    /**
     * The sequence skips 2131230981 between abc_btn_check_material (2131230980) and this field
     * (2131230982). No field in the class uses the skipped value, and no field here depends on it.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230982;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230983;
    public static final int abc_btn_colored_material = 2131230984;
    public static final int abc_btn_default_mtrl_shape = 2131230985;
    public static final int abc_btn_radio_material = 2131230986;
    /**
     * A second gap sits here. The sequence runs 2131230986, skips 2131230987 and resumes at
     * 2131230988. Gaps like this one leave the ascending order intact, so code that needs distinct
     * values is still served.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230988;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230989;
    /**
     * From this field on, the values go up by exactly one per line with no gaps. The run goes from
     * 2131230990 to 2131231062 on abc_vector_test, which is 73 fields, and 1062 minus 990 plus one
     * gives the same 73.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230990;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230991;
    public static final int abc_cab_background_internal_bg = 2131230992;
    public static final int abc_cab_background_top_material = 2131230993;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230994;
    public static final int abc_control_background_material = 2131230995;
    public static final int abc_dialog_material_background = 2131230996;
    public static final int abc_edit_text_material = 2131230997;
    public static final int abc_ic_ab_back_material = 2131230998;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230999;
    public static final int abc_ic_clear_material = 2131231000;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231001;
    public static final int abc_ic_go_search_api_material = 2131231002;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231003;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231004;
    public static final int abc_ic_menu_overflow_material = 2131231005;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231006;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231007;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231008;
    public static final int abc_ic_search_api_material = 2131231009;
    public static final int abc_ic_star_black_16dp = 2131231010;
    public static final int abc_ic_star_black_36dp = 2131231011;
    public static final int abc_ic_star_black_48dp = 2131231012;
    public static final int abc_ic_star_half_black_16dp = 2131231013;
    public static final int abc_ic_star_half_black_36dp = 2131231014;
    public static final int abc_ic_star_half_black_48dp = 2131231015;
    public static final int abc_ic_voice_search_api_material = 2131231016;
    public static final int abc_item_background_holo_dark = 2131231017;
    public static final int abc_item_background_holo_light = 2131231018;
    public static final int abc_list_divider_material = 2131231019;
    public static final int abc_list_divider_mtrl_alpha = 2131231020;
    public static final int abc_list_focused_holo = 2131231021;
    public static final int abc_list_longpressed_holo = 2131231022;
    public static final int abc_list_pressed_holo_dark = 2131231023;
    public static final int abc_list_pressed_holo_light = 2131231024;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231025;
    public static final int abc_list_selector_background_transition_holo_light = 2131231026;
    public static final int abc_list_selector_disabled_holo_dark = 2131231027;
    public static final int abc_list_selector_disabled_holo_light = 2131231028;
    public static final int abc_list_selector_holo_dark = 2131231029;
    public static final int abc_list_selector_holo_light = 2131231030;
    /**
     * The order of fields follows plain character order, where an underscore sorts before any
     * lower-case letter. That is why names such as abc_list_selector_holo_light come before
     * abc_menu_hardkey_panel_mtrl_mult and their values stay in rising order as well.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231031;
    public static final int abc_popup_background_mtrl_mult = 2131231032;
    public static final int abc_ratingbar_indicator_material = 2131231033;
    public static final int abc_ratingbar_material = 2131231034;
    public static final int abc_ratingbar_small_material = 2131231035;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231036;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231037;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231038;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231039;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231040;
    public static final int abc_seekbar_thumb_material = 2131231041;
    public static final int abc_seekbar_tick_mark_material = 2131231042;
    public static final int abc_seekbar_track_material = 2131231043;
    public static final int abc_spinner_mtrl_am_alpha = 2131231044;
    public static final int abc_spinner_textfield_background_material = 2131231045;
    public static final int abc_switch_thumb_material = 2131231046;
    public static final int abc_switch_track_mtrl_alpha = 2131231047;
    public static final int abc_tab_indicator_material = 2131231048;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231049;
    public static final int abc_text_cursor_material = 2131231050;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131231051;
    public static final int abc_text_select_handle_left_mtrl_light = 2131231052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131231053;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131231054;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131231055;
    public static final int abc_text_select_handle_right_mtrl_light = 2131231056;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231057;
    public static final int abc_textfield_default_mtrl_alpha = 2131231058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231059;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231060;
    public static final int abc_textfield_search_material = 2131231061;
    /**
     * abc_vector_test closes the abc_ prefix group. Its value, 2131231062, is the highest in that
     * group. The next field jumps well past it, so anything that walks this range by adding one
     * stops being valid after this point.
     */
    public static final int abc_vector_test = 2131231062;
    /**
     * The ksad_ prefix group begins here at 2131231512, which is 450 above 2131231062, the end of
     * the previous group. No field in the class falls between the two. Reading the class from top
     * to bottom, this is the largest jump between neighbouring fields.
     */
    public static final int ksad_ad_dislike_bottom = 2131231512;
    public static final int ksad_ad_dislike_gray = 2131231513;
    public static final int ksad_ad_hand = 2131231514;
    public static final int ksad_ad_icon = 2131231515;
    public static final int ksad_ad_live_end = 2131231516;
    public static final int ksad_api_default_app_icon = 2131231517;
    public static final int ksad_arrow_left = 2131231518;
    public static final int ksad_author_circle = 2131231519;
    public static final int ksad_author_icon_bg = 2131231520;
    public static final int ksad_button_bg = 2131231521;
    public static final int ksad_click_wave_bg = 2131231522;
    public static final int ksad_close_bg = 2131231523;
    public static final int ksad_compliance_view_bg = 2131231524;
    public static final int ksad_compliance_white_bg = 2131231525;
    public static final int ksad_coupon_dialog_action_btn_bg = 2131231526;
    public static final int ksad_coupon_dialog_bg = 2131231527;
    public static final int ksad_default_app_icon = 2131231528;
    public static final int ksad_download_progress_mask_bg = 2131231529;
    public static final int ksad_draw_bottom_bg = 2131231530;
    public static final int ksad_draw_card_close = 2131231531;
    public static final int ksad_draw_card_white_bg = 2131231532;
    public static final int ksad_draw_concert_light_bg = 2131231533;
    public static final int ksad_draw_convert_light_press = 2131231534;
    public static final int ksad_draw_convert_light_unpress = 2131231535;
    public static final int ksad_draw_convert_normal_bg = 2131231536;
    public static final int ksad_draw_download_progress = 2131231537;
    public static final int ksad_draw_follow_arrow_down = 2131231538;
    public static final int ksad_draw_follow_btn_bg = 2131231539;
    public static final int ksad_draw_live_actionbar_shop_bg = 2131231540;
    public static final int ksad_draw_live_bottom_base_bg = 2131231541;
    public static final int ksad_draw_live_button_bg = 2131231542;
    /**
     * Values in the ksad_ group stay consecutive in this stretch as well. For example, this field
     * is 31 lines below ksad_ad_dislike_bottom, and 2131231512 plus 31 gives 2131231543, the value
     * written here.
     */
    public static final int ksad_feed_actionbar_before_bg = 2131231543;
    public static final int ksad_feed_actionbar_cover_bg = 2131231544;
    public static final int ksad_feed_actionbar_cover_normal = 2131231545;
    public static final int ksad_feed_actionbar_cover_pressed = 2131231546;
    public static final int ksad_feed_actionbar_h5_cover = 2131231547;
    public static final int ksad_feed_app_download_before_bg = 2131231548;
    public static final int ksad_feed_app_h5_before_bg = 2131231549;
    public static final int ksad_feed_biserial_bg = 2131231550;
    public static final int ksad_feed_download_progress = 2131231551;
    public static final int ksad_feed_download_progress_novel = 2131231552;
    public static final int ksad_feed_immerse_image_bg = 2131231553;
    public static final int ksad_feed_immerse_video_bg = 2131231554;
    public static final int ksad_feed_novel_bg = 2131231555;
    public static final int ksad_feed_novel_bottom_bg = 2131231556;
    public static final int ksad_feed_shake_bg = 2131231557;
    public static final int ksad_feed_webview_bg = 2131231558;
    public static final int ksad_ic_arrow_right = 2131231559;
    public static final int ksad_ic_arrow_right_main_color = 2131231560;
    public static final int ksad_ic_clock = 2131231561;
    public static final int ksad_ic_clock_grey = 2131231562;
    public static final int ksad_ic_default_user_avatar = 2131231563;
    public static final int ksad_ic_fire = 2131231564;
    public static final int ksad_ic_reflux_recommend = 2131231565;
    public static final int ksad_ic_rotate_line = 2131231566;
    public static final int ksad_ic_rotate_phone = 2131231567;
    public static final int ksad_ic_shake_combo_hand = 2131231568;
    public static final int ksad_ic_shake_hand = 2131231569;
    public static final int ksad_ic_shake_phone = 2131231570;
    public static final int ksad_icon_auto_close = 2131231571;
    public static final int ksad_image_player_sweep1 = 2131231572;
    public static final int ksad_image_player_sweep2 = 2131231573;
    public static final int ksad_install_dialog_bg = 2131231574;
    public static final int ksad_install_tips_bg = 2131231575;
    public static final int ksad_install_tips_bottom_bg = 2131231576;
    public static final int ksad_install_tips_btn_install_bg = 2131231577;
    public static final int ksad_install_tips_btn_install_bottom_bg = 2131231578;
    public static final int ksad_install_tips_ic_close = 2131231579;
    public static final int ksad_interstitial_actionbar_app_progress = 2131231580;
    public static final int ksad_interstitial_btn_bg = 2131231581;
    public static final int ksad_interstitial_btn_voice = 2131231582;
    public static final int ksad_interstitial_btn_watch_continue_bg = 2131231583;
    public static final int ksad_interstitial_close = 2131231584;
    public static final int ksad_interstitial_intercept_dialog_bg = 2131231585;
    public static final int ksad_interstitial_left_arrow = 2131231586;
    public static final int ksad_interstitial_left_slide_bg = 2131231587;
    public static final int ksad_interstitial_mute = 2131231588;
    public static final int ksad_interstitial_playable_timer_bg = 2131231589;
    public static final int ksad_interstitial_right_arrow = 2131231590;
    public static final int ksad_interstitial_right_slide_bg = 2131231591;
    public static final int ksad_interstitial_toast_bg = 2131231592;
    public static final int ksad_interstitial_toast_logo = 2131231593;
    public static final int ksad_interstitial_unmute = 2131231594;
    public static final int ksad_interstitial_video_play = 2131231595;
    /**
     * The value follows from the group start as well: this field is 84 fields after the first
     * ksad_ entry, and 2131231512 plus 84 gives 2131231596. A check like this is a quick way to
     * find an edit that broke the run.
     */
    public static final int ksad_jinniu_light_sweep = 2131231596;
    public static final int ksad_ksad_reward_btn_blue_bg = 2131231597;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131231598;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131231599;
    public static final int ksad_live_comment_bg = 2131231600;
    public static final int ksad_live_comment_cursor = 2131231601;
    public static final int ksad_live_comment_double_line_bg = 2131231602;
    public static final int ksad_live_comment_edit_bg = 2131231603;
    public static final int ksad_live_comment_edit_send_btn_bg = 2131231604;
    public static final int ksad_live_comment_single_line_bg = 2131231605;
    public static final int ksad_live_detail_danmu_cursor = 2131231606;
    public static final int ksad_live_icon_corner_badge_bg = 2131231607;
    public static final int ksad_live_top_back = 2131231608;
    public static final int ksad_logo_bg_big_radius = 2131231609;
    public static final int ksad_logo_gray = 2131231610;
    public static final int ksad_logo_white = 2131231611;
    public static final int ksad_main_color_card_bg = 2131231612;
    public static final int ksad_message_toast_2_bg = 2131231613;
    public static final int ksad_message_toast_bg = 2131231614;
    public static final int ksad_native_rotate_alpha_phone = 2131231615;
    public static final int ksad_native_rotate_circle = 2131231616;
    public static final int ksad_native_rotate_line = 2131231617;
    public static final int ksad_native_rotate_phone = 2131231618;
    public static final int ksad_native_video_duration_bg = 2131231619;
    public static final int ksad_navi_back_selector = 2131231620;
    public static final int ksad_navi_close_selector = 2131231621;
    public static final int ksad_navigation_back = 2131231622;
    public static final int ksad_navigation_back_pressed = 2131231623;
    public static final int ksad_navigation_close = 2131231624;
    public static final int ksad_navigation_close_pressed = 2131231625;
    public static final int ksad_notification_control_btn_bg_checked = 2131231626;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131231627;
    public static final int ksad_notification_default_icon = 2131231628;
    public static final int ksad_notification_install_bg = 2131231629;
    public static final int ksad_notification_progress = 2131231630;
    public static final int ksad_notification_small_icon = 2131231631;
    public static final int ksad_page_close = 2131231632;
    public static final int ksad_photo_detail_top_mask_bg = 2131231633;
    public static final int ksad_photo_video_play_icon_2 = 2131231634;
    public static final int ksad_play_again_dialog_img = 2131231635;
    public static final int ksad_play_again_dialog_img_bg = 2131231636;
    public static final int ksad_playable_pre_tips_bg = 2131231637;
    public static final int ksad_reward_apk_stars_divider = 2131231638;
    public static final int ksad_reward_apk_tags_divider = 2131231639;
    public static final int ksad_reward_call_bg = 2131231640;
    public static final int ksad_reward_card_bg = 2131231641;
    public static final int ksad_reward_card_close = 2131231642;
    public static final int ksad_reward_card_tag_bg = 2131231643;
    public static final int ksad_reward_card_tag_white_bg = 2131231644;
    public static final int ksad_reward_deep_task_icon_bg = 2131231645;
    public static final int ksad_reward_deep_task_view_bg = 2131231646;
    public static final int ksad_reward_follow_add = 2131231647;
    public static final int ksad_reward_follow_arrow_down = 2131231648;
    public static final int ksad_reward_gift = 2131231649;
    public static final int ksad_reward_install_btn_bg = 2131231650;
    public static final int ksad_reward_jinniu_close = 2131231651;
    public static final int ksad_reward_live_action_bottom_bg = 2131231652;
    public static final int ksad_reward_live_app_download_bg = 2131231653;
    public static final int ksad_reward_live_download_progress = 2131231654;
    public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131231655;
    public static final int ksad_reward_live_end_bottom_bg = 2131231656;
    public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131231657;
    public static final int ksad_reward_open_land_page_time_bg = 2131231658;
    public static final int ksad_reward_order_card_coupon_divider = 2131231659;
    public static final int ksad_reward_origrin_live_actionbar_bg = 2131231660;
    public static final int ksad_reward_origrin_live_button_bg = 2131231661;
    public static final int ksad_reward_preview_bottom_bg = 2131231662;
    public static final int ksad_reward_preview_close = 2131231663;
    public static final int ksad_reward_preview_top_gift = 2131231664;
    public static final int ksad_reward_preview_topbar_progress = 2131231665;
    public static final int ksad_reward_red_right_arrow = 2131231666;
    public static final int ksad_reward_reflux_recommand = 2131231667;
    public static final int ksad_reward_reflux_title_close = 2131231668;
    public static final int ksad_reward_step_big_icon_forground = 2131231669;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131231670;
    public static final int ksad_reward_step_icon_checked = 2131231671;
    public static final int ksad_reward_task_dialog_bg = 2131231672;
    /**
     * Nothing in Java or in this class checks that values are unique. Their distinctness rests
     * only on the numbers as written, so a new or edited entry must not reuse a value that is
     * already present. Placing it by name order and by value order keeps the ascending pattern
     * that the rest of the file follows.
     */
    public static final int ksad_sdk_logo = 2131231673;
    public static final int ksad_seconed_confirm_bg = 2131231674;
    public static final int ksad_seekbar_btn_slider = 2131231675;
    public static final int ksad_seekbar_btn_slider_gray = 2131231676;
    public static final int ksad_shake_center_bg = 2131231677;
    public static final int ksad_shake_layout_bg = 2131231678;
    public static final int ksad_shake_tips_bg = 2131231679;
    public static final int ksad_shake_tips_icon_bg = 2131231680;
    public static final int ksad_skip_view_bg = 2131231681;
    public static final int ksad_slide_hand = 2131231682;
    public static final int ksad_slide_hand_bg = 2131231683;
    public static final int ksad_slide_square_bg_shape = 2131231684;
    public static final int ksad_splash_actionbar_bg = 2131231685;
    public static final int ksad_splash_base_arrows = 2131231686;
    public static final int ksad_splash_bg_slide = 2131231687;
    public static final int ksad_splash_default_bgimg = 2131231688;
    public static final int ksad_splash_default_icon = 2131231689;
    public static final int ksad_splash_down_highlight_arrow = 2131231690;
    public static final int ksad_splash_endcard_btn_bg = 2131231691;
    public static final int ksad_splash_endcard_close = 2131231692;
    public static final int ksad_splash_endcard_close_bg = 2131231693;
    public static final int ksad_splash_endcard_giftbox = 2131231694;
    public static final int ksad_splash_endcard_title = 2131231695;
    public static final int ksad_splash_float_white_bg = 2131231696;
    public static final int ksad_splash_hand = 2131231697;
    public static final int ksad_splash_hand_lb = 2131231698;
    public static final int ksad_splash_hand_lt = 2131231699;
    public static final int ksad_splash_hand_rb = 2131231700;
    public static final int ksad_splash_hand_rt = 2131231701;
    public static final int ksad_splash_left_highlight_arrow = 2131231702;
    public static final int ksad_splash_logo = 2131231703;
    public static final int ksad_splash_logo_bg = 2131231704;
    public static final int ksad_splash_mute = 2131231705;
    public static final int ksad_splash_mute_pressed = 2131231706;
    public static final int ksad_splash_right_highlight_arrow = 2131231707;
    public static final int ksad_splash_rotate_combo_left_arrow = 2131231708;
    public static final int ksad_splash_rotate_combo_phone = 2131231709;
    public static final int ksad_splash_rotate_combo_right_arrow = 2131231710;
    public static final int ksad_splash_rotate_type_two = 2131231711;
    public static final int ksad_splash_shake_combo_border = 2131231712;
    public static final int ksad_splash_shake_combo_button = 2131231713;
    public static final int ksad_splash_side_bg = 2131231714;
    public static final int ksad_splash_slide_animation_hand = 2131231715;
    public static final int ksad_splash_slide_round_bg = 2131231716;
    public static final int ksad_splash_slide_round_white_bg = 2131231717;
    public static final int ksad_splash_slide_square_bg = 2131231718;
    public static final int ksad_splash_slide_tag = 2131231719;
    public static final int ksad_splash_sound_selector = 2131231720;
    public static final int ksad_splash_unmute = 2131231721;
    public static final int ksad_splash_unmute_pressed = 2131231722;
    public static final int ksad_splash_up_highlight_arrow = 2131231723;
    public static final int ksad_splash_vplus_close = 2131231724;
    public static final int ksad_split_mini_video_close_btn = 2131231725;
    public static final int ksad_star_checked = 2131231726;
    public static final int ksad_star_half = 2131231727;
    public static final int ksad_star_unchecked = 2131231728;
    public static final int ksad_tips_card_bg = 2131231729;
    public static final int ksad_toast_corner_bg = 2131231730;
    public static final int ksad_toast_success = 2131231731;
    public static final int ksad_toast_text = 2131231732;
    public static final int ksad_video_actionbar_app_progress = 2131231733;
    public static final int ksad_video_actionbar_cover_bg = 2131231734;
    public static final int ksad_video_actionbar_cover_normal = 2131231735;
    public static final int ksad_video_actionbar_cover_pressed = 2131231736;
    public static final int ksad_video_actionbar_h5_bg = 2131231737;
    public static final int ksad_video_app_12_bg = 2131231738;
    public static final int ksad_video_app_16_bg = 2131231739;
    public static final int ksad_video_app_20_bg = 2131231740;
    public static final int ksad_video_btn_bg = 2131231741;
    public static final int ksad_video_closedialog_bg = 2131231742;
    public static final int ksad_video_install_bg = 2131231743;
    /**
     * Digits in a name are compared as characters, not as numbers. ksad_video_play_165 therefore
     * sorts before ksad_video_play_176 and before ksad_video_player_back_btn, since an underscore
     * comes before the letter e. The values 2131231744 and 2131231745 follow that same order.
     */
    public static final int ksad_video_play_165 = 2131231744;
    public static final int ksad_video_play_176 = 2131231745;
    public static final int ksad_video_player_back_btn = 2131231746;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231747;
    public static final int ksad_video_player_fullscreen_btn = 2131231748;
    public static final int ksad_video_player_pause_btn = 2131231749;
    public static final int ksad_video_player_pause_center = 2131231750;
    public static final int ksad_video_player_play_btn = 2131231751;
    public static final int ksad_video_progress = 2131231752;
    public static final int ksad_video_progress_normal = 2131231753;
    public static final int ksad_video_reward_deep_task_icon = 2131231754;
    public static final int ksad_video_reward_icon = 2131231755;
    public static final int ksad_video_skip_icon = 2131231756;
    public static final int ksad_video_sound_close = 2131231757;
    public static final int ksad_video_sound_open = 2131231758;
    public static final int ksad_video_sound_selector = 2131231759;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231760;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231761;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231762;
    public static final int ksad_web_reward_task_img = 2131231763;
    public static final int ksad_web_reward_task_text_bg = 2131231764;
    /**
     * ksad_web_tip_bar_close_button ends the ksad_ group at 2131231765. The group holds 254 fields
     * with no gaps, because 2131231765 minus 2131231512 plus one is 254, which matches the number
     * of lines from ksad_ad_dislike_bottom down to here.
     */
    public static final int ksad_web_tip_bar_close_button = 2131231765;
    /**
     * A gap of 24 separates this field from the end of the previous group, since 2131231789 minus
     * 2131231765 is 24. From here, the notification_ fields and the single notify_ field run
     * consecutively up to 2131231800.
     */
    public static final int notification_action_background = 2131231789;
    public static final int notification_bg = 2131231790;
    public static final int notification_bg_low = 2131231791;
    public static final int notification_bg_low_normal = 2131231792;
    public static final int notification_bg_low_pressed = 2131231793;
    public static final int notification_bg_normal = 2131231794;
    /**
     * notification_bg_normal_pressed sorts after notification_bg_normal because it is longer and
     * shares the whole shorter name as its start. The same rule places notification_bg_low ahead
     * of notification_bg_low_normal.
     */
    public static final int notification_bg_normal_pressed = 2131231795;
    public static final int notification_icon_background = 2131231796;
    public static final int notification_template_icon_bg = 2131231797;
    public static final int notification_template_icon_low_bg = 2131231798;
    public static final int notification_tile_bg = 2131231799;
    /**
     * notify_ sorts after every notification_ name, because y comes after i at the first letter
     * where they differ. Its value, 2131231800, is one above notification_tile_bg, so this group
     * ends with no gaps.
     */
    public static final int notify_panel_notification_icon_bg = 2131231800;
    /**
     * Another jump starts the tooltip_ pair. 2131231883 is 83 above 2131231800, and this field and
     * the next hold the only two values between that point and tt_ks_logo.
     */
    public static final int tooltip_frame_dark = 2131231883;
    public static final int tooltip_frame_light = 2131231884;
    /**
     * tt_ks_logo is a blank final, so Java requires that the static initializer below assign it
     * exactly once, or the class will not compile. Because its value is not a constant variable,
     * it cannot serve as a switch case label or an annotation value. Any class that reads it also
     * forces this class to initialize on the first read. Its value, 2131231894, is 10 above
     * tooltip_frame_light and is the highest in the class.
     */
    public static final int tt_ks_logo;

    static {
        // assigned here so the value is not a compile-time constant and callers do not inline it
        tt_ks_logo = 2131231894;
    }
}
