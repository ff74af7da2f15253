/*
 * A tiny grey particle with a random shade, size and lifetime. It drifts on its slowed starting
 * speed without collision and expires when maxAge, used as a countdown, runs out.
 */
package unnamed;

public final class TownAuraParticle extends Particle {

    protected TownAuraParticle(World2 world, double x, double y, double z, double speedX, double speedY, double speedZ) {
        super(world, x, y, z, speedX, speedY, speedZ);
        // Grey level in [0.2, 0.3), shared by all three channels.
        final float scale = random.nextFloat() * 0.1F + 0.2F;
        red = green = blue = scale;
        setSpriteIndex(0);
        // A 0.02 box, so the particle has almost no extent.
        setSize(0.02F, 0.02F);
        // The scale factor is random in [0.5, 1.1).
        this.scale *= random.nextFloat() * 0.6F + 0.5F;
        // Keeps about 2% of the given speed.
        motionX *= 0.019999999552965164D;
        motionY *= 0.019999999552965164D;
        motionZ *= 0.019999999552965164D;
        // Divisor lies in [0.2, 1.0), giving a lifetime of 20 to 100 ticks.
        maxAge = (int) (20D / (Math.random() * 0.80000000000000004D + 0.20000000000000001D));
    }

    @Override
    public void move(final double dx, final double dy, final double dz) {
        // Moves the box directly with no collision checks, then syncs the position from it.
        getBoundingBox().offset(dx, dy, dz);
        // Without this, the position would lag behind the moved box.
        syncPositionFromBox();
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;
        move(motionX, motionY, motionZ);
        // Loses 1% of its speed each tick.
        motionX *= 0.99D;
        motionY *= 0.99D;
        motionZ *= 0.99D;
        // maxAge is a countdown, so a particle with maxAge 20 expires on its 21st tick.
        if (maxAge-- <= 0) {
            setExpired();
        }
    }
}
