package ad.mediation;

/** Base of the scroll listeners (SlideListener). */
public interface ScrollCallback {
}
