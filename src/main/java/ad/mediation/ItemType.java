package ad.mediation;

/** Marks a list entry type (ListItem). */
public interface ItemType {
}
