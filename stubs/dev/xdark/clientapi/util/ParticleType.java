// Replaces the client mod API's ParticleType; written from this project's callers.
package dev.xdark.clientapi.util;

public interface ParticleType {
    int getId();
}
