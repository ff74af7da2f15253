/*
 * A lava spark that shoots upward, falls under gravity, throws smoke while young and shrinks to
 * nothing over a randomly chosen life. It uses sprite 49, and its light keeps bits 16–23 of the
 * base value but forces the low part to 240.
 */
package unnamed;

public class LavaParticle extends Particle {

    private final float lavaParticleScale;

    protected LavaParticle(World2 worldIn, double posXIn, double posYIn, double posZIn) {
        super(worldIn, posXIn, posYIn, posZIn, 0, 0, 0);

        motionX *= 0.800000011920929D;
        motionY *= 0.800000011920929D;
        motionZ *= 0.800000011920929D;
        // The upward speed is replaced by a random 0.05–0.45, whatever the scaling above produced.
        motionY = (double) (random.nextFloat() * 0.4F + 0.05F);
        red = 1f;
        green = 1f;
        blue = 1f;
        // Scale is multiplied by 0.2–2.2 and kept in lavaParticleScale as the starting size for
        // the shrink in renderParticle.
        scale *= random.nextFloat() * 2.0f + 0.2f;
        lavaParticleScale = scale;
        // Math.random() gives a divisor in [0.2, 1.0), so maxAge ends up between 16 and 80 ticks.
        maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
        setSpriteIndex(49);
    }

    @Override
    public int getLightColor(float f) {
        int i = super.getLightColor(f);
        // A base value of 0x00A00030 becomes 0x00A000F0.
        return 240 | (i >> 16 & 255) << 16;
    }

    @Override
    public void renderParticle(BufferBuilder buffer, Entity2 entityIn, float i, float j, float k, float l, float x, float z) {
        float progress = ((float) age + i) / (float) maxAge;
        // Halfway through the life the scale is 0.75 of the start, and it reaches 0 at maxAge.
        scale = lavaParticleScale * (1f - progress * progress);
        super.renderParticle(buffer, entityIn, i, j, k, l, x, z);
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;

        // Compares the age before the increment; the particle is marked expired but still smokes
        // and moves this tick.
        if (age++ >= maxAge) {
            setExpired();
        }

        float p = (float) age / (float) maxAge;
        // Smoke chance is 1 − age/maxAge, so a young spark smokes almost every tick and an old one
        // rarely does.
        if (random.nextFloat() > p) {
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, posX, posY, posZ, motionX, motionY, motionZ);
        }

        // Gravity of 0.03 per tick is applied before moving; drag of 0.999 follows, plus 0.7
        // horizontal friction on the ground.
        motionY -= 0.03D;
        move(motionX, motionY, motionZ);
        motionX *= 0.9990000128746033D;
        motionY *= 0.9990000128746033D;
        motionZ *= 0.9990000128746033D;

        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }
}
