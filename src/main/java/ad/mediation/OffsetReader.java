package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetReader extends ElfSectionHeader {
    public OffsetReader(RandomAccessSource source, ElfHeader za, int entry)
            throws IOException
    {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(za.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Reads four bytes at offset 28 inside the entry, with the archive's byte order. The entry
        // offset is computed in int before widening, so large entry indices times entry size can
        // overflow.
        info = source.readWord(buf, za.sectionOffset + entry * za.sectionEntrySize + 28L);
    }


}
