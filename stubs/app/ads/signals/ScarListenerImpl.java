// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only, no network.
package app.ads.signals;

import adlistener.ScarListener;
import app.perf.PerfProvider;

/** Keeps the cache that collected query infos go into; the stand-in collects none. */
public class ScarListenerImpl implements ScarListener {
    public final PerfProvider cache;

    public ScarListenerImpl(PerfProvider cache) {
        this.cache = cache;
    }
}
