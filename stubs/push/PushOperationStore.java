// Stand-in for an internal class of Firebase Cloud Messaging (not served from Maven Central), which
// the app's merged dispatchers call: called members only, no SDK behaviour behind them.
package push;

import java.util.ArrayDeque;

/** The queue of pending topic operation keys. */
public class PushOperationStore {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
}
