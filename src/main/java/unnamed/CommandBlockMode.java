/*
 * Modes that getMode derives from a command block's block type.
 */
package unnamed;

public enum CommandBlockMode {
    SEQUENCE,
    AUTO,
    REDSTONE
}
