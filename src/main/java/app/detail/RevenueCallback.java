/*
 * Bundles many unrelated callbacks in one class, where the interface method called, and for three
 * methods the kind, decides how target and the argument are cast. They cover a SQLite update of
 * log-upload state, handing subtitle buffers back to their decoder, player and DRM listener
 * events, FLAC sample lookup, five activity-result cases, an ad-revenue relay, a push-topic
 * continuation and a config-activation continuation. Instances share no state and hold only the
 * two final fields set in the constructor. Each must be built with a target of the type its branch
 * expects, or the cast throws ClassCastException when the callback runs.
 */
package app.detail;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.arch.Event;
import app.config.TaskCombiner;
import app.config.store.ConfigCache;
import app.config.store.ConfigFile;
import app.events.ViewExtKt;
import app.events2.MessageStore;
import app.wallpaper.util.CoroutineErrorLogger;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity;
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge;
import configstore.ConfigContainer;
import experiments.ExperimentUpdateException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import max.MaxImpressionRevenueReporter;
import push.PushMessageBatch;
import push.PushOperation;
import push.PushOperationStore;
import reporting.Analytics;
import ui.diy.action.VideoPreviewLauncher;
import ui.diy.apply.ApplyDiyDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

// Shared callback object; kind selects which call site it serves.
public final class RevenueCallback implements ActivityResultCallback, MessageStore.Function, ListenerSet.Event, DecoderOutputBuffer.Owner, SuccessContinuation, Continuation, MaxAdRevenueListener {

    /**
     * Only invoke, onActivityResult and then(Object) branch on this; the other methods cast target
     * to one fixed type. In onActivityResult 0 to 3 pick a screen and any other value the image
     * bridge; in invoke 1 is the player event and anything else DRM; in then(Object) 8 queues a
     * topic and anything else wraps target.
     */
    public final int kind;
    /**
     * Held as Object and cast in each branch, so a mismatched kind and target fails only when the
     * callback fires, not at construction.
     */
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        MessageStore messageStore = (MessageStore) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(messageStore);
        // Every row of log_event_dropped is removed first, then the last upload time is set to the
        // store clock's current reading; the method always returns null.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + messageStore.clock.getTime()).execute();
        return null;
    }

    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer output) {
        Object decoder = this.target;
        SubtitleOutputBuffer instance = (SubtitleOutputBuffer) output;
        Objects.requireNonNull(decoder);
        // The served CeaDecoder's own release clears flags and data before the entry is pooled,
        // so a reused entry carries nothing from its last use; it is protected there.
        try {
            // The decoder class and method are looked up by name on every call; a missing class or
            // method, an access failure, or an exception thrown inside release all surface as
            // IllegalStateException wrapping the cause.
            Method release = Class.forName("com.google.android.exoplayer2.text.cea.CeaDecoder")
                    .getDeclaredMethod("releaseOutputBuffer", SubtitleOutputBuffer.class);
            release.setAccessible(true);
            release.invoke(decoder, instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                // The target is the served player's playback info, a class private to its package.
                boolean isLoading;
                try {
                    Field loading = this.target.getClass().getField("isLoading");
                    loading.setAccessible(true);
                    // The flag is read once, so both listener calls below see the same value.
                    isLoading = loading.getBoolean(this.target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                Player.Listener eventListener = (Player.Listener) obj;
                // Both loading callbacks are called, in this order, with that one value.
                eventListener.onLoadingChanged(isLoading);
                eventListener.onIsLoadingChanged(isLoading);
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    public final long convert(long value) {
        // Passes value unchanged to the target's getSampleNumber; kind is not consulted.
        return ((FlacStreamMetadata) this.target).getSampleNumber(value);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Starts true and is cleared only in kind 0 when the result_code extra is not 1; the other
        // kinds never read it.
        boolean resultOk = true;
        switch (this.kind) {
            case 0:
                WallpaperDetailActivity detailActivity = (WallpaperDetailActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                int defaultFlag = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "result");
                WallpaperDetailViewModel viewModel = detailActivity.getDetailViewModel();
                ActivityRefreshAction refreshWallpaperStatus = new ActivityRefreshAction(detailActivity);
                Objects.requireNonNull(viewModel);
                // -1 is Activity.RESULT_OK; any other code, such as a cancel, returns before the
                // refresh action runs or the view model is changed.
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data = result.getData();
                if (data != null) {
                    data.getIntExtra("puzzle_play_mode", 1);
                    Wallpaper currentWallpaper = (Wallpaper) viewModel.getWallpaperLive().getValue();
                    if (currentWallpaper != null) {
                        String imageUrl = currentWallpaper.getImageUrl();
                        // The extra defaults to 2 when absent, so a missing result_code counts as
                        // failure.
                        if (data.getIntExtra("result_code", 2) != 1) {
                            resultOk = false;
                        }
                        String fileUri = data.getStringExtra("input_uri");
                        // Unlock happens only if result_code is 1 and input_uri equals the current
                        // wallpaper's image URL; for example result_code 1 with a different URI
                        // runs the refresh instead.
                        if (!resultOk || !Intrinsics.areEqual(fileUri, imageUrl)) {
                            refreshWallpaperStatus.invoke();
                            return;
                        }
                        // Unlocking is flagged before the wallpaper is read from getWallpaper, a
                        // separate holder from the getWallpaperLive value compared above; a null
                        // there skips the save, events and analytics.
                        viewModel.setUnlocking(true);
                        Wallpaper value = viewModel.getWallpaper().getValue();
                        if (value != null) {
                            // The unlock is recorded under the wallpaper's lock type, saved, then
                            // set back on the holder.
                            value.getState().updateUnlockedBy(value.getLock().getType());
                            viewModel.saveUnlockedWallpaper(value);
                            viewModel.getWallpaper().setValue(value);
                            // With the success page enabled the screen gets a dismiss event
                            // carrying true; otherwise it gets a show-success event.
                            if (viewModel.getUnlockSuccessPageEnabled()) {
                                viewModel.getDismissEvent().setValue(new Event(Boolean.TRUE));
                            } else {
                                viewModel.getShowUnlockSuccess().setValue(new Event(Unit.INSTANCE));
                            }
                            String source = viewModel.getSource();
                            Intrinsics.checkNotNullParameter(source, "source");
                            // Parameters are built from the wallpaper and source, tagged with
                            // reason puzzle, then sent to both event loggers under the same
                            // wallpaper and unlock names.
                            Bundle params = com.facebook.appevents.i_2.f(value, source, null);
                            params.putString("reason", "puzzle");
                            Analytics.logEvent("wallpaper", "unlock", params);
                            ViewExtKt.logSingularEvent("wallpaper", "unlock", params);
                        }
                    }
                }
                return;
            case 1:
                DiyActionActivity actionActivity = (DiyActionActivity) this.target;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(actionActivity, "this$0");
                // A null Uri returns without starting anything.
                if (uri == null) {
                    return;
                }
                // The preview launch runs in a coroutine in the activity's lifecycle scope with
                // the error logger in its context, so it is tied to that lifecycle.
                ud.BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(actionActivity), CoroutineErrorLogger.INSTANCE, (scope, continuation) -> {
                    new VideoPreviewLauncher(actionActivity, uri).launch();
                    return Unit.INSTANCE;
                }, 2);
                return;
            case 2:
                ApplyDiyDialog dialog = (ApplyDiyDialog) this.target;
                ActivityResult dialogResult = (ActivityResult) obj;
                ApplyDiyDialog.Companion companion = ApplyDiyDialog.Companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Only the result code is forwarded; any Intent data in the result is not passed
                // on.
                dialog.handleResult(dialogResult.getResultCode());
                return;
            case 3:
                DiyChoseBgActivity bgActivity = (DiyChoseBgActivity) this.target;
                ActivityResult bgResult = (ActivityResult) obj;
                int defaultCode = DiyChoseBgActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(bgActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bgResult, "it");
                // Only RESULT_OK with data and a non-null output_uri reaches onBgInputResult;
                // every other case returns quietly.
                if (bgResult.getResultCode() == -1) {
                    Intent bgData = bgResult.getData();
                    if (bgData == null) {
                        return;
                    }
                    Uri bgInputUri = bgData.getParcelableExtra("input_uri");
                    Uri bgOutputUri = bgData.getParcelableExtra("output_uri");
                    if (bgOutputUri == null) {
                        return;
                    }
                    bgActivity.onBgInputResult(bgOutputUri);
                    return;
                }
                return;
            default:
                DiyGetImageBridge bridge = (DiyGetImageBridge) this.target;
                ActivityResult imageResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                Intrinsics.checkNotNullExpressionValue(imageResult, "it");
                // On RESULT_OK with data, both URIs go to the bridge's callback and either may be
                // null; if no callback is set the result is dropped.
                if (imageResult.getResultCode() == -1) {
                    Intent imageData = imageResult.getData();
                    if (imageData == null) {
                        return;
                    }
                    Uri inputUri = imageData.getParcelableExtra("input_uri");
                    Uri outputUri = imageData.getParcelableExtra("output_uri");
                    Function2<Uri, Uri, Unit> resultCallback = bridge.getResultCallback();
                    if (resultCallback == null) {
                        return;
                    }
                    resultCallback.invoke(inputUri, outputUri);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The ad comes from target, not the argument, so each instance reports the ad it was built
        // with; a null static listener means nothing is reported.
        MaxAd revenueAd = (MaxAd) this.target;
        Intrinsics.checkNotNullParameter(revenueAd, "$ad");
        Function1<? super MaxAd, Unit> listener = MaxImpressionRevenueReporter.maxListener;
        if (listener != null) {
            listener.invoke(revenueAd);
        }
    }

    @Override
    public final Task then(Object obj) {
        switch (this.kind) {
            case 8:
                // Kind 8: target is the topic, the new operation's key is queued in the store, and
                // a completion source is parked in a per-key deque.
                String topic = (String) this.target;
                PushMessageBatch batch = (PushMessageBatch) obj;
                Objects.requireNonNull(batch);
                PushOperation operation = new PushOperation("S", topic);
                PushOperationStore store = batch.operationStore;
                // The store and the pending map are each locked only around their own update, and
                // processQueue runs outside both locks.
                synchronized (store) {
                    store.queue.add(operation.key);
                }
                TaskCompletionSource completionSource = new TaskCompletionSource<>();
                synchronized (batch.pendingTasks) {
                    String key = operation.key;
                    ArrayDeque deque;
                    // A key already present appends to its existing deque, so duplicate topics
                    // stack their sources in arrival order.
                    if (batch.pendingTasks.containsKey(key)) {
                        deque = (ArrayDeque) batch.pendingTasks.get(key);
                    } else {
                        deque = new ArrayDeque<>();
                        batch.pendingTasks.put(key, deque);
                    }
                    deque.add(completionSource);
                }
                // The returned task is the parked one, not anything from processQueue, so it
                // completes only when that source is completed.
                Task pendingTask = completionSource.getTask();
                batch.processQueue();
                return pendingTask;
            default:
                Object response = this.target;
                // Any other kind ignores the argument and returns an already completed task
                // holding target.
                return Tasks.forResult(response);
        }
    }

    @Override
    public final Object then(Task task) {
        boolean activated;
        // Returns true whenever task succeeded, even if its result was null or experiments failed
        // to parse or update; on failure it returns false and changes nothing.
        TaskCombiner combiner = (TaskCombiner) this.target;
        Objects.requireNonNull(combiner);
        if (task.isSuccessful()) {
            ConfigCache cache = combiner.fetchedCache;
            synchronized (cache) {
                // The fetched configs are now the activated ones: their cache is reset, and its
                // backing file deleted, before the experiments are pushed.
                cache.cachedTask = Tasks.forResult(null);
            }
            // The file delete holds the file's own lock, taken after the cache lock is released,
            // so the two locks are never held together.
            ConfigFile file = cache.storage;
            synchronized (file) {
                file.context.deleteFile(file.fileName);
            }
            // A null result is only logged; the cache reset and file delete above have already
            // happened.
            if (task.getResult() != null) {
                JSONArray experimentsMapList = ((ConfigContainer) task.getResult()).getAbtExperiments();
                // Without an experiments client the experiments are skipped with no log.
                if (combiner.abTesting != null) {
                    try {
                        // Parse errors are logged as errors and update errors as warnings; neither
                        // is rethrown, so activation still reports true.
                        List<Map<String, String>> experiments = TaskCombiner.toExperimentMaps(experimentsMapList);
                        combiner.abTesting.updateExperiments(experiments);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (ExperimentUpdateException e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return Boolean.valueOf(activated);
    }

    public RevenueCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
