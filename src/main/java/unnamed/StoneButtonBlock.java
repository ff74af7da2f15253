package unnamed;

public final class StoneButtonBlock extends ButtonBlock
{

    public StoneButtonBlock()
    {
        // Passes false to the base constructor; WoodenButtonBlock passes true and differs otherwise
        // only in its sound.
        super(false);
    }

    @Override
    protected void playClickSound(EntityPlayer2 player, World2 world, int x, int y, int z)
    {
        world.playSound(
                player,
                x, y, z,
                SoundEvents.SHRUB_CLICK,
                SoundCategory.BLOCKS,
                0.3f, 0.6f);
    }
}
