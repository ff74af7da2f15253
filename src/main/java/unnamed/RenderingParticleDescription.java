/*
 * Crash-report detail whose value is the rendered particle's toString, produced when the report
 * invokes call().
 */
package unnamed;

class RenderingParticleDescription implements ReportDetail {
    final Particle particle;
    final ParticleEngine engine;

    RenderingParticleDescription(ParticleEngine engine, Particle particle) {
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
