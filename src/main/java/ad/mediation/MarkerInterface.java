/*
 * An empty marker interface: implementing it adds no methods, only a type tag.
 */
package ad.mediation;

public interface MarkerInterface {
}
