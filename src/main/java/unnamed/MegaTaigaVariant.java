/*
 * Variants passed to MegaTaigaVariantBiome, whose constructor does not store them.
 */
package unnamed;

public enum  MegaTaigaVariant {

    NORMAL,
    MEGA,
    MEGA_SPRUCE
}
