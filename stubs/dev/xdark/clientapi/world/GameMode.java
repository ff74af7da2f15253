// Replaces the client mod API's GameMode; written from this project's callers.
package dev.xdark.clientapi.world;

public interface GameMode {
}
