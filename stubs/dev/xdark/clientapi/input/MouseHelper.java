// Replaces the client mod API's MouseHelper; written from this project's callers.
package dev.xdark.clientapi.input;

public interface MouseHelper {
    void grabMouseCursor();

    void ungrabMouseCursor();
}
