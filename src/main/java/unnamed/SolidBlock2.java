/*
 * Block on the MATERIAL_3 material, listed under the decorations tab, whose activation handler
 * returns true without changing anything.
 */
package unnamed;

public final class SolidBlock2 extends BaseBlock {

    public SolidBlock2() {
        super(BlockMaterial.MATERIAL_3);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand command, Direction facing, float hitX, float hitY, float hitZ) {
        return true;
    }
}
