// Stand-in for Firebase Cloud Messaging (not served from Maven Central): only the members the app
// calls. No messaging backend is reachable, so the topics subscriber task never completes.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The task that yields the topics subscriber. */
    public final Task<Object> j = new TaskCompletionSource<Object>().getTask();

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public static FirebaseMessaging getInstance() {
        return getInstance(null);
    }

    /** Auto-init is on by default. */
    public boolean isAutoInitEnabled() {
        // Fixed; the SDK reads the setting from the manifest and stored preferences, so it can be
        // off.
        return true;
    }

    /** No backend is reachable: there is nothing to sync. */
    public void startSyncIfNecessary() {
    }

    /** No backend is reachable: the subscription is reported as done at once. */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
