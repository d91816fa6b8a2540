package com.valvobex.wallpaper;

/**
 * Holds no integer IDs, so any member reference fails to compile.
 */
public final class R$integer {
}
