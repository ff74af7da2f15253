/*
 * Base block whose instances always report that they carry a tile entity. It adds neighbour tests
 * over the four horizontal sides and a block-event route that asks the tile entity at the
 * position. The int-coordinate methods do the work, and the BlockVector overloads only unpack x, y
 * and z; hasAdjacentMaterial chains four isAdjacentMaterial calls and stops at the first match.
 */
package unnamed;

/**
 * Base for blocks that carry a tile entity. It sets tileEntityFlag and renders INVISIBLE unless a
 * subclass overrides getRenderType.
 */
public abstract class TileEntityBlockBase extends BaseBlock implements TileEntityFactory {
    protected TileEntityBlockBase(BlockMaterial material) {
        // The map colour defaults to the material's own map colour entry.
        this(material, material.getMapColorEntry());
    }

    protected TileEntityBlockBase(BlockMaterial material, MapColorEntry mapColor) {
        super(material, mapColor);
        // Set after the parent constructor, so this value wins over any the parent sets.
        this.tileEntityFlag = true;
    }

    /**
     * Reads the block state one step along side; for example, x=5 with a side x-offset of +1 reads
     * x=6.
     */
    protected boolean isAdjacentMaterial(World2 world, int x, int y, int z, Direction side) {
        // True when the neighbour on the given side has AIR_SPACE material.
        return world.getBlockStateRaw(x + side.getXOffset(), y + side.getYOffset(), z + side.getZOffset()).getMaterial() == BlockMaterial.AIR_SPACE;
    }

    protected boolean isAdjacentMaterial(World2 world, BlockVector pos, Direction side) {
        return this.isAdjacentMaterial(world, pos.x, pos.y, pos.z, side);
    }

    protected boolean hasAdjacentMaterial(World2 world, int x, int y, int z) {
        // Checks only the four horizontal sides; above and below are never checked.
        return this.isAdjacentMaterial(world, x, y, z, Direction.NORTH) || this.isAdjacentMaterial(world, x, y, z, Direction.SOUTH) || this.isAdjacentMaterial(world, x, y, z, Direction.WEST) || this.isAdjacentMaterial(world, x, y, z, Direction.EAST);
    }

    protected boolean hasAdjacentMaterial(World2 world, BlockVector pos) {
        return this.hasAdjacentMaterial(world, pos.x, pos.y, pos.z);
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.INVISIBLE;
    }

    @Override
    public boolean isSupportedSide(MutableBlockState state, World2 world, int x, int y, int z, int eventId, int eventParam) {
        // The parent's result is discarded. The answer comes only from the tile entity, and is
        // false when there is none.
        super.isSupportedSide(state, world, x, y, z, eventId, eventParam);
        TileEntity2 tileEntity = world.getTileEntityRaw(x, y, z);
        // The event id and parameter go to the tile entity's receiveClientEvent unchanged; the
        // short-circuit skips that call when the position holds no tile entity.
        return tileEntity != null && tileEntity.receiveClientEvent(eventId, eventParam);
    }
}
