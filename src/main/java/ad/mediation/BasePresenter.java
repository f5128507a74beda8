package ad.mediation;

/** What a content page loads its data through. */
public class BasePresenter {
}
