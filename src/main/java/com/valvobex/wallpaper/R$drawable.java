/*
 * Lists drawable resource IDs, one integer per image or shape resource, which code hands to
 * Android resource or view calls to load the drawable. Fields follow alphabetical name order, and
 * each value is one above the previous, from 2131231265 to 2131231380, giving 116 contiguous IDs.
 * The values are compile-time constants, so they are copied into referencing classes when those
 * classes compile.
 */
package com.valvobex.wallpaper;

public final class R$drawable {
   public static final int mbridge_banner_close = 2131231265;
   public static final int mbridge_bottom_media_control = 2131231266;
   /**
    * The cancel and confirm alert-view backgrounds each have a base entry plus _nor and _pressed
    * entries, which makes three IDs per button.
    */
   public static final int mbridge_cm_alertview_bg = 2131231267;
   public static final int mbridge_cm_alertview_cancel_bg = 2131231268;
   public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231269;
   public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231270;
   public static final int mbridge_cm_alertview_confirm_bg = 2131231271;
   public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231272;
   public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231273;
   /**
    * The backward, forward, exits and refresh icons each have a base entry plus _nor and _selected
    * entries, and backward and forward also have a _disabled entry.
    */
   public static final int mbridge_cm_backward = 2131231274;
   public static final int mbridge_cm_backward_disabled = 2131231275;
   public static final int mbridge_cm_backward_nor = 2131231276;
   public static final int mbridge_cm_backward_selected = 2131231277;
   public static final int mbridge_cm_circle_50black = 2131231278;
   public static final int mbridge_cm_end_animation = 2131231279;
   public static final int mbridge_cm_exits = 2131231280;
   public static final int mbridge_cm_exits_nor = 2131231281;
   public static final int mbridge_cm_exits_selected = 2131231282;
   public static final int mbridge_cm_feedback_btn_bg = 2131231283;
   public static final int mbridge_cm_feedback_choice_btn_bg = 2131231284;
   public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231285;
   public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231286;
   public static final int mbridge_cm_feedback_dialog_view_bg = 2131231287;
   public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231288;
   public static final int mbridge_cm_forward = 2131231289;
   public static final int mbridge_cm_forward_disabled = 2131231290;
   public static final int mbridge_cm_forward_nor = 2131231291;
   public static final int mbridge_cm_forward_selected = 2131231292;
   public static final int mbridge_cm_head = 2131231293;
   public static final int mbridge_cm_highlight = 2131231294;
   public static final int mbridge_cm_progress = 2131231295;
   public static final int mbridge_cm_progress_drawable = 2131231296;
   public static final int mbridge_cm_progress_icon = 2131231297;
   public static final int mbridge_cm_refresh = 2131231298;
   public static final int mbridge_cm_refresh_nor = 2131231299;
   public static final int mbridge_cm_refresh_selected = 2131231300;
   public static final int mbridge_cm_tail = 2131231301;
   public static final int mbridge_demo_star_nor = 2131231302;
   public static final int mbridge_demo_star_sel = 2131231303;
   /**
    * These two names are spelled differently (dialog and dilaog), and that spelling is why they
    * sort in this order; references must match each spelling exactly.
    */
   public static final int mbridge_download_message_dialog_star_sel = 2131231304;
   public static final int mbridge_download_message_dilaog_star_nor = 2131231305;
   public static final int mbridge_finger_media_control = 2131231306;
   public static final int mbridge_icon_play_bg = 2131231307;
   public static final int mbridge_interstitial_close = 2131231308;
   public static final int mbridge_interstitial_over = 2131231309;
   public static final int mbridge_native_bg_loading_camera = 2131231310;
   public static final int mbridge_nativex_close = 2131231311;
   /**
    * The cta images split into land and por variants, each with nor and pre entries, four IDs in
    * all.
    */
   public static final int mbridge_nativex_cta_land_nor = 2131231312;
   public static final int mbridge_nativex_cta_land_pre = 2131231313;
   public static final int mbridge_nativex_cta_por_nor = 2131231314;
   public static final int mbridge_nativex_cta_por_pre = 2131231315;
   public static final int mbridge_nativex_full_land_close = 2131231316;
   /**
    * The name is spelled "protial" while its neighbour uses "land"; references must use each exact
    * spelling.
    */
   public static final int mbridge_nativex_full_protial_close = 2131231317;
   public static final int mbridge_nativex_fullview_background = 2131231318;
   public static final int mbridge_nativex_pause = 2131231319;
   public static final int mbridge_nativex_play = 2131231320;
   public static final int mbridge_nativex_play_bg = 2131231321;
   public static final int mbridge_nativex_play_progress = 2131231322;
   /**
    * sound1 through sound8 are eight consecutive IDs, 2131231323 to 2131231330, so computing one
    * from sound1 plus an offset holds only while these fields stay contiguous; sound_animation
    * follows as a separate entry.
    */
   public static final int mbridge_nativex_sound1 = 2131231323;
   public static final int mbridge_nativex_sound2 = 2131231324;
   public static final int mbridge_nativex_sound3 = 2131231325;
   public static final int mbridge_nativex_sound4 = 2131231326;
   public static final int mbridge_nativex_sound5 = 2131231327;
   public static final int mbridge_nativex_sound6 = 2131231328;
   public static final int mbridge_nativex_sound7 = 2131231329;
   public static final int mbridge_nativex_sound8 = 2131231330;
   public static final int mbridge_nativex_sound_animation = 2131231331;
   public static final int mbridge_nativex_sound_bg = 2131231332;
   /**
    * Open and close sound images appear here and again under the reward prefix, and each carries a
    * distinct ID.
    */
   public static final int mbridge_nativex_sound_close = 2131231333;
   public static final int mbridge_nativex_sound_open = 2131231334;
   public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231335;
   /**
    * close and close_ec are two separate resources, so code must pick the matching one.
    */
   public static final int mbridge_reward_close = 2131231336;
   public static final int mbridge_reward_close_ec = 2131231337;
   public static final int mbridge_reward_end_close_shape_oval = 2131231338;
   public static final int mbridge_reward_end_land_shape = 2131231339;
   public static final int mbridge_reward_end_pager_logo = 2131231340;
   public static final int mbridge_reward_end_shape_oval = 2131231341;
   /**
    * Among these fields, flag images exist only for cn and en.
    */
   public static final int mbridge_reward_flag_cn = 2131231342;
   public static final int mbridge_reward_flag_en = 2131231343;
   public static final int mbridge_reward_notice = 2131231344;
   public static final int mbridge_reward_shape_choice = 2131231345;
   public static final int mbridge_reward_shape_choice_rl = 2131231346;
   public static final int mbridge_reward_shape_end_pager = 2131231347;
   public static final int mbridge_reward_shape_mf_selector = 2131231348;
   public static final int mbridge_reward_shape_mof_like_normal = 2131231349;
   public static final int mbridge_reward_shape_mof_like_pressed = 2131231350;
   public static final int mbridge_reward_shape_progress = 2131231351;
   public static final int mbridge_reward_shape_videoend_buttonbg = 2131231352;
   public static final int mbridge_reward_sound_close = 2131231353;
   public static final int mbridge_reward_sound_open = 2131231354;
   /**
    * Title images come in _land and _por pairs for arabia, en, france, germany, japan, korea and
    * russian; zh and zh_trad each have a single entry with no such suffix.
    */
   public static final int mbridge_reward_two_title_arabia_land = 2131231355;
   public static final int mbridge_reward_two_title_arabia_por = 2131231356;
   public static final int mbridge_reward_two_title_en_land = 2131231357;
   public static final int mbridge_reward_two_title_en_por = 2131231358;
   public static final int mbridge_reward_two_title_france_land = 2131231359;
   public static final int mbridge_reward_two_title_france_por = 2131231360;
   public static final int mbridge_reward_two_title_germany_land = 2131231361;
   public static final int mbridge_reward_two_title_germany_por = 2131231362;
   public static final int mbridge_reward_two_title_japan_land = 2131231363;
   public static final int mbridge_reward_two_title_japan_por = 2131231364;
   public static final int mbridge_reward_two_title_korea_land = 2131231365;
   public static final int mbridge_reward_two_title_korea_por = 2131231366;
   public static final int mbridge_reward_two_title_russian_land = 2131231367;
   public static final int mbridge_reward_two_title_russian_por = 2131231368;
   public static final int mbridge_reward_two_title_zh = 2131231369;
   public static final int mbridge_reward_two_title_zh_trad = 2131231370;
   public static final int mbridge_reward_user = 2131231371;
   /**
    * vast_end_close and vast_end_ok are separate entries with adjacent IDs.
    */
   public static final int mbridge_reward_vast_end_close = 2131231372;
   public static final int mbridge_reward_vast_end_ok = 2131231373;
   public static final int mbridge_reward_video_progressbar_bg = 2131231374;
   public static final int mbridge_reward_video_time_count_num_bg = 2131231375;
   public static final int mbridge_shape_btn = 2131231376;
   public static final int mbridge_shape_line = 2131231377;
   /**
    * The star group holds three IDs (full, full_while, half) and closes the range at 2131231380,
    * which is 115 above the first value.
    */
   public static final int mbridge_video_common_full_star = 2131231378;
   public static final int mbridge_video_common_full_while_star = 2131231379;
   public static final int mbridge_video_common_half_star = 2131231380;
}
