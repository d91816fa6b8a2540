/*
 * Routes one activity result to one of two screens by kind. Kind 0 takes an Integer result on the
 * wallpaper detail screen and may show the exit ad. Any other kind takes a picked image Uri on the
 * DIY photo screen and launches the crop screen with it.
 */
package app.detail;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.ads.SetSuccessExitAd;
import app.ui.BaseViewBindingActivity;
import storage.PrivacyUtils;
import app.wallpaper.util.AndroidUiUtilsKtKt;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity;
import runtime.Intrinsics;

// Shared activity-result callback; kind selects which screen it serves.
public final class ActivityResultHandler implements ActivityResultCallback {

    /**
     * Only 0 selects the detail branch and every other value falls to the photo branch, so target
     * must match the kind or its cast throws ClassCastException.
     */
    public final int kind;
    public final BaseViewBindingActivity<?> target;

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                WallpaperDetailActivity detailActivity = (WallpaperDetailActivity) this.target;
                Integer result = (Integer) obj;
                int defaultFlag = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.i(detailActivity, "this$0");
                Intrinsics.h(result, "result");
                // A result of exactly 2 is the only value that shows the ad; any other value, such
                // as 0 or 1, returns with nothing done.
                if (result.intValue() == 2) {
                    SetSuccessExitAd.Companion.getInstance().showIfReady(detailActivity, false);
                    return;
                }
                return;
            default:
                DiyPhotoActivity photoActivity = (DiyPhotoActivity) this.target;
                Uri uri = (Uri) obj;
                int photoFlag = DiyPhotoActivity.DEFAULT_FLAG;
                Intrinsics.i(photoActivity, "this$0");
                // A null Uri ends here and no crop is launched.
                if (uri == null) {
                    return;
                }
                // Each pick gets a newly created output Uri, which goes with the picked Uri and
                // the photo screen's source into the crop intent.
                Uri output = PrivacyUtils.createOutputUri();
                ActivityResultLauncher cropLauncher = photoActivity.getCropLauncher();
                CropActivity.Companion companion = CropActivity.Companion;
                // The intent is started through launchSafely on the photo screen's own crop
                // launcher.
                AndroidUiUtilsKtKt.launchSafely(cropLauncher, CropActivity.Companion.newIntent(photoActivity, photoActivity.getSource(), "", uri, output));
                return;
        }
    }

    public ActivityResultHandler(BaseViewBindingActivity<?> activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }
}
