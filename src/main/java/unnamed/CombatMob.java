/*
 * Adds no members; a CombatMob is just a RangedAttacker under another name.
 */
package unnamed;

public interface CombatMob extends RangedAttacker {
}
