package ad.mediation;

/** One entry of the dynamic section: its tag and its value. */
public abstract class ElfDynamicEntry {
    public long first;
    public long second;
}
