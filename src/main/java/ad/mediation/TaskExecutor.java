/*
 * Runs BackgroundTask jobs one at a time, in the order given, on a single shared worker thread.
 */
package ad.mediation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The content SDK's background thread. */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    /**
     * BackgroundTask must be a Runnable for the executor to take it.
     */
    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
