package ad.mediation;

/** Supplies values to a bound ViewHost. */
public interface ValueProvider {
}
