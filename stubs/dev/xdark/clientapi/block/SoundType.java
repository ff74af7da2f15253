// Replaces the client mod API's SoundType; written from this project's callers.
package dev.xdark.clientapi.block;

public interface SoundType {
}
