package ad.mediation;

/** The presenter of a news/product tab page. */
public class NewsPresenter extends BasePresenter {
}
