/*
 * Concrete subclass of BasePlaceholder that adds no members of its own.
 */
package ad.mediation;

public class DefaultPlaceholder extends BasePlaceholder {
}
