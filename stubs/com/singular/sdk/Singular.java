// Stand-in for the Singular SDK (not served from Maven Central): only the members the app calls.
// Events and revenue are written to logcat under "Singular" instead of being sent.
package com.singular.sdk;

import android.util.Log;
import org.json.JSONObject;

public final class Singular {
    private Singular() {
    }

    public static boolean eventJSON(String name, JSONObject args) {
        Log.d("Singular", "event " + name + " " + args);
        return true;
    }

    public static boolean revenue(String currency, double amount, Object purchase) {
        Log.d("Singular", "revenue " + amount + " " + currency);
        return true;
    }

    public static void setFCMDeviceToken(String token) {
        Log.d("Singular", "uninstall tracking token " + token);
    }
}
