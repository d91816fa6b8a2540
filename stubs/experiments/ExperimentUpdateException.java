// Stand-in for Firebase A/B Testing (not served from Maven Central), which the app's merged
// dispatchers call: called members only, no SDK behaviour behind them.
package experiments;

public class ExperimentUpdateException extends Exception {
    public ExperimentUpdateException(String message) {
        super(message);
    }
}
