/*
 * Crash-report detail whose value is the ticked particle's toString, produced when the report
 * invokes call().
 */
package unnamed;

class ParticleDescription implements ReportDetail {
    final Particle particle;
    final ParticleEngine engine;

    ParticleDescription(ParticleEngine engine, Particle particle) {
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
