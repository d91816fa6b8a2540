/*
 * Runs one of twelve deferred actions on a single target object, chosen by the kind given at
 * construction. The largest branch, kind 1, posts an app-indexing session request and updates the
 * shared indexing state from the reply. The other branches are short calls, such as quitting a
 * handler thread, deactivating a controller, reporting an ad failure or closing a checkout
 * fragment. A target of the wrong type for its kind throws ClassCastException when run() executes.
 */
package app.runnable;

import actions.DelayedAction;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;

import coins.checkout.CoinsCheckoutFragment;

import com.chartboost.sdk.impl.u7_2;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.internal.AttributionIdentifiers;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.hooks.SettingsProvider;

import indexing.AppIndexing;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.position.AdLoader2;

import org.json.JSONArray;
import org.json.JSONObject;

import player.Player;

import registration.Controller;

import fensatix.CrashReporter;

import source.Mappable;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                u7_2.a((u7_2) target);
                break;
            case 1: {
                // Here target is the application id, which is used to build the graph path.
                String applicationId = (String) target;
                // The branch is skipped entirely when the reporter shields the class. Any
                // Throwable inside, such as a failed request, goes to the reporter, and
                // checkingSession is then left as it was.
                if (!CrashReporter.isShielded(AppIndexing.class)) {
                    try {
                        Bundle bundle = new Bundle();
                        Context context = SettingsProvider.getApplicationContext();
                        AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
                        // extinfo is a JSON array of five strings in a fixed order: device model,
                        // advertiser id, the literal "0", an emulator flag of "1" or "0", and a
                        // language_country tag such as en_US.
                        JSONArray extInfo = new JSONArray();
                        String model = Build.MODEL;
                        // Missing values are written as empty strings, so every position in the
                        // array is always present.
                        extInfo.put(model == null ? "" : model);
                        if ((identifiers == null ? null : identifiers.getAndroidAdvertiserId()) != null) {
                            extInfo.put(identifiers.getAndroidAdvertiserId());
                        } else {
                            extInfo.put("");
                        }
                        extInfo.put("0");
                        extInfo.put(AppEventUtility.isEmulator() ? "1" : "0");
                        Locale locale = com.facebook.internal.u_2.n();
                        extInfo.put(locale.getLanguage() + "_" + locale.getCountry());
                        String extInfoString = extInfo.toString();
                        bundle.putString("device_session_id", AppIndexing.getSessionId());
                        bundle.putString("extinfo", extInfoString);
                        // For example, applicationId 12345 gives the path
                        // 12345/app_indexing_session.
                        String graphPath = String.format(Locale.US, "%s/app_indexing_session",
                                Arrays.copyOf(new Object[]{applicationId}, 1));
                        // The request blocks until the response arrives, and a reply with no JSON
                        // body is treated as disabled below.
                        JSONObject result = new GraphRequest(null, graphPath, bundle, HttpMethod.POST, null).executeAndWait().getJSONObject();
                        AtomicBoolean enabled = AppIndexing.enabled;
                        // Indexing stays on only if the reply sets is_app_indexing_enabled to
                        // true; a missing key or a null result turns it off.
                        enabled.set(result != null && result.optBoolean("is_app_indexing_enabled", false));
                        if (!enabled.get()) {
                            // When indexing is off, the session id is dropped. When it is on, the
                            // view indexer is scheduled if one exists.
                            AppIndexing.sessionId = null;
                        } else {
                            ViewIndexer viewIndexer = AppIndexing.viewIndexer;
                            if (viewIndexer != null) {
                                viewIndexer.schedule();
                            }
                        }
                        AppIndexing.checkingSession = false;
                    } catch (Throwable e) {
                        CrashReporter.protect(e, AppIndexing.class);
                    }
                }
                break;
            }
            case 2:
                ((Mappable) target).reload();
                break;
            case 3: {
                Player player = (Player) target;
                // The flag is set before the release call, so that call already sees it as true.
                player.isWaitingForDeleteResource = true;
                player.getAppReleaseTask();
                break;
            }
            case 4:
                com.google.android.exoplayer2.source.rtsp.f_2.a((com.google.android.exoplayer2.source.rtsp.f_2) target);
                break;
            case 5:
                ((HandlerThread) target).quit();
                break;
            case 6:
                ((Controller) target).setActive(false);
                break;
            case 7:
                UnityAdsImplementation.a((IUnityAdsTokenListener) target);
                break;
            case 8: {
                AdLoader2 loader = (AdLoader2) target;
                // The message names the type. For example, if getAdType() returns banner, the
                // message reads unsupported ad format banner.
                loader.getListener().onAdFailed(loader.getAdId(), loader.getAdType(),
                        new StringBuilder("unsupported ad format ").append(loader.getAdType()).toString());
                break;
            }
            case 9: {
                ParallaxPreviewSurfaceView surfaceView = (ParallaxPreviewSurfaceView) target;
                Function0<Unit> onParallaxLoadError = surfaceView.getOnParallaxLoadError();
                // The error callback is optional; a null callback is skipped.
                if (onParallaxLoadError != null) {
                    onParallaxLoadError.invoke();
                }
                break;
            }
            case 10: {
                CoinsCheckoutFragment fragment = (CoinsCheckoutFragment) target;
                // Only an attached fragment gets the OK result and is closed; a detached one is left
                // as it is.
                if (fragment.isAdded()) {
                    fragment.setResultCode(Activity.RESULT_OK);
                    fragment.dismiss();
                }
                break;
            }
            // Any kind outside 0 to 10 lands here and expects a DelayedAction target.
            default:
                DelayedAction.execute((DelayedAction) target);
                break;
        }
    }

}
