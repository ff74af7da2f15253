/*
 * A smoke particle: its constructor replaces the superclass's motion, colour, size and lifetime.
 * Each tick it then rises, slows down and steps its sprite from 7 down to 0 as age nears maxAge.
 */
package unnamed;

/**
 * A small puff of grey-white smoke: it keeps roughly the speed it was given, drifts slowly upward
 * and plays the 8-frame smoke animation (sprites 7 down to 0) over its life.
 */
public class DriftParticle extends Particle {

    protected DriftParticle(World2 world, double x, double y, double z, double speedX, double speedY, double speedZ) {
        super(world, x, y, z, speedX, speedY, speedZ);
        // The given speed plus up to ±0.05 of jitter replaces the random motion of the superclass.
        motionX = speedX + (Math.random() * 2.0D - 1.0D) * 0.05D;
        motionY = speedY + (Math.random() * 2.0D - 1.0D) * 0.05D;
        motionZ = speedZ + (Math.random() * 2.0D - 1.0D) * 0.05D;
        // One grey level in [0.7, 1.0) for all three channels.
        float shade = random.nextFloat() * 0.3F + 0.7F;
        red = shade;
        green = shade;
        blue = shade;
        // Mostly small puffs, now and then one up to 7 times the base size.
        scale = random.nextFloat() * random.nextFloat() * 6.0F + 1.0F;
        // 16 / [0.1, 1.0) + 2 gives 18 to 162 ticks, most of them short.
        maxAge = (int) (16.0D / ((double) random.nextFloat() * 0.8D + 0.2D)) + 2;
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;

        // The check uses age before the increment, and the rest of the tick still runs on the tick
        // the particle expires.
        if (age++ >= maxAge) {
            setExpired();
        }

        // For example, maxAge 40 at age 10 gives 7 - 80/40 = sprite 5.
        setSpriteIndex(7 - age * 8 / maxAge);
        // Together with the 0.9 damping below, a lift of 0.004 per tick settles the rising speed
        // near 0.036 when nothing else acts on it.
        motionY += 0.004D;
        move(motionX, motionY, motionZ);
        motionX *= 0.8999999761581421D;
        motionY *= 0.8999999761581421D;
        motionZ *= 0.8999999761581421D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
