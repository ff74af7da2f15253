/*
 * Contract for creating a particle from type, world, position, velocity and extra int arguments.
 */
package unnamed;

public interface ParticleProvider {
   Particle createParticle(int particleType, World2 world, double xCoord, double yCoord, double zCoord, double xVelocity, double yVelocity, double zVelocity, int... args);
}
