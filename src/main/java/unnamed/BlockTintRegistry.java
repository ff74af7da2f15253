/*
 * Wires each listed block to one tint provider through the block's weak and strong lookup setters.
 * Colour queries then ask the state's owner block for that lookup. registerHandlers must run
 * before either query method, since those methods read whatever provider the block holds at the
 * time. Blocks named in one addHandlers call share one provider instance, and every provider
 * receives this registry when it is built.
 */
package unnamed;

/**
 * Gives each listed block one BlockTintProvider, used as both its weak and its strong lookup.
 * Signal queries are then sent through the block that owns a state.
 */
public final class BlockTintRegistry {

    public static final BlockTintProvider POWER_LOOKUP = new MapColorTintProvider();
    public static final BlockTintProvider COMPARATOR_LOOKUP = new NoTintProvider();

    /**
     * No block is named twice here, so the order of these calls does not decide any block's
     * provider, and each block ends with both lookups on one object.
     */
    public final void registerHandlers() {
        this.addHandler(new TallGrassColorProvider(this), Blocks.TALL_GRASS);
        this.addHandler(new TileEntityColorProvider(this), Blocks.CHEST);
        this.addHandler(new GrassOrFoliageColorProvider(this), Blocks.DOUBLE_PLANT);
        this.addHandler(new TreeColorProvider(this), Blocks.LEAVES);
        this.addHandler(new SwampWaterColorProvider(this), Blocks.LILY_PAD);
        // Each addHandlers call shares one provider instance among all its blocks. An empty block
        // list changes nothing.
        this.addHandlers(new ReedColorProvider(this), Blocks.SUGAR_CANE, Blocks.CACTUS);
        this.addHandler(new RedstonePowerColorProvider(this), Blocks.WHEAT);
        this.addHandler(new FoliageColorProvider(this), Blocks.VINES);
        this.addHandlers(new RedstoneColorProvider(this), Blocks.REDSTONE_WIRE, Blocks.REDSTONE_TORCH);
        this.addHandler(new GrassColorProvider(this), Blocks.GRASS_BLOCK);
        this.addHandler(new WaterColorProvider(this), Blocks.WATER);
        this.addHandler(new ConstantTintProvider(this), Blocks.BREWING_STAND);
    }

    /**
     * Only the state is used; world and pos are ignored. The provider receives null access, null
     * pos and index 0, so any provider reached here must accept nulls.
     */
    public int getWeakSignal(final MutableBlockState state, final World2 world, final BlockPos2 pos) {
        return state.getOwnerBlock().getWeakLookup().tintColor(state, null, null, 0);
    }

    /**
     * Unlike getWeakSignal, this passes the caller's access, position and index straight to the
     * provider, so the result may depend on the world.
     */
    public int getStrongSignal(final MutableBlockState state, final WorldView access, final BlockVector pos, final int index) {
        return state.getOwnerBlock().getStrongLookup().tintColor(state, access, pos, index);
    }

    public void addHandlers(final BlockTintProvider provider, final Block2... blocks) {
        for (final Block2 block : blocks) {
            block.setWeakLookup(provider);
            block.setStrongLookup(provider);
        }
    }

    /**
     * Sets both lookups to the same provider, just as addHandlers does for each of its blocks.
     */
    public void addHandler(final BlockTintProvider provider, final Block2 block) {
        block.setWeakLookup(provider);
        block.setStrongLookup(provider);
    }

}
