package unnamed;

/**
 * Marks a particle that ParticleEngine.addParticle queues only while Config allows limited
 * particles.
 */
public interface LimitedParticle {
}
