/*
 * Provides UTF-8 as the charset for text resources and a per-thread scratch buffer for copying
 * streams.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset for reading text resources (UTF-8), and a per-thread scratch buffer for copying
 * streams.
 */
public final class CharsetHolder {
    /**
     * 8192 bytes per thread, created the first time that thread asks.
     */
    private static final ThreadLocal<byte[]> BUFFER = ThreadLocal.withInitial(() -> new byte[8192]);

    private CharsetHolder() {
    }

    public static Charset charset() {
        return StandardCharsets.UTF_8;
    }

    public static Charset getCharset() {
        // Same result as charset().
        return charset();
    }

    /**
     * The calling thread's buffer; it is reused by every call on that thread.
     */
    public static byte[] buffer() {
        // A caller must not keep the contents across another use on the same thread, because that
        // use writes over them.
        return BUFFER.get();
    }
}
