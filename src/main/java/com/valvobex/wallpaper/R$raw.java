/*
 * Declares an empty holder class with no raw resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$raw {
}
