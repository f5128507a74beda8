/*
 * Callback interface through which a failure is reported as an exception.
 */
package ad.mediation;

public interface AdErrorCallback {
    void onFailure(Exception e);
}
