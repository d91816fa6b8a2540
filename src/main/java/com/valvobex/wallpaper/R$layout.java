/*
 * Maps layout resource names to IDs that code passes to inflation or setContentView to build a
 * view tree. Values rise by one in alphabetical name order from 2131558600 to 2131558631. They are
 * compile-time constants copied into callers.
 */
package com.valvobex.wallpaper;

public final class R$layout {
   public static final int mbridge_bt_container = 2131558600;
   public static final int mbridge_cm_alertview = 2131558601;
   public static final int mbridge_cm_feedbackview = 2131558602;
   public static final int mbridge_interstitial_activity = 2131558603;
   public static final int mbridge_more_offer_activity = 2131558604;
   public static final int mbridge_nativex_fullbasescreen = 2131558605;
   public static final int mbridge_nativex_fullscreen_top = 2131558606;
   public static final int mbridge_nativex_mbmediaview = 2131558607;
   public static final int mbridge_nativex_playerview = 2131558608;
   public static final int mbridge_playercommon_player_view = 2131558609;
   /**
    * The plain and _transparent video templete layouts are separate resources, so the caller
    * chooses one by passing its ID.
    */
   public static final int mbridge_reward_activity_video_templete = 2131558610;
   public static final int mbridge_reward_activity_video_templete_transparent = 2131558611;
   public static final int mbridge_reward_clickable_cta = 2131558612;
   /**
    * The landscape and portrait variants have their own IDs, so the caller chooses one explicitly
    * rather than getting it from the resource system by orientation.
    */
   public static final int mbridge_reward_end_card_layout_landscape = 2131558613;
   public static final int mbridge_reward_end_card_layout_portrait = 2131558614;
   public static final int mbridge_reward_end_card_more_offer_item = 2131558615;
   public static final int mbridge_reward_endcard_h5 = 2131558616;
   public static final int mbridge_reward_endcard_native_half_landscape = 2131558617;
   public static final int mbridge_reward_endcard_native_half_portrait = 2131558618;
   public static final int mbridge_reward_endcard_native_hor = 2131558619;
   public static final int mbridge_reward_endcard_native_land = 2131558620;
   public static final int mbridge_reward_endcard_vast = 2131558621;
   public static final int mbridge_reward_layer_floor = 2131558622;
   /**
    * The numeric suffixes are part of the names only; each of these is a distinct layout with its
    * own ID.
    */
   public static final int mbridge_reward_layer_floor_302 = 2131558623;
   public static final int mbridge_reward_layer_floor_802 = 2131558624;
   public static final int mbridge_reward_layer_floor_bottom = 2131558625;
   public static final int mbridge_reward_more_offer_view = 2131558626;
   public static final int mbridge_reward_videoend_cover = 2131558627;
   public static final int mbridge_reward_videoview_item = 2131558628;
   public static final int mbridge_reward_view_tag_item = 2131558629;
   /**
    * The same_choice_one layouts close the range with a landscape and portrait pair at 2131558630
    * and 2131558631.
    */
   public static final int mbridge_same_choice_one_layout_landscape = 2131558630;
   public static final int mbridge_same_choice_one_layout_portrait = 2131558631;
}
