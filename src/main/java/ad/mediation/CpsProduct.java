package ad.mediation;

/** A CPS product's buy link. */
public class CpsProduct {
    public final String link;

    public CpsProduct(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
