/*
 * Holds arrays of attribute resource IDs, each listing attributes that are read together; an
 * attribute's position in its array is the index used to read its value from the resulting typed
 * array. Arrays are not compile-time constants, so callers read them at run time rather than
 * copying them.
 */
package com.valvobex.wallpaper;

public final class R$styleable {
   public static final int[] attrIdsEleven = new int[]{2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646};
   public static final int[] attrIdsNine = new int[]{2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656};
   public static final int[] attrIdsSingleA = new int[]{2130968797};
   public static final int[] attrIdsFive = new int[]{2130968827, 2130968828, 2130968829, 2130968830, 2130968831};
   public static final int[] attrIdsFour = new int[]{2130969316, 2130969317, 2130969318, 2130969319};
   public static final int[] attrIdsSingleB = new int[]{2130969373};
   /**
    * The last element jumps from 2130969025 to 2130969590, so entries need not be contiguous; each
    * array here is still in ascending order.
    */
   public static final int[] attrIdsFourAlt = new int[]{2130969023, 2130969024, 2130969025, 2130969590};
   public static final int[] attrIdsFourMixed = new int[]{2130968781, 2130968782, 2130969220, 2130969396};
   public static final int[] attrIdsSix = new int[]{2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219};
   public static final int[] attrIdsFourSecond = new int[]{2130969356, 2130969357, 2130969358, 2130969359};
   public static final int[] attrIdsPair = new int[]{2130969474, 2130969477};
}
