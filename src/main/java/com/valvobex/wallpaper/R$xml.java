/*
 * Declares an empty holder class with no xml resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$xml {
}
