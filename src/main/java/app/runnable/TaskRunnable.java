/*
 * Defers one of fourteen small jobs into a Runnable, selected by taskKind. Some branches only
 * forward payload and extra to another object's method. Others persist a value in
 * SharedPreferences, or apply a queued player update once the pending operation count reaches
 * zero. Others count down a gate before running a Runnable, parse an RTSP response into calls on
 * its client, or swap a Surface. taskKind 13 and above, and negative values, all reach the default
 * branch.
 */
package app.runnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;

import app.listener.ActionCallback;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.a1_2;
import com.facebook.GraphRequest;
import com.facebook.appevents.j_2;
import com.facebook.appevents.l_2;
import com.facebook.internal.o_2;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.common.collect.n0_2;
import com.google.common.collect.r_2;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;

import j4.f0_2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;

import k4.q_2;

import l2.m0_2;
import l2.o0_2;
import l2.s0_2;

import org.json.JSONException;
import org.json.JSONObject;

import t3.i_2;

import app.hooks.p_2;

/**
 * Runs one of several deferred tasks; {@code taskKind} selects which one and how
 * {@code payload} and {@code extra} are interpreted.
 */
public final class TaskRunnable implements Runnable {
    public final Object extra;
    /**
     * Must match the runtime types of payload and extra for the chosen branch; otherwise the cast
     * throws ClassCastException.
     */
    public final int taskKind;

    public final Object payload;

    public TaskRunnable(Object payload, Object extra, int taskKind) {
        this.taskKind = taskKind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // These are the defaults for case 4. A discontinuity is assumed, and the position stays
        // -9223372036854775807 whenever the branch ends up reporting none.
        boolean hasDiscontinuity = true;
        long discontinuityPositionUs = -9223372036854775807L;
        switch (this.taskKind) {
            case 0:
                a1_2.d((BannerCallback) this.payload, (Banner) this.extra);
                return;
            case 1: {
                Context context = (Context) this.payload;
                String applicationId = (String) this.extra;
                p_2 sdk = p_2.a;
                m3.h_2.i(context, "$applicationContext");
                m3.h_2.i(applicationId, "$applicationId");
                p_2 sdkInstance = p_2.a;
                // Runs only when p1.a_2.b returns false for the p_2 instance. Plain Exceptions are
                // swallowed silently, while other Throwables are passed to p1.a_2.a.
                if (!p1.a_2.b(sdkInstance)) {
                    try {
                        com.facebook.internal.a_2 attributionIdentifiers = com.facebook.internal.a_2.f.b(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = m3.h_2.q(applicationId, "ping");
                        // A value of 0, the default for a missing key, means no install ping has
                        // been stored for this applicationId.
                        long lastPing = sharedPreferences.getLong(pingKey, 0L);
                        JSONObject installEvent;
                        try {
                            g1.f_2 eventUtility = g1.f_2.a;
                            installEvent = g1.f_2.a(g1.f_2.a_2.MOBILE_INSTALL_EVENT, attributionIdentifiers, j_2.a.a(context), p_2.f(context), context);
                        } catch (JSONException jsonException) {
                            throw new x0.h_2("An error occurred while publishing install.", jsonException);
                        }
                        // The graph path is the application id followed by /activities, so
                        // applicationId "123" gives "123/activities".
                        String format = String.format("%s/activities", Arrays.copyOf(new Object[]{applicationId}, 1));
                        m3.h_2.h(format, "java.lang.String.format(format, *args)");
                        Objects.requireNonNull(p_2.o);
                        GraphRequest request = GraphRequest.j.i(null, format, installEvent, null);
                        // Because the && short-circuits, request.c() is called only when lastPing
                        // is 0. The time is stored only when the result's c field is null.
                        // Otherwise the key stays 0 and the next run repeats the attempt.
                        if (lastPing == 0L && request.c().c == null) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(pingKey, System.currentTimeMillis());
                            edit.apply();
                            o_2.e.a(x0.y_2.APP_EVENTS, "x0.p", "MOBILE_APP_INSTALL has been logged");
                        }
                    } catch (Exception ignored) {
                    } catch (Throwable th) {
                        p1.a_2.a(th, sdkInstance);
                    }
                }
                return;
            }
            case 2: {
                String key = (String) this.payload;
                String value = (String) this.extra;
                com.facebook.appevents.v_2 userDataStore = com.facebook.appevents.v_2.a;
                if (!p1.a_2.b(com.facebook.appevents.v_2.class)) {
                    try {
                        m3.h_2.i(key, "$key");
                        m3.h_2.i(value, "$value");
                        // b() runs only while the flag c_3 is false; after that, calls go straight
                        // to the stored preferences.
                        if (!com.facebook.appevents.v_2.c_3.get()) {
                            com.facebook.appevents.v_2.a.b();
                        }
                        SharedPreferences sharedPreferences2 = com.facebook.appevents.v_2.b;
                        // If b is still null, m3.h_2.r is called and null is thrown. Either way
                        // the Throwable reaches the handler below, not the caller.
                        if (sharedPreferences2 != null) {
                            sharedPreferences2.edit().putString(key, value).apply();
                            return;
                        } else {
                            m3.h_2.r("sharedPreferences");
                            throw null;
                        }
                    } catch (Throwable th2) {
                        p1.a_2.a(th2, com.facebook.appevents.v_2.class);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 3: {
                String eventName = (String) this.payload;
                Bundle bundle = (Bundle) this.extra;
                if (!p1.a_2.b(b1.a_2.class)) {
                    try {
                        m3.h_2.i(eventName, "$eventName");
                        m3.h_2.i(bundle, "$parameters");
                        p_2 sdk3 = p_2.a;
                        Context appContext = p_2.a();
                        // Each run builds a fresh l_2 over the application context from p_2.a()
                        // and logs the event name with its Bundle.
                        l_2 logger = new l_2(appContext, null);
                        logger.d(eventName, bundle);
                        return;
                    } catch (Throwable th3) {
                        p1.a_2.a(th3, b1.a_2.class);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 4: {
                l2.v_2 player = (l2.v_2) this.payload;
                l2.y_2.d_2 update = (l2.y_2.d_2) this.extra;
                // w counts operations still pending on the player, and each update subtracts its
                // own count c. For example, w = 3 and c = 2 leaves 1, so only the flags below are
                // merged and the timeline waits.
                int pendingOperations = player.w - update.c;
                player.w = pendingOperations;
                // Values from intermediate updates are latched onto the player (x with y set, and
                // z), so the update that reaches zero still passes them to U.
                if (update.d) {
                    player.x = update.e;
                    player.y = true;
                }
                if (update.f) {
                    player.z = update.g;
                }
                if (pendingOperations == 0) {
                    l2.a1_2 timeline = update.b.a;
                    // Moving from a non-empty timeline to an empty one resets E to -1 and F to 0.
                    if (!player.D.a.q() && timeline.q()) {
                        player.E = -1;
                        player.F = 0L;
                    }
                    if (!timeline.q()) {
                        // Child timelines are matched to player.l by index. The loop reads
                        // player.l at every child index, so player.l needs at least as many
                        // entries.
                        List childTimelines = Arrays.asList(((s0_2) timeline).i);
                        j4.a_2.d(childTimelines.size() == player.l.size());
                        for (int index = 0; index < childTimelines.size(); index++) {
                            ((l2.v_2.a_2) player.l.get(index)).b = (l2.a1_2) childTimelines.get(index);
                        }
                    }
                    if (player.y) {
                        // A discontinuity is reported only when y was latched. It is dropped when
                        // the new info has the same b as the player's and its d equals the
                        // player's s.
                        if (update.b.b.equals(player.D.b) && update.b.d == player.D.s) {
                            hasDiscontinuity = false;
                        }
                        if (hasDiscontinuity) {
                            // For an empty timeline, or when update.b.b.a() is true, the raw d is
                            // used; otherwise player.N converts it against the timeline.
                            if (timeline.q() || update.b.b.a()) {
                                discontinuityPositionUs = update.b.d;
                            } else {
                                o0_2 playbackInfo = update.b;
                                discontinuityPositionUs = player.N(timeline, playbackInfo.b, playbackInfo.d);
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                        hasDiscontinuity = false;
                    }
                    // y is cleared before U, so the next batch starts with no pending
                    // discontinuity.
                    player.y = false;
                    player.U(update.b, 1, player.z, false, hasDiscontinuity, player.x, discontinuityPositionUs, -1);
                    return;
                }
                return;
            }
            case 5: {
                n2.j_2.a_2 dispatcher = (n2.j_2.a_2) this.payload;
                Exception exc = (Exception) this.extra;
                int sdkInt = f0_2.a;
                dispatcher.b.G(exc);
                return;
            }
            case 6: {
                com.google.android.exoplayer2.drm.e_2.a_2 sessionInfo = (com.google.android.exoplayer2.drm.e_2.a_2) this.payload;
                ((com.google.android.exoplayer2.drm.e_2) this.extra).J(sessionInfo.a, sessionInfo.b);
                return;
            }
            case 7: {
                d3.g_2 gate = (d3.g_2) this.payload;
                Runnable runnable = (Runnable) this.extra;
                // k and l are read and written only under gate.a, so concurrent runs decrement k
                // one at a time.
                synchronized (gate.a) {
                    // Once l is set, runs do nothing. With k = 2, the first run leaves 1 and
                    // returns, and the second reaches 0 and runs the Runnable. A third run would
                    // reach -1 and pass an IllegalStateException to c.
                    if (!gate.l) {
                        long remaining = gate.k - 1;
                        gate.k = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                gate.c(new IllegalStateException());
                            } else {
                                // a() is called before the Runnable. An IllegalStateException from
                                // the Runnable goes to c as it is, and any other Exception is
                                // wrapped first; Errors are not caught.
                                gate.a();
                                try {
                                    runnable.run();
                                } catch (IllegalStateException illegalState) {
                                    gate.c(illegalState);
                                } catch (Exception exception) {
                                    gate.c(new IllegalStateException(exception));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8:
                Objects.requireNonNull((n3.c.a_2) this.payload);
                throw null;
            case 9: {
                com.google.android.exoplayer2.source.rtsp.d_2.b_2 messageListener = (com.google.android.exoplayer2.source.rtsp.d_2.b_2) this.payload;
                List<String> list = (List) this.extra;
                Objects.requireNonNull(messageListener);
                // The first line must match h_2.b. Its group 1 is parsed as the status code, which
                // is compared with 200 and 401 below.
                Matcher matcher = com.google.android.exoplayer2.source.rtsp.h_2.b.matcher(list.get(0));
                j4.a_2.a(matcher.matches());
                String group = matcher.group(1);
                Objects.requireNonNull(group);
                int parseInt = Integer.parseInt(group);
                // subList(1, indexOf) needs an empty line at index 1 or later; with none, indexOf
                // is -1. The lines between form the headers, and everything after is joined with
                // h_2.h into the body.
                int indexOf = list.indexOf("");
                j4.a_2.a(indexOf > 0);
                List<String> subList = list.subList(1, indexOf);
                com.google.android.exoplayer2.source.rtsp.e_2.a_2 headersBuilder = new com.google.android.exoplayer2.source.rtsp.e_2.a_2();
                for (int index = 0; index < subList.size(); index++) {
                    String line = subList.get(index);
                    int sdkInt = f0_2.a;
                    // Each line splits at its first colon, dropping at most one whitespace
                    // character after it, so "CSeq: 3" gives "CSeq" and "3". Lines without a colon
                    // are skipped.
                    String[] split = line.split(":\\s?", 2);
                    if (split.length == 2) {
                        headersBuilder.a(split[0], split[1]);
                    }
                }
                com.google.android.exoplayer2.source.rtsp.e_2 headers = new com.google.android.exoplayer2.source.rtsp.e_2(headersBuilder);
                String separator = com.google.android.exoplayer2.source.rtsp.h_2.h;
                String body = new s5.e_2(separator).b(list.subList(indexOf + 1, list.size()));
                String cseq = headers.b("CSeq");
                Objects.requireNonNull(cseq);
                int cseqValue = Integer.parseInt(cseq);
                // CSeq must be present and numeric. It finds the pending request this response
                // answers; with none, the response is ignored. Removing the entry makes a repeated
                // response with the same CSeq a no-op.
                t3.j_2 pendingRequest = messageListener.this$0.g.get(cseqValue);
                if (pendingRequest != null) {
                    messageListener.this$0.g.remove(cseqValue);
                    int method = pendingRequest.b;
                    try {
                        if (parseInt != 200) {
                            // A non-200 status fails the client with a message of the method name,
                            // a space and the code, for example the name followed by " 404". The
                            // exception is a 401 when d is set and n is false: it stores l from
                            // WWW-Authenticate, calls h.b() and sets n, so a second 401 fails.
                            if (parseInt != 401 || messageListener.this$0.d == null || messageListener.this$0.n) {
                                com.google.android.exoplayer2.source.rtsp.d_2 client = messageListener.this$0;
                                String methodName = com.google.android.exoplayer2.source.rtsp.h_2.e(method);
                                StringBuilder sb2 = new StringBuilder(methodName.length() + 12);
                                sb2.append(methodName);
                                sb2.append(" ");
                                sb2.append(parseInt);
                                com.google.android.exoplayer2.source.rtsp.d_2.a(client, new RtspMediaSource.b_2(sb2.toString()));
                                return;
                            }
                            String authenticate = headers.b("WWW-Authenticate");
                            if (authenticate != null) {
                                messageListener.this$0.l = com.google.android.exoplayer2.source.rtsp.h_2.d(authenticate);
                                messageListener.this$0.h.b();
                                messageListener.this$0.n = true;
                                return;
                            }
                            throw m0_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                        }
                        // Methods 2, 4, 5, 6 and 10 are handled, and 9 leaves the switch. 1, 3, 7,
                        // 8, 11 and 12 are ignored, and any other value throws
                        // IllegalStateException.
                        switch (method) {
                            case 2: {
                                t3.n_2 sessionDescription = t3.o_2.a(body);
                                messageListener.a(new r.b0_2(parseInt, sessionDescription));
                                return;
                            }
                            case 4: {
                                // This matters only while k is null. An empty Public list, or one
                                // containing 2, makes the client send method 2 with session j and
                                // its Uri; otherwise a gets "DESCRIBE not supported".
                                r_2 publicMethods = r_2.k(com.google.android.exoplayer2.source.rtsp.h_2.c(headers.b("Public")));
                                if (messageListener.this$0.k == null) {
                                    if (publicMethods.isEmpty() || publicMethods.contains(2)) {
                                        com.google.android.exoplayer2.source.rtsp.d_2 client = messageListener.this$0;
                                        com.google.android.exoplayer2.source.rtsp.d_2.c sender = client.h;
                                        Uri uri = client.c;
                                        sender.c(sender.a(2, client.j, com.google.common.collect.o0_2.g, uri));
                                        return;
                                    }
                                    ((com.google.android.exoplayer2.source.rtsp.f_2.a_2) messageListener.this$0.a).b("DESCRIBE not supported.", null);
                                    return;
                                }
                                return;
                            }
                            case 5: {
                                com.google.android.exoplayer2.source.rtsp.d_2 client = messageListener.this$0;
                                long pendingSeekPosition = client.o;
                                // When o equals -9223372036854775807, nothing is sent; any other
                                // position is converted by l2.f_2.c and passed to client.f.
                                if (pendingSeekPosition != -9223372036854775807L) {
                                    client.f(l2.f_2.c(pendingSeekPosition));
                                    return;
                                }
                                return;
                            }
                            case 6: {
                                String range = headers.b("Range");
                                // A missing Range header falls back to t3.l_2.c and a missing
                                // RTP-Info header to n0_2.e. Both results go to messageListener.b.
                                t3.l_2 timing = range == null ? t3.l_2.c : t3.l_2.a(range);
                                String rtpInfo = headers.b("RTP-Info");
                                r_2 trackTimings;
                                if (rtpInfo == null) {
                                    trackTimings = n0_2.e;
                                } else {
                                    trackTimings = t3.m_2.a(rtpInfo, messageListener.this$0.c);
                                }
                                messageListener.b(new i_2(timing, trackTimings));
                                return;
                            }
                            case 9:
                                break;
                            case 10: {
                                String session = headers.b("Session");
                                String transport = headers.b("Transport");
                                // Session and Transport are both required. Session must match
                                // h_2.d: group 1 becomes client.j before client.b() runs, and an
                                // optional group 2 must parse as an int, or the whole header goes
                                // into the exception.
                                if (session == null || transport == null) {
                                    throw m0_2.b("Missing mandatory session or transport header", null);
                                }
                                Matcher sessionMatcher = com.google.android.exoplayer2.source.rtsp.h_2.d.matcher(session);
                                if (sessionMatcher.matches()) {
                                    String sessionId = sessionMatcher.group(1);
                                    Objects.requireNonNull(sessionId);
                                    String timeout = sessionMatcher.group(2);
                                    if (timeout != null) {
                                        try {
                                            Integer.parseInt(timeout);
                                        } catch (NumberFormatException numberFormatException) {
                                            throw m0_2.b(session, numberFormatException);
                                        }
                                    }
                                    com.google.android.exoplayer2.source.rtsp.d_2 client = messageListener.this$0;
                                    client.j = sessionId;
                                    client.b();
                                    return;
                                }
                                throw m0_2.b(session, null);
                            }
                            case 1:
                            case 3:
                            case 7:
                            case 8:
                            case 11:
                            case 12:
                                return;
                            default:
                                throw new IllegalStateException();
                        }
                    } catch (m0_2 parserException) {
                        com.google.android.exoplayer2.source.rtsp.d_2.a(messageListener.this$0, new RtspMediaSource.b_2(parserException));
                    }
                }
                return;
            }
            case 10: {
                q_2.a_2 dispatcher = (q_2.a_2) this.payload;
                o2.d_2 counters = (o2.d_2) this.extra;
                int sdkInt = f0_2.a;
                dispatcher.b.l(counters);
                return;
            }
            case 11: {
                l4.j_2 surfaceHolder = (l4.j_2) this.payload;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.extra;
                // The old texture and surface are read before the fields change. That way every
                // listener switches to the new Surface before the old objects are released.
                SurfaceTexture oldSurfaceTexture = surfaceHolder.g;
                Surface surface = surfaceHolder.h;
                Surface newSurface = new Surface(surfaceTexture);
                surfaceHolder.g = surfaceTexture;
                surfaceHolder.h = newSurface;
                for (l4.j_2.b_2 surfaceListener : surfaceHolder.a) {
                    surfaceListener.d(newSurface);
                }
                // Either old value may be null, so each is released only when present.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            }
            case 12:
                ShowOperationState.a((ShowOperationState) this.payload, (UnityAds.UnityAdsShowCompletionState) this.extra);
                return;
            default: {
                // The listener's onAction() is invoked; the view in extra is only passed to
                // m3.h_2.i.
                ActionCallback callback = (ActionCallback) this.payload;
                DiyMakeView diyMakeView = (DiyMakeView) this.extra;
                int defaultValue = DiyMakeView.DEFAULT_VALUE;
                m3.h_2.i(callback, "$listener");
                m3.h_2.i(diyMakeView, "this$0");
                callback.onAction();
                return;
            }
        }
    }
}
