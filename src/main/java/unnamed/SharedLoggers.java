/*
 * Holds one Log4j logger, named after this class by LogManager.getLogger(), for common use; the
 * class cannot be instantiated.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logger shared by classes that have none of their own.
 */
public final class SharedLoggers {
    public static final Logger LOGGER = LogManager.getLogger();

    private SharedLoggers() {
    }
}
