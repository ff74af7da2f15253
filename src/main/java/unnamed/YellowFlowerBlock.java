/*
 * A flower block whose getColor override always reports FlowerColor.YELLOW.
 */
package unnamed;

/**
 * Fixes this flower block's color to yellow; the rest comes from FlowerBlock.
 */
public final class YellowFlowerBlock extends FlowerBlock {

    @Override
    public FlowerColor getColor() {
        return FlowerColor.YELLOW;
    }
}
