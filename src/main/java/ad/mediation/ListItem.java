/*
 * Marker interface for list items; it adds nothing to ItemType.
 */
package ad.mediation;

public interface ListItem extends ItemType {
}
