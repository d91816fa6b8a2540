// Stand-in for Firebase Performance Monitoring (not served from Maven Central): called members
// only. No remote config is fetched, so there are no fetched values to take over.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    /** Called once a fetch has been activated, with whether new values were activated. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
    }
}
