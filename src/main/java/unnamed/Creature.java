package unnamed;

/**
 * Marks mobs that live in the world on their own (golems, shulkers and the like).
 */
public interface Creature {
}
