/*
 * Receives fragment results for four activities; the variant number chooses the branch, and owner
 * is cast to that branch's activity. Each branch reads its own key from the result bundle: a
 * claimed coin amount to animate, a follow-up page name, a coins-not-enough outcome, or a puzzle
 * result code. The request key argument is never read, so which results reach a branch depends
 * only on how the listener was registered.
 */
package app.coins;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import app.ads.PuzzleMoreReward;
import app.ui.BaseViewBindingActivity;
import app.rateus.RateUsDialog;
import app.support.AppUtils;
import app.util2.IntentUtils;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.WallpaperArgs;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentResultHandler implements FragmentResultListener {
    public final int variant;
    public final BaseViewBindingActivity owner;

    public FragmentResultHandler(BaseViewBindingActivity baseViewBindingActivity, int variant) {
        this.variant = variant;
        this.owner = baseViewBindingActivity;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.variant) {
            case 0:
                CoinsCenterActivity coinsCenterActivity = (CoinsCenterActivity) this.owner;
                // A bundle without value_claimed animates 0 coins.
                coinsCenterActivity.getViewModel().animateCoins(bundle.getInt("value_claimed", 0));
                return;
            case 1:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.owner;
                String string = bundle.getString("subsequent_page");
                if (string != null) {
                    // The hashCode comparison is only a pre-check, and equals confirms the match,
                    // so a different string with the same hash is still ignored. Unknown or
                    // missing page names do nothing.
                    int hashCode = string.hashCode();
                    if (hashCode != -852582424) {
                        if (hashCode == 2051535975 && string.equals("show_set_wallpaper_success")) {
                            // The success screen is opened with the activity's source and an empty
                            // second argument.
                            wallpaperDetailActivity.openSetWpSuccess(wallpaperDetailActivity.getSource(), "");
                            return;
                        }
                        return;
                    } else if (!string.equals("show_set_rate_dialog")) {
                        return;
                    } else {
                        Wallpaper wallpaper = (Wallpaper) wallpaperDetailActivity.getDetailViewModel().getWallpaperLive().getValue();
                        // The rate dialog is shown only when the wallpaper LiveData already holds
                        // a value; otherwise the result is dropped.
                        if (wallpaper != null) {
                            WallpaperArgs wallpaperArgs = new WallpaperArgs(wallpaperDetailActivity.getSource(), wallpaper);
                            // The dialog is built with the value 3 and tagged with the activity's
                            // simple name when shown through showDialogSafely.
                            RateUsDialog newInstance = RateUsDialog.Companion.newInstance(3, wallpaperArgs);
                            FragmentManager supportFragmentManager = wallpaperDetailActivity.getSupportFragmentManager();
                            String tag = wallpaperDetailActivity.getSimpleName();
                            AppUtils.showDialogSafely(newInstance, supportFragmentManager, tag);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                WallpaperDetailTestActivity wallpaperDetailTestActivity = (WallpaperDetailTestActivity) this.owner;
                // The value is read with get and compared with areEqual, which accepts null, so a
                // missing key takes the final else branch.
                Object obj = bundle.get("coins_not_enough_result");
                if (Intrinsics.areEqual(obj, "coins_not_enough_liked")) {
                    // A liked result calls handleLikeClick(1) and leaves the lucky view's
                    // visibility unchanged, while both other outcomes hide it.
                    wallpaperDetailTestActivity.handleLikeClick(1);
                } else if (Intrinsics.areEqual(obj, "coins_not_coin_change")) {
                    wallpaperDetailTestActivity.setLuckyVisibility(Boolean.FALSE);
                    // A coin-change result also calls tryUnlock with the application context and
                    // false.
                    wallpaperDetailTestActivity.getViewModel().tryUnlock(wallpaperDetailTestActivity.getApplicationContext(), false);
                } else {
                    wallpaperDetailTestActivity.setLuckyVisibility(Boolean.FALSE);
                }
                return;
            default:
                PuzzleActivity puzzleActivity = (PuzzleActivity) this.owner;
                String string2 = bundle.getString("puzzle_result_code");
                // Any result code other than "get_rewards", including none, only sets the
                // activity's result from the puzzle state.
                if (string2 != null && string2.hashCode() == 1177163579 && string2.equals("get_rewards")) {
                    // The more-reward flag is set to true before the ad is tried. On every path
                    // where showing fails, the flag is reset to false, a network error toast is
                    // shown and the loading dialog is dismissed.
                    puzzleActivity.getPuzzleViewModel().setMoreRewardActive(true);
                    // A ready ad goes through showIfReady, otherwise show is called instead; both
                    // report failure by returning false.
                    if (PuzzleMoreReward.INSTANCE.isReady()) {
                        if (!PuzzleMoreReward.INSTANCE.showIfReady(puzzleActivity, true)) {
                            IntentUtils.toast(puzzleActivity, R.string.network_error);
                            puzzleActivity.getPuzzleViewModel().setMoreRewardActive(false);
                            puzzleActivity.getLoadingDialog().dismiss();
                            return;
                        }
                        // On success nothing else happens here, and the more-reward flag stays
                        // true.
                        return;
                    } else if (!PuzzleMoreReward.INSTANCE.show(puzzleActivity)) {
                        IntentUtils.toast(puzzleActivity, R.string.network_error);
                        puzzleActivity.getPuzzleViewModel().setMoreRewardActive(false);
                        puzzleActivity.getLoadingDialog().dismiss();
                        return;
                    } else {
                        return;
                    }
                }
                puzzleActivity.setImageContainDialogResult();
                return;
        }
    }
}
