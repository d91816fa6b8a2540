/*
 * Wraps one deferred call in a Runnable. A constructor stores three untyped arguments and a
 * taskKind, and run() casts them to the types that kind expects, then makes one call or a short
 * sequence of calls. Kinds 0, 4 and 5 only forward their arguments; the others do a little work
 * inline. Any taskKind outside 0 to 6 goes to the default branch.
 */
package app.runnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import bd.l_2;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.google.android.exoplayer2.Format;
import com.google.common.collect.n0_2;
import com.google.common.collect.r_2;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;

import j4.f0_2;

import java.util.AbstractCollection;
import java.util.Objects;

import l2.i0_2;
import l2.q0_2;

import layer.LayerCallback;
import layer.Layer2;

import n2.j_2;

import ze.h_2$a_2$a;

public final class ActionRunnable implements Runnable{

    /**
     * Must match the runtime types of first, second and third for the chosen branch, because each
     * branch casts without checking and a mismatch throws ClassCastException.
     */
    public final int taskKind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionRunnable(Object first, Object second, Object third, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The parameter order differs from the other constructor: the String passed second is stored
     * in third, and the object passed third is stored in second. This is the layout case 1 reads,
     * with the preference file name in third and the application id in second.
     */
    public ActionRunnable(Object first, String third, Object second, int taskKind) {
        this.taskKind = taskKind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(taskKind) {
            case 0:
                com.chartboost.sdk.impl.b_2.a((AdCallback) first, (Ad) second, (String) third);
                return;
            case 1: {
                Context context = (Context) first;
                String activityName = (String) third;
                String applicationId = (String) second;
                i1.a_2 processingManager = i1.a_2.a;
                // The body runs only when p1.a_2.b returns false for i1.a_2, and any Throwable
                // inside goes to p1.a_2.a, so run() still returns normally.
                if (!p1.a_2.b(i1.a_2.class)) {
                    try {
                        m3.h_2.i(context, "$context");
                        // Mode 0 is Context.MODE_PRIVATE, and the key is built from applicationId,
                        // so each application id keeps its own timestamp.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(activityName, 0);
                        String pingKey = m3.h_2.q(applicationId, "pingForOnDevice");
                        if (sharedPreferences.getLong(pingKey, 0L) == 0L) {
                            i1.c eventSender = i1.c.a;
                            if (!p1.a_2.b(i1.c.class)) {
                                try {
                                    m3.h_2.i(applicationId, "applicationId");
                                    eventSender.b(i1.c.a_2.MOBILE_APP_INSTALL, applicationId, l_2.a);
                                } catch (Throwable th){
                                    p1.a_2.a(th, i1.c.class);
                                }
                            }
                            // The send above has its own handler, so this write happens even if
                            // the send failed. After one run that finds 0, later runs for that id
                            // skip the send.
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable th){
                        p1.a_2.a(th, i1.a_2.class);
                    }
                }
                return;
            }
            case 2: {
                i0_2 owner = (i0_2) first;
                r_2.a_2 periodsBuilder = (r_2.a_2) second;
                m3.s_2.a_2 readingPeriod = (m3.s_2.a_2) third;
                m2.a0_2 collector = owner.c;
                AbstractCollection collection = periodsBuilder.c();
                m2.a0_2.a_2 queueTracker = collector.d;
                q0_2 player = collector.g;
                Objects.requireNonNull(player);
                Objects.requireNonNull(queueTracker);
                queueTracker.b = r_2.k(collection);
                // An empty list leaves e and f at their previous values. Otherwise e becomes the
                // first period and f becomes the non-null period from third.
                if (!collection.isEmpty()) {
                    queueTracker.e = (m3.s_2.a_2) ((n0_2) collection).get(0);
                    Objects.requireNonNull(readingPeriod);
                    queueTracker.f = readingPeriod;
                }
                // d is computed from the player, the new list, e and a only while it is unset. An
                // existing d is kept, and d(timeline) then runs with the updated fields.
                if (queueTracker.d == null) {
                    queueTracker.d = m2.a0_2.a_2.b(player, queueTracker.b, queueTracker.e, queueTracker.a);
                }
                queueTracker.d(player.getCurrentTimeline());
                return;
            }
            case 3: {
                j_2.a_2 dispatcher = (j_2.a_2) first;
                Format format = (Format) second;
                o2.g_2 evaluation = (o2.g_2) third;
                j_2 eventListener = dispatcher.b;
                int sdkInt = f0_2.a;
                eventListener.c();
                dispatcher.b.n(format, evaluation);
                return;
            }
            case 4:
                GaugeManager.b((GaugeManager) this.first, (String) this.third, (w7.d_2) this.second);
                return;
            case 5:
                LoadOperationState.b((LoadOperationState) first, (UnityAds.UnityAdsLoadError) second, (String) third);
                return;
            case 6: {
                Layer2 layer = (Layer2) first;
                Bitmap bitmap = (Bitmap) second;
                DiyMakeView diyMakeView = (DiyMakeView) third;
                int defaultValue = DiyMakeView.DEFAULT_VALUE;
                m3.h_2.i(layer, "$layer");
                m3.h_2.i(bitmap, "$bitmap");
                m3.h_2.i(diyMakeView, "this$0");
                ((LayerCallback) layer).update();
                diyMakeView.refresh();
                return;
            }
            default: {
                // The callback receives the instance enclosing wrappedCallback, taken from its
                // this$0 field, together with the Throwable from third.
                h_2$a_2$a wrappedCallback = (h_2$a_2$a) first;
                ze.d_2 callback = (ze.d_2) second;
                Throwable th = (Throwable) third;
                callback.a(wrappedCallback.this$0, th);
                return;
            }
        }
    }
}
