package unnamed;

/**
 * Crash report detail for render failures, giving the particle's toString. The engine reference is
 * never read.
 */
class RenderingParticleDescription implements CrashCallable {
    final Particle2 particle;
    final ParticleEngine engine;

    RenderingParticleDescription(ParticleEngine engine, Particle2 particle) {
        this.engine = engine;
        this.particle = particle;
    }

    public String describe() {
        return particle.toString();
    }

    @Override
    public Object call() {
        return describe();
    }
}
