/*
 * Reads one 32-bit ELF dynamic-section entry: a tag and a value, each a 4-byte word, at baseOffset
 * plus index times 8.
 */
package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32DynamicEntry extends ElfDynamicEntry {
    public Elf32DynamicEntry(RandomAccessSource source, ElfHeader header, long baseOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // Byte order follows the header's own endianness flag.
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Each entry is 8 bytes, so index 3 reads its tag at baseOffset + 24 and its value at
        // baseOffset + 28.
        long entryOffset = baseOffset + index * 8;
        this.tag = source.readWord(buffer, entryOffset);
        this.value = source.readWord(buffer, entryOffset + 4L);
    }
}
