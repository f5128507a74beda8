/*
 * List item holding two NewsItem entries so one row can show a pair; either entry stays null until
 * set.
 */
package ad.mediation;

public class ItemPair extends BaseItem {
    public NewsItem firstItem;
    public NewsItem secondItem;

    public void setFirstItem(NewsItem newsItem) {
        this.firstItem = newsItem;
    }

    public void setSecondItem(NewsItem newsItem) {
        this.secondItem = newsItem;
    }

    public NewsItem getFirstItem() {
        return this.firstItem;
    }

    public NewsItem getSecondItem() {
        return this.secondItem;
    }
}
