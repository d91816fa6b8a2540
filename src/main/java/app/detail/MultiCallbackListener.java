/*
 * Bundles many unrelated callbacks behind one class. It implements several callback interfaces,
 * and most methods cast the stored target to the type that method expects. Only execute() and
 * onFragmentResult() look at the constructor index to choose a behaviour. The callbacks cover
 * puzzle-store tab setup, event-store and scheduling work, a player first-frame notice,
 * interstitial ad revenue, consent follow-up, and fragment results from detail, drawer, puzzle and
 * splash screens. No state is kept between calls beyond the target and index fixed at
 * construction.
 */
package app.detail;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentResultListener;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.exoplayer2.util.ListenerSet;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.splash.SplashActivity;
import app.consent.ConsentDismissListener;
import app.databinding.WallpaperDetailLayoutBinding;
import app.analytics2.AppEventBundler;
import app.events2.EventCallback;
import app.events2.EventStore;
import app.events2.MessageStore;
import puzzle.store.PuzzleStoreDialog;
import app.splash.SplashViewModel;
import ad.position.AdModel;
import metrics.LogEventDropped;
import player.PlayerEvents;
import revenue.AdRevenueListener;
import scheduling.Uploader;
import scheduling.WorkInitializer;
import synchronization.SynchronizationGuard;
import transport.TransportContext;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target must be of the type the invoked callback casts to. The wrong type fails with
 * ClassCastException only when that callback fires.
 */
public final class MultiCallbackListener implements FragmentResultListener, SynchronizationGuard.CriticalSection, MessageStore.Function, ListenerSet.Event,
        OnPaidEventListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Read by execute() (0, 1, anything else) and by onFragmentResult() (0 to 3, anything else).
     */
    public final int caseIndex;
    public final Object target;

    public MultiCallbackListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, final int i) {
        PuzzleStoreDialog this$0 = (PuzzleStoreDialog) target;
        PuzzleStoreDialog.Companion companion = PuzzleStoreDialog.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LayoutInflater layoutInflater = this$0.getLayoutInflater();
        ViewGroup tabParent = this$0.getBinding().tabLayout;
        // attachToRoot is false, so the tab layout only supplies layout params; setCustomView()
        // attaches the view later.
        View inflate = layoutInflater.inflate(R.layout.item_puzzle_store_tab, tabParent, false);
        // Holds the id of the first child found missing. It starts as the icon's id and switches
        // to the text id once the icon is found, so the exception below names the view that was
        // not found.
        int missingId = R.id.iv_tab_action;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_tab_action);
        if (appCompatImageView != null) {
            LinearLayout tabView = (LinearLayout) inflate;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_tab_text);
            if (appCompatTextView != null) {
                if (i == 0) {
                    appCompatImageView.setImageResource(2131231205);
                    appCompatTextView.setText(this$0.getString(R.string.puzzle_store_tab_hint_text));
                    Intrinsics.checkNotNullExpressionValue(tabView, "tabBinding.llTabView");
                    this$0.updateTabStyle(tabView, appCompatTextView, true);
                } else {
                    appCompatImageView.setImageResource(2131231207);
                    appCompatTextView.setText(this$0.getString(R.string.puzzle_store_tab_life_text));
                    Intrinsics.checkNotNullExpressionValue(tabView, "tabBinding.llTabView");
                    this$0.updateTabStyle(tabView, appCompatTextView, false);
                }
                Intrinsics.checkNotNullExpressionValue(tabView, "tabBinding.root");
                tab.setCustomView(tabView);
                return;
            }
            missingId = R.id.tv_tab_text;
        }
        // Reached only when a required child is absent. It throws NullPointerException whose
        // message is "Missing required view with ID: " followed by the full resource name.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Object execute() {
        switch (caseIndex) {
            case 0:
                return ((EventStore) target).getEventCount();
            case 1:
                ((Uploader) target).metricsStore.flush();
                return null;
            default: {
                WorkInitializer initializer = (WorkInitializer) target;
                // Schedules attempt 1 once per transport context of the store; an empty result
                // makes no calls.
                for (TransportContext context : initializer.store.getTransportContexts()) {
                    // Each context is scheduled with attempt number 1, whatever its earlier state.
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public void invoke(Object o) {
        // Called by the ExoPlayer ListenerSet once for each registered listener, each of which is
        // told that the first frame was rendered.
        PlayerEvents listener = (PlayerEvents) o;
        listener.onRenderedFirstFrame();
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdModel this$0 = (AdModel) target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(adValue, "adValue");
        // The ad is cast to InterstitialAd, so another ad type fails with ClassCastException here.
        // The adapter class name comes from the ad's response info.
        String adUnitId = ((InterstitialAd) this$0.getAd()).getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "ad.adUnitId");
        String mediationAdapterClassName = ((InterstitialAd) this$0.getAd()).getResponseInfo().getMediationAdapterClassName();
        AdRevenueListener listener = AppEventBundler.eventStore;
        // Revenue goes unreported when no listener has been registered.
        if (listener != null) {
            listener.onPaidEvent(adValue, adUnitId, mediationAdapterClassName);
        }
    }

    @Override
    public Object apply(Object p0) {
        EventCallback store = (EventCallback) target;
        Cursor cursor = (Cursor) p0;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String string = cursor.getString(1);
            store.scheduleEvent(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        final Activity activity = (Activity) target;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        final ConsentDismissListener dismissListener = ConsentDismissListener.INSTANCE;
        final ConsentForm.OnConsentFormDismissedListener formListener = dismissListener;
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            dismissListener.onConsentFormDismissed(null);
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formListener);
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        switch (caseIndex) {
            case 0: {
                // Does for the main detail screen what DownloadResultListener does for the test
                // screen, but it styles tvFunction and opens the unlock dialog in place of the
                // set-as dialog.
                final WallpaperDetailActivity detailActivity = (WallpaperDetailActivity) target;
                int i = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // getBoolean() returns false for a missing key, so a bundle without
                // download_result changes nothing.
                if (bundle.getBoolean("download_result")) {
                    detailActivity.setDownloadBlocked(true);
                    ((WallpaperDetailLayoutBinding) detailActivity.getBinding()).tvFunction.setBackground(ContextCompat.getDrawable(detailActivity, R.drawable.bg_wallpaper_detail));
                    ((WallpaperDetailLayoutBinding) detailActivity.getBinding()).tvFunction.setText(detailActivity.getString(R.string.set_wallpaper_text));
                    if (bundle.getBoolean("download_next")) {
                        detailActivity.showUnlockDialog(false);
                    }
                }
                return;
            }
            case 1: {
                WallpaperDetailTestActivity testActivity = (WallpaperDetailTestActivity) target;
                int i = WallpaperDetailTestActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(testActivity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // A missing key reads as 0. -1 unlocks with coins and 0 hides the loading state;
                // the hideLoading() call after the branches runs for every code, including after
                // unlockWithCoins().
                int resultCode = bundle.getInt("coin_check_resultCode", 0);
                if (resultCode == -1) {
                    testActivity.getViewModel().unlockWithCoins();
                } else if (resultCode == 0) {
                    testActivity.getViewModel().hideLoading();
                }
                testActivity.getViewModel().hideLoading();
                return;
            }
            case 2: {
                // Any result on this listener's key closes the drawer; the bundle's contents are
                // not read.
                DrawerLayout drawerLayout = (DrawerLayout) target;
                Intrinsics.checkNotNullParameter(drawerLayout, "$drawerLayout");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                drawerLayout.close();
                return;
            }
            case 3: {
                PuzzleActivity puzzleActivity = (PuzzleActivity) target;
                Intrinsics.checkNotNullParameter(puzzleActivity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                String string = bundle.getString("result_store_code");
                // The hashCode test only pre-filters and equals() decides, so only the exact code
                // reward_item proceeds. A missing code is null and does nothing.
                if (string != null && string.hashCode() == 898239011 && string.equals("reward_item")) {
                    // A missing type defaults to 1, which leads to the hint ad below, and a
                    // missing amount stores 0.
                    int type = bundle.getInt("result_store_type", 1);
                    puzzleActivity.getPuzzleViewModel().setCoinRewardCount(bundle.getInt("store_item_amount", 0));
                    // A missing or negative position skips the reward, though the amount has
                    // already been stored.
                    int position = bundle.getInt("store_item_position", -1);
                    if (position >= 0) {
                        // Worked example: type 2, amount 3 and position 0 set the coin count to 3,
                        // the hint count to 2 and the live count to 0, then call requestLiveAd(5).
                        puzzleActivity.getPuzzleViewModel().setHintRewardCount(type);
                        puzzleActivity.getPuzzleViewModel().setLiveRewardCount(position);
                        // Type 1 (the default) asks for a hint ad, type 2 for a life ad, both as
                        // store requests (source 5); other types only record the position and
                        // type.
                        if (type != 1) {
                            if (type == 2) {
                                puzzleActivity.requestLiveAd(5);
                            }
                        } else {
                            puzzleActivity.requestHintAd(5);
                        }
                    }
                }
                return;
            }
            default: {
                final SplashActivity splashActivity = (SplashActivity) target;
                int resultCode = SplashActivity.RESULT_CODE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                Intrinsics.checkNotNullParameter(key, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // A false or missing accepted flag does nothing. A true one starts the splash view
                // model with the launch intent's extras, which is null when there is no intent or
                // it has no extras.
                if (bundle.getBoolean("accepted")) {
                    SplashViewModel viewModel = splashActivity.getViewModel();
                    Intent intent = splashActivity.getIntent();
                    viewModel.start(intent != null ? intent.getExtras() : null);
                }
                return;
            }
        }
    }
}
