/*
 * Two display states, SHOWN and SETTINGS, with VALUES cached because values() copies on each call.
 */
package unnamed;

public enum DisplayType {
    SHOWN,
    SETTINGS;

    public static final DisplayType[] VALUES = DisplayType.values();
}
