package ad.mediation;

/** Made once when ApmConfig loads; the tree reads nothing from it. */
public class ApmDefaults {
}
