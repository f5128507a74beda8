package ad.mediation;

public abstract class ElfSectionHeader {

    /**
     * The section's info word (sh_info).
     */
    public long info;
}
