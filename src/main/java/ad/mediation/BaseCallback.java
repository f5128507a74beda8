package ad.mediation;

/** Base of load callbacks (DataCallback). */
public interface BaseCallback {
}
