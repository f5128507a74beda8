/*
 * Adds scroll-update and scroll-end callbacks, each receiving an offset plus vertical and card
 * deviations and a card position.
 */
package ad.mediation;

public interface SlideListener extends ScrollCallback {

    void onScrollUpdate(float offset, int deviationY, int deviationCard, int positionCard);

    void onScrollEnd(float offset, int deviationY, int deviationCard, int positionCard);
}
