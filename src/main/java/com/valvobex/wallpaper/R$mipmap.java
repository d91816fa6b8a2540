/*
 * Declares an empty holder class with no mipmap resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$mipmap {
}
