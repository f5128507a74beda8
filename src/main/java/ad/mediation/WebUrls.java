package ad.mediation;

/** The pages that the app shows in its web view, served by the app's backend. */
public class WebUrls {
    public static final String BASE = ApiClient.getInstance().baseUrl;
    public static final String USER_RULE = BASE + "page/user_rule";
    public static final String USER_AGREEMENT = BASE + "page/user_agreement";
    public static final String PRIVACY_POLICY = BASE + "page/privacy_policy";
}
