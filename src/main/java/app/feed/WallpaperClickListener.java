/*
 * Forwards a click on a wallpaper view to the onItemClick callback, passing the wallpaper captured
 * at construction and ignoring the clicked view.
 */
package app.feed;

import android.view.View;

import com.valvobex.wallpaper.data.model.Wallpaper;

import kotlin.jvm.functions.Function1;
import runtime.Intrinsics;

public final class WallpaperClickListener implements View.OnClickListener {
    /**
     * Called once per click with the bound wallpaper as its only argument; its return value is
     * discarded.
     */
    public final Function1 onItemClick;
    public final Wallpaper wallpaper;

    public WallpaperClickListener(Function1 function1, Wallpaper wallpaper) {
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
