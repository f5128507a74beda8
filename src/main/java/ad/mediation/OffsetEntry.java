package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OffsetEntry extends ElfDynamicEntry {
    public OffsetEntry(RandomAccessSource source, ElfHeader archive, long baseOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // Byte order follows the archive's own endianness flag.
        buffer.order(archive.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Each entry is 8 bytes, two 4-byte words; index 3 starts at baseOffset + 24. index * 8 is
        // int arithmetic, so very large indexes overflow before widening.
        long entryOffset = baseOffset + index * 8;
        this.tag = source.readWord(buffer, entryOffset);
        this.value = source.readWord(buffer, entryOffset + 4L);
    }
}
