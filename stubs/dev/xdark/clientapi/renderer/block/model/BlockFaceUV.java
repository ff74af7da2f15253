// Replaces the client mod API's BlockFaceUV; written from this project's callers.
package dev.xdark.clientapi.renderer.block.model;

public interface BlockFaceUV {
}
