// Replaces the client mod API's BlockFaceShape; written from this project's callers.
package dev.xdark.clientapi.block.state;

public interface BlockFaceShape {
}
