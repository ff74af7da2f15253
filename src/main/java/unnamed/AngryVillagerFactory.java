/*
 * Delegates to HeartFactory.create with sprite 81 and ignores the velocity and extra arguments.
 */
package unnamed;

/**
 * The storm cloud over an angered villager: a rising heart-style icon in its own sprite, half a
 * block higher and a little redder.
 */
public final class AngryVillagerFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        Particle particle = HeartFactory.create(world, x, y + 0.5D, z, 81);
        particle.setRgb(1.0F, 0.9F, 0.9F);
        return particle;
    }
}
