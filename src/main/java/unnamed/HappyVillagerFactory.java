/*
 * Builds a TownAuraParticle at the given position and speed, then gives it sprite 0x52 and a white
 * tint. typeId and data are ignored.
 */
package unnamed;

public final class HappyVillagerFactory implements ParticleProvider {

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double speedX, double speedY, double speedZ, int... data) {
        Particle particle = new TownAuraParticle(world, x, y, z, speedX, speedY, speedZ);
        // Replaces the grey shade and texture that the TownAuraParticle constructor chose.
        particle.setSpriteIndex(0x52);
        particle.setRgb(1.0F, 1.0F, 1.0F);
        return particle;
    }

}
