package com.valvobex.wallpaper;

public final class R$font {
}
