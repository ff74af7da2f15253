/*
 * Declares no members of its own and only extends RangedAttacker.
 */
package unnamed;

public interface SpawnableMob extends RangedAttacker {
}
