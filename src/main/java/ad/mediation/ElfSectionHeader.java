package ad.mediation;

public abstract class ElfSectionHeader {

    /**
     * Time value kept for each entry.
     */
    public long timestamp;
}
