package ad.mediation;

/** Hears the log count before a delayed report is sent. */
public interface ReportListener {
    void report(int count);
}
