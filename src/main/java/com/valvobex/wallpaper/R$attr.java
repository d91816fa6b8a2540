/*
 * Declares an empty holder class with no attribute resource ID fields.
 */
package com.valvobex.wallpaper;

public final class R$attr {
}
