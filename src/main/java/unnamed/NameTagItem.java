/*
 * Tools-tab item that names a non-player entity after the stack's display name, makes mobs
 * persistent, and uses up one tag.
 */
package unnamed;

public final class NameTagItem extends BaseItem {

    public NameTagItem() {
        this.setCreativeTab(CreativeTabs.TOOLS);
    }

    @Override
    public boolean interactWithEntity(ItemStack2 stack, EntityPlayer2 playerIn, EntityLivingBase2 target, Hand hand) {
        // If the stack has no display name or the target is a player, nothing changes and false is
        // returned.
        if (stack.hasDisplayName() && !(target instanceof EntityPlayer2)) {
            target.setCustomNameTag(stack.getDisplayName());
            if (target instanceof Mob) {
                ((Mob) target).setPersistenceRequired();
            }

            stack.shrink(1);
            return true;
        } else {
            return false;
        }
    }
}
