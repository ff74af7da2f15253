/*
 * Enumerates mob categories, with UNDEFINED for mobs in none of the others.
 */
package unnamed;

public enum MobType {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD,
    ILLAGER
}
