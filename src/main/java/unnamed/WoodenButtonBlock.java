/*
 * Wooden button: a ButtonBlock built with true that plays its own click sound.
 */
package unnamed;

public final class WoodenButtonBlock extends ButtonBlock
{
    public WoodenButtonBlock()
    {
        // Passes true to the base constructor where StoneButtonBlock passes false; the sound event is
        // the only other difference.
        super(true);
    }

    @Override
    protected void playClickSound(EntityPlayer2 player, World2 world, int x, int y, int z)
    {
        // Played at the block's corner coordinates; player is passed on, so World2 also plays it
        // locally at once for the client's own player.
        world.playSound(
                player,
                x, y, z,
                SoundEvents.TALL_SHRUB_CLICK,
                SoundCategory.BLOCKS,
                0.3f, 0.6f);
    }
}
