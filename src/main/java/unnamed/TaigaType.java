/*
 * Taiga kinds accepted by the TaigaBiome constructor.
 */
package unnamed;

public enum  TaigaType {

    NORMAL,
    EXTRA_TREES,
    MUTATED
}
