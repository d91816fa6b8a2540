/*
 * Runs one of four startup jobs that take no arguments; the instance's kind picks the branch. Kind
 * 0 makes a single static call. Kind 1 loads metadata rules from fetched app settings. Kind 2 logs
 * in-app purchases and then subscriptions. Kind 3, and any other kind, turns on integrity
 * sampling. Guarded sections check a crash guard first and hand any Throwable to it instead of
 * letting it leave run().
 */
package app.runnable;

import android.content.Context;

import billing.PurchaseLogger;
import billing.PurchaseReader;

import com.chartboost.sdk.impl.j4_2;
import com.facebook.internal.j_2;

import graph.SdkConfig;

import integrity.IntegrityManager;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import metadata.MetadataLoader;
import metadata.MetadataRules;

import org.json.JSONException;
import org.json.JSONObject;

import sampling.IntegritySampler;

import shield.CrashGuard;

public final class InitTask implements Runnable {

    /**
     * These constants are shared instances for the four branches. The public constructor also
     * accepts other kinds, and those run the default branch.
     */
    public static final InitTask INIT = new InitTask(0);
    public static final InitTask LOG_EVENTS = new InitTask(1);
    public static final InitTask LOAD_SUBS = new InitTask(2);
    public static final InitTask FEATURE_CHECK = new InitTask(3);

    public final int kind;

    public InitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                j4_2.b();
                break;
            case 1: {
                if (!CrashGuard.isDisabled(MetadataLoader.class)) {
                    try {
                        Context context = SdkConfig.getApplicationContext();
                        com.facebook.internal.a_2 identifiers = com.facebook.internal.a_2.f.b(context);
                        // Rules are loaded only when no identifiers were found or their e field is
                        // false. Otherwise this branch does nothing and enabled is not set.
                        if (!(identifiers != null && identifiers.e)) {
                            MetadataLoader loader = MetadataLoader.INSTANCE;
                            if (!CrashGuard.isDisabled(loader)) {
                                try {
                                    // If the settings or their rules string is null, the current
                                    // rules are left untouched.
                                    com.facebook.internal.h_2 settings = j_2.i(SdkConfig.getApplicationId(), false);
                                    if (settings != null) {
                                        String rules = settings.j;
                                        if (rules != null) {
                                            MetadataRules.Companion companion = MetadataRules.Companion;
                                            try {
                                                ((CopyOnWriteArraySet) MetadataRules.getRules()).clear();
                                                companion.update(new JSONObject(rules));
                                            } catch (JSONException e) {
                                                // malformed rules are ignored
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    CrashGuard.handle(e, loader);
                                }
                            }
                            // This is set even when fetching or parsing failed, because the inner
                            // catch consumes those errors; only a Throwable from the earlier outer
                            // steps skips it.
                            MetadataLoader.enabled = true;
                        }
                    } catch (Throwable e) {
                        CrashGuard.handle(e, MetadataLoader.class);
                    }
                }
                break;
            }
            case 2: {
                Context context = SdkConfig.getApplicationContext();
                PurchaseReader reader = PurchaseReader.INSTANCE;
                // In-app purchases are read and logged first with the false flag; subscriptions
                // follow with the true flag.
                ArrayList<String> purchases = PurchaseReader.getInAppPurchases(context, PurchaseLogger.billingClient);
                PurchaseLogger.logPurchases(context, purchases, false);
                Object billingClient = PurchaseLogger.billingClient;
                // subscriptions stays null when the guard disables the reader or the query throws,
                // and that null is still passed to logPurchases.
                ArrayList<String> subscriptions = null;
                if (!CrashGuard.isDisabled(PurchaseReader.class)) {
                    try {
                        subscriptions = reader.filterPurchases(reader.queryPurchases(context, billingClient, "subs"));
                    } catch (Throwable e) {
                        CrashGuard.handle(e, PurchaseReader.class);
                    }
                }
                PurchaseLogger.logPurchases(context, subscriptions, true);
                break;
            }
            default: {
                if (!CrashGuard.isDisabled(IntegrityManager.class)) {
                    try {
                        if (!CrashGuard.isDisabled(IntegritySampler.class)) {
                            try {
                                // enabled is set before the feature lookup, so it stays true even
                                // if the lookup throws and sampleEnabled keeps its previous value.
                                IntegritySampler.enabled = true;
                                IntegritySampler.sampleEnabled = com.facebook.internal.g_2.b("FBSDKFeatureIntegritySample",
                                        SdkConfig.getApplicationId(), false);
                            } catch (Throwable e) {
                                CrashGuard.handle(e, IntegritySampler.class);
                            }
                        }
                    } catch (Throwable e) {
                        CrashGuard.handle(e, IntegrityManager.class);
                    }
                }
                break;
            }
        }
    }

}
