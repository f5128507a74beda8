/*
 * Marker interface extending BaseView with no methods of its own.
 */
package ad.mediation;

public interface PlaceholderListener extends BaseView {
}
