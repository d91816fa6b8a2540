// Stand-in for an internal class of Firebase Remote Config (not served from Maven Central), which
// the app's merged dispatchers call: called members only, no SDK behaviour behind them.
package app.config.store;

import com.google.android.gms.tasks.Task;

/** A config container cached in memory over its file. */
public class ConfigCache {
    public Task<?> cachedTask;
    public ConfigFile storage;
}
