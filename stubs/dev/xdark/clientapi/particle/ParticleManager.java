// Replaces the client mod API's ParticleManager; written from this project's callers.
package dev.xdark.clientapi.particle;

import dev.xdark.clientapi.util.ParticleType;

public interface ParticleManager {
    Particle createParticle(ParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args);

    Particle spawnEffectParticle(ParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... args);

    void spawnParticle(Particle particle);
}
