package ad.mediation;

/** The ad account a content widget loads its ads with. */
public class AdConfig {
    public final String appId;
    public final String appKey;

    public AdConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
