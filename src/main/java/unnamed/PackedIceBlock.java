/*
 * Defines the packed ice block, placed in the building blocks creative tab.
 */
package unnamed;

public class PackedIceBlock extends BaseBlock
{
    public PackedIceBlock()
    {
        super(BlockMaterial.PACKED_ICE);
        // Packed-ice material with slipperiness set to 0.98.
        this.slipperiness.set(0.98f);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
}
