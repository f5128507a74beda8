package ad.mediation;

/** One entry of the program header table. */
public abstract class ElfProgramHeader {
    public long type;
    public long offset;
    public long vaddr;
    public long memsz;
}
