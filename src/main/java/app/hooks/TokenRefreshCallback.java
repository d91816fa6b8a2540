/*
 * Copies token fields from a Graph response's JSON into the refresh result passed at construction.
 * A response without a JSON object leaves that result as it was.
 */
package app.hooks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

public final class TokenRefreshCallback implements GraphRequest.Callback {
    public final Object refreshResult;

    public TokenRefreshCallback(Object refreshResult) {
        this.refreshResult = refreshResult;
    }

    @Override  // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse response) {
        TokenManager.RefreshResult result = (TokenManager.RefreshResult) this.refreshResult;
        JSONObject jsonObject = response.getJSONObject();
        if (jsonObject != null) {
            // Missing keys fall back to org.json defaults: an empty string for access_token, 0 for
            // the numeric fields, and null for graph_domain through its explicit fallback.
            result.accessToken = jsonObject.optString("access_token");
            result.expiresAt = jsonObject.optInt("expires_at");
            result.expiresIn = jsonObject.optInt("expires_in");
            result.dataAccessExpirationTime = jsonObject.optLong("data_access_expiration_time");
            result.graphDomain = jsonObject.optString("graph_domain", null);
        }
    }
}
