package ad.mediation;

/** The "enter_from" of an event: the feed's own tab or another category. */
public class EnterFromUtils {
    public static String getEnterFrom(String category, boolean related) {
        if (related) return "click_related";
        return "__all__".equals(category) ? "click_headline" : "click_category";
    }
}
