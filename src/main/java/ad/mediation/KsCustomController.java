package ad.mediation;

/** What the app lets the Kuaishou SDK use: personalised ads only while the user allows them. */
public class KsCustomController extends com.kwad.sdk.api.KsCustomController {
    public static final KsCustomController INSTANCE = new KsCustomController();
    public boolean personalized = true;

    public static KsCustomController getInstance() {
        return INSTANCE;
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
    }

    @Override
    public boolean canUsePersonalRecommend() {
        return personalized;
    }
}
