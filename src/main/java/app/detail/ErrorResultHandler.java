/*
 * Reacts to a failed Lottie load by hiding the loading progress bar of the owning fragment, so the
 * spinner does not stay on screen after the animation fails. The constructor index picks the type
 * the owner is cast to. Index 0 casts it to the mystery detail fragment, and any other value to
 * the animated detail fragment, each read through its own binding class.
 */
package app.detail;

import android.widget.ProgressBar;

import com.airbnb.lottie.LottieListener;
import app.databinding.MysteryLoadingBinding;
import app.databinding.MysteryWallpaperBinding;
import app.ui.SecureBaseDialogFragment;
import app.ui.detail.AnimDetailFragment;
import app.events.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResultHandler implements LottieListener<Throwable> {

    public final int caseIndex;
    /**
     * Must be of the type that matches caseIndex; a mismatch fails with ClassCastException when
     * the first error arrives.
     */
    public final SecureBaseDialogFragment owner;

    public ErrorResultHandler(SecureBaseDialogFragment owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onResult(Throwable obj) {
        switch (caseIndex) {
            case 0: {
                MysteryDetailFragment this$0 = (MysteryDetailFragment) owner;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MysteryWallpaperBinding binding = this$0.binding;
                // The binding is null until the fragment's view is set up. A failure reported
                // before then throws Kotlin's UninitializedPropertyAccessException instead of
                // hiding anything.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar loadingBar = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                ViewExtKt.hide(loadingBar);
                return;
            }

            default: {
                AnimDetailFragment fragment = (AnimDetailFragment) owner;
                Throwable error = (Throwable) obj;
                int i = AnimDetailFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MysteryLoadingBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The animated detail binding names this view loadingBar, while the mystery
                // binding names it progressBar. Both are hidden the same way.
                ProgressBar loadingBar = binding.loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                ViewExtKt.hide(loadingBar);
                return;
            }
        }
    }
}
