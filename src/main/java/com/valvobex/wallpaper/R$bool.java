/*
 * Declares an empty holder class with no boolean resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$bool {
}
