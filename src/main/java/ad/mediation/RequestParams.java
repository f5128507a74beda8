package ad.mediation;

/** What the next content feed request asks for (one shared instance, overwritten per request). */
public class RequestParams {
    private static final RequestParams instance = new RequestParams();
    public String category;
    public String source;
    public String scene;
    public int level;

    public static RequestParams getInstance() {
        return instance;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
