package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32SectionHeader extends ElfSectionHeader {
    public Elf32SectionHeader(RandomAccessSource source, ElfHeader header, int index)
            throws IOException
    {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Reads four bytes at offset 28 inside the entry, with the header's byte order. The entry
        // offset is computed in int before widening, so large indices times entry size can
        // overflow.
        info = source.readWord(buf, header.sectionOffset + index * header.sectionEntrySize + 28L);
    }


}
