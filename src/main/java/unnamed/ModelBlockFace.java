/*
 * Adapts a parsed model face to the client API face interface. It holds cull side, tint index,
 * texture name and UV data in final fields and casts them to API types when asked.
 */
package unnamed;

import dev.xdark.clientapi.renderer.block.model.BlockFaceUV;
import dev.xdark.clientapi.renderer.block.model.BlockPartFace;
import dev.xdark.clientapi.util.EnumFacing;

public class ModelBlockFace implements BlockPartFace {
    /**
     * NONE is simply null, so a face without a cull side stores null.
     */
    public static final Direction NONE = null;

    public final Direction cullFace;
    public final int tintIndex;
    public final String texture;

    public final ModelFaceUV faceUV;

    public ModelBlockFace(Direction cullFace, int tintIndex, String texture, ModelFaceUV faceUV) {
        this.cullFace = cullFace;
        this.tintIndex = tintIndex;
        this.texture = texture;
        this.faceUV = faceUV;
    }

    @Override
    public EnumFacing getCullFace() {
        // A null cull side returns null; any other Direction must be an EnumFacing instance or the
        // cast throws ClassCastException.
        return cullFace == NONE ? null : (EnumFacing) Adapters.requireNonNull(cullFace);
    }

    @Override
    public BlockFaceUV getFaceUV() {
        return (BlockFaceUV) Adapters.requireNonNull(faceUV);
    }

    @Override
    public int getTintIndex() {
        return tintIndex;
    }

    @Override
    public String getTexture() {
        return texture;
    }
}
