/*
 * One class stands in for five callback interfaces, and owner and payload are cast to different
 * types in each method, so only the method that matches the construction is usable.
 * onUserEarnedReward can log and then notifies an AdEventListener. invoke dispatches player events
 * by kind. execute asks the Uploader's event store whether a context has pending events.
 * onComplete stores a downloaded file and its model on a RuleSpec and runs that spec's ready
 * callback. then removes a key from a deduplicator's pending requests.
 */
package app.tasks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import transport.TransportContext;

import ad.position.AdModel;

import app.ads.events.AdEventListener;

import common.AdLibConfig;
import common.FileDownloadTask;

import messaging.RequestDeduplicator;

import listeners.ListenerSet;

import java.io.File;

import player.PlayerEvents;
import runtime.Intrinsics;
import scheduling.Uploader;
import synchronization.SynchronizationGuard;

public final class RewardedCallback2 implements
        FileDownloadTask.DownloadCallback, SynchronizationGuard.CriticalSection, ListenerSet.Event, Continuation, OnUserEarnedRewardListener {

    public final Object payload;

    public final Object owner;

    public final int kind;

    public RewardedCallback2(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * The log line is built only when AdLibConfig.logEnabled is set. The reward is then reported
     * through onAdClicked with the model's oid and info.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdModel this$0 = (AdModel)owner;
        AdEventListener listener = (AdEventListener)payload;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        if (AdLibConfig.logEnabled) {
            StringBuilder sb = new StringBuilder();
            sb.append(this$0.oid);
            sb.append(' ');
            sb.append(this$0.info.name);
            sb.append(" priority ");
            android.support.v4.media.a_2.g(sb, this$0.info.priority, " onUserEarnedReward", "message", "AdLib");
        }
        listener.onAdClicked(this$0.oid, this$0.info);
    }

    /**
     * Kind 2 fires the two loading callbacks in order. Any other kind fires the seek-processed
     * callback.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 2:
                PlayerEvents $this_observer = (PlayerEvents)obj;
                $this_observer.onLoadingChanged();
                $this_observer.onIsLoadingChanged();
                return;

            default:
                ((PlayerEvents) obj).onSeekProcessed();
                return;
        }
    }

    /**
     * Returns the boolean from hasPendingEvents for the payload context, boxed as an Object.
     */
    @Override
    public Object execute() {
        Uploader manager = (Uploader)owner;
        TransportContext request = (TransportContext)payload;
        return manager.eventStore.hasPendingEvents(request);
    }

    /**
     * Model and file are both set before onReady runs, so the callback sees both. When onReady is
     * null they are only stored.
     */
    @Override
    public void onComplete(File file) {
        ModelManager.RuleSpec this$0 = (ModelManager.RuleSpec)owner;
        LoadedModel result = (LoadedModel)payload;
        Intrinsics.checkNotNullParameter(this$0, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        this$0.model = result;
        this$0.file = file;
        Runnable runnable = this$0.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Removes the key while holding the deduplicator's own monitor. It returns the same task
     * unchanged, so the continuation passes the original result along.
     */
    @Override
    public Object then(Task task) {
        RequestDeduplicator scheduledFuture = (RequestDeduplicator)owner;
        String key = (String)payload;
        synchronized (scheduledFuture) {
            scheduledFuture.pendingRequests.remove(key);
        }
        return task;
    }
}
