/*
 * Defines two animation resource IDs as consecutive integers for lookup by name.
 */
package com.valvobex.wallpaper;

public final class R$anim {
   public static final int mbridge_reward_activity_open = 2130771999;
   public static final int mbridge_reward_activity_stay = 2130772000;
}
