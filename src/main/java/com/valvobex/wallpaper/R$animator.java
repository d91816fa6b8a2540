/*
 * Declares an empty holder class with no animator resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$animator {
}
