package ad.mediation;

/** Related news under a detail page. */
public class RelatedNewsPresenter {
    /** What a related item's click needs from the page that shows it. */
    public interface DetailCallback {
        NewsItem getParentNews();

        NewsDetailParams getDetailParams();

        Object getPageConfig();

        void onRelatedNewsClick();
    }
}
