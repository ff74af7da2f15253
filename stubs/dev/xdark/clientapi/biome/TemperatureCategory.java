// Replaces the client mod API's TemperatureCategory; written from this project's callers.
package dev.xdark.clientapi.biome;

public interface TemperatureCategory {
}
