/*
 * Routes fragment results and activity results to several screens, with the constructor index
 * choosing the target type and the handling in each callback. Fragment results drive
 * coin-shortfall handling on the detail screen, a rating follow-up on the test detail screen, and
 * push navigation on the main fragment. Activity results drive exit ads on the test detail and
 * my-wallpaper screens, a feed refresh, and the set-as fragment's result handling. Index 0 expects
 * a WallpaperDetailActivity in onFragmentResult but a WallpaperDetailTestActivity in
 * onActivityResult, so an instance only works with the method whose case matches its target.
 */
package app.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.fragment.FragmentKt;

import app.ads.DiyPageExitAd;
import app.ads.SetSuccessExitAd;
import app.arch.Event;
import app.feed.WallpapersFeedFragment;
import app.feed.DestinationChangeListener;
import app.navigation.NavigationHelper;
import app.setas.WallpaperSetAsFragment;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.main.MainFragment;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallbackDispatcher implements FragmentResultListener, ActivityResultCallback {

    /**
     * onFragmentResult uses 0, 1 and anything else; onActivityResult uses 0, 1, 2 and anything
     * else.
     */
    public final int caseIndex;
    public final Object target;

    public ResultCallbackDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        switch (caseIndex) {
            case 0: {
                WallpaperDetailActivity activity = (WallpaperDetailActivity) target;
                int i = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // bundle.get() returns the raw value and areEqual() compares it with equals(), so
                // a missing or non-String value falls through to the last branch. For example,
                // coins_not_enough_liked only calls toggleLike(1). coins_not_coin_change resets
                // the lucky views and then tries to unlock. Anything else only resets the lucky
                // views.
                Object obj = bundle.get("coins_not_enough_result");
                if (Intrinsics.areEqual(obj, "coins_not_enough_liked")) {
                    activity.toggleLike(1);
                } else if (Intrinsics.areEqual(obj, "coins_not_coin_change")) {
                    activity.updateLuckyViews(Boolean.FALSE);
                    activity.getDetailViewModel().tryUnlock(activity.getApplicationContext(), false);
                } else {
                    activity.updateLuckyViews(Boolean.FALSE);
                }
                return;
            }

            case 1: {
                WallpaperDetailTestActivity activity = (WallpaperDetailTestActivity) target;
                int i = WallpaperDetailTestActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                String string = bundle.getString("rate_as_result");
                // Only the exact value rate_set_wallpaper_success opens set-as with source unlock.
                // getString() with a default returns an empty string when rate_follow_type is
                // absent or null, so openSetAs() never gets null for it.
                if (string != null && string.hashCode() == -1884845558 && string.equals("rate_set_wallpaper_success")) {
                    String followType = bundle.getString("rate_follow_type", "");
                    Intrinsics.checkNotNullExpressionValue(followType, "followType");
                    activity.openSetAs("unlock", followType);
                }
                return;
            }

            default: {
                MainFragment activity = (MainFragment) target;
                int i = MainFragment.ZERO;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                String string = bundle.getString("result_push_code");
                // For to_wallpaper_detail, the pending push payload is consumed. Any other code,
                // including none, registers a destination-changed listener on the fragment's nav
                // controller instead.
                if (string != null && string.hashCode() == -420914574 && string.equals("to_wallpaper_detail")) {
                    Event<List<Wallpaper>> value = activity.getViewModel().getPushWallpaperPayloads$wallpaper_app().getValue();
                    if (value != null) {
                        // The event's content is handed out only once
                        Object content;
                        if (value.getHandled()) {
                            content = null;
                        } else {
                            value.setHandled(true);
                            content = value.getContent();
                        }
                        List list = (List) content;
                        // Only the first wallpaper is opened. An empty list gives null from
                        // getOrNull(), and nothing starts. The intent uses source push and carries
                        // has_push_wallpaper set to true.
                        if (list != null) {
                            Wallpaper wallpaper = (Wallpaper) CollectionsKt.getOrNull(list, 0);
                            if (wallpaper != null) {
                                activity.startActivity(NavigationHelper.INSTANCE.createWallpaperIntent(activity.requireContext(), "push", wallpaper).putExtra("has_push_wallpaper", true));
                            }
                        }
                    }
                } else {
                    FragmentKt.findNavController(activity).addOnDestinationChangedListener(new DestinationChangeListener(activity, 1));
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        int index = caseIndex;
        int success = 1;
        switch (index) {
            case 0: {
                WallpaperDetailTestActivity activity = (WallpaperDetailTestActivity) target;
                // A null result fails the Kotlin null check before intValue() is called.
                Integer result = (Integer) obj;
                int flag = WallpaperDetailTestActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                if (result.intValue() != 2) {
                    success = 0;
                }
                if (success != 0) {
                    SetSuccessExitAd.Companion.getInstance().showIfReady(activity, false);
                }
                return;
            }

            case 1: {
                WallpapersFeedFragment activity = (WallpapersFeedFragment) target;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // ActivityResult carries the standard result code, so -1 is RESULT_OK. Any other
                // code, missing data, or a false or absent refresh_data leaves the feed as it is.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null && data.getBooleanExtra("refresh_data", false)) {
                        // The flag is set before refreshWallpaperState() so the refresh can see it
                        // was requested.
                        activity.getViewModel().refreshPending = true;
                        activity.getViewModel().refreshWallpaperState();
                    }
                }
                return;
            }

            case 2: {
                MyWallpaperActivity activity = (MyWallpaperActivity) target;
                final Integer result = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // Same rule as index 0, applied to the my-wallpaper screen's exit ad.
                if (result.intValue() != 2) {
                    success = 0;
                }
                if (success != 0) {
                    DiyPageExitAd.Companion.getInstance().showIfReady(activity, false);
                }
                return;
            }

            default: {
                WallpaperSetAsFragment activity = (WallpaperSetAsFragment) target;
                ActivityResult result = (ActivityResult) obj;
                WallpaperSetAsFragment.Companion companion = WallpaperSetAsFragment.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every result code, cancellation included, is passed on to onSetResult(); the
                // returned data intent is not read here.
                activity.onSetResult(result.getResultCode());
                return;
            }
        }
    }
}
