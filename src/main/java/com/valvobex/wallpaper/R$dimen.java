/*
 * Holds dimension resource IDs for the alert view, each one higher than the last in name order;
 * code resolves each ID through the resources to get the actual size.
 */
package com.valvobex.wallpaper;

public final class R$dimen {
   public static final int mbridge_video_common_alertview_bg_padding = 2131165554;
   public static final int mbridge_video_common_alertview_button_height = 2131165555;
   public static final int mbridge_video_common_alertview_button_margintop = 2131165556;
   public static final int mbridge_video_common_alertview_button_radius = 2131165557;
   public static final int mbridge_video_common_alertview_button_textsize = 2131165558;
   public static final int mbridge_video_common_alertview_button_width = 2131165559;
   public static final int mbridge_video_common_alertview_content_margintop = 2131165560;
   public static final int mbridge_video_common_alertview_content_size = 2131165561;
   /**
    * Max and min width are separate IDs; the resource values set the bounds, not these integers.
    */
   public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131165562;
   public static final int mbridge_video_common_alertview_contentview_minwidth = 2131165563;
   public static final int mbridge_video_common_alertview_title_size = 2131165564;
}
