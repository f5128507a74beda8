package ad.mediation;

/** Work the content SDK runs off the main thread (TaskExecutor). */
public abstract class BackgroundTask implements Runnable {
}
