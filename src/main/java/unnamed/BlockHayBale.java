/*
 * Axis-oriented organic block, defaulting to the Y axis, that passes falls onto it to the entity's
 * fall damage with a factor of 0.2.
 */
package unnamed;

public final class BlockHayBale extends AxisBlock2 {
    public BlockHayBale() {
        super(BlockMaterial.ORGANIC, MapColorEntry.YELLOW);
        this.setDefaultState(this.stateDefinition.getBaseState().withPropertyValue(AXIS, Axis.Y));
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void onFallenUpon(World2 world, int x, int y, int z, Entity2 entity, float distance) {
        entity.handleFallDamage(distance, 0.2F);
    }
}
