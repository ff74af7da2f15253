package unnamed;

public final class ConditionalBlock extends LiquidBlock {

    /**
     * Random ticks are enabled only for LIQUID material.
     */
    public ConditionalBlock(BlockMaterial material) {
        super(material);
        setTickRandomly(material == BlockMaterial.LIQUID);
    }
}
