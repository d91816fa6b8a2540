package app.detail;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import app.databinding.DetailTestActivityBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a download result to the test detail screen: marks the download as blocked (isAdReady,
 * which keeps the button on set-as) and turns the button into the set-wallpaper action.
 */
public final class DownloadResultListener implements FragmentResultListener {

    public final WallpaperDetailTestActivity activity;

    public DownloadResultListener(WallpaperDetailTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        WallpaperDetailTestActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (bundle.getBoolean("download_result")) {
            this$0.setAdReady(true);
            ((DetailTestActivityBinding) this$0.getBinding()).downloadButton.setBackgroundColor(Color.parseColor("#FF0CDA92"));
            ((DetailTestActivityBinding) this$0.getBinding()).downloadButton.setText(this$0.getString(R.string.set_wallpaper_text));
            // download_next only matters when download_result is true, and it opens the set-as
            // dialog as from the button.
            if (bundle.getBoolean("download_next")) {
                this$0.showSetAsDialog(false);
            }
        }
    }
}
