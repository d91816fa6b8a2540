// Stand-in for Firebase Performance's gauge manager (not served from Maven Central): the shared
// instance the app asks for. It collects no gauges.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return instance;
    }
}
