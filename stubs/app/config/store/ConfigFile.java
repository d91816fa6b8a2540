// Stand-in for an internal class of Firebase Remote Config (not served from Maven Central), which
// the app's merged dispatchers call: called members only, no SDK behaviour behind them.
package app.config.store;

import android.content.Context;

/** The file a config container is stored in. */
public class ConfigFile {
    public Context context;
    public String fileName;
}
