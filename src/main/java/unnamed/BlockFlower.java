/*
 * Block of ROCK material in the DECORATIONS creative tab whose map color is PINK for every state
 * and position.
 */
package unnamed;

public final class BlockFlower extends BaseBlock {

    public BlockFlower() {
        super(BlockMaterial.ROCK);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public MapColorEntry getMapColorAt(MutableBlockState state, WorldView world, BlockPos2 pos) {
        return MapColorEntry.PINK;
    }
}
