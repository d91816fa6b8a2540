// Stand-in for an internal class of the event transport runtime (not served), which the app's
// merged dispatchers call: called members only, no SDK behaviour behind them.
package scheduling;

import transport.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber);
}
