/*
 * Runs when a Lottie composition has loaded, and clears the placeholder UI of the owning fragment:
 * first the loading progress bar, then the image shown while waiting. The constructor index
 * selects the owner type. Index 0 casts it to the mystery detail fragment, and any other value to
 * the animated detail fragment, each with its own binding class and view names. Unlike the error
 * handler in this package, it also hides the image.
 */
package app.detail;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import app.databinding.MysteryLoadingBinding;
import app.databinding.MysteryWallpaperBinding;
import app.ui.SecureBaseDialogFragment;
import app.ui.detail.AnimDetailFragment;
import app.events.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressHideCallback implements LottieOnCompositionLoadedListener {

    /**
     * Fixed at construction; it must agree with the owner's type or the cast fails with
     * ClassCastException.
     */
    public final int caseIndex;
    public final SecureBaseDialogFragment owner;

    public ProgressHideCallback(SecureBaseDialogFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        switch (caseIndex) {
            case 0: {
                MysteryDetailFragment this$0 = (MysteryDetailFragment) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MysteryWallpaperBinding binding = this$0.binding;
                // A null binding means the fragment's view is not set up yet. The callback then
                // throws UninitializedPropertyAccessException before hiding anything.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar loadingBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                ViewExtKt.hide(loadingBar);
                // The field is read and checked again before the image is hidden. If it were null
                // at this point, the progress bar would already be hidden when the exception is
                // thrown.
                MysteryWallpaperBinding binding1 = this$0.binding;
                if (binding1 != null) {
                    // The mystery binding exposes the image as iconImage, and the animated detail
                    // binding as previewImage.
                    ImageView imageView = binding1.iconImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                    ViewExtKt.hide(imageView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }

            default: {
                AnimDetailFragment fragment = (AnimDetailFragment) owner;
                int i = AnimDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The same two-step order as index 0 applies here: the bar is hidden first, then
                // the preview image, with a binding check before each.
                MysteryLoadingBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar loadingBar = binding.loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                ViewExtKt.hide(loadingBar);
                MysteryLoadingBinding binding1 = fragment.binding;
                if (binding1 != null) {
                    ImageView imageView = binding1.previewImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                    ViewExtKt.hide(imageView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
