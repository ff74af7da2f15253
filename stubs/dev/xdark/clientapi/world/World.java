// Replaces the client mod API's World; written from this project's callers.
package dev.xdark.clientapi.world;

public interface World {
}
