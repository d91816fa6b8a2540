/*
 * Bundles many unrelated single-method callbacks into one class: each instance holds a target
 * object in b and a kind in a. Each interface method casts b to the type it needs and forwards
 * work to it. Only invoke, onActivityResult and onSuccess branch on a; every other method ignores
 * it and assumes b has the one type it casts to. The longest path is loadRulesFile, which parses a
 * binary tensor file, renames its entries, builds a LookupTable and then downloads or directly
 * loads each rule file against that table.
 */
package androidx.core.view.inputmethod;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.chartboost.sdk.impl.h1_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity;
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity;
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity;
import com.valvobex.wallpaper.ui.diy.utils.DiyGetImageBridge;

import codes.MessageCodes;

import app.tasks.FloatTensor;
import app.tasks.LookupTable;
import app.tasks.LutStorage;
import app.tasks.RewardedCallback2;
import tasks.RuleManager;

import app.events2.MessageStore;

import app.analytics2.AppEventBundler;

import eventbus.SynchronizedEventBus;

import download.FileDownloadTask;

import events.EventListener;
import events.InactiveEventListener;
import events.ListenerEvent;

import push.PushMessageBatch;

import callbacks.ErrorConsumer;
import callbacks.ListenerNotifier;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import video.FrameReleaseHelper;

import player.PlaybackParamsHolder;
import player.PlayerListener;
import player.PlayerState;

import handlers.PlayerEvents;
import handlers.TaskJoinContinuation;

import kotlin.jvm.internal.Intrinsics;

import app.ads.UnlockSuccessExitInterstitial;
import app.ads.UnlockSuccessApplyAd;

import ui.ads.InstructionsDialog;

import ui.diy.action.AlwaysTrue;
import ui.diy.action.ShowActionErrorCallback;

import app.diy.chose.AlwaysTrueLambda;
import app.diy.chose.RefreshLambda;

import diy.BridgeLambda;

import fensatix.CrashReporter;

import app.support.AppUtils;

import app.wallpaper.util.AndroidUiUtilsKt;

import ad.position.AdModel;

import app.ads.events.AdEventListener;
import listeners.SuccessHandler;

import text.Charsets;

import sink.ResultSink;

import combine.TaskCombiner;

import results.TaskResult;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor arguments decide which of these interface methods can run without a cast
 * failure: b must have the type that method casts to, and a picks the branch where a method has
 * several.
 */
public final class a_2 implements FileDownloadTask.DownloadCallback, OnPaidEventListener,
        ListenerNotifier.Callback, ActivityResultCallback, FrameReleaseHelper.Callback.Listener, EventListener,
        OnSuccessListener, WebViewCompat.WebMessageListener, ErrorConsumer,
        SuccessContinuation, MessageStore.Callback, InputConnectionCompat.OnCommitContentListener {
    // selects which callback body runs for the multi-purpose callbacks
    public final int a;
    /**
     * Target that each callback casts to its own type; a target of the wrong type for the method
     * called fails with ClassCastException at the cast.
     */
    public final Object b;

    /**
     * Reads a tensor file and turns it into a LookupTable, then loads every rule in the list held
     * in b against that table; any failure before the table exists leaves the rules untouched.
     */
    @Override
    public void loadRulesFile(File file) {
        List rules = (List) this.b;
        Intrinsics.checkNotNullParameter(rules, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        LookupTable.LookupTableCompanion companion = LookupTable.companion;
        HashMap map = null;
        // When CrashReporter reports LutStorage as blocked, parsing is skipped and map stays null,
        // so no rules load.
        if (!CrashReporter.isBlocked(LutStorage.class)) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                // available() is taken as the whole file size; the buffer length and every bounds
                // check below rely on it.
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // Layout: a 4-byte little-endian length L, then L bytes of UTF-8 JSON mapping
                // tensor names to shape arrays, then raw little-endian floats. For example L = 20
                // puts the first tensor's data at offset 24.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int jsonLength = header.getInt();
                    int offset = jsonLength + 4;
                    // A header whose declared JSON length runs past the end of the file leaves map
                    // null.
                    if (available >= offset) {
                        String json = new String(bytes, 4, jsonLength, Charsets.UTF_8);
                        JSONObject shapes = new JSONObject(json);
                        JSONArray names = shapes.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int index = 0; index < length; index++) {
                            keys[index] = names.getString(index);
                        }
                        // Tensor data is laid out in sorted name order, so the keys must be sorted
                        // before the data is walked; walking in JSON order would assign bytes to
                        // the wrong tensors.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap tensors = new HashMap();
                        boolean complete = true;
                        for (int keyIndex = 0; keyIndex < length; keyIndex++) {
                            String key = keys[keyIndex];
                            if (key != null) {
                                JSONArray shapeArray = shapes.getJSONArray(key);
                                int rank = shapeArray.length();
                                int[] shape = new int[rank];
                                // count is the product of the dimensions. Shape [2, 3] gives 6
                                // floats, i.e. 24 bytes, so with offset 24 this tensor ends at 48
                                // and the next one starts there.
                                int count = 1;
                                for (int dim = 0; dim < rank; dim++) {
                                    shape[dim] = shapeArray.getInt(dim);
                                    count *= shape[dim];
                                }
                                int end = (count * 4) + offset;
                                if (end > available) {
                                    // a tensor reaching past the end of the file rejects the whole file
                                    complete = false;
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, count * 4);
                                // The order must be set before asFloatBuffer is called, because
                                // the float view takes the byte buffer's order at the moment it is
                                // created.
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                FloatTensor floatTensor = new FloatTensor(shape);
                                data.asFloatBuffer().get(floatTensor.data, 0, count);
                                tensors.put(key, floatTensor);
                                offset = end;
                            }
                        }
                        // Only a fully read file is published; a partial set of tensors is
                        // dropped.
                        if (complete) {
                            map = tensors;
                        }
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable th) {
                // Exceptions from reading or parsing are swallowed by the catch above, leaving map
                // null; only throwables that are not Exceptions reach CrashReporter.
                CrashReporter.handleThrowable(th, LutStorage.class);
            }
        }
        HashMap renamed = null;
        if (map != null) {
            renamed = new HashMap();
            Map aliases = null;
            if (!CrashReporter.isBlocked(LookupTable.class)) {
                try {
                    aliases = LookupTable.keyAliases;
                } catch (Throwable th) {
                    CrashReporter.handleThrowable(th, LookupTable.class);
                }
            }
            // Keys found in the alias map are replaced by their alias; all other keys pass through
            // unchanged. An alias entry whose value is null discards the whole renamed map, so no
            // table is built.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                if (aliases.containsKey(entry.getKey())) {
                    key = (String) aliases.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        LookupTable lookupTable = null;
        // Any exception from the LookupTable constructor leaves lookupTable null, which skips
        // every rule.
        if (renamed != null) {
            try {
                lookupTable = new LookupTable(renamed, null);
            } catch (Exception unused) {
            }
        }
        if (lookupTable != null) {
            // Each rule gets its own RewardedCallback2 bound to the shared table, and its file
            // lives under fileName in the LutStorage directory.
            Iterator it = rules.iterator();
            while (it.hasNext()) {
                RuleManager.RuleSpec ruleSpec = (RuleManager.RuleSpec) it.next();
                String fileName = android.support.v4.media.b_2.c(new StringBuilder().append(ruleSpec.id).append('_'), ruleSpec.name, "_rule");
                String url = ruleSpec.url;
                RewardedCallback2 callback = new RewardedCallback2(ruleSpec, lookupTable, 0);
                File ruleFile = new File(LutStorage.getDirectory(), fileName);
                // The file is downloaded first only when the rule has a URL and no local copy
                // exists. Otherwise the local path goes straight to the callback, even when the
                // URL is null and no file is on disk.
                if (url != null && !ruleFile.exists()) {
                    new FileDownloadTask(url, ruleFile, callback).execute(new String[0]);
                } else {
                    callback.loadRulesFile(ruleFile);
                }
            }
        }
    }

    /**
     * Consumes the cursor row by row, marking each message (int id in column 0, string in column
     * 1) with MESSAGE_TOO_OLD in the store held in b. It always returns null, and the cursor is
     * not closed here.
     */
    @Override
    public Object apply(Object obj) {
        MessageStore messageStore = (MessageStore) this.b;
        Cursor cursor = (Cursor) obj;
        ResultSink resultSink = MessageStore.resultSink;
        Objects.requireNonNull(messageStore);
        while (cursor.moveToNext()) {
            messageStore.updateStatus(cursor.getInt(0), MessageCodes.Code.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    /**
     * Locks on the bus so that reading the listener and appending to pendingEvents happen as one
     * step relative to other code locking the same bus. While the listener is an
     * InactiveEventListener, the event is also kept in pendingEvents, and it is then handed to the
     * current listener either way.
     */
    @Override
    public void dispatchEvent(ListenerEvent event) {
        SynchronizedEventBus synchronizedEventBus = (SynchronizedEventBus) this.b;
        synchronized (synchronizedEventBus) {
            if (synchronizedEventBus.listener instanceof InactiveEventListener) {
                synchronizedEventBus.pendingEvents.add(event);
            }
            synchronizedEventBus.listener.dispatchEvent(event);
        }
    }

    /**
     * Derives the frame duration from the display refresh rate and sets the release tolerance to
     * 80% of it. At 60 Hz, 1e9 / 60 truncates to 16666666 ns, and the tolerance is 16666666 * 80 /
     * 100 = 13333332 ns.
     */
    public void updateRefreshRate(Display display) {
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.b;
        Objects.requireNonNull(frameReleaseHelper);
        if (display != null) {
            long frameDurationNs = (long) (1.0E9d / display.getRefreshRate());
            frameReleaseHelper.frameDurationNs = frameDurationNs;
            frameReleaseHelper.releaseToleranceNs = (frameDurationNs * 80) / 100;
            return;
        }
        // With no display, both fields get the same sentinel value rather than a guessed duration.
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        frameReleaseHelper.frameDurationNs = -9223372036854775807L;
        frameReleaseHelper.releaseToleranceNs = -9223372036854775807L;
    }

    /**
     * Stores the kind and the target as given without validating them, so a mismatch shows up only
     * when a callback casts b.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    /**
     * Passes the exception held in b to the object supplied by the caller.
     */
    @Override
    public void accept(Object obj) {
        Exception exception = (Exception) this.b;
        ((com.google.android.exoplayer2.drm.e_2.a_2) obj).e(exception);
    }

    /**
     * Delegates to InputConnectionCompat with the view held in b and returns its result unchanged.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        return InputConnectionCompat.a((View) this.b, inputContentInfoCompat, flags, bundle);
    }

    /**
     * Forwards every argument unchanged to the bridge interface held in b.
     */
    @Override
    public void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy) {
        ((WebViewBridgeInterface) this.b).onHandleInvocation(webView, webMessageCompat, uri, z, javaScriptReplyProxy);
    }

    /**
     * Kind 4 reports the playback parameters from the holder in b, and kind 5 reports the
     * available commands from the player state in b. Any other kind just signals onChanged without
     * reading b.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.a) {
            case 4:
                PlaybackParamsHolder paramsHolder = (PlaybackParamsHolder) this.b;
                ((PlayerListener.Listener) obj).onPlaybackParametersChanged(paramsHolder.playbackParams);
                return;
            case 5:
                PlayerState playerState = (PlayerState) this.b;
                ((PlayerListener.Listener) obj).onAvailableCommandsChanged(playerState.availableCommands);
                return;
            default:
                ((PlayerEvents) obj).onChanged();
                return;
        }
    }

    /**
     * Kind 0 handles the wallpaper detail screen's activity result. Kinds 1, 2 and the default
     * each handle a permission result map for a different screen.
     */
    @Override
    public void onActivityResult(Object obj) {
        String resultCode;
        switch (this.a) {
            case 0:
                WallpaperDetailActivity wallpaperDetailActivity = (WallpaperDetailActivity) this.b;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultFlag = WallpaperDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(wallpaperDetailActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                // -1 is Activity.RESULT_OK. Any other result code, missing intent data or a
                // missing result_code extra ends the call with no action.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        resultCode = data.getStringExtra("result_code");
                    } else {
                        resultCode = null;
                    }
                    if (resultCode != null) {
                        // String switch: the hash narrows the candidate and equals confirms it, so
                        // a different string with a matching hash does nothing.
                        int hashCode = resultCode.hashCode();
                        if (hashCode != 3127582) {
                            if (hashCode == 93029230 && resultCode.equals("apply")) {
                                // For apply, the apply ad is shown and then the unlock dialog is
                                // shown with false; for exit, only the exit interstitial is shown.
                                UnlockSuccessApplyAd.instance.show(wallpaperDetailActivity, false);
                                wallpaperDetailActivity.showUnlockDialog(false);
                                return;
                            }
                            return;
                        } else if (resultCode.equals("exit")) {
                            UnlockSuccessExitInterstitial.instance.show(wallpaperDetailActivity, false);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                DiyActionActivity diyActionActivity = (DiyActionActivity) this.b;
                Map actionResults = (Map) obj;
                int unsetValue = DiyActionActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(diyActionActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(actionResults, "resultMap");
                // A permission map counts as granted only when every value is true. An empty map
                // counts as granted, and the scan stops at the first false value.
                boolean actionGranted = true;
                if (!actionResults.isEmpty()) {
                    Iterator actionIterator = actionResults.entrySet().iterator();
                    while (true) {
                        if (!actionIterator.hasNext()) {
                            break;
                        } else if (!((Boolean) ((Map.Entry) actionIterator.next()).getValue()).booleanValue()) {
                            actionGranted = false;
                            break;
                        }
                    }
                }
                // On a grant the video picker is launched; otherwise the permission error dialog
                // is built below.
                if (actionGranted) {
                    diyActionActivity.launchVideoPicker();
                    return;
                }
                InstructionsDialog.Companion actionCompanion = InstructionsDialog.companion;
                String actionTitle = diyActionActivity.getString(R.string.permission_error);
                Intrinsics.checkNotNullExpressionValue(actionTitle, "getString(R.string.permission_error)");
                Objects.requireNonNull(actionCompanion);
                // The dialog's texts and listeners are assigned to static fields of
                // InstructionsDialog, not to the new instance. They are therefore shared by every
                // instance, and whichever caller set them last wins.
                InstructionsDialog.title = actionTitle;
                String actionContent = diyActionActivity.getString(R.string.permission_rational, diyActionActivity.getString(com.ironsource.sdk.mediation.R.string.app_name));
                Intrinsics.checkNotNullExpressionValue(actionContent, "getString(R.string.permi\u2026tring(R.string.app_name))");
                InstructionsDialog.content = actionContent;
                String actionDismiss = diyActionActivity.getString(R.string.dismiss);
                Intrinsics.checkNotNullExpressionValue(actionDismiss, "getString(R.string.dismiss)");
                InstructionsDialog.negativeText = actionDismiss;
                String actionSettings = diyActionActivity.getString(R.string.settings);
                Intrinsics.checkNotNullExpressionValue(actionSettings, "getString(R.string.settings)");
                InstructionsDialog.positiveText = actionSettings;
                actionCompanion.setCancelListener(AlwaysTrue.INSTANCE);
                InstructionsDialog.confirmListener = new ShowActionErrorCallback(diyActionActivity);
                InstructionsDialog actionDialog = new InstructionsDialog();
                FragmentManager supportFragmentManager = diyActionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                String actionTag = diyActionActivity.tag;
                Intrinsics.checkNotNullExpressionValue(actionTag, "TAG");
                // Shown through AppUtils.showDialogSafely under the activity's own tag.
                AppUtils.showDialogSafely(actionDialog, supportFragmentManager, actionTag);
                return;
            case 2:
                DiyChoseBgActivity diyChoseBgActivity = (DiyChoseBgActivity) this.b;
                Map choseResults = (Map) obj;
                int defaultCode = DiyChoseBgActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(diyChoseBgActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(choseResults, "resultMap");
                boolean choseGranted = true;
                if (!choseResults.isEmpty()) {
                    Iterator choseIterator = choseResults.entrySet().iterator();
                    while (true) {
                        if (!choseIterator.hasNext()) {
                            break;
                        } else if (!((Boolean) ((Map.Entry) choseIterator.next()).getValue()).booleanValue()) {
                            choseGranted = false;
                            break;
                        }
                    }
                }
                if (choseGranted) {
                    AndroidUiUtilsKt.launchSafely(diyChoseBgActivity.albumLauncher, "image/*");
                    return;
                }
                InstructionsDialog.Companion choseCompanion = InstructionsDialog.companion;
                String choseTitle = diyChoseBgActivity.getString(R.string.permission_error);
                Intrinsics.checkNotNullExpressionValue(choseTitle, "getString(R.string.permission_error)");
                Objects.requireNonNull(choseCompanion);
                InstructionsDialog.title = choseTitle;
                String choseContent = diyChoseBgActivity.getString(R.string.permission_rational, diyChoseBgActivity.getString(com.ironsource.sdk.mediation.R.string.app_name));
                Intrinsics.checkNotNullExpressionValue(choseContent, "getString(R.string.permi\u2026tring(R.string.app_name))");
                InstructionsDialog.content = choseContent;
                String choseDismiss = diyChoseBgActivity.getString(R.string.dismiss);
                Intrinsics.checkNotNullExpressionValue(choseDismiss, "getString(R.string.dismiss)");
                InstructionsDialog.negativeText = choseDismiss;
                String choseSettings = diyChoseBgActivity.getString(R.string.settings);
                Intrinsics.checkNotNullExpressionValue(choseSettings, "getString(R.string.settings)");
                InstructionsDialog.positiveText = choseSettings;
                choseCompanion.setCancelListener(AlwaysTrueLambda.instance);
                InstructionsDialog.confirmListener = new RefreshLambda(diyChoseBgActivity);
                InstructionsDialog choseDialog = new InstructionsDialog();
                FragmentManager supportFragmentManager2 = diyChoseBgActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                String choseTag = diyChoseBgActivity.tag;
                Intrinsics.checkNotNullExpressionValue(choseTag, "TAG");
                AppUtils.showDialogSafely(choseDialog, supportFragmentManager2, choseTag);
                return;
            default:
                DiyGetImageBridge diyGetImageBridge = (DiyGetImageBridge) this.b;
                Map bridgeResults = (Map) obj;
                Intrinsics.checkNotNullParameter(diyGetImageBridge, "this$0");
                Intrinsics.checkNotNullExpressionValue(bridgeResults, "resultMap");
                boolean bridgeGranted = true;
                if (!bridgeResults.isEmpty()) {
                    Iterator bridgeIterator = bridgeResults.entrySet().iterator();
                    while (true) {
                        if (!bridgeIterator.hasNext()) {
                            break;
                        } else if (!((Boolean) ((Map.Entry) bridgeIterator.next()).getValue()).booleanValue()) {
                            bridgeGranted = false;
                            break;
                        }
                    }
                }
                // Default kind: the same flow for the image bridge. It uses the bridge's
                // pickImageLauncher, its own string lookup and the host activity's fragment
                // manager, and shows the dialog under a fixed tag.
                if (bridgeGranted) {
                    AndroidUiUtilsKt.launchSafely(diyGetImageBridge.pickImageLauncher, "image/*");
                    return;
                }
                InstructionsDialog.Companion bridgeCompanion = InstructionsDialog.companion;
                String bridgeTitle = diyGetImageBridge.getFormattedString(R.string.permission_error);
                Objects.requireNonNull(bridgeCompanion);
                InstructionsDialog.title = bridgeTitle;
                InstructionsDialog.content = diyGetImageBridge.getFormattedString(R.string.permission_rational, diyGetImageBridge.getFormattedString(com.ironsource.sdk.mediation.R.string.app_name));
                InstructionsDialog.negativeText = diyGetImageBridge.getFormattedString(R.string.dismiss);
                InstructionsDialog.positiveText = diyGetImageBridge.getFormattedString(R.string.settings);
                bridgeCompanion.setCancelListener(diy.AlwaysTrue.INSTANCE);
                InstructionsDialog.confirmListener = new BridgeLambda(diyGetImageBridge);
                InstructionsDialog bridgeDialog = new InstructionsDialog();
                FragmentManager supportFragmentManager3 = diyGetImageBridge.compatActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "compatActivity.supportFragmentManager");
                AppUtils.showDialogSafely(bridgeDialog, supportFragmentManager3, "DiyGetImageBridge");
                return;
        }
    }

    /**
     * Reports ad revenue: reads the ad unit id and the mediation adapter class name from the
     * rewarded ad in the model held in b, then passes them with the value to the global event
     * store. When no store is set, the event is dropped.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        AdModel adModel = (AdModel) this.b;
        Intrinsics.checkNotNullParameter(adModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(adValue, "adValue");
        String adUnitId = ((RewardedAd) adModel.ad).getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "ad.adUnitId");
        String mediationAdapterClassName = ((RewardedAd) adModel.ad).getResponseInfo().getMediationAdapterClassName();
        AdEventListener adEventListener = AppEventBundler.eventStore;
        if (adEventListener != null) {
            adEventListener.onPaidEvent(adValue, adUnitId, mediationAdapterClassName);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 1 passes the handler in b and the result to h1_2.a. Any other kind treats the
        // result as a push batch and sends its pending messages only when the check on the
        // messaging instance returns true.
        switch (this.a) {
            case 1:
                h1_2.a((SuccessHandler) this.b, obj);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.b;
                PushMessageBatch pushMessageBatch = (PushMessageBatch) obj;
                if (firebaseMessaging.g.b()) {
                    pushMessageBatch.sendPending();
                    return;
                }
                return;
        }
    }

    /**
     * Ignores the Void input and takes both of the combiner's tasks. whenAllComplete finishes once
     * both are done, whether each succeeded or failed; the join continuation then runs on the
     * combiner's executor with both tasks.
     */
    @Override
    public Task then(Object obj) {
        TaskCombiner taskCombiner = (TaskCombiner) this.b;
        Void ignored = (Void) obj;
        Task<TaskResult> task = taskCombiner.first.getTask();
        Task<TaskResult> task2 = taskCombiner.second.getTask();
        return Tasks.whenAllComplete(task, task2).continueWithTask(taskCombiner.executor, new TaskJoinContinuation(taskCombiner, task, task2));
    }
}
