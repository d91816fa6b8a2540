/*
 * Holds view ID constants that code passes to view lookups such as findViewById to reach specific
 * views. Each name maps to a unique integer, and values rise by one in alphabetical name order
 * from 2131362298 to 2131362427. Because they are compile-time constants, they are copied into
 * every class that uses them, so those classes must be recompiled along with this one.
 */
package com.valvobex.wallpaper;

public final class R$id {
   /**
    * The top and bottom groups mirror each other: finger_bg, icon_iv, item_rl, iv, play_bg, ration
    * and title_tv appear under both prefixes, each with a distinct ID.
    */
   public static final int mbridge_bottom_finger_bg = 2131362298;
   public static final int mbridge_bottom_icon_iv = 2131362299;
   public static final int mbridge_bottom_item_rl = 2131362300;
   public static final int mbridge_bottom_iv = 2131362301;
   public static final int mbridge_bottom_play_bg = 2131362302;
   public static final int mbridge_bottom_ration = 2131362303;
   public static final int mbridge_bottom_title_tv = 2131362304;
   /**
    * bt_container has the same name in the layout class but belongs to a different resource type
    * with a different value (2131558600 there), so one cannot stand in for the other.
    */
   public static final int mbridge_bt_container = 2131362305;
   public static final int mbridge_bt_container_root = 2131362306;
   public static final int mbridge_center_view = 2131362307;
   public static final int mbridge_choice_frl = 2131362308;
   public static final int mbridge_choice_one_countdown_tv = 2131362309;
   public static final int mbridge_cloud_view = 2131362310;
   public static final int mbridge_cta_layout = 2131362311;
   public static final int mbridge_ec_layout_center = 2131362312;
   public static final int mbridge_ec_layout_top = 2131362313;
   /**
    * The full_ IDs name views inside one layout; findViewById returns null when the inflated
    * layout lacks the ID, so callers must handle that case.
    */
   public static final int mbridge_full_animation_content = 2131362314;
   public static final int mbridge_full_animation_player = 2131362315;
   public static final int mbridge_full_iv_close = 2131362316;
   public static final int mbridge_full_pb_loading = 2131362317;
   public static final int mbridge_full_player_parent = 2131362318;
   public static final int mbridge_full_rl_close = 2131362319;
   public static final int mbridge_full_rl_playcontainer = 2131362320;
   public static final int mbridge_full_tv_display_content = 2131362321;
   public static final int mbridge_full_tv_display_description = 2131362322;
   public static final int mbridge_full_tv_display_icon = 2131362323;
   public static final int mbridge_full_tv_display_title = 2131362324;
   public static final int mbridge_full_tv_feeds_star = 2131362325;
   public static final int mbridge_full_tv_install = 2131362326;
   public static final int mbridge_interstitial_iv_close = 2131362327;
   public static final int mbridge_interstitial_pb = 2131362328;
   public static final int mbridge_interstitial_wv = 2131362329;
   /**
    * A lookup returns the first matching view in the tree, so each of these IDs should be set on
    * only one view per tree for the lookup to find the intended view.
    */
   public static final int mbridge_iv_adbanner = 2131362330;
   public static final int mbridge_iv_adbanner_bg = 2131362331;
   public static final int mbridge_iv_appicon = 2131362332;
   public static final int mbridge_iv_close = 2131362333;
   public static final int mbridge_iv_flag = 2131362334;
   public static final int mbridge_iv_icon = 2131362335;
   public static final int mbridge_iv_iconbg = 2131362336;
   public static final int mbridge_iv_link = 2131362337;
   public static final int mbridge_iv_logo = 2131362338;
   public static final int mbridge_iv_pause = 2131362339;
   public static final int mbridge_iv_play = 2131362340;
   public static final int mbridge_iv_playend_pic = 2131362341;
   public static final int mbridge_iv_sound = 2131362342;
   public static final int mbridge_iv_sound_animation = 2131362343;
   public static final int mbridge_iv_vastclose = 2131362344;
   public static final int mbridge_iv_vastok = 2131362345;
   /**
    * This name mixes case (bottomLayout); Java identifiers are case-sensitive, so references must
    * match it exactly.
    */
   public static final int mbridge_layout_bottomLayout = 2131362346;
   public static final int mbridge_ll_loading = 2131362347;
   public static final int mbridge_ll_playerview_container = 2131362348;
   public static final int mbridge_more_offer_fl = 2131362349;
   public static final int mbridge_more_offer_ll_item = 2131362350;
   public static final int mbridge_my_big_img = 2131362351;
   public static final int mbridge_native_ec_controller = 2131362352;
   public static final int mbridge_native_ec_layout = 2131362353;
   public static final int mbridge_native_endcard_feed_btn = 2131362354;
   public static final int mbridge_native_pb = 2131362355;
   public static final int mbridge_native_rl_root = 2131362356;
   /**
    * webview_layout and webview_layout_webview are two unrelated integers; the longer name does
    * not imply any parent-child lookup.
    */
   public static final int mbridge_nativex_webview_layout = 2131362357;
   public static final int mbridge_nativex_webview_layout_webview = 2131362358;
   public static final int mbridge_playercommon_ll_loading = 2131362359;
   public static final int mbridge_playercommon_ll_sur_container = 2131362360;
   public static final int mbridge_playercommon_rl_root = 2131362361;
   public static final int mbridge_progress = 2131362362;
   public static final int mbridge_reward_choice_one_like_iv = 2131362363;
   public static final int mbridge_reward_click_tv = 2131362364;
   public static final int mbridge_reward_desc_tv = 2131362365;
   public static final int mbridge_reward_end_card_item_iv = 2131362366;
   public static final int mbridge_reward_end_card_item_title_tv = 2131362367;
   public static final int mbridge_reward_end_card_like_tv = 2131362368;
   public static final int mbridge_reward_end_card_list_rlv = 2131362369;
   public static final int mbridge_reward_end_card_more_offer_rl = 2131362370;
   public static final int mbridge_reward_end_card_offer_title_rl = 2131362371;
   public static final int mbridge_reward_icon_riv = 2131362372;
   public static final int mbridge_reward_logo_iv = 2131362373;
   public static final int mbridge_reward_stars_mllv = 2131362374;
   public static final int mbridge_reward_title_tv = 2131362375;
   public static final int mbridge_rl_content = 2131362376;
   public static final int mbridge_rl_mediaview_root = 2131362377;
   public static final int mbridge_rl_playing_close = 2131362378;
   public static final int mbridge_sound_switch = 2131362379;
   public static final int mbridge_sv_starlevel = 2131362380;
   /**
    * tag_icon and tag_title are ordinary ID constants like the rest and sort between sv_starlevel
    * and temp_container.
    */
   public static final int mbridge_tag_icon = 2131362381;
   public static final int mbridge_tag_title = 2131362382;
   public static final int mbridge_temp_container = 2131362383;
   public static final int mbridge_textureview = 2131362384;
   public static final int mbridge_title_layout = 2131362385;
   public static final int mbridge_top_control = 2131362386;
   public static final int mbridge_top_finger_bg = 2131362387;
   public static final int mbridge_top_icon_iv = 2131362388;
   public static final int mbridge_top_item_rl = 2131362389;
   public static final int mbridge_top_iv = 2131362390;
   public static final int mbridge_top_play_bg = 2131362391;
   public static final int mbridge_top_ration = 2131362392;
   public static final int mbridge_top_title_tv = 2131362393;
   public static final int mbridge_tv_appdesc = 2131362394;
   public static final int mbridge_tv_apptitle = 2131362395;
   public static final int mbridge_tv_count = 2131362396;
   public static final int mbridge_tv_cta = 2131362397;
   public static final int mbridge_tv_desc = 2131362398;
   public static final int mbridge_tv_install = 2131362399;
   public static final int mbridge_tv_number = 2131362400;
   public static final int mbridge_tv_number_layout = 2131362401;
   public static final int mbridge_tv_title = 2131362402;
   public static final int mbridge_tv_vasttag = 2131362403;
   public static final int mbridge_tv_vasttitle = 2131362404;
   public static final int mbridge_vec_btn = 2131362405;
   public static final int mbridge_vec_iv_close = 2131362406;
   public static final int mbridge_vec_iv_icon = 2131362407;
   public static final int mbridge_vec_tv_desc = 2131362408;
   public static final int mbridge_vec_tv_title = 2131362409;
   public static final int mbridge_vfpv = 2131362410;
   public static final int mbridge_vfpv_fl = 2131362411;
   /**
    * The alertview IDs share a name prefix with the alert-view colours, dimensions and drawables,
    * but each holder class numbers its own range, so only the names connect them.
    */
   public static final int mbridge_video_common_alertview_cancel_button = 2131362412;
   public static final int mbridge_video_common_alertview_confirm_button = 2131362413;
   public static final int mbridge_video_common_alertview_contentview = 2131362414;
   public static final int mbridge_video_common_alertview_contentview_scrollview = 2131362415;
   public static final int mbridge_video_common_alertview_line = 2131362416;
   public static final int mbridge_video_common_alertview_titleview = 2131362417;
   public static final int mbridge_video_progress_bar = 2131362418;
   /**
    * "templete" is spelled the same way here and in the layout class; references must use that
    * spelling.
    */
   public static final int mbridge_video_templete_container = 2131362419;
   public static final int mbridge_video_templete_progressbar = 2131362420;
   public static final int mbridge_video_templete_videoview = 2131362421;
   public static final int mbridge_video_templete_webview_parent = 2131362422;
   public static final int mbridge_videoview_bg = 2131362423;
   public static final int mbridge_view_cover = 2131362424;
   public static final int mbridge_viewgroup_ctaroot = 2131362425;
   /**
    * windwv_close and windwv_content_rl end the list at 2131362427, which is 129 above the first
    * value and matches the 130 fields in this class.
    */
   public static final int mbridge_windwv_close = 2131362426;
   public static final int mbridge_windwv_content_rl = 2131362427;
}
