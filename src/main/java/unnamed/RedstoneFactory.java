/*
 * Builds a smoke particle and recolours it. Each channel is scaled by a random 0.8 to 1.0 and by a
 * shared shade of 0.6 to 1.0.
 */
package unnamed;

/**
 * Redstone dust specks. The speed arguments carry the colour, not a motion: velX is red (0 means
 * full red), velY green and velZ blue. The speck drifts like a small smoke puff.
 */
public final class RedstoneFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        Particle particle = SmokeFactory.create(world, x, y, z, 0.0D, 0.0D, 0.0D, 1.0F, 1.0F, 0.004D);
        float red = velX == 0.0D ? 1.0F : (float) velX;
        float shade = (float) Math.random() * 0.4F + 0.6F;
        // Example: with velocities 0, 0 and 0, green and blue are 0 and red lies between 0.48 and
        // 1.0. Only red replaces 0 with 1.
        particle.setRgb(((float) (Math.random() * 0.2D) + 0.8F) * red * shade, ((float) (Math.random() * 0.2D) + 0.8F) * (float) velY * shade, ((float) (Math.random() * 0.2D) + 0.8F) * (float) velZ * shade);
        return particle;
    }
}
