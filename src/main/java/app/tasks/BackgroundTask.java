/*
 * A Runnable with two modes, chosen at construction and exposed as two shared instances. Mode 0
 * loads models from the JSON cached in private preferences when model requests are enabled, the
 * cache is non-empty and its timestamp is recent. Otherwise it fetches models, caches them with
 * the current time and registers them with ModelManager. Any other mode calls a() on each element
 * of p_2.b. Each branch is skipped when CrashReporter reports its class as shielded, and errors
 * are caught rather than propagated.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.p_2;

import java.util.Iterator;

import org.json.JSONObject;

import app.hooks.SettingsProvider;
import fensatix.CrashReporter;

public final class BackgroundTask implements Runnable {
    public static final BackgroundTask modelTask = new BackgroundTask(0);
    public static final BackgroundTask eventTask = new BackgroundTask(1);

    public final int mode;

    public BackgroundTask(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ModelManager d = ModelManager.INSTANCE;
                if (!CrashReporter.isShielded(ModelManager.class)) {
                    // Ordinary exceptions, such as a JSONException from a corrupt cached string,
                    // are swallowed here. Only Throwables that are not Exceptions reach
                    // CrashReporter.protect.
                    try {
                        JSONObject arrayMap = null;

                        SharedPreferences preferences = SettingsProvider.getApplicationContext()
                                .getSharedPreferences("com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE);

                        String modelStr = preferences.getString("models", null);
                        // A missing or empty stored string gives an empty object, and that forces
                        // a fetch later because reuse requires a non-empty object.
                        if (modelStr != null && (modelStr.length() == 0 ? true : false) == false) {
                            arrayMap = new JSONObject(modelStr);
                        } else {
                            arrayMap = new JSONObject();
                        }

                        // A default of 0 means no timestamp was stored, and the freshness check
                        // below then leaves result false.
                        long timestamp = preferences.getLong("model_request_timestamp", 0);

                        boolean result = false;
                        // Falls through to a fetch when the feature is off, the cache is empty,
                        // the timestamp is 0 or stale, or the manager is shielded.
                        if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest) && arrayMap.length() != 0) {
                            ModelManager manager = ModelManager.INSTANCE;
                            if (!CrashReporter.isShielded(manager)) {
                                try {
                                    // stored models are reused for three days
                                    if (timestamp != 0) {
                                        result = System.currentTimeMillis() - timestamp < 259200000;
                                    }
                                } catch (Throwable th) {
                                    CrashReporter.protect(th, manager);
                                }
                            }
                            if (result) {
                                manager.addModels(arrayMap);
                                manager.enableModels();
                                return;
                            }
                        }
                        // If fetchModels returns null, the cached models and timestamp stay as
                        // they were and nothing is registered.
                        arrayMap = ModelManager.INSTANCE.fetchModels();
                        if (arrayMap != null) {
                            modelStr = arrayMap.toString();
                            // Models and timestamp are written in one edit, so the next run's
                            // freshness check matches the JSON it would reuse. apply writes them
                            // asynchronously.
                            preferences.edit().putString("models", modelStr).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                            ModelManager modelManager = ModelManager.INSTANCE;
                            modelManager.addModels(arrayMap);
                            modelManager.enableModels();
                        }
                    } catch (Exception unused) {
                    } catch (Throwable error) {
                        CrashReporter.protect(error, ModelManager.class);
                    }
                }
                return;
            default:
                p_2 p = p_2.a;
                if (!CrashReporter.isShielded(p_2.class)) {
                    try {
                        // The inner finally runs d.set(false) even when an element's a() throws.
                        // The error then reaches the outer catch and goes to CrashReporter.
                        try {
                            Iterator<p_2.d_2> it = p_2.b.iterator();
                            while (it.hasNext()) {
                                it.next().a();
                            }
                        } finally {
                            p_2.d.set(false);
                        }
                    } catch (Throwable error) {
                        CrashReporter.protect(error, p_2.class);
                    }
                }
                return;
        }
    }
}
