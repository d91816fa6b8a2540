// Stand-in for Firebase Crashlytics' user metadata (not served from Maven Central): records the
// custom keys it is handed.
package d6;

import java.util.HashMap;
import java.util.Map;

public class UserMetadata {
    /** Keys set since the last apply; a null key is refused when they are applied. */
    public final Map<String, String> pendingKeys = new HashMap<>();
    /** The applied custom keys. */
    public final Map<String, String> customKeys = new HashMap<>();

    public synchronized void applyCustomKeys() {
        if (pendingKeys.containsKey(null)) {
            pendingKeys.remove(null);
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        customKeys.putAll(pendingKeys);
        pendingKeys.clear();
    }
}
