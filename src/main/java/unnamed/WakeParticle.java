/*
 * A small white particle that takes its starting velocity from the spawn arguments and loses 2% of
 * its speed each tick. As its maxAge counter runs down it grows and steps through sprites, then
 * expires.
 */
package unnamed;

public final class WakeParticle extends Particle {
    protected WakeParticle(World2 world, double x, double y, double z,
        double s1, double s2, double s3) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        motionX *= 0.3f;
        motionY = Math.random() * 0.2f + 0.1f;
        motionZ *= 0.3f;
        red = 1.0f;
        green = 1.0f;
        blue = 1.0f;
        setSpriteIndex(19);
        setSize(0.01f, 0.01f);
        // Lifetime 8 / (0.8r + 0.2) ticks: r = 0.5 gives 13, r near 1 gives 8, r = 0 gives 40.
        maxAge = (int) (8f / (0.8 * Math.random() + 0.2));
        gravity = 0f;
        motionX = s1;
        motionY = s2;
        motionZ = s3;
    }

    @Override
    public void tick() {
        prevX = posX;
        prevY = posY;
        prevZ = posZ;
        motionY -= gravity;
        move(motionX, motionY, motionZ);
        // Damping by 0.98 per tick leaves about 82% of the speed after 10 ticks.
        motionX *= 0.98f;
        motionY *= 0.98f;
        motionZ *= 0.98f;
        // Because maxAge starts at 40 or less, i stays positive: maxAge 40 gives i = 20 and size
        // 0.02.
        int i = 60 - maxAge;
        // Size grows as maxAge falls: at maxAge 10, i is 50 and the size is 0.05; at 0 it reaches
        // 0.06.
        final float f1 = i * 0.001f;
        setSize(f1, f1);
        // Cycles through sprites 19 to 22 as maxAge counts down.
        setSpriteIndex(19 + i % 4);
        // Post-decrement: the particle expires on the tick that finds maxAge already at 0.
        if (maxAge-- <= 0) {
            setExpired();
        }
    }
}
