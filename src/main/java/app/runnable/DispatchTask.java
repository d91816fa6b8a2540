/*
 * Runs one of thirteen deferred actions on a single target object, chosen by the integer kind
 * given at construction; none of the actions take an argument. run() casts target to the type its
 * branch expects, and a wrong pairing throws ClassCastException only when the task runs. Several
 * branches handle their own failures. The click-tracking scan sends Throwables to the crash
 * reporter and drops ordinary Exceptions. The reflective manifest branch turns lookup or
 * invocation failures into IllegalStateException.
 */
package app.runnable;

import actions.DelayedAction;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import codeless.ClickTracker;

import com.chartboost.sdk.impl.u1_2;
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;

import fensatix.CrashReporter;

import java.lang.reflect.Method;
import java.util.ArrayList;

import ad.position.AdLoader2;

import monitor.Controller;
import monitor.TrackerState;

import player.Player;

import render.RenderSurface;

import kotlin.jvm.functions.Function0;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((u1_2) target).c();
                break;
            case 1: {
                ClickTracker tracker = (ClickTracker) target;
                // When the reporter marks the class as shielded, the whole scan is skipped. The
                // outer catch sends any Throwable the inner Exception handler lets through, such
                // as an Error, to the reporter.
                if (!CrashReporter.isShielded(ClickTracker.class)) {
                    try {
                        try {
                            // The activity is read from activityRef twice; a null from either read
                            // ends the branch without doing any work.
                            View rootView = AppEventUtility.getRootView(tracker.activityRef.get());
                            Activity activity = tracker.activityRef.get();
                            if (rootView != null && activity != null) {
                                // Only the views returned by getChildrenOfView are visited, and
                                // views flagged as sensitive are skipped before their text is
                                // read.
                                for (View child : (ArrayList<View>) (ArrayList) ViewHierarchy.getChildrenOfView(rootView)) {
                                    if (SensitiveUserDataUtils.isSensitiveUserData(child)) {
                                        continue;
                                    }
                                    String text = ViewHierarchy.getTextOfView(child);
                                    // Listeners are attached only to children whose text is 1 to
                                    // 300 characters long. For example, an empty label or a
                                    // 301-character paragraph gets no listener.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        String localClassName = activity.getLocalClassName();
                                        ViewOnClickListener.Companion.attachListener$facebook_core_release(child, rootView, localClassName);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // errors while scanning the views are ignored
                        }
                    } catch (Throwable e) {
                        CrashReporter.protect(e, ClickTracker.class);
                    }
                }
                break;
            }
            case 2:
                ((FetchedAppSettingsManager.FetchedAppSettingsCallback) target).onError();
                break;
            case 3:
                ((Player) target).getAppReleaseTask();
                break;
            case 4:
                // The manifest load is private to the served SsMediaSource.
                try {
                    // The method is looked up on every run. A missing method or a failed
                    // invocation is rethrown as an unchecked IllegalStateException that wraps the
                    // cause.
                    Method startLoadingManifest = SsMediaSource.class.getDeclaredMethod("startLoadingManifest");
                    startLoadingManifest.setAccessible(true);
                    startLoadingManifest.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 5: {
                RenderSurface renderSurface = (RenderSurface) target;
                Surface surface = renderSurface.surface;
                // Listeners hear about the release only if a surface exists, and they are told
                // before anything is released.
                if (surface != null) {
                    for (RenderSurface.Listener listener : renderSurface.listeners) {
                        listener.onRelease();
                    }
                }
                SurfaceTexture surfaceTexture = renderSurface.surfaceTexture;
                if (surfaceTexture != null) {
                    // The texture is released before the surface, and both fields are then
                    // cleared, so running the task again finds nulls and does nothing.
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                renderSurface.surfaceTexture = null;
                renderSurface.surface = null;
                break;
            }
            case 6: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                // Sync starts only when auto-init is enabled; otherwise the task has no effect.
                if (messaging.isAutoInitEnabled()) {
                    messaging.startSyncIfNecessary();
                }
                break;
            }
            case 7: {
                Controller controller = (Controller) target;
                TrackerState trackerState = controller.state;
                // The same active flag is applied to both the foreground and background parts, so
                // the two are always switched together.
                boolean active = controller.active;
                trackerState.foreground.setEnabled(active);
                trackerState.background.setEnabled(active);
                break;
            }
            case 8:
                ShowOperationState.c((ShowOperationState) target);
                break;
            case 9: {
                AdLoader2 loader = (AdLoader2) target;
                // Reports a failure with a fixed message for this loader's ad id and type; no load
                // is attempted.
                loader.getListener().onAdFailed(loader.getAdId(), loader.getAdType(), "maxNativeAdViews not configured");
                break;
            }
            case 10:
                ((Function0) target).invoke();
                break;
            case 11:
                ((DiyMakeView) target).drawLayers();
                break;
            // Any kind outside 0 to 11 lands here and expects a DelayedAction target.
            default:
                DelayedAction.execute((DelayedAction) target);
                break;
        }
    }

}
