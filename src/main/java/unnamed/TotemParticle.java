/*
 * A particle whose constructor alone sets its motion, size, lifetime, colour and gravity, on top
 * of the AnimatedParticle setup.
 */
package unnamed;

public final class TotemParticle extends AnimatedParticle {
    public TotemParticle(World2 world, double x, double y, double z,
        double s1, double s2,double s3) {
        super(world, x, y, z, 176, 8, -0.05f);
        // The given speeds replace whatever motion the parent set.
        this.motionX = s1;
        this.motionY = s2;
        this.motionZ = s3;
        // Drawn at 75% of the base scale.
        scale *= 0.75f;
        // Lives 60 to 71 ticks.
        maxAge = 60 + random.nextInt(12);
        // One particle in four gets red 0.6–0.8 instead of 0.1–0.3.
        if (random.nextInt(4) == 0) {
            // The rare branch also gives green 0.6–0.9, and the common branch green 0.4–0.7; both
            // keep blue at 0–0.2.
            setRgb(0.6f + random.nextFloat() * 0.2f, 0.6f + random.nextFloat() * 0.3f, random.nextFloat() * 0.2f);
        } else {
            setRgb(0.1f + random.nextFloat() * 0.2f, 0.4f + random.nextFloat() * 0.3f, random.nextFloat() * 0.2f);
        }
        setGravity(0.6f);
    }
}
