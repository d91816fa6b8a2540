// Stand-in for an internal class of Firebase Cloud Messaging (not served from Maven Central), which
// the app's merged dispatchers call: called members only, no SDK behaviour behind them.
package push;

/** One topic operation ("S" subscribe, "U" unsubscribe) and the key it is queued under. */
public class PushOperation {
    public final String operation;
    public final String topic;
    public final String key;

    public PushOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.key = operation + "!" + topic;
    }
}
