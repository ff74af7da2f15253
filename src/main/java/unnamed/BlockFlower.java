package unnamed;

/**
 * Map colour is PINK in every state and position.
 */
public final class BlockFlower extends Block2 {

    public BlockFlower() {
        super(BlockType.ROCK);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public MapColor2 getMapColorAt(BlockState2 state, BlockAccess2 world, BlockPos2 pos) {
        return MapColor2.PINK;
    }
}
