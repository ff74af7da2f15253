/*
 * A creature scaled to six times the size its parent sets, with eye height 1.74 times six (10.44)
 * and high health, speed and attack damage.
 */
package unnamed;

public final class GiantMob extends CreatureBase {

    public GiantMob(World2 world) {
        super(world);
        // Must follow super, since it scales the width and height already set there.
        setSize(width.get() * 6.0f, height.get() * 6.0f);
    }
    
    @Override
    public float getEyeHeight() {
        return 1.74f * 6.0f;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(100.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(50.0);
    }
}
