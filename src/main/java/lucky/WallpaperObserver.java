/*
 * Dispatches lifecycle Observer updates to one of ten screen handlers, chosen by the kind number
 * fixed at construction. Each branch casts the stored target to the screen it serves and the
 * changed value to the type that screen expects, then updates that screen's bindings. Kind 0
 * applies a LuckyResult to the lucky-spin activity: it updates the view model config and rebuilds
 * the spin picker's cumulative weights. Kinds 1 to 5 load wallpaper previews through Glide and
 * show or hide the mystery overlay. Kind 6 toggles a loading bar, kind 8 reloads a native ad, and
 * any other kind runs the splash readiness check.
 */
package lucky;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.databinding.CoinsLuckyContentBinding;
import app.databinding.ListPageBinding;
import app.databinding.LuckyCoinsFragmentBinding;
import app.databinding.MysteryLoadingBinding;
import app.databinding.MysteryWallpaperBinding;
import app.databinding.MysteryWallpaperItemBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.VideoWallpaperBinding;
import app.databinding.WallpaperDetailBinding;
import app.detail.MysteryDetailFragment;
import app.detail.WallpaperDetailTestFragment;
import app.ui.BaseViewBindingFragment;
import app.ui.detail.AltShowLoadingLambda;
import app.ui.detail.AnimDetailFragment;
import app.ui.detail.ParallaxDetailFragment2;
import app.ui.detail.ParallaxLoadingAction;
import app.ui.detail.VideoDetailFragment;
import app.ui.detail.VideoLoadingAction;
import app.ads.AdState;
import app.ads.SetSuccessPageNative;
import app.arch.Event;
import probability.ProbabilityUtils;
import app.util.TimeUtils;
import app.events.ViewExtKt;
import adlib.AdLibConfig;
import transition.FeedTransitions;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.AnimWallpaper;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.coin.Lucky;
import com.valvobex.wallpaper.data.model.coin.LuckyKt;
import com.valvobex.wallpaper.data.model.coin.LuckyResult;
import com.valvobex.wallpaper.ui.coins.lucky.LuckyActivity;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity;
import com.valvobex.wallpaper.ui.splash.SplashActivity;
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import ui.saved.SavedWallpapersFragment;

public final class WallpaperObserver implements Observer {
    /**
     * Selects the switch branch in onChanged; values 0 to 8 have their own branch and every other
     * value falls through to the splash handler.
     */
    public final int kind;
    /**
     * Screen the observer acts on; its runtime class must match the branch picked by kind,
     * otherwise the first cast in onChanged throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values unchecked, so a wrong pairing of target and kind only shows up on the
     * first change delivered.
     */
    public WallpaperObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Runs on each emitted value; the value's type depends on kind (LuckyResult, Wallpaper,
     * Boolean, Integer or Event), and a wrong type fails at the cast.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // The lucky-spin branch: hides loading and error views, shows the content, syncs
                // config into the view model, then rebuilds the spin data when a prize list is
                // present.
                LuckyActivity activity = (LuckyActivity) this.target;
                LuckyResult result = (LuckyResult) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                View loadingView = ((LuckyCoinsFragmentBinding) activity.getBinding()).loadingView;
                Intrinsics.checkNotNullExpressionValue(loadingView, "binding.loadingView");
                // The value 8 is View.GONE, so the loading view also stops taking layout space.
                loadingView.setVisibility(8);
                SimpleTextBinding errorBinding = activity.errorBinding;
                // errorBinding and luckyBinding are uninitialized lateinit properties until the
                // activity assigns them; reaching this branch earlier throws
                // UninitializedPropertyAccessException.
                if (errorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("errorBinding");
                    throw null;
                }
                View errorRoot = errorBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(errorRoot, "errorBinding.root");
                errorRoot.setVisibility(8);
                CoinsLuckyContentBinding luckyBinding = activity.luckyBinding;
                if (luckyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("luckyBinding");
                    throw null;
                }
                ConstraintLayout luckyRoot = luckyBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(luckyRoot, "luckyBinding.root");
                // The lucky content is revealed before any data is applied, so it is visible even
                // when luckyList turns out to be null.
                ViewExtKt.show(luckyRoot);
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // May be null; a null list leaves the picker's entries and weights as they were
                // and skips the prize layout update.
                List<Lucky> luckyList = result.getLuckyList();
                LuckyViewModel viewModel = activity.getViewModel();
                Objects.requireNonNull(viewModel);
                // These three values are copied on every result, whatever the config state.
                viewModel.getLuckyConfig().setConfigState(result.getConfigState());
                viewModel.getLuckyConfig().setStartCountDownTime(result.getStartCountDownTime());
                viewModel.getLuckyConfig().setLuckNumber(result.getLuckNumber());
                // server time arrives in seconds
                long serverTimeMillis = result.getServerTime() * 1000L;
                // Example: a server time of 86400 seconds becomes 86400000 ms; if the stored
                // exemption time falls on the same day, the exemption count carries over.
                if (TimeUtils.INSTANCE.isSameDay(serverTimeMillis, result.getExemptAdTime())) {
                    viewModel.getLuckyConfig().setExemptAdTime(serverTimeMillis);
                    viewModel.getLuckyConfig().setExemptAdNumber(result.getExemptAdNumber());
                } else {
                    // Both branches store the server time; only the count differs, and a new day
                    // resets it to 0.
                    viewModel.getLuckyConfig().setExemptAdTime(serverTimeMillis);
                    viewModel.getLuckyConfig().setExemptAdNumber(0);
                }
                if (result.isResetLucky()) {
                    // The reset runs before the spin view reads its state and before the weights
                    // are rebuilt below, so both start from the cleared picker.
                    activity.getSpinData().reset();
                }
                CoinsLuckyContentBinding luckyBinding2 = activity.luckyBinding;
                if (luckyBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("luckyBinding");
                    throw null;
                }
                // Refreshes the spin control from the activity's current spin state; this happens
                // before the prize list is applied.
                luckyBinding2.luckSpin.updateViewsForState(activity.getSpinState());
                if (luckyList != null) {
                    WeightedPicker weightedPicker = activity.getSpinData();
                    // Converts the prize list into one probability value per prize, in list order,
                    // so index i in the picker matches prize i.
                    List<Double> proList = LuckyKt.toProbabilityList(luckyList);
                    Objects.requireNonNull(weightedPicker);
                    Intrinsics.checkNotNullParameter(proList, "list");
                    // Entries are replaced, not appended, so repeated results do not pile up old
                    // probabilities.
                    weightedPicker.getEntries().clear();
                    weightedPicker.getEntries().addAll(proList);
                    weightedPicker.getWeights().clear();
                    List values = weightedPicker.getEntries();
                    Intrinsics.checkNotNullParameter(values, "<this>");
                    // Two passes: the first sums all entries, the second stores each running sum
                    // divided by that total. Example: entries 1, 1, 2 give a total of 4 and
                    // weights 0.25, 0.5, 1.0.
                    double cumulative = 0.0d;
                    double total = 0.0d;
                    Iterator it = values.iterator();
                    while (it.hasNext()) {
                        total += ((Number) it.next()).doubleValue();
                    }
                    Iterator it2 = weightedPicker.getEntries().iterator();
                    while (it2.hasNext()) {
                        cumulative += ((Number) it2.next()).doubleValue();
                        // The last weight is total/total, 1.0, unless the total is zero; an
                        // all-zero list makes every ratio 0.0/0.0, which is NaN in Java.
                        weightedPicker.getWeights().add(Double.valueOf(cumulative / total));
                    }
                    // The cumulative weights are then passed to ProbabilityUtils.normalize in
                    // place.
                    ProbabilityUtils.normalize(weightedPicker.getWeights());
                    WeightedPicker weightedPicker2 = activity.getSpinData();
                    List<Integer> alreadyLotteryList = result.getAlreadyLotteryList();
                    Objects.requireNonNull(weightedPicker2);
                    // A null or empty list of already-drawn indices leaves every prize open.
                    if (alreadyLotteryList != null && !alreadyLotteryList.isEmpty()) {
                        if (!weightedPicker2.getWeights().isEmpty()) {
                            alreadyLotteryList.size();
                            weightedPicker2.getWeights().size();
                        }
                        Iterator<Integer> it3 = alreadyLotteryList.iterator();
                        while (it3.hasNext()) {
                            // Each listed index is passed to markPicked in turn; a duplicate index
                            // is passed twice.
                            weightedPicker2.markPicked(((Number) it3.next()).intValue());
                        }
                    }
                    CoinsLuckyContentBinding luckyBinding3 = activity.luckyBinding;
                    if (luckyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("luckyBinding");
                        throw null;
                    }
                    // The prize layout receives the raw Lucky list only after the picker is
                    // rebuilt and the drawn prizes are marked.
                    luckyBinding3.luckLayout.setLuckyItems(luckyList);
                }
                // Only config state 1 starts the spin countdown, using the remaining time the
                // server reported; other states leave the countdown untouched.
                if (result.getConfigState() == 1) {
                    long residueCountTime = result.getResidueCountTime();
                    CoinsLuckyContentBinding luckyBinding4 = activity.luckyBinding;
                    if (luckyBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("luckyBinding");
                        throw null;
                    }
                    luckyBinding4.luckSpin.startCountDown(residueCountTime);
                }
                return;
            }
            case 1: {
                // Mystery detail branch: acts only when the value is an AnimWallpaper; other
                // Wallpaper subtypes fall through and change nothing.
                MysteryDetailFragment fragment = (MysteryDetailFragment) this.target;
                Wallpaper wallpaper = (Wallpaper) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                AnimWallpaper animWallpaper;
                if (wallpaper instanceof AnimWallpaper) {
                    animWallpaper = (AnimWallpaper) wallpaper;
                } else {
                    animWallpaper = null;
                }
                if (animWallpaper != null) {
                    MysteryWallpaperBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ProgressBar loadingBar = binding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.progressBar");
                    // The progress bar is shown here and is not hidden anywhere in this branch.
                    ViewExtKt.show(loadingBar);
                    MysteryWallpaperBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The animation view loads from the animated image's zip URL, while Glide
                    // loads the still image separately below.
                    binding2.animationView.setAnimationFromUrl(animWallpaper.getAnimImage().getWallpaperZip());
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    boolean lowRam = AdLibConfig.isLowRamDevice(context);
                    // A low-RAM device also skips the memory cache and the transition, so it
                    // loads lighter than other devices.
                    TransitionOptions transition = lowRam ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                    // The colour resource acts as placeholder until the still image arrives; the
                    // same low-RAM flag controls both the transition and the memory cache.
                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(animWallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_test_place)).transition(transition)
                            .skipMemoryCache(lowRam);
                    MysteryWallpaperBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(binding3.iconImage);
                    // The mystery overlay follows the wallpaper's flag on each update, so a
                    // wallpaper that changes state hides or shows it again.
                    if (animWallpaper.getHasMysteryAndUnlock()) {
                        MysteryWallpaperBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding4.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.show(mysteryView);
                    } else {
                        MysteryWallpaperBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding4.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.hide(mysteryView);
                    }
                }
                return;
            }
            case 2: {
                // Test detail branch: unlike the other wallpaper branches it takes any Wallpaper
                // subtype, with no instanceof filter.
                WallpaperDetailTestFragment fragment = (WallpaperDetailTestFragment) this.target;
                Wallpaper wallpaper = (Wallpaper) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                boolean lowRam = AdLibConfig.isLowRamDevice(context);
                TransitionOptions transition = lowRam ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                // Same Glide setup as the mystery branch, with the test placeholder colour, and
                // the result goes into imageView.
                RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .load(wallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_test_place)).transition(transition).skipMemoryCache(lowRam);
                MysteryWallpaperItemBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                request.into(binding.imageView);
                // Here the overlay lives in wallpaperView rather than a view named mysteryView.
                if (wallpaper.getHasMysteryAndUnlock()) {
                    MysteryWallpaperItemBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MysteryWallpaperView mysteryView = binding2.wallpaperView;
                    Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.wallpaperView");
                    ViewExtKt.show(mysteryView);
                } else {
                    MysteryWallpaperItemBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MysteryWallpaperView mysteryView = binding2.wallpaperView;
                    Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.wallpaperView");
                    ViewExtKt.hide(mysteryView);
                }
                return;
            }
            case 3: {
                // Animated detail branch: mirrors the mystery branch but uses the loading-style
                // binding, loadingBar, previewImage and the regular detail placeholder.
                AnimDetailFragment fragment = (AnimDetailFragment) this.target;
                Wallpaper wallpaper = (Wallpaper) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                AnimWallpaper animWallpaper;
                if (wallpaper instanceof AnimWallpaper) {
                    animWallpaper = (AnimWallpaper) wallpaper;
                } else {
                    animWallpaper = null;
                }
                if (animWallpaper != null) {
                    MysteryLoadingBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ProgressBar loadingBar = binding.loadingBar;
                    Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                    ViewExtKt.show(loadingBar);
                    MysteryLoadingBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The zip URL drives the animation, while the still image goes into
                    // previewImage as a preview.
                    binding2.animationView.setAnimationFromUrl(animWallpaper.getAnimImage().getWallpaperZip());
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    boolean lowRam = AdLibConfig.isLowRamDevice(context);
                    TransitionOptions transition = lowRam ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                    // Light loading on low-RAM devices follows the same rule as the earlier
                    // branches.
                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(animWallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_place)).transition(transition).skipMemoryCache(lowRam);
                    MysteryLoadingBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(binding3.previewImage);
                    if (animWallpaper.getHasMysteryAndUnlock()) {
                        MysteryLoadingBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding4.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.show(mysteryView);
                    } else {
                        MysteryLoadingBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding4.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.hide(mysteryView);
                    }
                }
                return;
            }
            case 4: {
                // Parallax branch: acts only on ParallaxWallpaper values; it wires the preview's
                // load callbacks, loads the still image, then hands the parallax image to the
                // fragment.
                ParallaxDetailFragment2 fragment = (ParallaxDetailFragment2) this.target;
                Wallpaper wallpaper = (Wallpaper) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                ParallaxWallpaper parallaxWallpaper;
                if (wallpaper instanceof ParallaxWallpaper) {
                    parallaxWallpaper = (ParallaxWallpaper) wallpaper;
                } else {
                    parallaxWallpaper = null;
                }
                if (parallaxWallpaper != null) {
                    WallpaperDetailBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // All three callbacks are attached before setParallaxImage runs below, so they
                    // are in place when the parallax image is handed over.
                    binding.parallaxPreview.setOnParallaxLoadStart(new AltShowLoadingLambda(fragment));
                    WallpaperDetailBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Load end and load error each get their own action object built around the
                    // same fragment.
                    binding2.parallaxPreview.setOnParallaxLoadEnd(new VideoLoadingAction(fragment));
                    WallpaperDetailBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.parallaxPreview.setOnParallaxLoadError(new ParallaxLoadingAction(fragment));
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    boolean lowRam = AdLibConfig.isLowRamDevice(context);
                    TransitionOptions transition = lowRam ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                    WallpaperDetailBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Glide.with is given the target view rather than a context, which ties the
                    // request to that view's lifecycle.
                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(binding4.wallpaperImage)
                            .load(parallaxWallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_place)).transition(transition).skipMemoryCache(lowRam);
                    WallpaperDetailBinding binding5 = fragment.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(binding5.wallpaperImage);
                    // Called after the still image request is queued, so the preview image load
                    // has already started.
                    fragment.setParallaxImage(parallaxWallpaper.getParallaxImage());
                    // Same overlay rule as the other wallpaper branches.
                    if (parallaxWallpaper.getHasMysteryAndUnlock()) {
                        WallpaperDetailBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding6.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.show(mysteryView);
                    } else {
                        WallpaperDetailBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding6.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.hide(mysteryView);
                    }
                }
                return;
            }
            case 5: {
                // Video branch: acts only on VideoWallpaper values; it shows the still image,
                // binds the player views and then starts the video load.
                VideoDetailFragment fragment = (VideoDetailFragment) this.target;
                Wallpaper wallpaper = (Wallpaper) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(wallpaper, "it");
                VideoWallpaper videoWallpaper;
                if (wallpaper instanceof VideoWallpaper) {
                    videoWallpaper = (VideoWallpaper) wallpaper;
                } else {
                    videoWallpaper = null;
                }
                if (videoWallpaper != null) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    boolean lowRam = AdLibConfig.isLowRamDevice(context);
                    TransitionOptions transition = lowRam ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                    // The still image goes into the same imageView that is later handed to the
                    // video controller.
                    RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(context)
                            .load(videoWallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_place)).transition(transition).skipMemoryCache(lowRam);
                    VideoWallpaperBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(binding.imageView);
                    String videoUrl = videoWallpaper.getVideoUrl();
                    // liveWpController is a lateinit property; reaching this branch before it is
                    // assigned throws UninitializedPropertyAccessException.
                    LiveWpControllerImpl liveWpController = fragment.liveWpController;
                    if (liveWpController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveWpController");
                        throw null;
                    }
                    VideoWallpaperBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // bindViews runs before loadVideo, so the controller already holds its player,
                    // image and progress views when the URL arrives.
                    liveWpController.bindViews(binding2.playerView, binding2.imageView, binding2.progressBar);
                    LiveWpControllerImpl liveWpController2 = fragment.liveWpController;
                    if (liveWpController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveWpController");
                        throw null;
                    }
                    liveWpController2.loadVideo(videoUrl);
                    // The overlay is updated after the video load is requested, using the same
                    // flag rule as the other branches.
                    if (videoWallpaper.getHasMysteryAndUnlock()) {
                        VideoWallpaperBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding3.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.show(mysteryView);
                    } else {
                        VideoWallpaperBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding3.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.hide(mysteryView);
                    }
                }
                return;
            }
            case 6: {
                // Saved-wallpapers branch: the value is a loading flag that toggles the list
                // page's loading bar.
                BaseViewBindingFragment fragment = (SavedWallpapersFragment) this.target;
                Boolean loading = (Boolean) obj;
                SavedWallpapersFragment.Companion companion = SavedWallpapersFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding binding = fragment.getBinding();
                // getBinding can return null, and checkNotNull throws when it does; after that the
                // binding is cast to ListPageBinding.
                Intrinsics.checkNotNull(binding);
                View loadingBar = ((ListPageBinding) binding).loadingBar;
                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.loadingBar");
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                // true maps to 0 (View.VISIBLE) and false to 8 (View.GONE); a null Boolean fails
                // the check on the line before.
                loadingBar.setVisibility(loading.booleanValue() ? 0 : 8);
                return;
            }
            case 7: {
                // Puzzle branch: checks only the activity reference and does not read the Integer
                // it receives.
                PuzzleActivity activity = (PuzzleActivity) this.target;
                Integer value = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                return;
            }
            case 8: {
                // Set-as-success branch: the Event payload is not read, and each emission reloads
                // the native ad.
                SetWpSuccessActivity activity = (SetWpSuccessActivity) this.target;
                Event event = (Event) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SetSuccessPageNative nativeAdLib = SetSuccessPageNative.Companion.getInstance();
                // The shared instance is released first, then a new load starts with the
                // activity's listener, then show is asked to display it on this activity.
                nativeAdLib.release();
                nativeAdLib.loadAd(activity.getAdListener());
                nativeAdLib.show(activity);
                return;
            }
            default: {
                // Any kind not matched above lands here, so the target must be a SplashActivity
                // and the value a Boolean.
                SplashActivity activity = (SplashActivity) this.target;
                Boolean ready = (Boolean) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Ad readiness is checked first; the Boolean is only examined, and only fails when
                // null, once every ad reports ready.
                if (AdState.isAllReady()) {
                    Intrinsics.checkNotNullExpressionValue(ready, "it");
                    if (ready.booleanValue()) {
                        // Runs only when both the ads and the observed flag are ready; a false
                        // value or unready ads leave the splash screen as it is.
                        activity.getSplashStart();
                    }
                }
                return;
            }
        }
    }
}
