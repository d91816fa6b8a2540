// Stand-in for an internal class of Firebase Cloud Messaging (not served from Maven Central), which
// the app's merged dispatchers call: called members only, no SDK behaviour behind them.
// No messaging backend is reachable, so processing the queue completes nothing.
package push;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Subscribes to topics: queued operations and the tasks waiting for them, by operation key. */
public class PushMessageBatch {
    public final PushOperationStore operationStore = new PushOperationStore();
    public final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pendingTasks = new HashMap<>();

    public void processQueue() {
    }
}
