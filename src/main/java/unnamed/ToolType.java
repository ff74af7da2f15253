/*
 * Three digging-tool kinds, with NONE for items that are not tools.
 */
package unnamed;

/**
 * The kind of digging tool an item is.
 */
public enum ToolType {
    NONE,
    PICKAXE,
    SHOVEL
}
