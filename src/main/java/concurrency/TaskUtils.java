/*
 * Holds one shared single-thread executor, so work submitted to it runs one task at a time in the
 * order it was submitted; the private constructor prevents instances.
 */
package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Task helpers: the executor that task continuations run on. */
public final class TaskUtils {
    public static final ExecutorService continuationExecutor = Executors.newSingleThreadExecutor();

    private TaskUtils() {
    }
}
