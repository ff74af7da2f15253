package unnamed;

/**
 * Liquid block that only passes the given material to its superclass.
 */
public final class MaterialBlockBase extends LiquidBlock {
        public MaterialBlockBase(BlockMaterial material) {
            super(material);
        }
    }
