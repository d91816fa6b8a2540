// Stand-in for the Singular SDK (not served here): records what it is handed, no network.
package com.singular.sdk;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    public String facebookAppId;
    public SingularConfig(String apiKey, String secret) { this.apiKey = apiKey; this.secret = secret; }
    public SingularConfig withFacebookAppId(String facebookAppId) { this.facebookAppId = facebookAppId; return this; }
    @Override public String toString() { return "SingularConfig(apiKey=" + apiKey + ", facebookAppId=" + facebookAppId + ")"; }
}
