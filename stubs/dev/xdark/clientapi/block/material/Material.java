// Replaces the client mod API's Material; written from this project's callers.
package dev.xdark.clientapi.block.material;

public interface Material {
    MapColor getMapColor();

    PushReaction getPushReaction();

    boolean isToolRequired();

    boolean isLiquid();

    boolean isSolid();

    boolean blocksMovement();

    boolean isOpaque();
}
