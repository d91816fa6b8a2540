/*
 * Adapts one stored target to whichever callback interface a caller needs: each callback casts the
 * target to the single type it expects and forwards to it. An instance must therefore be
 * registered only for the callback that matches its target, or that cast throws
 * ClassCastException. The decoder buffer release and the player event reach members of the target
 * by reflection, and any reflective failure is rethrown as IllegalStateException.
 */
package app.hooks;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;

import ad.position.AdLoader2;
import adlib.AdLibConfig;
import analytics.BundleListener;
import app.feed2.MyWallpaperPagerAdapter;
import app.util2.IntentUtils;
import logging.EventLogBridge;
import revenue.PaidEventHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CallbackDispatcher implements
        FeatureManager.Callback,
        ListenerSet.Event,
        DecoderOutputBuffer.Owner,
        BundleListener,
        OnSuccessListener,
        WebViewCompat.WebMessageListener,
        NativeAd.OnNativeAdLoadedListener,
        TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Read only by invoke; every other callback ignores it and depends on the target's type alone.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MyWallpaperActivity activity = (MyWallpaperActivity) target;
        MyWallpaperPagerAdapter pagerAdapter = activity.getPagerAdapter();
        // Positions outside the title list get an empty label instead of throwing: with three
        // titles, position 2 shows the third title, while 3 or -1 shows "".
        tab.setText(position >= 0 && position < pagerAdapter.getTabTitles().size()
                ? (String) pagerAdapter.getTabTitles().get(position) : "");
    }

    @Override  // DecoderOutputBuffer.Owner
    public final void releaseOutputBuffer(DecoderOutputBuffer output) {
        SimpleDecoder decoder = (SimpleDecoder) target;
        // Only subtitle buffers are accepted; any other output buffer fails this cast before the
        // decoder is touched.
        SubtitleOutputBuffer subtitleOutput = (SubtitleOutputBuffer) output;
        // The served decoder's own release clears and returns the buffer under the decoder lock,
        // which keeps the free-buffer count consistent with the decode loop; it is protected
        // there.
        try {
            // getDeclaredMethod looks only at methods declared by SimpleDecoder itself, and the
            // lookup repeats on every release. InvocationTargetException is a
            // ReflectiveOperationException, so an exception thrown inside the decoder's release
            // surfaces wrapped in IllegalStateException.
            Method release = SimpleDecoder.class
                    .getDeclaredMethod("releaseOutputBuffer", DecoderOutputBuffer.class);
            release.setAccessible(true);
            release.invoke(decoder, subtitleOutput);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override  // FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        // The target is the error message to report.
        String message = (String) target;
        // When the feature is disabled nothing is created or saved.
        if (enabled) {
            try {
                ErrorReportData report = new ErrorReportData(message);
                // Only reports carrying both a message and a timestamp are written; failures are
                // silently dropped.
                report.save();
            } catch (Exception e) {}
        }
    }

    @Override  // androidx.webkit.WebViewCompat.WebMessageListener
    public final void onPostMessage(
            WebView view,
            WebMessageCompat message,
            Uri sourceOrigin,
            boolean isMainFrame,
            JavaScriptReplyProxy replyProxy) {
        ((WebViewBridgeInterface) target).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy);
    }

    @Override  // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // A result that is not a Boolean fails the cast before the manager is called.
        RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) result);
    }

    @Override  // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd ad) {
        AdLoader2 loader = (AdLoader2) target;
        // The loader is told about the ad before the paid-event listener is attached; paid events
        // after this point go to a PaidEventHandler holding both the loader and the ad.
        loader.onAdLoaded(ad);
        ad.setOnPaidEventListener(new PaidEventHandler(loader, ad));
        if (AdLibConfig.debug) {
            MediaContent mediaContent = ad.getMediaContent();
            // Logs only when AdLibConfig.debug is on and the ad has video content; the line reads
            // the ad id, the formatted format name, then "muted" with true or false.
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                boolean muted = mediaContent.getVideoController().isMuted();
                String message = loader.getAdId() + " "
                        + IntentUtils.INSTANCE.formatName(loader.getAdType().getFormat()) + " muted " + muted;
                Log.d("AdLib", message);
            }
        }
    }

    @Override  // analytics.BundleListener
    public final void onBundle(Bundle bundle) {
        ((EventLogBridge) target).listener.onBundle(bundle);
    }

    @Override  // ListenerSet.Event
    public final void invoke(Object playerListener) {
        // Kind 2 expects a playback state target; every other kind expects a player
        // implementation. Both are the served player's own classes, private to its package.
        switch (kind) {
            case 2 -> {
                // The served player's listener has no static metadata callback any more, so a
                // playback state's static metadata is told to no one.
            }
            // Reads the target's mediaMetadata field by reflection on each event and hands it to
            // the listener; a listener that does not implement Player.Listener fails the cast.
            default -> ((Player.Listener) playerListener)
                    .onMediaMetadataChanged((MediaMetadata) readField(target, "mediaMetadata"));
        }
    }

    private static Object readField(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class, not its superclasses, so a field
            // declared in a parent class is not found and ends in IllegalStateException.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
