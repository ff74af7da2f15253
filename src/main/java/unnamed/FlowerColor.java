/*
 * Names the two flower colours and gives the shared block instance for each.
 */
package unnamed;

public enum FlowerColor
{
    YELLOW, RED;
    /**
     * Cached because values() returns a new array on every call.
     */
    public static final FlowerColor[] VALUES = FlowerColor.values();

    public FlowerBlock getFlowerBlock()
    {
        return this == FlowerColor.YELLOW ? Blocks.YELLOW_FLOWER : Blocks.RED_FLOWER;
    }
}
