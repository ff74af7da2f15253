/*
 * Thin wrappers that prefix each message with "[Shaders] " and send it to the shared GameClient
 * logger at error, warn or info level.
 */
package unnamed;

import org.apache.logging.log4j.Logger;

public final class ShaderLog {

    private static final Logger LOGGER = GameClient.LOGGER;

    public static void error(String message) {
        LOGGER.error("[Shaders] " + message);
    }

    public static void warn(String message) {
        LOGGER.warn("[Shaders] " + message);
    }

    public static void info(String message) {
        LOGGER.info("[Shaders] " + message);
    }

    /**
     * The format is applied before the logger sees the message, even when warn output is off.
     */
    public static void warnf(String format, Object... data) {
        String message = String.format(format, data);
        LOGGER.warn("[Shaders] " + message);
    }

    public static void infof(String format, Object... data) {
        String message = String.format(format, data);
        LOGGER.info("[Shaders] " + message);
    }

}
