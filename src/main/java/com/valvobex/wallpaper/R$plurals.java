/*
 * Declares an empty holder class with no plurals resource IDs.
 */
package com.valvobex.wallpaper;

public final class R$plurals {
}
