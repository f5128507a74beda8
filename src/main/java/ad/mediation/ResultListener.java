/*
 * Reporting source that receives a result as a key and value string.
 */
package ad.mediation;

public interface ResultListener extends BaseReportSource {
    void onResult(String key, String value);
}
