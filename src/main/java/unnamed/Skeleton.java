/*
 * Gives a 0.6 wide hitbox, an eye height of 1.74 and a y offset of -0.6; everything else comes
 * from AbstractUndead.
 */
package unnamed;

/**
 * A skeleton: an undead archer, 1.99 blocks tall.
 */
public class Skeleton extends AbstractUndead {
    public Skeleton(World2 world) {
        super(world);
        this.setSize(0.6F, 1.99F);
    }

    @Override
    public float getEyeHeight() {
        return 1.74F;
    }

    @Override
    public double getYOffset() {
        return -0.6D;
    }
}
