/*
 * Declares an empty holder class with no array resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$array {
}
