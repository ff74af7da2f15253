/*
 * Passes the render manager given at construction to each MobAppearanceParticle it builds; the
 * speeds, ID and extra parameters are ignored.
 */
package unnamed;

public class MobAppearanceParticleFactory implements ParticleProvider {

    private final RenderManager renderManager;

    public MobAppearanceParticleFactory(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    @Override
    public Particle createParticle(int particleID, World2 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new MobAppearanceParticle(renderManager, world, x, y, z);
    }
}
