package ad.mediation;

/** A page that reloads its list when its tab is tapped again. */
public interface RefreshableFragment {
}
