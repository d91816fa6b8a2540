/*
 * Defines four style and theme resource IDs, consecutive in name order, for use wherever Android
 * accepts a style ID.
 */
package com.valvobex.wallpaper;

public final class R$style {
   public static final int mbridge_common_activity_style = 2132017995;
   public static final int mbridge_reward_theme = 2132017996;
   public static final int mbridge_transparent_common_activity_style = 2132017997;
   public static final int mbridge_transparent_theme = 2132017998;
}
