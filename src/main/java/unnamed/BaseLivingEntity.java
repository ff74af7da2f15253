/*
 * Abstract Mob subtype that only passes the world to its parent.
 */
package unnamed;

public abstract class BaseLivingEntity extends Mob {
    public BaseLivingEntity(World2 worldIn) {
        super(worldIn);
    }
}
