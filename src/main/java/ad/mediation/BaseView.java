package ad.mediation;

/** Base of the content SDK's view callbacks. */
public interface BaseView {
}
