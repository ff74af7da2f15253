// Replaces the client mod API's BlockPartFace; written from this project's callers.
package dev.xdark.clientapi.renderer.block.model;

import dev.xdark.clientapi.util.EnumFacing;

public interface BlockPartFace {
    EnumFacing getCullFace();

    BlockFaceUV getFaceUV();

    int getTintIndex();

    String getTexture();
}
