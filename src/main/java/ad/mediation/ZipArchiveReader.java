package ad.mediation;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ZipArchiveReader extends ZipArchive
{
    public final RandomAccessSource dataSource;

    public ZipArchiveReader(boolean bigEndian, RandomAccessSource source) throws IOException
    {
        this.bigEndian = bigEndian;
        this.dataSource = source;

        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // header fields are read at fixed offsets
        dataSource.readShort(buf, 16L);
        headerOffset = dataSource.readWord(buf, 28L);
        sectionOffset = dataSource.readWord(buf, 32L);
        headerEntrySize = dataSource.readShort(buf, 42L);
        headerCount = dataSource.readShort(buf, 44L);
        sectionEntrySize = dataSource.readShort(buf, 46L);
        dataSource.readShort(buf, 48L);
        dataSource.readShort(buf, 50L);
    }

    @Override
    public TableEntry openDataReader(long pos, int len) throws IOException
    {
        return new OffsetEntry(this.dataSource, this, pos, len);
    }

    @Override
    public ZipDirectoryEntry openDirectory(long pos) throws IOException
    {
        return new ZipDirectoryReader(this.dataSource, this, pos);
    }

    @Override
    public TimedEntry openEntry(int fileIndex) throws IOException
    {
        return new OffsetReader(this.dataSource, this, fileIndex);
    }
}
