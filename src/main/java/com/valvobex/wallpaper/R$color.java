/*
 * Maps colour resource names to integer IDs, which code passes to Android resource lookups to get
 * the actual colour. Each value is one higher than the one before, following alphabetical name
 * order, from 2131099939 to 2131099986. Every field is a compile-time constant, so a class that
 * refers to one copies the number when it compiles and must be rebuilt if the number changes.
 */
package com.valvobex.wallpaper;

public final class R$color {
   /**
    * The value is a resource ID, not an ARGB colour, so using it directly as a colour int would
    * draw the wrong colour; resolve it through the resources first.
    */
   public static final int mbridge_black_alpha_50 = 2131099939;
   /**
    * The name is spelled "chice"; Java identifiers must match exactly, so references must use this
    * spelling.
    */
   public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 2131099940;
   public static final int mbridge_cm_feedback_rb_text_color_color_list = 2131099941;
   /**
    * The hexadecimal-looking text in this name and the next is only part of the identifier; the
    * colour itself comes from the resource, not from the name.
    */
   public static final int mbridge_color_999999 = 2131099942;
   public static final int mbridge_color_cc000000 = 2131099943;
   public static final int mbridge_common_white = 2131099944;
   /**
    * The cpb entries come as base and _dark pairs for blue, green and red, plus single grey and
    * white entries, and each has its own ID.
    */
   public static final int mbridge_cpb_blue = 2131099945;
   public static final int mbridge_cpb_blue_dark = 2131099946;
   public static final int mbridge_cpb_green = 2131099947;
   public static final int mbridge_cpb_green_dark = 2131099948;
   public static final int mbridge_cpb_grey = 2131099949;
   public static final int mbridge_cpb_red = 2131099950;
   public static final int mbridge_cpb_red_dark = 2131099951;
   public static final int mbridge_cpb_white = 2131099952;
   public static final int mbridge_interstitial_black = 2131099953;
   public static final int mbridge_interstitial_white = 2131099954;
   public static final int mbridge_more_offer_list_bg = 2131099955;
   public static final int mbridge_nativex_cta_txt_nor = 2131099956;
   public static final int mbridge_nativex_cta_txt_pre = 2131099957;
   public static final int mbridge_nativex_land_cta_bg_nor = 2131099958;
   public static final int mbridge_nativex_por_cta_bg_nor = 2131099959;
   public static final int mbridge_nativex_por_cta_bg_pre = 2131099960;
   public static final int mbridge_nativex_sound_bg = 2131099961;
   public static final int mbridge_reward_black = 2131099962;
   public static final int mbridge_reward_cta_bg = 2131099963;
   public static final int mbridge_reward_desc_textcolor = 2131099964;
   public static final int mbridge_reward_endcard_hor_bg = 2131099965;
   public static final int mbridge_reward_endcard_land_bg = 2131099966;
   public static final int mbridge_reward_endcard_line_bg = 2131099967;
   public static final int mbridge_reward_endcard_vast_bg = 2131099968;
   public static final int mbridge_reward_kiloo_background = 2131099969;
   public static final int mbridge_reward_layer_text_bg = 2131099970;
   public static final int mbridge_reward_minicard_bg = 2131099971;
   public static final int mbridge_reward_six_black_transparent = 2131099972;
   /**
    * The 1 and 2 suffixes name separate resources with their own IDs; nothing here links them to
    * the unnumbered entry.
    */
   public static final int mbridge_reward_six_black_transparent1 = 2131099973;
   public static final int mbridge_reward_six_black_transparent2 = 2131099974;
   public static final int mbridge_reward_title_textcolor = 2131099975;
   public static final int mbridge_reward_white = 2131099976;
   public static final int mbridge_video_common_alertview_bg = 2131099977;
   /**
    * The alert view has _default and _pressed background entries for both the cancel and confirm
    * buttons, and each button also has its own textcolor entry.
    */
   public static final int mbridge_video_common_alertview_cancel_button_bg_default = 2131099978;
   public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 2131099979;
   public static final int mbridge_video_common_alertview_cancel_button_textcolor = 2131099980;
   public static final int mbridge_video_common_alertview_confirm_button_bg_default = 2131099981;
   public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 2131099982;
   public static final int mbridge_video_common_alertview_confirm_button_textcolor = 2131099983;
   public static final int mbridge_video_common_alertview_content_textcolor = 2131099984;
   public static final int mbridge_video_common_alertview_feedback_rb_bg = 2131099985;
   public static final int mbridge_video_common_alertview_title_textcolor = 2131099986;
}
