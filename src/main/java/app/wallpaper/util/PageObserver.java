/*
 * A single LiveData observer class whose kind field chooses which screen reaction onChanged
 * performs. The target is cast to the owner type that kind expects, and the incoming value is cast
 * to the payload type for that branch: a LifecycleOwner, a Boolean, a StoreItem or an Integer
 * score. If the pairing of kind and target or value type is wrong, the cast throws
 * ClassCastException. Each branch checks the target for null, then changes views or forwards the
 * value to the owner.
 */
package app.wallpaper.util;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.checks.NullChecks;
import app.databinding.ActivityDiyListBinding;
import app.databinding.ActivityDiyGravityBinding;
import app.events.ViewExtKt;
import app.rateus.RateUsDialog;

import com.valvobex.wallpaper.data.model.puzzle.StoreItem;
import com.valvobex.wallpaper.misc.util.AutoClearedValue;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity;
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity;
import com.valvobex.wallpaper.ui.main.MainFragment;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleControl;

public final class PageObserver implements Observer {
    /**
     * Values 0 through 5 pick a fixed branch, and any other value falls through to the star-rating
     * branch.
     */
    public final int kind;
    /**
     * The runtime type must match what the chosen kind casts to.
     */
    public final Object target;

    public PageObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                AutoClearedValue autoClearedValue = (AutoClearedValue) target;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) value;

                NullChecks.checkParameterNotNull(autoClearedValue, "this$0");
                // A null owner, or an owner with no lifecycle, is skipped silently, so no
                // clear-on-destroy observer gets attached.
                if (lifecycleOwner != null) {
                    Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                    if (lifecycle != null) {
                        // The observer holds the AutoClearedValue so the owner's lifecycle can
                        // clear it later.
                        lifecycle.addObserver(new AutoClearedValue.ClearOnDestroyObserver(autoClearedValue));
                    }
                }
                return;
            case 1:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) target;
                Boolean it = (Boolean) value;
                NullChecks.checkParameterNotNull(wallpaperDetailActivity, "this$0");
                // The Boolean is passed on as is, so a null value reaches updateLuckyViews
                // unchanged.
                wallpaperDetailActivity.updateLuckyViews(it);
                return;
            case 2:
                DiyChoseBgActivity diyChoseBgActivity = (DiyChoseBgActivity) target;
                Boolean it2 = (Boolean) value;
                NullChecks.checkParameterNotNull(diyChoseBgActivity, "this$0");
                View recyclerList = ((ActivityDiyListBinding) diyChoseBgActivity.getBinding()).recyclerList;
                NullChecks.checkExpressionNotNull(recyclerList, "binding.recyclerList");
                // The list and the loading bar always take opposite states: true shows the bar and
                // hides the list, and false does the reverse. A null value throws when it is
                // unboxed here.
                recyclerList.setVisibility(!it2 ? View.VISIBLE : View.GONE);
                View loadingBar = ((ActivityDiyListBinding) diyChoseBgActivity.getBinding()).loadingBar;
                NullChecks.checkExpressionNotNull(loadingBar, "binding.loadingBar");
                loadingBar.setVisibility(it2 ? View.VISIBLE : View.GONE);
                return;
            case 3:
                DiyGravityActivity diyGravityActivity = (DiyGravityActivity) target;
                Boolean it3 = (Boolean) value;
                NullChecks.checkParameterNotNull(diyGravityActivity, "this$0");
                View speedGroup = ((ActivityDiyGravityBinding) diyGravityActivity.getBinding()).speedGroup;
                NullChecks.checkExpressionNotNull(speedGroup, "binding.speedGroup");
                // True hides the speed group and turns off the toolbar's move layer. False shows
                // the group and turns the move layer on.
                speedGroup.setVisibility(!it3 ? View.VISIBLE : View.GONE);
                ((ActivityDiyGravityBinding) diyGravityActivity.getBinding()).toolbar.setShowMoveLayer(!it3);
                return;
            case 4:
                MainFragment mainFragment = (MainFragment) target;
                Boolean it4 = (Boolean) value;

                NullChecks.checkParameterNotNull(mainFragment, "this$0");
                View redDotView = mainFragment.redDotView;
                // The red dot view may not exist yet, and in that case the update is dropped.
                if (redDotView != null) {
                    NullChecks.checkExpressionNotNull(it4, "it");
                    ViewExtKt.setVisibleOrGone(redDotView, it4);
                }
                return;
            case 5:
                PuzzleActivity puzzleActivity = (PuzzleActivity) target;
                StoreItem it5 = (StoreItem) value;
                NullChecks.checkParameterNotNull(puzzleActivity, "this$0");
                PuzzleControl puzzleControl = puzzleActivity.control;
                if (puzzleControl != null) {
                    // The item's type, amount and price are forwarded to the control's buyProp.
                    puzzleControl.buyProp(2, it5.getType(), it5.getAmount(), it5.getPrice());
                    return;
                } else {
                    // An unset control is reported through throwUninitialized, and the throw null
                    // keeps this branch from falling through to the next one.
                    NullChecks.throwUninitialized("control");
                    throw null;
                }
            default:
                // The default branch handles every kind not listed above and treats the value as
                // an Integer score.
                RateUsDialog rateUsDialog = (RateUsDialog) target;
                Integer it6 = (Integer) value;
                NullChecks.checkParameterNotNull(rateUsDialog, "this$0");
                View[] starViews = rateUsDialog.stars;
                if (starViews == null) {
                    NullChecks.throwUninitialized("startViews");
                    throw null;
                }
                int length = starViews.length;
                // Select every star below the score
                for (int index = 0; index < length; index++) {
                    View view = starViews[index];
                    NullChecks.checkExpressionNotNull(it6, "score");
                    // For example, with five stars and a score of 3, indices 0 to 2 are selected
                    // and 3 to 4 are cleared. A score of 0 clears all of them.
                    view.setSelected(index < it6);
                }
        }
    }
}
