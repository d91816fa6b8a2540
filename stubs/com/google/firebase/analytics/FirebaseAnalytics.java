// Stand-in for Firebase Analytics (not served from Maven Central): only the members the app calls.
// Events are written to logcat under "FA" and kept in Recorder.events instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    /** The event recorder the app logs through. */
    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /** Logs the event [name] with its parameters. */
    public void logEvent(String name, Bundle params) {
        a.zzx(name, params);
    }

    public static final class Recorder {
        /** The events handed over, in order: name and parameters. */
        public final java.util.List<android.util.Pair<String, Bundle>> events =
            java.util.Collections.synchronizedList(new java.util.ArrayList<>());

        /** Logs the event [name] with its parameters. */
        public void zzx(String name, Bundle params) {
            // Takes any name and parameters unchecked; the SDK drops events whose names break its
            // naming rules, such as names over 40 characters.
            Log.d("FA", "Logging event: " + name + " " + params);
            events.add(android.util.Pair.create(name, params));
        }
    }
}
