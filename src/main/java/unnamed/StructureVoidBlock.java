/*
 * Invisible, non-solid block with no collision that cannot be broken; it lets light through and
 * uses neighbouring light, while reporting a hardness of 1 for every state.
 */
package unnamed;

public class StructureVoidBlock extends BaseBlock {
	public StructureVoidBlock() {
        super(BlockMaterial.STRUCTURE);
        this.setUnbreakable();
        this.setNoCollision();
        this.lightPassable = true;
        this.useNeighborLight = true;
	}

    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.INVISIBLE;
    }

    public boolean isSolidRendering(MutableBlockState state) {
        return false;
    }

    public float getBlockHardnessOf(MutableBlockState state) {
        return 1f;
    }
}
