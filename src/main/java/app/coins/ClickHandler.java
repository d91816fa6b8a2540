/*
 * One click listener class serves many screens: the constructor's variant number picks which
 * branch of onClick runs, and owner is cast to that branch's screen type. Branches forward the
 * click to a callback the owner exposes, change some UI state, dismiss a dialog, or store
 * arguments in ExtraStore and then start another screen. Instances share no state, and each one
 * reads only its own owner. If the variant and owner type do not match, the cast fails with
 * ClassCastException when the view is clicked.
 */
package app.coins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;

import reporting.Analytics;
import ui.diy.apply.ApplyDiyDialog;
import ui.diy.apply.DiyApplyViewModel;
import app.arch.Event;
import app.callback.Acceptor;
import coins.checkout.CoinsCheckoutFragment;
import coins.checkout.CoinsNotEnoughFragment;
import app.databinding.DetailTestActivityBinding;
import ui.ads.GeneralAdDialogFragment;
import extras.ExtraStore;
import lucky.LuckyAwardDialog;
import app.navigation.NavigationHelper;
import puzzle.store.PuzzleStoreDialog;
import ui.push.dialog.PushWallpaperDialog;
import app.util.ScreenUtils;
import app.setas.WallpaperSetAsFragment;
import app.setas.WallpaperSetAsViewModel;
import app.support.AppUtils;
import toolbar.ToolBarListener;
import app.util2.IntentUtils;

import com.facebook.appevents.WallpaperBundlesKt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity;
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity;
import com.yalantis.ucrop.view.PathOverlayView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object owner;

    public ClickHandler(Object obj, int variant) {
        this.variant = variant;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        // Variants 0 to 15 are listed explicitly; any other value, including negatives, falls to
        // the default branch, which treats owner as a PushWallpaperDialog.
        switch (this.variant) {
            case 0:
                CoinsViewLayout coinsViewLayout = (CoinsViewLayout) this.owner;
                Function0<Unit> function0 = coinsViewLayout.getCoinLayoutClick();
                // The click callback is optional; with none set, the click is ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                LuckyAwardDialog luckyAwardDialog = (LuckyAwardDialog) this.owner;
                // The dialog is dismissed before the again callback runs; the callback still fires
                // afterwards if one is set, and it always receives the fixed value 2.
                AppUtils.dismissSafely(luckyAwardDialog);
                Acceptor<Integer> acceptor = luckyAwardDialog.getOnAgainClick();
                if (acceptor != null) {
                    acceptor.accept(Integer.valueOf(2));
                    return;
                }
                return;
            case 2:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.owner;
                wallpaperDetailActivity.toggleLike(0);
                return;
            case 3:
                // Both tip views are hidden with View.GONE (8), and the card's elevation is set to
                // 2 dp, converted to pixels by ScreenUtils.
                WallpaperDetailTestActivity wallpaperDetailTestActivity = (WallpaperDetailTestActivity) this.owner;
                ((DetailTestActivityBinding) wallpaperDetailTestActivity.getBinding()).tipsLayout.setVisibility(8);
                ((DetailTestActivityBinding) wallpaperDetailTestActivity.getBinding()).tipsArrow.setVisibility(8);
                ((DetailTestActivityBinding) wallpaperDetailTestActivity.getBinding()).cardView.setCardElevation(ScreenUtils.INSTANCE.dpToPx(2));
                return;
            case 4:
                GeneralAdDialogFragment adDialogFragment = (GeneralAdDialogFragment) this.owner;
                // The close button does nothing unless the companion's shouldShowAd check
                // exists and returns true.
                Function0<Boolean> canClose = GeneralAdDialogFragment.Companion.getShouldShowAd();
                if (canClose == null || !canClose.invoke().booleanValue()) {
                    return;
                }
                AppUtils.dismissSafely(adDialogFragment);
                return;
            case 5:
                ApplyDiyDialog applyDiyDialog = (ApplyDiyDialog) this.owner;
                DiyApplyViewModel viewModel2 = applyDiyDialog.getViewModel();
                Context requireContext = applyDiyDialog.requireContext();
                // The loading event is set before setWallpaper is called, so observers of
                // loadingEvent are notified before the wallpaper work begins.
                viewModel2.loadingEvent.setValue(new Event<>(Unit.INSTANCE));
                viewModel2.setWallpaper(requireContext);
                return;
            case 6:
                DiyCompleteActivity diyCompleteActivity = (DiyCompleteActivity) this.owner;
                diyCompleteActivity.shareAndFinish();
                // The back-click event is logged with the activity's analytics bundle, and only
                // after shareAndFinish has been called.
                Analytics.logEvent("diy_result", "back_click", diyCompleteActivity.getAnalyticsBundle());
                return;
            case 7:
                CropActivity cropActivity = (CropActivity) this.owner;
                PathOverlayView pathOverlayView = cropActivity.pathOverlayView;
                // The click has an effect only while draw-path mode is on, where it toggles the
                // mode off; a click with the mode already off does nothing.
                if (pathOverlayView.getDrawPathMode()) {
                    pathOverlayView.toggleDrawPathMode();
                    return;
                }
                return;
            case 8:
                DiyPhotoActivity diyPhotoActivity = (DiyPhotoActivity) this.owner;
                BottomSheetBehavior bottomSheetBehavior = diyPhotoActivity.bottomSheetBehavior;
                // With no behaviour the click is ignored; any state other than collapsed, such as
                // hidden or dragging, is moved to collapsed rather than expanded.
                if (bottomSheetBehavior != null) {
                    // Toggle between collapsed (4) and expanded (3)
                    bottomSheetBehavior.setState(bottomSheetBehavior.getState() == 4 ? 3 : 4);
                    return;
                }
                return;
            case 9:
                DiyPreviewActivity diyPreviewActivity = (DiyPreviewActivity) this.owner;
                // The back click is logged with the activity's extras before finish is called.
                Analytics.logEvent("diy_preview", "back_click", diyPreviewActivity.getExtras());
                diyPreviewActivity.finish();
                return;
            case 10:
                DiyToolBarView diyToolBarView = (DiyToolBarView) this.owner;
                ToolBarListener diyToolBarListener = diyToolBarView.getListener();
                // Without a listener, the back click on the toolbar does nothing.
                if (diyToolBarListener != null) {
                    diyToolBarListener.onBackClick();
                    return;
                }
                return;
            case 11:
                PuzzleStoreDialog puzzleStoreDialog = (PuzzleStoreDialog) this.owner;
                AppUtils.dismissSafely(puzzleStoreDialog);
                return;
            case 12:
                WallpaperSetAsFragment wallpaperSetAsFragment = (WallpaperSetAsFragment) this.owner;
                WallpaperSetAsViewModel viewModel = wallpaperSetAsFragment.getViewModel();
                Context requireContext2 = wallpaperSetAsFragment.requireContext();
                // Loading is signalled before the type dispatch; live kinds start their set
                // coroutines and any other wallpaper falls back to a static home-screen set.
                viewModel.homeScreen(requireContext2);
                return;
            case 13:
                CoinsCheckoutFragment coinsCheckoutFragment = (CoinsCheckoutFragment) this.owner;
                // Result code 1 is stored on the fragment before navigating to the unlock
                // destination; when getArgs returns null, the navigation receives a null extra
                // bundle.
                coinsCheckoutFragment.setResultCode(1);
                FragmentActivity requireActivity = coinsCheckoutFragment.requireActivity();
                CoinsCheckoutArgs args = coinsCheckoutFragment.getArgs();
                NavigationHelper.navigate(requireActivity, "unlock", args != null ? args.getExtraBundle() : null, false, 24);
                return;
            case 14:
                CoinsNotEnoughFragment coinsNotEnoughFragment = (CoinsNotEnoughFragment) this.owner;
                FragmentActivity requireActivity2 = coinsNotEnoughFragment.requireActivity();
                Wallpaper wallpaper = coinsNotEnoughFragment.getWallpaper();
                Intent intent2 = new Intent(requireActivity2, LuckyActivity.class);
                String str = "wallpaper";
                String str2 = "source";
                // The intent itself carries no extras; its arguments travel through the ExtraStore
                // singleton instead. The source is always set to "icon", and a wallpaper is stored
                // only when it is non-null.
                ExtraStore extraStore = ExtraStore.INSTANCE;
                extraStore.put(str2, "icon");
                if (wallpaper != null) {
                    extraStore.put(str, wallpaper);
                }
                IntentUtils.startActivity(requireActivity2, intent2);
                return;
            case 15:
                UnlockCompleteActivity unlockCompleteActivity = (UnlockCompleteActivity) this.owner;
                Wallpaper wallpaper2 = unlockCompleteActivity.wallpaper;
                // With no wallpaper, the history click is logged with Bundle.EMPTY; otherwise the
                // bundle is built from the wallpaper, the activity's source and a null third
                // argument.
                Analytics.logEvent("unlock_success", "history_click", wallpaper2 != null ? WallpaperBundlesKt.toBundle(wallpaper2, unlockCompleteActivity.getSource(), null) : Bundle.EMPTY);
                Intent intent3 = new Intent(unlockCompleteActivity, MyWallpaperActivity.class);
                MyWallpaperArgs myWallpaperArgs = new MyWallpaperArgs("unlock_success", "Diy");
                // The args are put into ExtraStore under my_wallpaper_args before startActivity is
                // called.
                ExtraStore.INSTANCE.put("my_wallpaper_args", myWallpaperArgs);
                IntentUtils.startActivity(unlockCompleteActivity, intent3);
                return;
            default:
                PushWallpaperDialog pushWallpaperDialog = (PushWallpaperDialog) this.owner;
                // The result under request_push_code carries result_push_code set to
                // to_wallpaper_detail and is set before the dialog is dismissed.
                FragmentKt.setFragmentResult(pushWallpaperDialog, "request_push_code", BundleKt.bundleOf(new Pair("result_push_code", "to_wallpaper_detail")));
                AppUtils.dismissSafely(pushWallpaperDialog);
                return;
        }
    }
}
