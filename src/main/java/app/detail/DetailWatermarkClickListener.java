/*
 * Handles a click on the main wallpaper detail screen, with the behaviour chosen by the
 * constructor index. Index 0 opens the subscription screen with source "detail". If the detail
 * view model currently holds a wallpaper, it then also logs a vip_unlock_click event for it. Any
 * other index toggles the author watermark label: it hides the label when shown, and otherwise
 * fills the label once and shows it.
 */
package app.detail;

import android.content.Intent;
import android.view.View;

import com.ironsource.sdk.mediation.R;
import com.valvobex.wallpaper.data.model.Author;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import reporting.Analytics;
import app.databinding.WallpaperDetailLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DetailWatermarkClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 selects the subscription behaviour, and every other value selects
     * the watermark toggle.
     */
    public final int caseIndex;
    public final WallpaperDetailActivity activity;

    public DetailWatermarkClickListener(WallpaperDetailActivity activity, int caseIndex) {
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
                // The subscription screen is started before the wallpaper is read, so a missing
                // wallpaper only skips the analytics event, never the navigation.
                Intent intent = new Intent(this$0, SubscribeActivity.class);
                intent.putExtra("source", "detail");
                this$0.startActivity(intent);
                // The current value must be a Wallpaper or null. A null value returns without
                // logging.
                Wallpaper wallpaper = (Wallpaper) this$0.getDetailViewModel().getWallpaperLive().getValue();
                if (wallpaper != null) {
                    // The event is logged under the w_detail category, with parameters built from
                    // the wallpaper and the activity's source.
                    Analytics.logEvent("w_detail", "vip_unlock_click", com.facebook.appevents.i_2.e(wallpaper, this$0.getSource(), null));
                    return;
                }
                return;
            }

            default: {
                WallpaperDetailActivity this$0 = activity;
                int i = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A click while the label shows only hides it as View.GONE (8). Its text stays, so
                // the next click shows it again without rebuilding it.
                if (((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor.isShown()) {
                    View authorView = ((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorView, "binding.tvWallpaperAuthor");
                    authorView.setVisibility(8);
                } else {
                    CharSequence text = ((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor.getText();
                    // Only a null or empty label is filled. For example, a wallpaper without an
                    // author, or no wallpaper at all, gives a null name, and the app_name string
                    // is passed as the format argument of watermark_author instead.
                    if (text == null || text.length() == 0) {
                        Wallpaper wallpaper = this$0.getWallpaper();
                        Author author = wallpaper != null ? wallpaper.getAuthor() : null;
                        CharSequence name = author != null ? author.getName() : null;
                        if (name == null) {
                            name = this$0.getText(R.string.app_name);
                        }
                        Intrinsics.checkNotNullExpressionValue(name, "wallpaper?.author?.name \u2026etText(R.string.app_name)");
                        ((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor.setText(this$0.getString(com.live.hd.os.wallpapers.backgrounds.uhd4k.R.string.watermark_author, name));
                    }
                    ((WallpaperDetailLayoutBinding) this$0.getBinding()).tvWallpaperAuthor.setVisibility(0);
                }
                return;
            }
        }
    }
}
