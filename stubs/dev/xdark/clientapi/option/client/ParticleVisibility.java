// Replaces the client mod API's ParticleVisibility; written from this project's callers.
package dev.xdark.clientapi.option.client;

public interface ParticleVisibility {
}
