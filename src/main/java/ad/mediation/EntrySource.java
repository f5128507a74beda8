package ad.mediation;

/** Where an EntryStore entry came from. */
public class EntrySource {
    public String name;
}
