/*
 * One LiveData observer shared by several screens. The type picks how the target and each emitted
 * value are cast and which view update runs. Depending on the branch, values arrive as Boolean,
 * Integer, List or Pair. Types 0 to 5 have their own cases, and any other value treats the target
 * as a SetAsProgressFragment and the value as an Integer progress. A type that does not match the
 * target or the value's class throws ClassCastException when a value arrives, not when the
 * observer is created.
 */
package lucky;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Pair;

import app.databinding.CoinsLuckyContentBinding;
import app.databinding.ActivityDiyParallaxBinding;
import app.databinding.DetailTestActivityBinding;
import app.databinding.LuckyCoinsFragmentBinding;
import app.databinding.SimpleTextBinding;
import app.detail.DetailEventsViewModel;
import setas.SetAsProgressFragment;
import app.support.AppUtils;
import ui.ads.LoadingDialogFragment;
import ui.my.like.LikedWallpapersFragment;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity;
import com.valvobex.wallpaper.ui.diy.upload.DiyUploadActivity;
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import reporting.Analytics;

public final class ObserverDispatcher implements Observer {
    // Selects which target type and reaction this shared observer handles.
    public final int type;
    /**
     * The object updated on each change; its class must match the branch chosen by type.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        // Holds the visibility in case 0 and the in-range flag in the default case.
        int i = 0;
        switch (this.type) {
            case 0:
                LuckyActivity luckyActivity = (LuckyActivity) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(luckyActivity, "this$0");
                View loadingView = ((LuckyCoinsFragmentBinding) luckyActivity.getBinding()).loadingView;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true shows the loading view with 0 (View.VISIBLE) and false hides it with 8
                // (View.GONE). For example, true leaves i at 0.
                if (!bool.booleanValue()) {
                    i = 8;
                }
                loadingView.setVisibility(i);
                // Only while loading are the error and lucky content roots also hidden; a false
                // value leaves them as they are.
                if (bool.booleanValue()) {
                    SimpleTextBinding simpleTextBinding = luckyActivity.errorBinding;
                    // errorBinding and luckyBinding must be set before the first true value, or
                    // the branch throws an uninitialized-property exception.
                    if (simpleTextBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("errorBinding");
                        throw null;
                    }
                    View view = simpleTextBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "errorBinding.root");
                    view.setVisibility(8);
                    CoinsLuckyContentBinding coinsLuckyContentBinding = luckyActivity.luckyBinding;
                    if (coinsLuckyContentBinding != null) {
                        View view2 = coinsLuckyContentBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view2, "luckyBinding.root");
                        view2.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("luckyBinding");
                    throw null;
                }
                return;
            case 1:
                WallpaperDetailTestActivity wallpaperDetailTestActivity = (WallpaperDetailTestActivity) this.target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(wallpaperDetailTestActivity, "this$0");
                ((DetailTestActivityBinding) wallpaperDetailTestActivity.getBinding()).countText.setText(String.valueOf(num));
                // The same count feeds both the text and the events view model's coin balance. A
                // null count first prints "null" through String.valueOf, then fails the not-null
                // check before the balance is set.
                DetailEventsViewModel eventsViewModel = wallpaperDetailTestActivity.getEventsViewModel();
                Intrinsics.checkNotNullExpressionValue(num, "it");
                eventsViewModel.getCoinsBalanceData().setValue(num.intValue());
                return;
            case 2:
                DiyParallaxActivity diyParallaxActivity = (DiyParallaxActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(diyParallaxActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "isAddLayer");
                // Clickability follows the value, so false blocks taps on the add-layer button.
                boolean booleanValue = bool2.booleanValue();
                ((ActivityDiyParallaxBinding) diyParallaxActivity.getBinding()).addLayer.setClickable(booleanValue);
                // The add-layer button is an icon: the color tints its non-null drawable, so the
                // icon matches the enabled state.
                int color = booleanValue ? ContextCompat.getColor(diyParallaxActivity.getContext(), R.color.diy_parallax_add_layer_color) : ContextCompat.getColor(diyParallaxActivity.getContext(), R.color.diy_parallax_dis_enable_color);
                // The one-element array lets the loop skip a null drawable. SRC_IN keeps the
                // icon's shape but replaces its colors with the chosen color.
                Drawable[] compoundDrawables = {((ActivityDiyParallaxBinding) diyParallaxActivity.getBinding()).addLayer.getDrawable()};
                int length = compoundDrawables.length;
                for (int i5 = 0; i5 < length; i5++) {
                    Drawable drawable = compoundDrawables[i5];
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    }
                }
                return;
            case 3:
                DiyUploadActivity diyUploadActivity = (DiyUploadActivity) this.target;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(diyUploadActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // true builds and shows a new uploading dialog; false dismisses the stored one, if
                // any.
                if (bool3.booleanValue()) {
                    LoadingDialogFragment.Companion companion = LoadingDialogFragment.Companion;
                    String string = diyUploadActivity.getString(R.string.uploading);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.uploading)");
                    LoadingDialogFragment loadingDialog = companion.create(string);
                    // Stored before it is shown, so that a later false value can find it to
                    // dismiss.
                    diyUploadActivity.setHelper(loadingDialog);
                    FragmentManager supportFragmentManager = diyUploadActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    String str = diyUploadActivity.getSimpleName();
                    Intrinsics.checkNotNullExpressionValue(str, "simpleName");
                    // The dialog is added to the fragment manager under the activity's simple name
                    // as its tag.
                    AppUtils.showDialogSafely(loadingDialog, supportFragmentManager, str);
                    return;
                }
                LoadingDialogFragment loadingDialog2 = diyUploadActivity.getHelper();
                // A false value that arrives before any true one finds no helper and does nothing.
                if (loadingDialog2 != null) {
                    AppUtils.dismissSafely(loadingDialog2);
                    return;
                }
                return;
            case 4:
                LikedWallpapersFragment likedWallpapersFragment = (LikedWallpapersFragment) this.target;
                Pair pair = (Pair) obj;
                LikedWallpapersFragment.Companion companion2 = LikedWallpapersFragment.Companion;
                Intrinsics.checkNotNullParameter(likedWallpapersFragment, "this$0");
                // The pair holds the list to display and a flag saying whether to log a show
                // event.
                List list = (List) pair.getFirst();
                boolean booleanValue2 = ((Boolean) pair.getSecond()).booleanValue();
                // The list is submitted on every change. Only when the flag is true is a
                // liked/show event logged, with cnt set to the list size as a string. For example,
                // 3 items gives cnt "3".
                likedWallpapersFragment.getAdapter().submitList(list);
                if (booleanValue2) {
                    int size = list.size();
                    String str2 = likedWallpapersFragment.getSource();
                    Intrinsics.checkNotNullParameter(str2, "source");
                    Bundle bundle = new Bundle();
                    bundle.putString("cnt", String.valueOf(size));
                    bundle.putString("source", str2);
                    Analytics.logEvent("liked", "show", bundle);
                    return;
                }
                return;
            case 5:
                SetWpSuccessActivity setWpSuccessActivity = (SetWpSuccessActivity) this.target;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(setWpSuccessActivity, "this$0");
                ListAdapter listAdapter = setWpSuccessActivity.listAdapter;
                // listAdapter must be set before the first emission, or the branch throws an
                // uninitialized-property exception.
                if (listAdapter != null) {
                    listAdapter.submitList(list2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
            default:
                SetAsProgressFragment setAsProgressFragment = (SetAsProgressFragment) this.target;
                Integer num2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(setAsProgressFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(num2, "progress");
                int intValue = num2.intValue();
                // Only values 0 through 100 update the bar and its label. For example, 42 shows
                // "42%", while -1 or 150 leave both unchanged.
                if (intValue >= 0 && intValue < 101) {
                    i = 1;
                }
                if (i != 0) {
                    setAsProgressFragment.getBinding().setProgress(num2);
                    setAsProgressFragment.getBinding().setProgressText(num2 + "%");
                }
                // At exactly 100 the action button is disabled and restyled with the detail
                // background and the set-wallpaper text. It is then made visible with 0
                // (View.VISIBLE).
                if (num2.intValue() == 100) {
                    setAsProgressFragment.getBinding().setButtonEnabled(false);
                    setAsProgressFragment.getBinding().actionButton.setBackground(setAsProgressFragment.requireContext().getDrawable(R.drawable.bg_wallpaper_detail));
                    setAsProgressFragment.getBinding().actionButton.setText(setAsProgressFragment.requireContext().getText(R.string.set_wallpaper_text));
                    setAsProgressFragment.getBinding().actionButton.setVisibility(0);
                    return;
                }
                return;
        }
    }

    /**
     * The target comes first, then the type that selects the branch in onChanged.
     */
    public ObserverDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
