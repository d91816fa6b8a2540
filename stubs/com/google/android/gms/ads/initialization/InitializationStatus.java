// Stand-in for the Google Mobile Ads SDK (not served here): called members only, no network.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    /**
     * Always empty; the SDK lists a status for each adapter.
     */
    public Map<String, Object> getAdapterStatusMap() { return Collections.emptyMap(); }
}
