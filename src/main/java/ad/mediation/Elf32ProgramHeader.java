/*
 * Locates one entry from the header's table offset and entry size, then reads four of its words.
 */
package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads program header {@code index} of a 32-bit ELF file (p_type, p_offset, p_vaddr, p_memsz). */
public class Elf32ProgramHeader extends ElfProgramHeader {
    public Elf32ProgramHeader(RandomAccessSource source, ElfHeader header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // index is a long, so the product is computed in long. For example, entry 2 of 32-byte
        // entries at table offset 52 starts at 52 + 64 = 116.
        long base = header.headerOffset + index * header.headerEntrySize;
        type = source.readWord(buffer, base);
        offset = source.readWord(buffer, base + 4L);
        vaddr = source.readWord(buffer, base + 8L);
        // p_memsz sits at 20 in the 32-bit entry; p_paddr at 12 and p_filesz at 16 are skipped.
        memsz = source.readWord(buffer, base + 20L);
    }
}
