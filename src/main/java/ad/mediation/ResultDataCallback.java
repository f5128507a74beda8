/*
 * A one-method listener through which a finished ResultData is handed over.
 */
package ad.mediation;

public interface ResultDataCallback {
    void onResult(ResultData resultData);
}
