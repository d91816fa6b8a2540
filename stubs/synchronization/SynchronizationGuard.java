// Stand-in for an internal class of the event transport runtime (not served), which the app's
// merged dispatchers implement: called members only, no SDK behaviour behind them.
package synchronization;

public interface SynchronizationGuard {
    /** Work run under the guard's lock, giving a result. */
    interface CriticalSection<T> {
        T execute();
    }
}
