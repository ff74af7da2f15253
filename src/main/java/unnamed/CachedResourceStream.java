/*
 * ByteArrayInputStream over resource data that exposes its backing array.
 */
package unnamed;

import java.io.ByteArrayInputStream;

/**
 * Stream over resource bytes held in memory. The array is shared, not copied, and getBytes hands
 * it out so that reading the whole stream again costs nothing.
 */
public final class CachedResourceStream extends ByteArrayInputStream {

    public CachedResourceStream(byte[] data) {
        super(data);
    }

    /**
     * The whole array, whatever has been read so far.
     */
    public byte[] getBytes() {
        // buf is the superclass's protected backing array; the one-argument super constructor
        // makes the stream cover all of it.
        return buf;
    }
}
