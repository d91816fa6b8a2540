/*
 * Declares an empty holder class with no menu resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$menu {
}
