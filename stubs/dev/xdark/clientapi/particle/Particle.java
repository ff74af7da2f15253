// Replaces the client mod API's Particle; written from this project's callers.
package dev.xdark.clientapi.particle;

public interface Particle {
    Particle multiplyVelocity(float multiplier);

    Particle multiplyScaleBy(float multiplier);

    void setColor(float red, float green, float blue, float alpha);

    float getRed();

    float getGreen();

    float getBlue();

    float getAlpha();
}
