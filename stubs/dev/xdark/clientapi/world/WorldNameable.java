// Replaces the client mod API's WorldNameable; written from this project's callers.
package dev.xdark.clientapi.world;

public interface WorldNameable {
}
