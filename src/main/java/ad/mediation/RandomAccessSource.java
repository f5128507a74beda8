/*
 * Reads 16- and 32-bit unsigned values at absolute file offsets through a FileChannel, decoding
 * them in the caller's buffer and so in its byte order. The buffer must hold at least four bytes
 * and is overwritten on each read. Positional reads leave the channel's own position unchanged.
 */
package ad.mediation;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads unsigned ELF fields at given offsets of a file, in the byte order of the given buffer. */
public class RandomAccessSource implements Closeable {
    public final FileChannel channel;

    public RandomAccessSource(File file) throws IOException {
        channel = new FileInputStream(file).getChannel();
    }

    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 2);
        // The mask widens the signed short to its unsigned value, e.g. a short of -1 becomes
        // 65535.
        return buffer.getShort() & 0xFFFF;
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        fill(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    private void fill(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        // A positional read can return fewer bytes than asked, so it loops, advancing offset,
        // until length bytes are in; reaching end of file first throws EOFException.
        while (buffer.remaining() > 0) {
            int read = channel.read(buffer, offset);
            if (read == -1) {
                throw new EOFException();
            }
            offset += read;
        }
        // Rewinds so the following getShort or getInt decodes from the first byte read.
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
