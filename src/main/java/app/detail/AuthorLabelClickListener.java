/*
 * Handles a click on the test detail screen in one of two ways, chosen by the index given to the
 * constructor. Either way, a click first hides the author label if it is showing. Otherwise index
 * 0 records the exit result and closes the activity, and any other index fills the label with the
 * watermark author text if it is empty and then shows it. The label's text and visibility live in
 * the activity's binding, not in the listener.
 */
package app.detail;

import android.view.View;

import com.ironsource.sdk.mediation.R;
import com.valvobex.wallpaper.data.model.Author;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import app.databinding.DetailTestActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorLabelClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 selects the close behaviour, and every other value selects the
     * watermark toggle.
     */
    public final int caseIndex;
    public final WallpaperDetailTestActivity activity;

    public AuthorLabelClickListener(WallpaperDetailTestActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                WallpaperDetailTestActivity this$0 = activity;
                int i = WallpaperDetailTestActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // isShown() is true only when the label and all its ancestors are visible and it
                // is attached to a window, so a label inside a hidden parent leads to the else
                // branch.
                if (((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor.isShown()) {
                    View authorView = ((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorView, "binding.tvWallpaperAuthor");
                    // 8 is View.GONE. A click while the label shows only dismisses it and keeps
                    // its text, so the next toggle can show it again as it is.
                    authorView.setVisibility(8);
                } else {
                    // setExitResult() runs before finish() so that whatever it records is in place
                    // when the activity closes.
                    this$0.setExitResult();
                    this$0.finish();
                }
                return;
            }

            default: {
                WallpaperDetailTestActivity this$0 = activity;
                int i = WallpaperDetailTestActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor.isShown()) {
                    View authorView = ((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor;
                    Intrinsics.checkNotNullExpressionValue(authorView, "binding.tvWallpaperAuthor");
                    authorView.setVisibility(8);
                } else {
                    CharSequence text = ((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor.getText();
                    // The string is built only once, because text left from an earlier click is
                    // reused. For example, a wallpaper whose author has no name, or no wallpaper
                    // at all, gives a null name, so the app_name string becomes the format
                    // argument of watermark_author.
                    if (text == null || text.length() == 0) {
                        Wallpaper wallpaper = this$0.getWallpaper();
                        Author author = wallpaper != null ? wallpaper.getAuthor() : null;
                        CharSequence name = author != null ? author.getName() : null;
                        if (name == null) {
                            name = this$0.getText(R.string.app_name);
                        }
                        Intrinsics.checkNotNullExpressionValue(name, "wallpaper?.author?.name \u2026etText(R.string.app_name)");
                        ((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor.setText(this$0.getString(com.live.hd.os.wallpapers.backgrounds.uhd4k.R.string.watermark_author, name));
                    }
                    ((DetailTestActivityBinding) this$0.getBinding()).tvWallpaperAuthor.setVisibility(0);
                }
                return;
            }
        }
    }
}
