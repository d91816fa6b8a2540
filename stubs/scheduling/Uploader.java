// Stand-in for an internal class of the event transport runtime (not served), which the app's
// merged dispatchers call: called members only, no SDK behaviour behind them.
package scheduling;

import app.events2.EventCallback;
import app.events2.EventStore;

public class Uploader {
    public EventStore eventStore;
    public EventCallback metricsStore;
}
