/*
 * Refreshes the cached auto-event-setup setting: when automatic event logging is on and the
 * fetched app settings allow it, it builds a GraphRequest carrying the advertiser ID and asking
 * for auto_event_setup_enabled. It then stores the answer stamped with the task's creation time
 * and writes it to the cache. Finally it clears the codeless-status fetching flag. The whole run
 * is skipped while CrashShield flags UserSettings, and any Throwable raised in it goes to
 * CrashShield.handleThrowable.
 */
package app.hooks;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONObject;

import shield.CrashShield;

public final class AutoEventSetupTask implements Runnable {
    public final long callTime;

    public AutoEventSetupTask(long callTime) {
        this.callTime = callTime;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // callTime is fixed when the task is created, so lastUpdated records the scheduling time
        // rather than the time the response arrived.
        long timestamp = callTime;
        if (!CrashShield.isObjectCrashing(UserSettings.class)) {
            try {
                if (UserSettings.autoLogEvents.getValue()) {
                    com.facebook.internal.j_2 settingsManager = com.facebook.internal.j_2.a;
                    SdkCore sdk = SdkCore.INSTANCE;
                    com.facebook.internal.h_2 appSettings =
                            com.facebook.internal.j_2.i(SdkCore.getApplicationId(), false);
                    if (appSettings != null && appSettings.g) {
                        Context context = SdkCore.getApplicationContext();
                        com.facebook.internal.a_2 identifiers = com.facebook.internal.a_2.f.b(context);
                        String advertiserId;
                        if (identifiers != null && identifiers.a() != null) {
                            advertiserId = identifiers.a();
                        } else {
                            advertiserId = null;
                        }
                        // No request is made when no advertiser ID is available, whether the
                        // identifier object or its value is null.
                        if (advertiserId != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("advertiser_id", advertiserId);
                            bundle.putString("fields", "auto_event_setup_enabled");
                            GraphRequest request = GraphRequest.j.h(null, "app", null);
                            request.d = bundle;
                            JSONObject graphObject = request.c().graphObject;
                            if (graphObject != null) {
                                UserSettings.Setting setting = UserSettings.autoEventSetup;
                                // A response object without this field stores false.
                                setting.value = graphObject.optBoolean("auto_event_setup_enabled", false);
                                setting.lastUpdated = timestamp;
                                UserSettings.INSTANCE.writeSettingToCache(setting);
                            }
                        }
                    }
                }
                // Reached whether or not a request was made; a Throwable thrown earlier skips it.
                UserSettings.fetchingCodelessStatus.set(false);
            } catch (Throwable e) {
                CrashShield.handleThrowable(e, UserSettings.class);
            }
        }
    }
}
