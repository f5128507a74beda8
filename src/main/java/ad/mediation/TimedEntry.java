package ad.mediation;

public abstract class TimedEntry {

    /**
     * Time value kept for each entry.
     */
    public long timestamp;
}
