// Replaces the client mod API's Rotations; written from this project's callers.
package dev.xdark.clientapi.math;

public interface Rotations {
    float getX();

    float getY();

    float getZ();
}
