/*
 * A second interface with the same getMaterial contract as ItemMaterialHolder.
 */
package unnamed;

/**
 * An item made of a tool material, asked by the furnace after ItemMaterialHolder.
 */
public interface ItemMaterialHolderAlt {
    VanillaToolMaterial getMaterial();
}
