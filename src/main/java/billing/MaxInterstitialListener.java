/*
 * Abstract base that joins component lookup with ad callbacks. Subclasses supply startConnection,
 * isReady and reset. Lookups resolve through providers, and onAdLoaded, onAdClicked and
 * onAdLoadFailed do nothing.
 */
package billing;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.google.firebase.inject.Provider;

import java.util.Set;

import components.ComponentLookup;

public abstract class MaxInterstitialListener implements ComponentLookup, MaxAdListener{

    public abstract void startConnection();

    public abstract boolean isReady();

    public abstract void reset();

    @Override
    public Object get(Class clazz) {
        // A missing provider yields null instead of an exception.
        Provider mapProviderByQualified = getProvider(clazz);
        if (mapProviderByQualified == null) {
            return null;
        }
        return mapProviderByQualified.get();
    }

    @Override
    public Set getAll(Class clazz) {
        // Unlike get, there is no null check here, so getAllProvider must return a provider for
        // every class asked.
        return (Set) getAllProvider(clazz).get();
    }



    @Override
    public void onAdLoaded(MaxAd ad)
    {
    }

    @Override
    public void onAdClicked(MaxAd ad)
    {
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, MaxError error)
    {
    }


}
