/*
 * Maps string resource names to IDs, which code resolves through the resources to get the
 * localized text. The 16 values rise by one in name order from 2131951850 to 2131951865, and as
 * compile-time constants they are copied into callers.
 */
package com.valvobex.wallpaper;

public final class R$string {
   public static final int mbridge_cm_feedback_btn_text = 2131951850;
   public static final int mbridge_cm_feedback_dialog_close_close = 2131951851;
   public static final int mbridge_cm_feedback_dialog_close_submit = 2131951852;
   /**
    * The name contains "balck"; references must use this exact spelling.
    */
   public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131951853;
   public static final int mbridge_cm_feedback_dialog_content_cnr = 2131951854;
   public static final int mbridge_cm_feedback_dialog_content_other = 2131951855;
   public static final int mbridge_cm_feedback_dialog_content_stuck = 2131951856;
   public static final int mbridge_cm_feedback_dialog_title = 2131951857;
   public static final int mbridge_reward_appdesc = 2131951858;
   public static final int mbridge_reward_apptitle = 2131951859;
   public static final int mbridge_reward_clickable_cta_btntext = 2131951860;
   public static final int mbridge_reward_endcard_ad = 2131951861;
   public static final int mbridge_reward_endcard_vast_notice = 2131951862;
   public static final int mbridge_reward_install = 2131951863;
   /**
    * The complete and left texts for the reward time are separate resources with adjacent IDs.
    */
   public static final int mbridge_reward_video_view_reward_time_complete = 2131951864;
   public static final int mbridge_reward_video_view_reward_time_left = 2131951865;
}
