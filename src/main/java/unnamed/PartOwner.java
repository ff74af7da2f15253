/*
 * Implemented by entities made of PartEntity pieces; it receives the damage dealt to each part.
 */
package unnamed;

public interface PartOwner {
    World2 getWorld();

    boolean attackPart(PartEntity part, DamageSource2 source, float damage);
}
