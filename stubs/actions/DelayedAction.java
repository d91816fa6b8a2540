// Stand-in for an internal class of a not-served ad SDK, which the app's merged dispatchers
// (app/runnable) call: called members only, no SDK behaviour behind them.
package actions;

public class DelayedAction {
    public static void execute(DelayedAction action) {
    }
}
