// Stand-in for the Singular SDK (not served here): records what it is handed, no network.
package com.singular.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Singular {
    /** What the stand-in was handed, in order: init, events, revenue. */
    public static final List<Object> recorded = new ArrayList<>();
    private static SingularConfig config;

    public static synchronized boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        recorded.add(singularConfig);
        return true;
    }
    public static boolean isInitialized() { return config != null; }
    public static synchronized boolean event(String name, Map<String, Object> args) {
        recorded.add(new Object[] {name, args});
        return true;
    }
    public static synchronized boolean eventJSON(String name, org.json.JSONObject args) {
        recorded.add(new Object[] {name, args});
        return true;
    }
    public static synchronized boolean revenue(String currency, double amount, Object purchase) {
        recorded.add(new Object[] {currency, amount, purchase});
        return true;
    }
    public static synchronized void adRevenue(SingularAdData data) {
        recorded.add(data);
    }
    public static synchronized void setFCMDeviceToken(String token) {
        recorded.add(token);
    }
}
