package com.valvobex.wallpaper;

/**
 * Holds no interpolator IDs, so any member reference fails to compile.
 */
public final class R$interpolator {
}
