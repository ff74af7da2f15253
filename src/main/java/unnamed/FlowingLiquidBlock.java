/*
 * A liquid block whose only setup beyond LiquidBlock is switching on random ticks.
 */
package unnamed;

public final class FlowingLiquidBlock extends LiquidBlock {

    /**
     * Random ticks are enabled only for LIQUID material.
     */
    public FlowingLiquidBlock(BlockMaterial material) {
        super(material);
        setTickRandomly(material == BlockMaterial.LIQUID);
    }
}
