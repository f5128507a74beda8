package ad.mediation;

/** A task shown for a while by TaskQueueHandler; a later one of equal or higher priority cuts it short. */
public interface QueueTask {
    /** The task to queue, or null when there is nothing to show. */
    QueueTask resolve();

    int getPriority();

    long getDuration();

    /** Called when the task starts. */
    void reset();

    void onFinish();
}
