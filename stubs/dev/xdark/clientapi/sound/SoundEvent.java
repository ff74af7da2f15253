// Replaces the client mod API's SoundEvent; written from this project's callers.
package dev.xdark.clientapi.sound;

public interface SoundEvent {
}
