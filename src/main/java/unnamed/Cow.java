/*
 * Models a cow with fixed size, health, speed and sounds, and adds milking. An adult cow used with
 * a bucket by a player who is not in creative mode takes one bucket and gives back a milk bucket.
 * Every other interaction goes to the superclass.
 */
package unnamed;

public class Cow extends BreedableAnimal {
    public Cow(World2 worldIn) {
        super(worldIn);
        this.setSize(0.9F, 1.4F);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224D);
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.ENTITY_COW_AMBIENT;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        return SoundEvents.ENTITY_COW_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ENTITY_COW_DEATH;
    }

    @Override
    protected void playStepSound(int pos, int x, int y, Block2 blockIn) {
    }

    /**
     * Returns the volume for the sounds this mob makes.
     */
    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 itemstack = player.getHeldItem(hand);

        // Creative players, calves and any other item skip milking and fall through to the
        // superclass.
        if (itemstack.getItem() == Items.BUCKET && !player.capabilities.isCreativeMode && !this.isChild()) {
            itemstack.shrink(1);

            // If the bucket was the last one, the milk goes straight into the hand; otherwise it
            // goes to the inventory and is dropped when the inventory cannot take it.
            if (itemstack.isEmpty()) {
                player.setHeldItem(hand, new ItemStack2(Items.MILK_BUCKET));
            } else if (!player.inventory.addItemStackToInventory(new ItemStack2(Items.MILK_BUCKET))) {
                player.dropItem(new ItemStack2(Items.MILK_BUCKET), false);
            }

            return true;
        } else {
            return super.processInteract(player, hand);
        }
    }

    @Override
    public float getEyeHeight() {
        // Calves use their full (smaller) height as eye height; adults use a fixed 1.3.
        return this.isChild() ? this.height.get() : 1.3F;
    }
}
