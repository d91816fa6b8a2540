/*
 * One class serves three unrelated callback roles, and the single owner object is cast to a
 * different type in each: an AdModel for paid ad events, a CountDownLatch for task continuations
 * and a Format for codec scoring. Only the method that matches what owner was built with can be
 * called; the others throw ClassCastException. onPaidEvent forwards revenue data to the shared
 * listener in AppEventBundler.eventStore, then releases one count of the latch, and getScore rates
 * a codec for the held format.
 */
package app.events2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import ad.position.AdModel;

import app.analytics2.AppEventBundler;

import concurrency.TaskUtils;

import mediacodec.MediaCodecUtil;

import revenue.AdRevenueListener;

import runtime.Intrinsics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public final class AppOpenPaidListener implements MediaCodecUtil.ScoreProvider, Continuation, com.google.android.gms.ads.OnPaidEventListener {

    public final Object owner;

    public AppOpenPaidListener(Object owner) {
        this.owner = owner;
    }

    /**
     * getAd must return an AppOpenAd, because the ad unit id and the mediation adapter name are
     * both read from it. When no listener is registered in AppEventBundler.eventStore, the event
     * is dropped without any error.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        AdModel this$0 = (AdModel)owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(adValue, "adValue");
        String adUnitId = ((AppOpenAd)this$0.getAd()).getAdUnitId();
        Intrinsics.checkNotNullExpressionValue(adUnitId, "ad.adUnitId");
        String mediationAdapterClassName = ((AppOpenAd)this$0.getAd()).getResponseInfo().getMediationAdapterClassName();
        AdRevenueListener listener = AppEventBundler.eventStore;
        if (listener == null) {
            return;
        }
        listener.onPaidEvent(adValue, adUnitId, mediationAdapterClassName);
    }

    /**
     * The task's outcome is ignored and null is returned, so a thread waiting on the latch is
     * released whether the task succeeded or failed.
     */
    @Override
    public Object then(Task task) {
        CountDownLatch latch = (CountDownLatch)owner;
        ExecutorService executorService = TaskUtils.continuationExecutor;
        latch.countDown();
        return null;
    }

    /**
     * Scores 1 when the codec supports the held format and 0 when it does not. Scores -1 when the
     * support query throws DecoderQueryException, which is caught here.
     */
    @Override
    public int getScore(Object item) {
        Format format = (Format)owner;
        MediaCodecInfo codecInfo = (MediaCodecInfo)item;
        Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
        int result = -1;
        try {
            result = codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException e) {
        }
        return result;
    }
}
