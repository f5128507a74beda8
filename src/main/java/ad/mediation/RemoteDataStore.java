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

    public RemoteResponse get() {
        return response;
    }
}
