/*
 * One click listener shared by many screens. The type passed to the constructor picks how the
 * stored target is cast and which action a click runs. Every branch first checks that the target
 * is non-null, then acts on it: hiding layouts, notifying view models of an unlock, launching or
 * finishing activities, dismissing dialogs and logging analytics events. Types 0 to 15 have their
 * own cases, and any other value treats the target as a PushWallpaperDialog. A type that does not
 * match the target's real class throws ClassCastException on the click, not at construction.
 */
package lucky;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;

import app.setas.WallpaperSetAsFragment;
import app.setas.WallpaperSetAsViewModel;
import app.support.AppUtils;
import app.ui.detail.ParallaxDetailFragment2;
import app.ui.detail.VideoDetailFragment;
import app.detail.WallpaperDetailTestFragment;
import app.diy.preview.DiyCompleteNavigator;
import app.diy.preview.DiyPreviewViewModel;
import app.diy.preview.SaveWallpaperToCache;
import app.databinding.LuckyCoinsFragmentBinding;
import app.arch.Event;
import app.wallpaper.util.CoroutineErrorLogger;

import kotlin.Pair;
import kotlin.Unit;

import app.events.ViewExtKt;

import coins.checkout.CoinsCheckoutFragment;
import coins.checkout.CoinsNotEnoughFragment;

import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import reporting.Analytics;

import puzzle.store.PuzzleStoreDialog;

import app.util2.IntentUtils;

import extras.ExtraStore;

import ui.ads.GeneralAdDialogFragment;

import ui.push.dialog.PushWallpaperDialog;

import toolbar.ToolBarListener;

import app.navigation.NavigationHelper;

public final class ClickDispatcher implements View.OnClickListener {
    // Selects which target type and action this shared listener handles.
    public final int type;
    /**
     * The object the click acts on; its runtime class must match the branch chosen by type.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Used only in case 5, as a flag that becomes 1 when the should-show-ad callback returns
        // true.
        int i = 0;
        switch (this.type) {
            case 0:
                LuckyActivity luckyActivity = (LuckyActivity) this.target;
                // Throws if the target is null, naming it "this$0" in the message. Both the dialog
                // and watch-ad layouts then get visibility 8 (View.GONE), so they stop taking up
                // space as well as disappearing.
                Intrinsics.checkNotNullParameter(luckyActivity, "this$0");
                ((LuckyCoinsFragmentBinding) luckyActivity.getBinding()).dialogLayout.setVisibility(8);
                ((LuckyCoinsFragmentBinding) luckyActivity.getBinding()).watchAdLayout.setVisibility(8);
                return;
            case 1:
                WallpaperDetailTestFragment wallpaperDetailTestFragment = (WallpaperDetailTestFragment) this.target;
                Intrinsics.checkNotNullParameter(wallpaperDetailTestFragment, "this$0");
                // The unlock is left to the fragment's view model; cases 3 and 4 do the same for
                // their own fragments.
                wallpaperDetailTestFragment.getViewModel().notifyUnlock();
                return;
            case 2:
                WallpaperDetailTestActivity wallpaperDetailTestActivity = (WallpaperDetailTestActivity) this.target;
                Intrinsics.checkNotNullParameter(wallpaperDetailTestActivity, "this$0");
                wallpaperDetailTestActivity.handleLikeClick(0);
                return;
            case 3:
                ParallaxDetailFragment2 parallaxDetailFragment2 = (ParallaxDetailFragment2) this.target;
                int i5 = ParallaxDetailFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(parallaxDetailFragment2, "this$0");
                parallaxDetailFragment2.getViewModel().notifyUnlock();
                return;
            case 4:
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(videoDetailFragment, "this$0");
                videoDetailFragment.getViewModel().notifyUnlock();
                return;
            case 5:
                GeneralAdDialogFragment adDialogFragment = (GeneralAdDialogFragment) this.target;
                GeneralAdDialogFragment.Companion adDialogCompanion = GeneralAdDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(adDialogFragment, "this$0");
                // The dialog closes only when the shared should-show-ad callback exists and
                // returns true. A null callback or a false result leaves the dialog open and the
                // click does nothing.
                Function0<Boolean> function0 = adDialogCompanion.getShouldShowAd();
                if (function0 != null && function0.invoke().booleanValue()) {
                    i = 1;
                }
                if (i != 0) {
                    AppUtils.dismissSafely(adDialogFragment);
                    return;
                }
                return;
            case 6:
                DiyCompleteActivity diyCompleteActivity = (DiyCompleteActivity) this.target;
                Intrinsics.checkNotNullParameter(diyCompleteActivity, "this$0");
                // The upload click is logged first, with the screen's analytics bundle as extras,
                // before any navigation.
                Bundle bundle = diyCompleteActivity.getAnalyticsBundle();
                Intrinsics.checkNotNullParameter(bundle, "extra");
                Analytics.logEvent("diy_result", "upload_click", bundle);
                String str = diyCompleteActivity.getSource();
                // diyWallpaper must have been set earlier. If it is null, nothing is launched and
                // the branch throws an uninitialized-property exception.
                DiyWallpaper diyWallpaper = diyCompleteActivity.diyWallpaper;
                if (diyWallpaper != null) {
                    int i9 = diyCompleteActivity.getDiyType();
                    Intrinsics.checkNotNullParameter(str, "source");
                    Intent intent = new Intent(diyCompleteActivity, DiyUploadActivity.class);
                    // Launch data goes through the ExtraStore singleton under the keys source,
                    // diy_type and diy_wallpaper; none of it is attached to the intent itself.
                    ExtraStore extraStore = ExtraStore.INSTANCE;
                    extraStore.put("source", str);
                    extraStore.put("diy_type", i9);
                    extraStore.put("diy_wallpaper", diyWallpaper);
                    IntentUtils.INSTANCE.startActivitySafely(diyCompleteActivity, intent);
                    // The complete screen finishes after starting the upload screen, so going back
                    // does not return to it.
                    diyCompleteActivity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("diyWallpaper");
                throw null;
            case 7:
                CropActivity cropActivity = (CropActivity) this.target;
                CropActivity.IntentFactory intentFactory = CropActivity.factory;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                // Switches the crop screen to tab index 1.
                cropActivity.selectTab(1);
                return;
            case 8:
                DiyPreviewActivity diyPreviewActivity = (DiyPreviewActivity) this.target;
                Intrinsics.checkNotNullParameter(diyPreviewActivity, "this$0");
                DiyPreviewViewModel viewModel = diyPreviewActivity.getViewModel();
                DiyCompleteNavigator diyCompleteNavigator = new DiyCompleteNavigator(diyPreviewActivity);
                // Throws NullPointerException if the view model is null. save then gets a
                // navigator tied to this activity, and the save click is logged only after save
                // has been called.
                Objects.requireNonNull(viewModel);
                viewModel.save(diyCompleteNavigator);
                Bundle bundle2 = diyPreviewActivity.getExtras();
                Intrinsics.checkNotNullParameter(bundle2, "extra");
                Analytics.logEvent("diy_preview", "save_click", bundle2);
                return;
            case 9:
                DiyToolBarView diyToolBarView = (DiyToolBarView) this.target;
                int i11 = DiyToolBarView.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(diyToolBarView, "this$0");
                ToolBarListener toolBarListener = diyToolBarView.getListener();
                // Forwards the click to the toolbar's listener; with no listener set, the click
                // does nothing.
                if (toolBarListener != null) {
                    toolBarListener.onNextClick();
                    return;
                }
                return;
            case 10:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.target;
                Intrinsics.checkNotNullParameter(puzzleActivity, "this$0");
                // A completed puzzle leaves at once; otherwise the pause dialog asks before quitting.
                puzzleActivity.onStopPuzzle();
                return;
            case 11:
                PuzzleStoreDialog puzzleStoreDialog = (PuzzleStoreDialog) this.target;
                PuzzleStoreDialog.Companion companion = PuzzleStoreDialog.Companion;
                Intrinsics.checkNotNullParameter(puzzleStoreDialog, "this$0");
                // requireActivity throws if the dialog is not attached to an activity.
                FragmentActivity requireActivity = puzzleStoreDialog.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Navigates with the dialog's source and passes null, false and 24 unchanged as
                // the remaining arguments.
                NavigationHelper.navigate(requireActivity, puzzleStoreDialog.getSource(), null, false, 24);
                return;
            case 12:
                WallpaperSetAsFragment wallpaperSetAsFragment = (WallpaperSetAsFragment) this.target;
                Intrinsics.checkNotNullParameter(wallpaperSetAsFragment, "this$0");
                WallpaperSetAsViewModel viewModel2 = wallpaperSetAsFragment.getViewModel();
                Context requireContext = wallpaperSetAsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Objects.requireNonNull(viewModel2);
                // Posts a new one-shot Event on the progress LiveData before any wallpaper work
                // starts. setValue is allowed here because click handlers run on the main thread.
                viewModel2.getProgressResultMutable().setValue(new Event<>(Unit.INSTANCE));
                // API level 24 and above call setHeightOsWallpaper with argument 2; older versions
                // fall back to setWallpaper.
                if (Build.VERSION.SDK_INT >= 24) {
                    viewModel2.setHeightOsWallpaper(requireContext, 2);
                    return;
                } else {
                    viewModel2.setWallpaper(requireContext);
                    return;
                }
            case 13:
                CoinsCheckoutFragment coinsCheckoutFragment = (CoinsCheckoutFragment) this.target;
                Intrinsics.checkNotNullParameter(coinsCheckoutFragment, "this$0");
                // Closes the checkout dialog and does nothing else.
                AppUtils.dismissSafely(coinsCheckoutFragment);
                return;
            case 14:
                CoinsNotEnoughFragment coinsNotEnoughFragment = (CoinsNotEnoughFragment) this.target;
                Intrinsics.checkNotNullParameter(coinsNotEnoughFragment, "this$0");
                SubscribeActivity.Launcher companion2 = SubscribeActivity.Launcher;
                FragmentActivity requireActivity2 = coinsNotEnoughFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                // Opens the subscription screen with the fixed source not_enough_dialog, then logs
                // the click.
                companion2.start(requireActivity2, "not_enough_dialog");
                CoinsNotEnoughArgs coinsNotEnoughArgs = coinsNotEnoughFragment.getArgs();
                // A missing args object or a missing extra bundle falls back to Bundle.EMPTY, so
                // the event is always logged with a non-null bundle.
                Bundle extraBundle = coinsNotEnoughArgs == null ? null : coinsNotEnoughArgs.getExtraBundle();
                if (extraBundle == null) {
                    extraBundle = Bundle.EMPTY;
                }
                Intrinsics.checkNotNullExpressionValue(extraBundle, "args?.extraBundle ?: Bundle.EMPTY");
                Analytics.logEvent("coin_not_enough_dialog", "vip_unlock_click", extraBundle);
                return;
            case 15:
                UnlockCompleteActivity unlockCompleteActivity = (UnlockCompleteActivity) this.target;
                int i13 = UnlockCompleteActivity.NO_REASON;
                Intrinsics.checkNotNullParameter(unlockCompleteActivity, "this$0");
                Wallpaper wallpaper = unlockCompleteActivity.wallpaper;
                String str2 = unlockCompleteActivity.getSource();
                Intrinsics.checkNotNullParameter(str2, "source");
                // With no wallpaper the event carries Bundle.EMPTY; otherwise its extras come from
                // e, given the wallpaper, the source and null.
                Analytics.logEvent("unlock_success", "apply_click", wallpaper == null ? Bundle.EMPTY : com.facebook.appevents.i_2.e(wallpaper, str2, null));
                // Records apply as the result code before finishing the screen.
                unlockCompleteActivity.setResultCode("apply");
                unlockCompleteActivity.finish();
                return;
            default:
                PushWallpaperDialog pushWallpaperDialog = (PushWallpaperDialog) this.target;
                PushWallpaperDialog.Companion companion3 = PushWallpaperDialog.Companion;
                Intrinsics.checkNotNullParameter(pushWallpaperDialog, "this$0");
                // Sends a fragment result under request_push_code, with result_push_code set to
                // close_push_dialog, before dismissing. A listener registered for that request key
                // therefore gets the close result.
                FragmentKt.setFragmentResult(pushWallpaperDialog, "request_push_code", BundleKt.bundleOf(new Pair<>("result_push_code", "close_push_dialog")));
                AppUtils.dismissSafely(pushWallpaperDialog);
                return;
        }
    }

    /**
     * The target comes first, then the type that selects the branch in onClick.
     */
    public ClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
