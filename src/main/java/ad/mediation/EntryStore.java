/*
 * Contract for a store of StoreEntry records, looked up by id or by formurl.
 */
package ad.mediation;

public interface EntryStore {

    StoreEntry getEntry(String id);

    void putEntry(EntrySource we, String comefrom, int v, String secret, String xpl);

    boolean isReady();

    StoreEntry findEntry(String formurl);
}
