/*
 * A block of the given material with only BaseBlock's behaviour.
 */
package unnamed;

public final class PlainBlock2 extends BaseBlock {
        public PlainBlock2(BlockMaterial material) {
            super(material);
        }
    }
