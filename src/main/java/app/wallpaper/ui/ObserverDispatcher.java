/*
 * Acts as one LiveData observer for six screens, with kind choosing the handler and deciding what
 * target and value are cast to. Kind 4 applies a PuzzleConfig to PuzzleActivity, 3 shows saved
 * wallpapers and may log an analytics event, 2 toggles the DIY loading bar, 1 hands an Event to a
 * wrapped function, 0 refills the DIY photo adapter, and every other kind refills the
 * SubscribeActivity adapter. Each case works only on its own target and payload type, so a kind
 * paired with the wrong target or value throws ClassCastException.
 */
package app.wallpaper.ui;

import android.os.Bundle;

import reporting.Analytics;

import app.arch.Event;
import app.databinding.ListPageBinding;
import app.subscribe.SubscribeAdapter;

import kotlin.jvm.functions.Function1;

import ui.my.diy.DiyWallpapersFragment;

import runtime.Intrinsics;

import kotlin.Pair;

import ui.saved.SavedWallpapersFragment;

public final class ObserverDispatcher implements androidx.lifecycle.Observer {
    
    public final int kind;
    
    public final java.lang.Object target;

    public ObserverDispatcher(java.lang.Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @java.lang.Override
    public final void onChanged(java.lang.Object value) {
        java.util.List diyList;
        int kind = this.kind;
        // Starts false so that only a TRUE loading value shows the bar in case 2.
        boolean loading = false;

        switch (kind) {
            case 4: {
                com.valvobex.wallpaper.ui.puzzle.PuzzleActivity puzzleActivity = (com.valvobex.wallpaper.ui.puzzle.PuzzleActivity) this.target;
                com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig it = (com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig) value;

                Intrinsics.i(puzzleActivity, "this$0");
                com.valvobex.wallpaper.ui.puzzle.PuzzleControl control = puzzleActivity.control;
                // A control not yet set ends the handler with an exception before any count or
                // delay is applied.
                if (control == null) {
                    Intrinsics.r("control");
                    throw null;
                }
                Intrinsics.h(it, "config");
                // An empty config skips the store counts, but the ad refresh delay below is still
                // applied; the same holds when the store is null.
                if (!it.isEmpty()) {
                    com.valvobex.wallpaper.data.model.puzzle.PuzzleStore store = it.getStore();
                    if (store != null) {
                        com.valvobex.wallpaper.data.model.puzzle.StoreItem shuffleItem = store.findStoreTypeItem(1, 1);
                        com.valvobex.wallpaper.data.model.puzzle.StoreItem hintItem = store.findStoreTypeItem(2, 1);
                        // A missing store item falls back to 2 for both the hint and the life ad
                        // counts; a missing store leaves them untouched.
                        control.setBufferedCount(shuffleItem != null ? shuffleItem.getAmount() : 2);
                        control.setLiveRewardCount(hintItem != null ? hintItem.getAmount() : 2);
                    }
                }
                puzzleActivity.getNativeAdControl().setRefreshDelayMs(it.getUpdateAdTime());
            } break;
            
            case 3: {
                SavedWallpapersFragment savedWallpapersFragment = (SavedWallpapersFragment) this.target;
                Pair pair = (Pair) value;

                SavedWallpapersFragment.Companion companion = SavedWallpapersFragment.Companion;
                Intrinsics.i(savedWallpapersFragment, "this$0");
                java.util.List items = (java.util.List) pair.getFirst();
                // The pair carries the item list first and a Boolean second; the list is always
                // submitted, and the Boolean only decides whether the history show event is
                // logged.
                boolean syncAvailable = ((java.lang.Boolean) pair.getSecond()).booleanValue();
                savedWallpapersFragment.getAdapter().submitList(items);
                if (syncAvailable) {
                    int size = items.size();
                    String source = savedWallpapersFragment.getSource();
                    Intrinsics.i(source, "source");
                    Bundle bundle = new Bundle();
                    // cnt is the list size as text, so for example 12 items log cnt "12".
                    bundle.putString("cnt", String.valueOf(size));
                    bundle.putString("source", source);
                    Analytics.logEvent("history", "show", bundle);
                }
            } break;
            
            case 2: {
                DiyWallpapersFragment fragment = (DiyWallpapersFragment) this.target;
                java.lang.Boolean isLoading = (java.lang.Boolean) value;
                
                DiyWallpapersFragment.Companion companion = DiyWallpapersFragment.Companion;
                Intrinsics.i(fragment, "this$0");
                androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                Intrinsics.f(binding);
                android.view.View progressBar = ((ListPageBinding) binding).loadingBar;
                Intrinsics.h(progressBar, "binding.loadingBar");
                Intrinsics.h(isLoading, "loading");
                if (isLoading.booleanValue()) {
                   loading = true;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no layout space.
                progressBar.setVisibility(loading ? 0 : 8);
            } break;
            
            case 1: {
                Function1 function1 = (Function1) this.target;
                Event event = (Event) value;

                int defaultPosition = com.valvobex.wallpaper.ui.main.MainFragment.DEFAULT_POSITION;
                Intrinsics.i(function1, "$tmp0");
                // The Event is passed on unchanged, and this case does nothing else.
                function1.invoke(event);
            } break;
            
            case 0: {
                com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity diyPhotoActivity = (com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity) this.target;
                diyList = (java.util.List) value;

                int i = com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity.DEFAULT_FLAG;
                Intrinsics.i(diyPhotoActivity, "this$0");
                diyphoto.PhotoAdapter photoAdapter = diyPhotoActivity.getAdapter();
                Intrinsics.h(diyList, "it");
                photoAdapter.getClass();
                // Clearing before adding replaces the contents rather than appending, so an empty
                // list empties the grid; notifyDataSetChanged then rebinds every row, since no
                // finer change is reported.
                photoAdapter.getItems().clear();
                photoAdapter.getItems().addAll(diyList);
                photoAdapter.notifyDataSetChanged();
            } break;
            
            default: {
                // Reached for any kind outside 0 to 4, not only for one extra value.
                com.valvobex.wallpaper.ui.subscribe.SubscribeActivity subscribeActivity = (com.valvobex.wallpaper.ui.subscribe.SubscribeActivity) this.target;
                java.util.List items = (java.util.List) value;

                Intrinsics.i(subscribeActivity, "this$0");
                SubscribeAdapter subscribeAdapter = subscribeActivity.adapter;
                // A missing adapter likewise throws before the items are touched.
                if (subscribeAdapter == null) {
                    Intrinsics.r("adapter");
                    throw null;
                }
                Intrinsics.h(items, "it");
                // Uses the same in-place replace-and-notify as case 0.
                subscribeAdapter.getItems().clear();
                subscribeAdapter.getItems().addAll(items);
                subscribeAdapter.notifyDataSetChanged();
            }
        }
    }

}
