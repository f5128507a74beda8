package ad.mediation;

/** Counts the ads loaded for showing, in the statistics log. */
public class AdLoadStat {
    public static void record() {
        Analytics.onEvent("ad_load");
    }
}
