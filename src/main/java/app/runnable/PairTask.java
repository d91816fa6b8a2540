/*
 * Defers one call that needs both a target and a second object, chosen by kind. run() casts both
 * objects to the types its branch expects. Kind 5 and every other unmatched kind share the default
 * branch, which collects a timing sample and records it.
 */
package app.runnable;

import android.net.Uri;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.a1_2;
import com.google.firebase.perf.util.Timer;

import metricdata.Sample;

import metrics.Tracker;

import playlist.Source;

import storage.Store;

import util.Counter;

public final class PairTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public PairTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                a1_2.e((BannerCallback) target, (Banner) argument);
                break;
            case 1: {
                com.google.android.exoplayer2.drm.e_2.a_2 pair = (com.google.android.exoplayer2.drm.e_2.a_2) target;
                ((com.google.android.exoplayer2.drm.e_2) argument).m(pair.a, pair.b);
                break;
            }
            case 2: {
                Source.Item item = (Source.Item) target;
                Uri uri = (Uri) argument;
                // The pending flag is cleared first, so it is already false while loadPlaylist
                // runs with the given uri.
                item.loadPending = false;
                item.loadPlaylist(uri);
                break;
            }
            case 3: {
                Counter counter = (Counter) target;
                Counter.Listener listener = (Counter.Listener) argument;
                int count;
                // The count is read while holding the counter's lock, but the listener is called
                // after the lock is released, so the callback never runs while holding it.
                synchronized (counter.lock) {
                    count = counter.count;
                }
                listener.onCount(count);
                break;
            }
            case 4: {
                Store.Holder holder = (Store.Holder) target;
                // argument is the string key to remove from the holder's store.
                holder.store.remove((String) argument);
                break;
            }
            default: {
                Tracker tracker = (Tracker) target;
                Timer timer = (Timer) argument;
                Sample sample = tracker.collect(timer);
                // A null sample is dropped; otherwise it is appended to the tracker's samples.
                if (sample != null) {
                    tracker.samples.add(sample);
                }
                break;
            }
        }
    }

}
