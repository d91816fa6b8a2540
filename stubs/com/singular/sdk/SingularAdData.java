// Stand-in for the Singular SDK (not served here): records what it is handed, no network.
package com.singular.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad revenue record: a JSON object with the platform, currency and revenue. */
public class SingularAdData extends JSONObject {
    public SingularAdData(String adPlatform, String currency, double revenue) {
        try {
            put("ad_platform", adPlatform);
            put("ad_currency", currency);
            put("ad_revenue", revenue);
        } catch (JSONException ignored) {
        }
    }
}
