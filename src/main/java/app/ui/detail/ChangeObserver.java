/*
 * Forwards lifecycle Observer updates to one of several screens: each instance pairs an owner
 * object with an integer type code, and onChanged casts both the owner and the emitted value to
 * the types that code expects, then updates that screen. Codes 0 and 1 render a parallax or video
 * wallpaper preview, codes 2 and 4 submit lists to adapters, code 3 builds the crop shape picker,
 * code 5 starts a purchase, and any other code switches a subscription screen between its two
 * states. If the owner's class does not match the code, the cast throws ClassCastException.
 */
package app.ui.detail;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.data.model.VideoWallpaper;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.puzzle.StoreItem;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity;
import com.valvobex.wallpaper.ui.puzzle.PuzzleControl;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl;
import com.yalantis.ucrop.view.ShapeOverlayView;

import adlib.AdLibConfig;
import app.crop.ShapeAdapter;
import app.crop.ShapePathListener;
import app.databinding.DiyCropBinding;
import app.databinding.SubscribeActivityBinding;
import app.databinding.ParallaxPreviewBinding;
import app.databinding.VideoPreviewBinding;
import app.events.ViewExtKt;
import app.feed.ui.FeedAdapter;
import transition.FeedTransitions;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import ui.my.diy.DiyWallpapersFragment;

import java.util.List;

public final class ChangeObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 5 each have their own case, and every other value
     * falls through to the subscription branch.
     */
    public final int type;
    /**
     * The screen this observer updates, stored as Object and cast inside each branch, so it must
     * be an instance of the class its type code expects.
     */
    public final Object owner;

    public ChangeObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // The value's runtime type also depends on the code: a Wallpaper for 0 and 1, a List for 2
        // and 3, a Pair for 4, a StoreItem for 5 and a Boolean for any other code.
        switch (type) {
            case 0: { //ParallaxDetailFragment
                ParallaxDetailFragment self = (ParallaxDetailFragment) owner;
                Wallpaper it = (Wallpaper) value;
                int unused = ParallaxDetailFragment.DEFAULT_POSITION;
                // Kotlin runtime null checks: a null owner or value throws here, before any view
                // is touched.
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ParallaxWallpaper wallpaper = null;
                // Any wallpaper that is not a ParallaxWallpaper leaves wallpaper null, so the
                // whole update is skipped and the screen keeps its previous content.
                if (it instanceof ParallaxWallpaper) {
                    wallpaper = (ParallaxWallpaper) it;
                }

                if (wallpaper != null) {
                    ParallaxPreviewBinding binding = self.binding;
                    // The binding is read again before every use and checked each time;
                    // throwUninitializedPropertyAccessException throws with the property name if
                    // the fragment has not assigned its binding yet.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The load start, end and error callbacks are attached before setParallaxImage
                    // runs below, so that load already reports to them.
                    binding.parallaxView.setOnParallaxLoadStart(new ParallaxHideViewsAction(self));
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.parallaxView.setOnParallaxLoadEnd(new ParallaxShowViewsAction(self));
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.parallaxView.setOnParallaxLoadError(new ParallaxShowViewsFallbackAction(self));
                    Context context = self.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // On a low-RAM device the preview loads with no transition and skips Glide's
                    // memory cache; otherwise it uses the shared default transition and may be
                    // cached. Example: isLowRes true gives withNoTransition() and
                    // skipMemoryCache(true).
                    boolean isLowRes = AdLibConfig.isLowRamDevice(context);
                    TransitionOptions manager = isLowRes ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Glide is scoped to the preview view, which ties the request to the lifecycle
                    // of the host that holds that view; the placeholder colour is shown until the
                    // image arrives.
                    RequestBuilder request = (RequestBuilder) Glide.with(binding.previewImage)
                            .load(wallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_test_place)
                            .transition(manager).skipMemoryCache(isLowRes);
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(binding.previewImage);
                    self.setParallaxImage(wallpaper.getParallaxImage());
                    // The mystery overlay is shown only when getHasMysteryAndUnlock() is true and
                    // is hidden otherwise, so a reused screen never keeps the overlay from an
                    // earlier wallpaper.
                    if (wallpaper.getHasMysteryAndUnlock()) {
                        binding = self.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.show(mysteryView);
                    } else {
                        binding = self.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.hide(mysteryView);
                    }
                }
                break;
            }
            case 1: { //VideoDetailFragment2
                VideoDetailFragment2 self = (VideoDetailFragment2) owner;
                Wallpaper it = (Wallpaper) value;
                int unused = VideoDetailFragment2.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                VideoWallpaper wallpaper = null;
                // Non-video wallpapers are ignored, just as in the parallax branch.
                if (it instanceof VideoWallpaper) {
                    wallpaper = (VideoWallpaper) it;
                }

                if (wallpaper != null) {
                    Context context = self.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    boolean isLowRes = AdLibConfig.isLowRamDevice(context);
                    TransitionOptions manager = isLowRes ? GenericTransitionOptions.withNoTransition() : FeedTransitions.INSTANCE.defaultTransition();
                    // Unlike the parallax branch, Glide is scoped to the context rather than to a
                    // view; the low-RAM transition and cache rules are the same.
                    RequestBuilder request = (RequestBuilder) Glide.with(context)
                            .load(wallpaper.getImageUrl()).placeholder(R.color.wallpaper_detail_test_place)
                            .transition(manager).skipMemoryCache(isLowRes);
                    VideoPreviewBinding binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    request.into(binding.previewImage);
                    String videoUrl = wallpaper.getVideoUrl();
                    LiveWpControllerImpl controller = self.liveWpController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveWpController");
                        throw null;
                    }
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Views are bound before loadVideo is called, so the controller already holds
                    // the player, the preview image and the loading bar when it receives the URL.
                    controller.bindViews(binding.playerView, binding.previewImage, binding.loadingBar);
                    controller = self.liveWpController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("liveWpController");
                        throw null;
                    }
                    controller.loadVideo(videoUrl);
                    // Same show-or-hide rule for the mystery overlay as in the parallax branch.
                    if (wallpaper.getHasMysteryAndUnlock()) {
                        binding = self.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.show(mysteryView);
                    } else {
                        binding = self.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MysteryWallpaperView mysteryView = binding.mysteryView;
                        Intrinsics.checkNotNullExpressionValue(mysteryView, "binding.mysteryView");
                        ViewExtKt.hide(mysteryView);
                    }
                }
                break;
            }
            case 2: { //DiyActionActivity
                DiyActionActivity self = (DiyActionActivity) owner;
                List it = (List) value;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // The list goes straight to the activity's adapter; unlike the other branches, the
                // value is not null-checked first.
                self.getAdapter().submitList(it);
                break;
            }
            case 3: { //CropActivity
                CropActivity self = (CropActivity) owner;
                List it = (List) value;
                CropActivity.IntentFactory factory = CropActivity.factory;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Each emission builds a new ShapeAdapter and installs it on filterList below, so
                // no adapter is shared between emissions; its paths are replaced with the emitted
                // list.
                ShapeAdapter cropAdapter = new ShapeAdapter(new ShapePathListener(self));
                cropAdapter.getPaths().clear();
                cropAdapter.getPaths().addAll(it);
                cropAdapter.notifyDataSetChanged();
                // The first path becomes the overlay's shape, and an empty list leaves the
                // overlay's current shape unchanged. Example: with three paths, element 0 is drawn
                // on the overlay and all three appear in the horizontal picker.
                if (!it.isEmpty()) {
                    ShapeOverlayView shapeOverlayView = self.shapeOverlayView;
                    if (shapeOverlayView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shapeOverlayView");
                        throw null;
                    }
                    shapeOverlayView.setShapePath((Path) it.get(0));
                }


                ((DiyCropBinding) self.getBinding()).filterList.setLayoutManager(new LinearLayoutManager(self, 0, false));
                ((DiyCropBinding) self.getBinding()).filterList.setAdapter(cropAdapter);
                break;
            }
            case 4: {//my diy
                DiyWallpapersFragment self = (DiyWallpapersFragment) owner;
                Pair it = (Pair) value;
                DiyWallpapersFragment.Companion unused = DiyWallpapersFragment.Companion;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // The Pair carries the list first and a refresh flag second; the flag is unboxed,
                // so it must be a non-null Boolean.
                List list = (List) it.getFirst();
                boolean refresh = (Boolean) it.getSecond();
                FeedAdapter listAdapter = self.listAdapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }

                listAdapter.submitList(list);
                // The count is updated only on refresh, using the list size and the fragment's
                // source; for example, a refreshed list of 12 items reports 12.
                if (refresh) {
                    ViewExtKt.updateCount(list.size(), self.getSource());
                }
                break;
            }
            case 5: { //purchase puzzle
                PuzzleActivity self = (PuzzleActivity) owner;
                StoreItem it = (StoreItem) value;
                Intrinsics.checkNotNullParameter(self, "this$0");
                PuzzleControl control = self.control;
                if (control == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("control");
                    throw null;
                }
                // Buys the emitted store item, passing its type, amount and price after the fixed
                // first argument 1.
                control.buyProp(1, it.getType(), it.getAmount(), it.getPrice());
                break;
            }
            default: { //SubscribeActivity
                SubscribeActivity self = (SubscribeActivity) owner;
                Boolean subscribed = (Boolean) value;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Group resultGroup = ((SubscribeActivityBinding) self.getBinding()).resultGroup;
                Intrinsics.checkNotNullExpressionValue(resultGroup, "binding.resultGroup");
                Intrinsics.checkNotNullExpressionValue(subscribed, "subscribed");
                // The two states swap visibility: true shows resultGroup and hides subsRV and
                // ctaGroup, false does the reverse. GONE rather than INVISIBLE means the hidden
                // views take no layout space.
                resultGroup.setVisibility(subscribed ? View.VISIBLE : View.GONE);
                View subsRV = ((SubscribeActivityBinding) self.getBinding()).subsRV;
                Intrinsics.checkNotNullExpressionValue(subsRV, "binding.subsRV");
                subsRV.setVisibility(!subscribed ? View.VISIBLE : View.GONE);

                Group ctaGroup = ((SubscribeActivityBinding) self.getBinding()).ctaGroup;
                Intrinsics.checkNotNullExpressionValue(ctaGroup, "binding.ctaGroup");
                ctaGroup.setVisibility(subscribed ? View.GONE : View.VISIBLE);

                break;
            }
        }
    }
}
