/*
 * Saddles an adult, unsaddled pig that the player uses the item on, plays the saddle sound and
 * uses up one saddle; any other target returns false. A stack holds only one saddle.
 */
package unnamed;

public final class SaddleItem extends BaseItem {
    public SaddleItem() {
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
    }

    @Override
    public boolean interactWithEntity(final ItemStack2 stack, final EntityPlayer2 playerIn, final EntityLivingBase2 target, final Hand hand) {
        // Any pig returns true, even when it is already saddled or a child and nothing changes.
        if (target instanceof Pig) {
            final Pig pig = (Pig) target;
            if (!pig.isSaddled() && !pig.isChild()) {
                pig.setSaddled(true);
                pig.world.playSound(playerIn, pig.posX, pig.posY, pig.posZ, SoundEvents.PIG_SADDLE, SoundCategory.NEUTRAL, 0.5f, 1.0f);
                // Consumes one even in creative mode.
                stack.shrink(1);
            }
            return true;
        }
        return false;
    }
}
