/*
 * Packs a deferred call into a single Runnable that stores two untyped objects and an int kind.
 * When run, it casts the objects to the types that kind expects and performs one of eleven
 * unrelated actions, ranging from ad callbacks and a timer reschedule to playback updates and
 * gauge bookkeeping. Kinds 0 to 9 each have their own case, and every other value, negative ones
 * included, takes the gauge branch. A kind paired with objects of other types fails with
 * ClassCastException when run.
 */
package app.runnable;

import android.util.Log;

import app.analytics2.PurchaseEventGate;
import app.analytics2.PurchaseSupportCheck;
import app.callbacks.ValueProvider;
import app.hooks.CallbackRegistry;
import app.hooks.HookController;

import appflow.AppFlowUtils;

import audio.AudioEventListener;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.impl.c4_2;
import com.chartboost.sdk.impl.j6_2;

import components.LazyValueSet;

import fensatix.CrashReporter;

import extractor.SeekTable;

import gauges.GaugeCollector;

import indexing.IndexingScheduler;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import logging.PerfLogger;

import app.checks.NullChecks;
import media.ProgressivePeriod;
import media.ProgressiveSource;

import metrics.GaugeReading;

import player.PlaybackFailure;
import player.PlayerLoop;
import player.PlayerMessage;

import util.Platform;
import util.PlayerLog;

public final class DispatchTask2 implements Runnable {
    /**
     * Chooses the branch in run(), so it must agree with the runtime types of target and
     * parameter.
     */
    public final int kind;
    public final Object target;
    public final Object parameter;

    public DispatchTask2(Object target, Object parameter, int kind) {
        this.kind = kind;
        this.target = target;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 only pass the ad callback and the ad object on to static helpers.
                InterstitialCallback interstitialCallback = (InterstitialCallback) target;
                Interstitial interstitialAd = (Interstitial) parameter;
                c4_2.c(interstitialCallback, interstitialAd);
                return;
            case 1:
                RewardedCallback rewardedCallback = (RewardedCallback) target;
                Rewarded rewardedAd = (Rewarded) parameter;
                j6_2.c(rewardedCallback, rewardedAd);
                return;
            case 2:
                CallbackRegistry.Callback callback = (CallbackRegistry.Callback) target;
                HookController controller = (HookController) parameter;
                int state = HookController.state;
                // Both objects are null-checked before the callback fires, and the callback must
                // be a BaseCallback or the cast fails.
                NullChecks.checkParameter(callback, "$callback");
                NullChecks.checkParameter(controller, "this$0");
                ((CallbackRegistry.BaseCallback) callback).onCallback();
                return;
            case 3:
                IndexingScheduler scheduler = (IndexingScheduler) target;
                TimerTask indexingTask = (TimerTask) parameter;
                IndexingScheduler.Companion companion = IndexingScheduler.Companion;
                // When CrashReporter reports the class as shielded, nothing runs. Otherwise any
                // Throwable escaping the body goes to CrashReporter.protect instead of leaving
                // run().
                if (CrashReporter.isShielded((Class<?>) IndexingScheduler.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(scheduler, "this$0");
                    NullChecks.checkParameter(indexingTask, "$indexingTask");
                    try {
                        // The previous timer is cancelled before a new one is stored, so the old
                        // one stops firing; indexRequest is cleared in between.
                        Timer timer = scheduler.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        scheduler.indexRequest = null;
                        Timer timer2 = new Timer();
                        // Starts the task at once and then repeats it every 1000 ms.
                        // java.util.Timer rejects an already scheduled task with
                        // IllegalStateException, which the inner catch logs, leaving the old
                        // cancelled timer stored.
                        timer2.scheduleAtFixedRate(indexingTask, 0, 1000L);
                        scheduler.timer = timer2;
                    } catch (Exception e) {
                        String tag = IndexingScheduler.TAG;
                        Log.e(tag, "Error scheduling indexing job", e);
                    }
                    return;
                } catch (Throwable th) {
                    CrashReporter.protect(th, (Class<?>) IndexingScheduler.class);
                    return;
                }
            case 4:
                String applicationId = (String) target;
                com.facebook.appevents.d_2 event = (com.facebook.appevents.d_2) parameter;
                PurchaseEventGate gate = PurchaseEventGate.INSTANCE;
                // The same shield-and-protect pattern wraps the whole case, and wraps the send to
                // PurchaseSupportCheck a second time. A failure there is reported against that
                // class while this case still returns normally.
                if (CrashReporter.isShielded((Class<?>) PurchaseEventGate.class)) {
                    return;
                }
                try {
                    NullChecks.checkParameter(applicationId, "$applicationId");
                    NullChecks.checkParameter(event, "$event");
                    PurchaseSupportCheck supportCheck = PurchaseSupportCheck.INSTANCE;
                    // The single event is wrapped in a list so it can be sent as custom app events
                    // for the application id.
                    List events = AppFlowUtils.toEventList(event);
                    if (!CrashReporter.isShielded((Class<?>) PurchaseSupportCheck.class)) {
                        try {
                            supportCheck.sendEvents(PurchaseSupportCheck.AppEventType.CUSTOM_APP_EVENTS, applicationId, events);
                        } catch (Throwable th3) {
                            CrashReporter.protect(th3, (Class<?>) PurchaseSupportCheck.class);
                        }
                    }
                    return;
                } catch (Throwable th2) {
                    CrashReporter.protect(th2, (Class<?>) PurchaseEventGate.class);
                    return;
                }
            case 5:
                PlayerLoop playerLoop = (PlayerLoop) target;
                PlayerMessage message = (PlayerMessage) parameter;
                Objects.requireNonNull(playerLoop);
                // A PlaybackFailure from delivery is logged and then rethrown inside a
                // RuntimeException, so it ends this run() rather than being swallowed.
                try {
                    playerLoop.deliverMessage(message);
                    return;
                } catch (PlaybackFailure e2) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e2);
                    throw new RuntimeException(e2);
                }
            case 6:
                AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) target;
                String msg = (String) parameter;
                AudioEventListener audioListener = dispatcher.listener;
                int apiLevel = Platform.apiLevel;
                audioListener.onDecoderReleased(msg);
                return;
            case 7:
                ProgressivePeriod period = (ProgressivePeriod) target;
                SeekTable seekMap = (SeekTable) parameter;
                // The parsed seek map is kept only when streamHeaders is null. Otherwise an
                // unseekable map carrying the sentinel duration tested below replaces it, while
                // the duration and seekability still come from the parsed map.
                period.seekMap = period.streamHeaders == null ? seekMap : new SeekTable.Unseekable(-9223372036854775807L);
                period.durationUs = seekMap.getDurationUs();
                // live requires both an unknown content length (-1) and the sentinel duration.
                // dataType then reduces to 7 when live and 1 otherwise, so a length of -1 with a
                // known duration gives live false and type 1.
                period.live = period.contentLength == -1 && seekMap.getDurationUs() == -9223372036854775807L;
                period.dataType = (period.contentLength != -1 || !period.live) ? 1 : 7;
                ((ProgressiveSource) period.listener).onSourceInfoChanged(period.durationUs, seekMap.isSeekable(), period.live);
                // A later seek map still updates the fields and notifies the listener, but
                // finishPreparation is skipped once prepared is set.
                if (period.prepared) {
                    return;
                }
                period.finishPreparation();
                return;
            case 8:
                android.support.v4.media.d_2.j(target);
                throw null;
            case 9:
                LazyValueSet lazySet = (LazyValueSet) target;
                ValueProvider provider = (ValueProvider) parameter;
                // Locking the set makes the null check and the add one step for any code that also
                // locks it. Before values exists the provider is queued; after that it is
                // evaluated at once and only its value is kept.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            default:
                GaugeCollector collector = (GaugeCollector) target;
                com.google.firebase.perf.util.Timer previousTimer = (com.google.firebase.perf.util.Timer) parameter;
                PerfLogger logger = GaugeCollector.logger;
                // Reads a gauge against the given timer and appends it only if one came back, so a
                // null reading is dropped.
                GaugeReading reading = collector.readGauge(previousTimer);
                if (reading != null) {
                    collector.readings.add(reading);
                    return;
                }
                return;
        }
    }
}
