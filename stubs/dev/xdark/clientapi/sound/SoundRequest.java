// Replaces the client mod API's SoundRequest; written from this project's callers.
package dev.xdark.clientapi.sound;

public interface SoundRequest {
    /** How a sound fades with distance; a() is its type code. */
    interface AttenuationType {

        int a();
    }
}
