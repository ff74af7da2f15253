/*
 * Implemented by items that report the tool material they are made from.
 */
package unnamed;

/**
 * An item made of a tool material (wooden ones burn in a furnace).
 */
public interface ItemMaterialHolder {
    VanillaToolMaterial getMaterial();
}
