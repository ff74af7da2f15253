/*
 * Pickaxe built on ItemTool with a fixed set of blocks it is effective against. Harvest checks and
 * dig speed are handed to ItemHelper with this item passed in, so the rules live there rather than
 * in the item.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceArraySet;

import java.util.Set;

public final class PickaxeItem extends ItemTool implements HarvestingTool {
    /**
     * A fastutil reference set, so membership compares block singletons by identity. It is
     * array-backed, so a lookup scans its 27 entries in turn.
     */
    public static final Set<Block2> EFFECTIVE_BLOCKS;

    static {
        EFFECTIVE_BLOCKS = new ReferenceArraySet<Block2>(
            new Block2[] { Blocks.ACTIVATOR_RAIL, Blocks.COAL_ORE, Blocks.COBBLESTONE,
                           Blocks.DETECTOR_RAIL, Blocks.DIAMOND_BLOCK, Blocks.DIAMOND_ORE,
                           Blocks.DOUBLE_STONE_SLAB, Blocks.GOLDEN_RAIL, Blocks.GOLD_BLOCK,
                           Blocks.GOLD_ORE, Blocks.ICE, Blocks.IRON_BLOCK,
                           Blocks.IRON_ORE, Blocks.LAPIS_BLOCK, Blocks.LAPIS_ORE,
                           Blocks.LIT_REDSTONE_ORE, Blocks.MOSSY_COBBLESTONE, Blocks.NETHERRACK,
                           Blocks.PACKED_ICE, Blocks.RAIL, Blocks.REDSTONE_ORE,
                           Blocks.SANDSTONE, Blocks.RED_SANDSTONE, Blocks.STONE,
                           Blocks.STONE_SLAB, Blocks.STONE_BUTTON, Blocks.STONE_PRESSURE_PLATE });
    }

    public PickaxeItem(final VanillaToolMaterial ToolMaterial) {
        // Every pickaxe shares the same static block set. Only the material varies per instance,
        // while 1.0 and -2.8 are fixed for all of them.
        super(1.0f, -2.8f, ToolMaterial, PickaxeItem.EFFECTIVE_BLOCKS);
    }

    @Override
    public boolean canHarvestBlock(final MutableBlockState blocks) {
        // Gets its answer from ItemHelper using this tool and the state, rather than from the
        // effective-block set directly.
        return ItemHelper.canHarvestBlock(this, blocks);
    }

    @Override
    public float getDestroySpeed(final ItemStack2 var1, final MutableBlockState var2) {
        return ItemHelper.getDestroySpeed(this, var1, var2);
    }
}
