package app.hooks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity;

import ad.position.AdLoader2;
import adtools.AdFormats;
import analytics.BundleListener;
import app.feed2.MyWallpaperPagerAdapter;
import config.DebugConfig;
import decoder.DecoderOutput;
import decoder.QueueDecoder;
import errors.ErrorReport;
import logging.EventLogBridge;
import player.PlaybackState;
import player.PlayerApi;
import player.PlayerImpl;
import playerutil.ListenerRegistry;
import revenue.PaidEventHandler;
import storage.InstrumentFiles;
import subtitle.SubtitleOutput;
import subtitle.SubtitleQueueDecoder;

/**
 * One class serves many callback interfaces; the target's type must match whichever method is
 * called, or the cast throws.
 */
public final class CallbackDispatcher implements
        com.facebook.internal.e_2.a_2,
        ListenerRegistry.Event,
        DecoderOutput.Owner,
        BundleListener,
        OnSuccessListener,
        WebViewCompat.WebMessageListener,
        NativeAd.OnNativeAdLoadedListener,
        com.google.android.material.tabs.c.b_2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override  // com.google.android.material.tabs.c.b_2
    public final void a(TabLayout.g_2 tab, int position) {
        MyWallpaperActivity activity = (MyWallpaperActivity) target;
        int selectedTab = MyWallpaperActivity.selectedTab;
        MyWallpaperPagerAdapter pagerAdapter = activity.pagerAdapter;
        tab.a(position >= 0 && position < pagerAdapter.titles.size()
                ? (String) pagerAdapter.titles.get(position) : "");
    }

    @Override  // decoder.DecoderOutput.Owner
    public final void releaseOutputBuffer(DecoderOutput output) {
        QueueDecoder decoder = (SubtitleQueueDecoder) target;
        SubtitleOutput subtitleOutput = (SubtitleOutput) output;
        // Clearing and returning the buffer under the decoder lock keeps the free-buffer count
        // consistent with the decode loop.
        synchronized (decoder.lock) {
            subtitleOutput.clear();
            // Assumes free slots remain; returning more buffers than the array holds throws.
            decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = subtitleOutput;
            decoder.maybeNotifyDecodeLoop();
        }
    }

    @Override  // com.facebook.internal.e_2.a_2
    public final void f(boolean enabled) {
        // The target is the report filename.
        String filename = (String) target;
        if (enabled) {
            try {
                ErrorReport report = new ErrorReport(filename);
                // Only reports carrying both a message and a timestamp are rewritten; failures are
                // silently dropped.
                if (report.errorMessage != null && report.timestamp != null) {
                    InstrumentFiles.writeFile(report.filename, report.toString());
                }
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
        // The result must be a Boolean or this cast throws.
        RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) result);
    }

    @Override  // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd ad) {
        AdLoader2 loader = (AdLoader2) target;
        Handler handler = AdLoader2.HANDLER;
        loader.onLoaded(ad);
        // The paid event listener is attached after the loaded callback has run.
        ad.setOnPaidEventListener(new PaidEventHandler(loader, ad));
        // Mute state is logged only for video content when debug logging is on.
        if (DebugConfig.logEnabled) {
            MediaContent mediaContent = ad.getMediaContent();
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                boolean muted = mediaContent.getVideoController().isMuted();
                String message = loader.adName + " " + AdFormats.describe(loader.adUnit.format) + " muted " + muted;
                Log.d("AdLib", message);
            }
        }
    }

    @Override  // analytics.BundleListener
    public final void onBundle(Bundle bundle) {
        ((EventLogBridge) target).listener.onBundle(bundle);
    }

    @Override  // playerutil.ListenerRegistry.Event
    public final void invoke(Object playerListener) {
        // Kind 2 expects a playback state target; every other kind expects a player
        // implementation.
        switch (kind) {
            case 2 -> ((PlayerApi.EventListener) playerListener)
                    .onStaticMetadataChanged(((PlaybackState) target).staticMetadata);
            default -> ((PlayerApi.EventListener) playerListener)
                    .onMediaMetadataChanged(((PlayerImpl) target).mediaMetadata);
        }
    }
}
