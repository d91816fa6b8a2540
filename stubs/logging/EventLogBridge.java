// Stand-in for an internal class of a not-served SDK, which the app's merged dispatchers
// (app/hooks) call: called members only, no SDK behaviour behind them.
package logging;

import analytics.BundleListener;

public class EventLogBridge {
    public BundleListener listener;
}
