/*
 * Holds drawable resource identifiers as named int constants, one per image, so code refers to
 * each drawable by field name instead of a raw number.
 */
package app.res.drawable;

/**
 * Final, with only static constants and no instance state. Each field is a compile-time constant
 * that Java inlines into the classes using it, so a changed value reaches callers only after they
 * are recompiled.
 */
public final class DrawableIds {
    /**
     * From here through bd_rsp_small_red_heart the names run in alphabetical order and each value
     * is exactly one above the previous one, with no gaps. Because of this, a name added in the
     * middle cannot take the next value without colliding with an existing entry.
     */
    public static final int bd_bg_app_icon = 0x7f080164;
    public static final int bd_bg_black_round_rectangle = 0x7f080165;
    public static final int bd_bg_blur_white = 0x7f080166;
    public static final int bd_bg_hot_recommendation = 0x7f080167;
    public static final int bd_bg_magnetic_sticker_middle = 0x7f080168;
    public static final int bd_bg_magnetic_sticker_right = 0x7f080169;
    public static final int bd_bg_red_circle = 0x7f08016a;
    public static final int bd_bg_red_rect = 0x7f08016b;
    public static final int bd_bg_red_ribbon_circle = 0x7f08016c;
    public static final int bd_bg_red_ribbon_rect = 0x7f08016d;
    public static final int bd_bg_round_corner_blue = 0x7f08016e;
    public static final int bd_bg_splash_noti_bg = 0x7f08016f;
    /**
     * Last of the bd_bg_ names. The bd_ic_ names start on the next line at the very next value,
     * continuing the same run.
     */
    public static final int bd_bg_square_round_corner_blue = 0x7f080170;
    public static final int bd_ic_arrow_up = 0x7f080171;
    public static final int bd_ic_black_arrow_left = 0x7f080172;
    public static final int bd_ic_black_cross = 0x7f080173;
    public static final int bd_ic_black_three_points = 0x7f080174;
    public static final int bd_ic_blue_no_ad = 0x7f080175;
    public static final int bd_ic_fallback = 0x7f080176;
    public static final int bd_ic_fallback_gray = 0x7f080177;
    public static final int bd_ic_gift_box = 0x7f080178;
    public static final int bd_ic_gift_ribbon = 0x7f080179;
    public static final int bd_ic_gold_star = 0x7f08017a;
    public static final int bd_ic_gray_ad = 0x7f08017b;
    public static final int bd_ic_gray_ad_logo = 0x7f08017c;
    public static final int bd_ic_gray_bqt_logo = 0x7f08017d;
    public static final int bd_ic_gray_complaints = 0x7f08017e;
    public static final int bd_ic_gray_cross = 0x7f08017f;
    public static final int bd_ic_gray_cross_black_round = 0x7f080180;
    public static final int bd_ic_gray_cross_white_oval = 0x7f080181;
    public static final int bd_ic_gray_left_quot = 0x7f080182;
    public static final int bd_ic_gray_logo = 0x7f080183;
    public static final int bd_ic_gray_low_quality = 0x7f080184;
    public static final int bd_ic_gray_repeat = 0x7f080185;
    public static final int bd_ic_gray_right_quot = 0x7f080186;
    public static final int bd_ic_gray_star = 0x7f080187;
    public static final int bd_ic_gray_unlike = 0x7f080188;
    public static final int bd_ic_guide_circle = 0x7f080189;
    public static final int bd_ic_guide_finger = 0x7f08018a;
    public static final int bd_ic_half_gold_star = 0x7f08018b;
    public static final int bd_ic_light_gray_cross = 0x7f08018c;
    public static final int bd_ic_live = 0x7f08018d;
    public static final int bd_ic_orange_cross = 0x7f08018e;
    /**
     * The two slide arrow entries sit next to each other in both name and value, as every
     * neighbouring pair in this run does.
     */
    public static final int bd_ic_slide_arrow_duplicate = 0x7f08018f;
    public static final int bd_ic_slide_arrow_point = 0x7f080190;
    public static final int bd_ic_splash_guide_arrow = 0x7f080191;
    public static final int bd_ic_splash_guide_default_icon = 0x7f080192;
    public static final int bd_ic_stars = 0x7f080193;
    public static final int bd_ic_twist_phone = 0x7f080194;
    public static final int bd_ic_video_play = 0x7f080195;
    public static final int bd_ic_white_ad_gray_bg = 0x7f080196;
    public static final int bd_ic_white_ad_logo = 0x7f080197;
    public static final int bd_ic_white_ad_logo_gray_bg = 0x7f080198;
    public static final int bd_ic_white_answer_error = 0x7f080199;
    public static final int bd_ic_white_answer_right = 0x7f08019a;
    public static final int bd_ic_white_apo = 0x7f08019b;
    public static final int bd_ic_white_arrow_left = 0x7f08019c;
    public static final int bd_ic_white_arrow_right = 0x7f08019d;
    public static final int bd_ic_white_bqt_gray_bg = 0x7f08019e;
    public static final int bd_ic_white_bqt_logo = 0x7f08019f;
    public static final int bd_ic_white_bqt_logo_gray_bg = 0x7f0801a0;
    public static final int bd_ic_white_comments = 0x7f0801a1;
    public static final int bd_ic_white_cross = 0x7f0801a2;
    public static final int bd_ic_white_cross_circle_shadow = 0x7f0801a3;
    public static final int bd_ic_white_cross_dark_round = 0x7f0801a4;
    public static final int bd_ic_white_cross_in_circle = 0x7f0801a5;
    public static final int bd_ic_white_dl = 0x7f0801a6;
    public static final int bd_ic_white_finger_shadow = 0x7f0801a7;
    public static final int bd_ic_white_fullscreen_shrink = 0x7f0801a8;
    public static final int bd_ic_white_fullscreen_stretch = 0x7f0801a9;
    public static final int bd_ic_white_link = 0x7f0801aa;
    public static final int bd_ic_white_logo = 0x7f0801ab;
    public static final int bd_ic_white_logo_gray_bg = 0x7f0801ac;
    public static final int bd_ic_white_pause = 0x7f0801ad;
    public static final int bd_ic_white_pause_gray_round = 0x7f0801ae;
    public static final int bd_ic_white_play = 0x7f0801af;
    public static final int bd_ic_white_replay = 0x7f0801b0;
    public static final int bd_ic_white_replay_gray_round = 0x7f0801b1;
    public static final int bd_ic_white_shake_gesture = 0x7f0801b2;
    /**
     * The six speed-suffixed names run from speed075 to speed200 in name order with consecutive
     * values, so their order here matches the numbers in their names.
     */
    public static final int bd_ic_white_speed075 = 0x7f0801b3;
    public static final int bd_ic_white_speed100 = 0x7f0801b4;
    public static final int bd_ic_white_speed125 = 0x7f0801b5;
    public static final int bd_ic_white_speed150 = 0x7f0801b6;
    public static final int bd_ic_white_speed175 = 0x7f0801b7;
    public static final int bd_ic_white_speed200 = 0x7f0801b8;
    public static final int bd_ic_white_three_points = 0x7f0801b9;
    public static final int bd_ic_white_voice = 0x7f0801ba;
    public static final int bd_ic_white_voice_mute = 0x7f0801bb;
    public static final int bd_ic_yellow_dl_black_bg = 0x7f0801bc;
    public static final int bd_ic_yellow_lp_black_bg = 0x7f0801bd;
    /**
     * The bd_mob_, bd_oauth_sdk_, bd_progress_ and bd_rsp_ names keep the same unbroken run of
     * values, still in alphabetical order.
     */
    public static final int bd_mob_ad_bookmark_line = 0x7f0801be;
    public static final int bd_mob_tpl_discount_bg = 0x7f0801bf;
    public static final int bd_oauth_sdk_btn_back = 0x7f0801c0;
    public static final int bd_oauth_sdk_btn_blue = 0x7f0801c1;
    public static final int bd_oauth_sdk_icon_connection_failed = 0x7f0801c2;
    public static final int bd_oauth_sdk_icon_network_unavailable = 0x7f0801c3;
    public static final int bd_progress_bar_horizontal_blue = 0x7f0801c4;
    public static final int bd_rsp_big_red_heart = 0x7f0801c5;
    public static final int bd_rsp_small_red_heart = 0x7f0801c6;
    /**
     * The consecutive run ends here; from fb_img on the values jump by large gaps but still rise
     * in the same alphabetical name order.
     */
    public static final int fb_img = 0x7f0801fb;
    public static final int highest = 0x7f0802fc;
    public static final int ic_stat_bd_notif_download = 0x7f080309;
    public static final int rmb = 0x7f08044f;
    /**
     * The largest value and the last field, so the whole class stays sorted both by name and by
     * value. All values are distinct, so every field can be a case label in one switch; a
     * duplicate value would make such a switch fail to compile.
     */
    public static final int tt_baidu_logo = 0x7f080494;
}
