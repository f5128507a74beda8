/*
 * Callbacks GuideView makes after adding itself and after its removal.
 */
package ad.mediation;

public interface GuideListener {
    void onShowed(GuideView guideView);

    void onRemoved(GuideView guideView);
}
