/*
 * Declares an empty holder class with no navigation resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$navigation {
}
