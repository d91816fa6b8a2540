package com.facebook.appevents;

import android.os.Bundle;

import com.valvobex.wallpaper.data.model.Wallpaper;

/**
 * The app's own report-parameter helpers (kept under this package name): e builds the wallpaper's
 * report bundle, c adds the coin count to one.
 */
public final class i_2 {

    private i_2() {
    }

    /**
     * Puts the coins count into the bundle (a new one when null) and returns it. Bit 2 of mask
     * says the bundle was left out by the caller.
     */
    public static Bundle c(int coins, Bundle bundle, int mask) {
        Bundle out = ((mask & 4) != 0 || bundle == null) ? new Bundle() : bundle;
        out.putString("coins", String.valueOf(coins));
        return out;
    }

    /**
     * The wallpaper's report parameters: key, kind, lock and source, on top of extra when given.
     */
    public static Bundle e(Wallpaper wallpaper, String source, Bundle extra) {
        Bundle out = extra == null ? new Bundle() : new Bundle(extra);
        if (source != null) out.putString("source", source);
        if (wallpaper == null) return out;
        out.putString("key", wallpaper.getKey());
        out.putString("type", String.valueOf(wallpaper.getType()));
        out.putString("unlocked", String.valueOf(wallpaper.getUnlocked()));
        return out;
    }

    /**
     * Puts the wallpaper's report parameters into extra itself (a new bundle when null).
     */
    public static Bundle f(Wallpaper wallpaper, String source, Bundle extra) {
        Bundle out = extra == null ? new Bundle() : extra;
        out.putAll(e(wallpaper, source, null));
        return out;
    }

    /** The bundle of an ad event: the placement and the ad unit that served it. */
    public static Bundle a(String oid, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("oid", oid);
        bundle.putString("ad_unit_id", adUnitId);
        return bundle;
    }
}
