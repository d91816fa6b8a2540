/*
 * Handles activity results for two screens, with kind choosing the branch. A kind of 0 treats
 * target as a DiyPhotoActivity and stores the returned output_uri as its image. Any other kind
 * treats target as a WallpaperSetAsFragment, saves ConfigHolder on success and reports the result
 * code. kind and target must be paired correctly at construction, since a mismatch fails the casts
 * with ClassCastException.
 */
package app.wallpaper.ui;

import android.content.Intent;

import wallpaper.config.ConfigHolder;

import runtime.Intrinsics;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback {
    
    public final int kind;
    
    public final java.lang.Object target;

    public ActivityResultHandler(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @java.lang.Override
    public final void onActivityResult(java.lang.Object value) {
        int kind = this.kind;
        if (kind == 0) {
            com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity diyPhotoActivity = (com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity) this.target;
            androidx.activity.result.ActivityResult it = (androidx.activity.result.ActivityResult) value;

            int i = com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity.DEFAULT_FLAG;
            Intrinsics.i(diyPhotoActivity, "this$0");
            Intrinsics.h(it, "it");
            // -1 equals Activity.RESULT_OK; a cancelled result, or one without data, leaves the
            // current image unchanged.
            if (it.getResultCode() == -1) {
                Intent data = it.getData();
                if (data != null) {
                    android.net.Uri uri = (android.net.Uri) data.getParcelableExtra("input_uri");
                    diyPhotoActivity.setImageUri((android.net.Uri) data.getParcelableExtra("output_uri"));
                }
            }
        } else {
            app.setas.WallpaperSetAsFragment.Companion companion = app.setas.WallpaperSetAsFragment.Companion;
            app.setas.WallpaperSetAsFragment fragment = (app.setas.WallpaperSetAsFragment) this.target;
            androidx.activity.result.ActivityResult it = (androidx.activity.result.ActivityResult) value;

            Intrinsics.i(fragment, "this$0");
            if (it.getResultCode() == android.app.Activity.RESULT_OK) {
                ConfigHolder configHolder = ConfigHolder.INSTANCE;
                // requireContext throws if the fragment is no longer attached when the result
                // arrives.
                android.content.Context applicationContext = fragment.requireContext().getApplicationContext();
                Intrinsics.h(applicationContext, "requireContext().applicationContext");
                configHolder.save(applicationContext);
            }
            // This runs for every result code, cancel included, after any save, so the fragment
            // sees the outcome whether or not the config was stored.
            fragment.onSetResult(it.getResultCode());
        }
    }
}
