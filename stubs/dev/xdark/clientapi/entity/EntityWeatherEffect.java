// Replaces the client mod API's EntityWeatherEffect; written from this project's callers.
package dev.xdark.clientapi.entity;

public interface EntityWeatherEffect {
}
