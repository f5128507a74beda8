package ad.mediation;

/** An entry of the content lists (ItemPair: two items side by side). */
public class BaseItem {
}
