/*
 * A tiny bluish particle that stays where it spawns. It lives only inside water and expires when
 * its block is not water or its lifetime runs out.
 */
package unnamed;

public final class SuspendedParticle extends Particle {

    protected SuspendedParticle(World2 world, double x, double y, double z, double speedX, double speedY, double speedZ)
    {
        // Spawns an eighth of a block below the requested y.
        super(world, x, y - 0.125D, z, speedX, speedY, speedZ);
        red = 0.4F;
        green = 0.4F;
        blue = 0.7F;
        setSpriteIndex(0);
        setSize(0.01F, 0.01F);
        // Multiplies the inherited scale by a factor in [0.2, 0.8).
        scale *= random.nextFloat() * 0.6F + 0.2F;
        // The given speed is multiplied away, so the drip starts at rest.
        motionX = speedX * 0.0D;
        motionY = speedY * 0.0D;
        motionZ = speedZ * 0.0D;
        // Divisor lies in [0.2, 1.0), giving a lifetime of 16 to 80 ticks.
        maxAge = (int) (16D / (Math.random() * 0.80000000000000004D + 0.20000000000000001D));
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;
        move(motionX, motionY, motionZ);
        // Expires as soon as it is outside water.
        if(this.world.getBlockState(posX, posY, posZ).getMaterialState() != BlockMaterial.WATER) {
            setExpired();
        }
        // The check reads the value before the decrement. With maxAge 16 the particle survives 16
        // ticks and is expired on the 17th.
        if(maxAge-- <= 0) {
            setExpired();
        }
    }
}
