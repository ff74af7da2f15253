/*
 * Gives hostile creatures an attack target and a checked teleport. The target is kept in the
 * inherited owner slot. attemptTeleport moves first, asks the world whether the box at the new
 * spot collides or holds liquid, and then either keeps the move or restores the old position.
 */
package unnamed;

/**
 * Base of the hostile creatures that pick their own target (crawlers, spiders, carriers, ...):
 * a monster with an attack target it can change, and teleporting for those that blink away.
 */
public abstract class CreatureBase extends AbstractMonster {
    public CreatureBase(World2 world) {
        super(world);
    }

    /**
     * Target and owner are the same value, so setting one replaces the other.
     */
    public void setAttackTarget(EntityLivingBase2 target) {
        this.setOwner(target);
    }

    public EntityLivingBase2 getAttackTarget() {
        return this.getOwner();
    }

    /**
     * Moves to the given spot if the box fits there without collisions and no liquid is in it;
     * otherwise stays put. True when the entity moved.
     */
    public boolean attemptTeleport(double x, double y, double z) {
        double oldX = this.posX;
        double oldY = this.posY;
        double oldZ = this.posZ;
        this.setPosition(x, y, z);
        if (this.world.getCollisionBoxes(this, this.getEntityBoundingBox()).checkEmptyAndRecycle()
                && !this.world.containsAnyLiquid(this.getEntityBoundingBox())) {
            // The previous position is set to the destination as well, so the move is a jump
            // rather than a slide from the old spot.
            this.prevPosX = x;
            this.prevPosY = y;
            this.prevPosZ = z;
            return true;
        }
        this.setPosition(oldX, oldY, oldZ);
        return false;
    }
}
