package unnamed;

/**
 * Speeds and parameters are ignored. The particle is stationary, with its own 30-tick life and no
 * gravity.
 */
public class MobAppearanceParticleFactory implements ParticleFactory {

    private final RenderManager renderManager;

    public MobAppearanceParticleFactory(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    @Override
    public Particle2 createParticle(int particleID, World3 world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new MobAppearanceParticle(renderManager, world, x, y, z);
    }
}
