/*
 * Turns a tap on a wallpaper item into a call to onItemClick with the wallpaper fixed at
 * construction, so each bound view reports its own item.
 */
package app.feed;

import android.view.View;

import com.valvobex.wallpaper.data.model.Wallpaper;

import kotlin.jvm.functions.Function1;
import runtime.Intrinsics;

public final class WallpaperTapListener implements View.OnClickListener {
    /**
     * Receives the wallpaper as its single argument on every tap; whatever it returns is dropped.
     */
    public final Function1 onItemClick;
    public final Wallpaper wallpaper;

    public WallpaperTapListener(Function1 function1, Wallpaper wallpaper) {
        this.onItemClick = function1;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1 = this.onItemClick;
        Wallpaper wallpaper = this.wallpaper;
        Intrinsics.i(function1, "$onItemClick");
        Intrinsics.i(wallpaper, "$wallpaper");
        function1.invoke(wallpaper);
    }
}
