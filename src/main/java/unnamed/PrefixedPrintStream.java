/*
 * Sends println of a String or Object to the shared client logger at info level as "[prefix]:
 * text". Every other write still reaches the wrapped stream.
 */
package unnamed;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.Logger;

/**
 * {@link PrintStream} which uses Log4J instead of concrete stream.
 */
public final class PrefixedPrintStream extends PrintStream {
    private static final Logger LOGGER = GameClient.LOGGER;

    protected final String prefix;

    public PrefixedPrintStream(String prefix, OutputStream out) {
        super(out);
        this.prefix = prefix;
    }

    @Override
    public void println(String x) {
        log(x);
    }

    @Override
    public void println(Object x) {
        // A null object is logged as the text "null".
        log(String.valueOf(x));
    }

    private void log(String chars) {
        LOGGER.info("[{}]: {}", prefix, chars);
    }
}
