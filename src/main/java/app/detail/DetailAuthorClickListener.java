/*
 * Handles a click on the main wallpaper detail screen in one of two ways, chosen by the
 * constructor index. Either way, a click first dismisses the author label if it is showing.
 * Otherwise index 0 records the exit result and finishes the activity. Any other index either asks
 * the detail view model to unlock or shows the lucky dialog, depending on the activity's download
 * flags and the premium status.
 */
package app.detail;

import android.view.View;

import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import app.databinding.WallpaperDetailLayoutBinding;
import app.navigation.NavigationHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DetailAuthorClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 selects the close behaviour, and every other value selects the
     * unlock behaviour.
     */
    public final int caseIndex;
    public final WallpaperDetailActivity activity;

    public DetailAuthorClickListener(WallpaperDetailActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                WallpaperDetailActivity this$0 = activity;
                int i = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A showing label takes precedence: that click only hides it (8 is View.GONE), and
                // neither closing nor unlocking happens.
                if (((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor.isShown()) {
                    View authorView = ((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorView, "binding.tvWallpaperAuthor");
                    authorView.setVisibility(8);
                } else {
                    this$0.setExitResult();
                    this$0.finish();
                }
                return;
            }

            default: {
                WallpaperDetailActivity this$0 = activity;
                int i = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor.isShown()) {
                    View authorView = ((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorView, "binding.tvWallpaperAuthor");
                    authorView.setVisibility(8);
                } else {
                    // Worked cases: blocked and enabled leads to an unlock. Not enabled leads to
                    // an unlock whatever the premium state. Enabled, not blocked and premium leads
                    // to an unlock. Only enabled, not blocked and not premium reaches
                    // showLuckyDialog().
                    if (this$0.isDownloadBlocked() && this$0.getDownloadEnabled()) {
                        // Both unlock branches pass the application context and false to
                        // tryUnlock, so they differ only in which condition led there.
                        this$0.getDetailViewModel().tryUnlock(this$0.getApplicationContext(), false);
                        return;
                    } else if (!this$0.getDownloadEnabled() || NavigationHelper.isPremium()) {
                        this$0.getDetailViewModel().tryUnlock(this$0.getApplicationContext(), false);
                        return;
                    } else {
                        this$0.showLuckyDialog();
                    }
                }
                return;
            }
        }
    }
}
