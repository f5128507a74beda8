package ad.mediation;

/** Base of report sources: the outcome of the last report. */
public interface BaseReportSource {
    PatchResult getResult();
}
