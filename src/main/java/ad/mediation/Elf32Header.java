/*
 * Reads the fields of a 32-bit ELF header that locate the program and section header tables, in
 * the byte order the caller found. It then makes entry readers that share this source and header.
 */
package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf32Header extends ElfHeader
{
    public final RandomAccessSource dataSource;

    public Elf32Header(boolean bigEndian, RandomAccessSource source) throws IOException
    {
        this.bigEndian = bigEndian;
        this.dataSource = source;

        // One 4-byte buffer is reused for every read; its order decides how each field's bytes are
        // put together.
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // header fields are read at fixed offsets
        dataSource.readShort(buf, 16L);
        // Fixed 32-bit layout offsets: e_phoff at 28, e_shoff at 32, e_phentsize at 42, e_phnum at
        // 44 and e_shentsize at 46.
        headerOffset = dataSource.readWord(buf, 28L);
        sectionOffset = dataSource.readWord(buf, 32L);
        headerEntrySize = dataSource.readShort(buf, 42L);
        headerCount = dataSource.readShort(buf, 44L);
        sectionEntrySize = dataSource.readShort(buf, 46L);
        dataSource.readShort(buf, 48L);
        dataSource.readShort(buf, 50L);
    }

    @Override
    public ElfDynamicEntry getDynamicEntry(long baseOffset, int index) throws IOException
    {
        return new Elf32DynamicEntry(this.dataSource, this, baseOffset, index);
    }

    @Override
    public ElfProgramHeader getProgramHeader(long index) throws IOException
    {
        return new Elf32ProgramHeader(this.dataSource, this, index);
    }

    @Override
    public ElfSectionHeader getSectionHeader(int index) throws IOException
    {
        return new Elf32SectionHeader(this.dataSource, this, index);
    }
}
