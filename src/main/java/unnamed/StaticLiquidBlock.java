/*
 * Concrete LiquidBlock with no behaviour of its own; everything comes from the superclass.
 */
package unnamed;

/**
 * Liquid block that only passes the given material to its superclass.
 */
public final class StaticLiquidBlock extends LiquidBlock {
        public StaticLiquidBlock(BlockMaterial material) {
            super(material);
        }
    }
