/*
 * Serves only as the home of the RefreshResult holder, and the private constructor keeps
 * TokenManager itself from being created.
 */
package app.hooks;

/** Refresh of the access token. */
public final class TokenManager {

    /** The token fields a refresh request answered with. */
    public static final class RefreshResult {
        public String accessToken;
        public int expiresAt;
        public int expiresIn;
        public long dataAccessExpirationTime;
        public String graphDomain;
    }

    private TokenManager() {
    }
}
