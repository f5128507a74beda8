package ad.mediation;

/** One entry of an EntryStore. */
public class StoreEntry {
    public String id;
    public String url;
}
