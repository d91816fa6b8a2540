/*
 * Runs one of several deferred calls, chosen by an integer kind, so that a single Runnable type
 * can carry a target and one argument to an executor or handler. The constructor stores kind,
 * target and argument. run() switches on kind, casts both objects to the types that branch
 * expects, and makes the call. A mismatched kind and object pair is not caught when the task is
 * built; it fails with ClassCastException only when run() executes. Any kind outside 0 to 11,
 * including a negative one, falls to the default branch.
 */
package app.runnable;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import audio.RendererListener;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.impl.a1_2;
import com.chartboost.sdk.impl.j6_2;
import com.chartboost.sdk.impl.q6_2;
import com.facebook.GraphRequest;
import com.facebook.internal.j_2;
import com.google.firebase.perf.util.Timer;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import config.PrefsHolder;

import decoder.Response;

import events.Event;
import events.EventListener;

import graph.RequestBatch;
import graph.RequestResult;

import java.util.ArrayList;
import java.util.Map;

import metadata.TextFieldHelper;

import metricdata.Sample;

import metrics.Tracker;

import shield.CrashGuard;

import storage.Record;
import storage.Store;

public final class ArgTask implements Runnable {

    /**
     * Selects the branch in run() and is fixed at construction.
     */
    public final int kind;
    /**
     * Receiver or container for the deferred call. Its expected type depends on kind: for example,
     * a BannerCallback for kind 0 or a Tracker for kind 11.
     */
    public final Object target;
    public final Object argument;

    public ArgTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                a1_2.a((BannerCallback) target, (Banner) argument);
                break;
            case 1:
                j6_2.a((RewardedCallback) target, (Rewarded) argument);
                break;
            case 2:
                q6_2.a((StartCallback) target, (StartError) argument);
                break;
            case 3: {
                // target holds callback and result pairs. Each callback gets its own result before
                // the batch-wide callbacks run, so every per-request callback has finished before
                // any batch listener is told.
                ArrayList<Pair<GraphRequest.b_2, RequestResult>> callbacks = (ArrayList<Pair<GraphRequest.b_2, RequestResult>>) target;
                RequestBatch requests = (RequestBatch) argument;
                for (Pair<GraphRequest.b_2, RequestResult> pair : callbacks) {
                    pair.first.b(pair.second);
                }
                // requests.callbacks is cast to a list of batch callbacks, and each one is passed
                // the batch itself when told it completed.
                for (RequestBatch.Callback callback : (ArrayList<RequestBatch.Callback>) requests.callbacks) {
                    callback.onBatchComplete(requests);
                }
                break;
            }
            case 4: {
                View view = (View) target;
                TextFieldHelper helper = (TextFieldHelper) argument;
                // When the guard reports the helper class as disabled, the view is skipped. Any
                // Throwable from processing goes to the guard instead of propagating out of run().
                if (!CrashGuard.isDisabled(TextFieldHelper.class)) {
                    try {
                        // Only EditText views are processed; any other view is ignored without
                        // error.
                        if (view instanceof EditText) {
                            helper.process(view);
                        }
                    } catch (Throwable e) {
                        CrashGuard.handle(e, TextFieldHelper.class);
                    }
                }
                break;
            }
            case 5:
                ((j_2.b_2) target).onSuccess();
                break;
            case 6: {
                RendererListener.Holder holder = (RendererListener.Holder) target;
                Response response = (Response) argument;
                // takes the response's lock once before it is reported
                synchronized (response) {
                }
                holder.listener.onDisabled(response);
                break;
            }
            case 7: {
                com.google.android.exoplayer2.drm.e_2.a_2 pair = (com.google.android.exoplayer2.drm.e_2.a_2) target;
                ((com.google.android.exoplayer2.drm.e_2) argument).h(pair.a, pair.b);
                break;
            }
            case 8: {
                Store.Holder holder = (Store.Holder) target;
                holder.store.add((Record) argument);
                break;
            }
            case 9: {
                // Only the entry's key is used, as the listener; the entry's value is ignored.
                Map.Entry entry = (Map.Entry) target;
                ((EventListener) entry.getKey()).onEvent((Event) argument);
                break;
            }
            case 10: {
                PrefsHolder holder = (PrefsHolder) target;
                Context context = (Context) argument;
                // The preferences are opened lazily and at most once. An existing handle is kept,
                // and a null context leaves the field null, so a later task can still fill it.
                if (holder.preferences == null && context != null) {
                    // Mode 0 is Context.MODE_PRIVATE.
                    holder.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
            case 11: {
                Tracker tracker = (Tracker) target;
                Timer timer = (Timer) argument;
                // collect may return null, and then nothing is recorded; otherwise the sample is
                // appended to the tracker's list.
                Sample sample = tracker.collect(timer);
                if (sample != null) {
                    tracker.samples.add(sample);
                }
                break;
            }
            // Every kind not matched above lands here and expects a ShowOperationState target and
            // a String argument.
            default:
                ShowOperationState.b((ShowOperationState) target, (String) argument);
                break;
        }
    }

}
