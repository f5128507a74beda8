package ad.mediation;

/** A page that shows a loaded list. */
public interface BaseListView {
}
