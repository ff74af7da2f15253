// Replaces the client mod API's PushReaction; written from this project's callers.
package dev.xdark.clientapi.block.material;

public interface PushReaction {
}
