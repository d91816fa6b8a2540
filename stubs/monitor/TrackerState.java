// Stand-in for an internal class of a not-served ad SDK, which the app's merged dispatchers
// (app/runnable) call: called members only, no SDK behaviour behind them.
package monitor;

public class TrackerState {
    public final Tracker foreground = new Tracker();
    public final Tracker background = new Tracker();

    public static class Tracker {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
