// Stand-in for an internal class of a not-served ad SDK, which the app's merged dispatchers
// (app/runnable) call: called members only, no SDK behaviour behind them.
package monitor;

public class Controller {
    public TrackerState state = new TrackerState();
    public boolean active;
}
