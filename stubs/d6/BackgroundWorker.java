// Stand-in for Firebase Crashlytics' background worker (not served from Maven Central): runs the
// submitted jobs one after another on its own thread.
package d6;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
