/*
 * Base for mobs that implement RangedAttacker; canBeLeashedBy rejects every player, so none can
 * leash it.
 */
package unnamed;

public abstract class AbstractLeashableMob extends Mob implements RangedAttacker {

    public AbstractLeashableMob(World2 world) {
        super(world);
    }

    @Override
    public boolean canBeLeashedBy(EntityPlayer2 player) {
        return false;
    }

}
