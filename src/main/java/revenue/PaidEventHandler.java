/*
 * Bridges a Google Mobile Ads paid event to the app's AdRevenueListener. It adds the ad unit taken
 * from the loader and the adapter class name taken from the ad's response info.
 */
package revenue;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import ad.position.AdLoader2;
import app.analytics2.AppEventBundler;

/**
 * A loaded native ad's paid event, forwarded with its loader's ad unit and the mediation adapter
 * that served it, as the full screen ads' paid events are. It is dropped while no revenue listener
 * is registered.
 */
public final class PaidEventHandler implements OnPaidEventListener {
    private final AdLoader2 loader;
    private final NativeAd ad;

    public PaidEventHandler(AdLoader2 loader, NativeAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        String adUnitId = loader.getAdInfo().getValue();
        String mediationAdapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
        // The listener is read from AppEventBundler.eventStore on every event, so one registered
        // after this handler was built still receives later events. It is used here as a raw type.
        AdRevenueListener listener = AppEventBundler.eventStore;
        if (listener != null) {
            listener.onPaidEvent(adValue, adUnitId, mediationAdapterClassName);
        }
    }
}
