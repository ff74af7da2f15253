package unnamed;

/**
 * Marks the swords, which the damage enchantments always accept.
 */
public interface SwordItem {
}
