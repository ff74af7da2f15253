/*
 * Forest kinds; RoofedForestBiome changes grass colour only for ROOFED.
 */
package unnamed;

public enum  ForestVariant {

    NORMAL,
    FLOWER,
    BIRCH,
    ROOFED
}
