package ad.mediation;

import java.io.IOException;

/**
 * Header of a 32-bit ELF file: where its program and section header tables lie, and readers for
 * their entries.
 */
public abstract class ElfHeader {
    public boolean bigEndian;
    public long headerOffset;
    public long sectionOffset;
    public int headerEntrySize;
    public int headerCount;
    public int sectionEntrySize;

    public abstract ElfDynamicEntry getDynamicEntry(long baseOffset, int index) throws IOException;

    public abstract ElfProgramHeader getProgramHeader(long index) throws IOException;

    public abstract ElfSectionHeader getSectionHeader(int index) throws IOException;
}
