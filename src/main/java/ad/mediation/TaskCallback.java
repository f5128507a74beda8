/*
 * Single-method callback that receives an AdSlot result.
 */
package ad.mediation;

public interface TaskCallback {
    void onResult(AdSlot slot);
}
