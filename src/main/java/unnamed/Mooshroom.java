/*
 * Models a mooshroom, a cow variant that breeds with mycelium. Using a bowl gives mushroom stew in
 * the same way the cow gives milk. Using shears calls shear and shows a large explosion particle.
 * Every other interaction goes up to Cow.
 */
package unnamed;

public final class Mooshroom extends Cow {
    public Mooshroom(World2 worldIn) {
        super(worldIn);
        this.setSize(0.9F, 1.4F);
        this.breedItem = Blocks.MYCELIUM;
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 itemstack = player.getHeldItem(hand);

        // Creative players are skipped, so for them a bowl falls through to the checks below and
        // then to Cow.
        if (itemstack.getItem() == Items.BOWL && this.getAge() >= 0 && !player.capabilities.isCreativeMode) {
            itemstack.shrink(1);

            if (itemstack.isEmpty()) {
                // If the bowl was the last one, the stew goes into the hand; otherwise it goes to
                // the inventory and is dropped when the inventory cannot take it.
                player.setHeldItem(hand, new ItemStack2(Items.MUSHROOM_STEW));
            } else if (!player.inventory.addItemStackToInventory(new ItemStack2(Items.MUSHROOM_STEW))) {
                player.dropItem(new ItemStack2(Items.MUSHROOM_STEW), false);
            }

            return true;
        } else if (itemstack.getItem() == Items.SHEARS && this.getAge() >= 0) {

            // The shears are neither used up nor damaged here.
            this.shear();

            // The particle appears at half the mooshroom's height.
            this.world.spawnParticle(EnumParticleTypes.EXPLOSION_LARGE, this.posX, this.posY + (double)(this.height.get() / 2.0F), this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);

            return true;
        } else {
            return super.processInteract(player, hand);
        }
    }
}
