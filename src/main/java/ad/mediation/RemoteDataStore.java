package ad.mediation;

/** Keeps the last remote settings fetched through RequestGate. */
public class RemoteDataStore {
    private static final RemoteDataStore instance = new RemoteDataStore();
    private RemoteResponse response;

    public static RemoteDataStore getInstance() {
        return instance;
    }

    public void save(RemoteResponse response) {
        this.response = response;
    }

    /** Corner radius of the feed's pictures, in px; 0 until the settings came. */
    public int getImageCornerRadius() {
        return response == null ? 0 : response.data.optInt("image_corner_radius");
    }

    public RemoteResponse get() {
        return response;
    }
}
