/*
 * Wraps a resource input stream in buffering by passing it unchanged to BufferedInputStream's
 * constructor.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffered stream over an open resource file or archive entry; closing it closes the source.
 */
public final class WrappedResourceStream extends BufferedInputStream {

    public WrappedResourceStream(InputStream in) {
        super(in);
    }
}
