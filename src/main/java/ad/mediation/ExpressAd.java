package ad.mediation;

/** A template (express) ad that renders and shows itself. */
public interface ExpressAd {
    void show();
}
