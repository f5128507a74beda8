package ad.mediation;

/** One entry of the dynamic section: its tag and its value. */
public abstract class ElfDynamicEntry {
    public long tag;
    public long value;
}
