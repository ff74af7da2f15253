/*
 * Serves an ImageInputStream from a byte array held in memory, with the inherited streamPos as the
 * read cursor. The InputStream constructor reads the whole stream into memory and closes it before
 * any reading starts. Both cache queries return true, so readers treat the data as cached in
 * memory.
 */
package unnamed;

import java.io.InputStream;

import javax.imageio.stream.ImageInputStreamImpl;

public final class ByteArrayImageInputStream extends ImageInputStreamImpl {
    private final byte[] bytes;

    public ByteArrayImageInputStream(final byte[] bytes) {
        this.bytes = bytes;
    }

    public ByteArrayImageInputStream(final InputStream stream) {
        this(readStreamBytes(stream));
    }

    @Override
    public int read() {
        final byte[] bytes = this.bytes;
        // Masking with 255 yields 0..255, which keeps -1 free for end of data; for example, the
        // byte 0xFF returns 255.
        return streamPos < bytes.length ? bytes[(int)streamPos++] & 255 : -1;
    }

    @Override
    public int read(final byte[] buffer, final int offset, int count) {
        final byte[] bytes = this.bytes;
        final long pos = streamPos;
        // At or past the end, the method returns -1 even when count is 0.
        if(pos >= bytes.length) {
            return -1;
        }
        // pos is below bytes.length here, so the difference fits in an int; for example, length
        // 100 and pos 40 give 60, and a count of 80 is trimmed to 60.
        final int remaining = (int)(bytes.length - pos);
        if(count > remaining) {
            count = remaining;
        }

        // Before the end, a count of zero or less returns 0 and leaves the cursor where it was.
        if(count <= 0) {
            return 0;
        }

        System.arraycopy(bytes, (int)pos, buffer, offset, count);
        streamPos += count;
        return count;
    }

    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public boolean isCachedMemory() {
        return true;
    }

    private static byte[] readStreamBytes(final InputStream inputStream) {
        try {
            try {
                return ClientUtil.readStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Throwable thrown) {
            // Any failure, including an IOException from reading or closing, is rethrown unchanged
            // through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
