/*
 * Defines an undead horse variant with its own sounds, stats and a trapped state. While trapped,
 * each leash-state update advances trapTime, and the horse is removed once the count reaches
 * 18000; both values are restored from NBT. Interaction goes through a fixed order of checks on
 * the held item, tame state, age, sneaking and riding.
 */
package unnamed;

public final class SkeletonHorse extends TameableHorse {

    private boolean trapped;
    private int trapTime;

    public SkeletonHorse(World2 world) {
        super(world);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(15.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
        // Jump strength is randomised per horse when attributes are registered.
        getEntityAttribute(JUMP_STRENGTH).setBaseValue(randomJumpStrength());
    }

    @Override
    protected SoundEvent2 getAmbientSound() {
        // The parent's sound is discarded and the skeleton horse sound returned; the hurt and
        // death sounds below follow the same pattern.
        super.getAmbientSound();
        return SoundEvents.SKELETON_HORSE_AMBIENT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        super.getDeathSound();
        return SoundEvents.SKELETON_HORSE_DEATH;
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        super.getHurtSound(source);
        return SoundEvents.SKELETON_HORSE_HURT;
    }

    @Override
    public MobType getMobType() {
        return MobType.UNDEAD;
    }

    @Override
    public double getMountedYOffset() {
        // Seats the rider 0.1875 lower than the parent does.
        return super.getMountedYOffset() - 0.1875;
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();
        // The post-increment checks the old value, so from 0 the horse is removed on the update
        // where trapTime was 18000, the 18001st trapped update.
        if (isTrapped() && trapTime++ >= 18000) {
            setDead();
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        setTrapped(nbt.getBoolean("SkeletonTrap"));
        // trapTime is restored separately from the flag and keeps counting from the saved value.
        trapTime = nbt.getInteger("SkeletonTrapTime");
    }

    public boolean isTrapped() {
        return trapped;
    }

    public void setTrapped(boolean trap) {
        trapped = trap;
    }

    @Override
    public boolean processInteract(EntityPlayer2 entityhuman, Hand enumhand) {
        ItemStack2 itemstack = entityhuman.getHeldItem(enumhand);
        boolean stackNonEmpty = !itemstack.isEmpty();
        // Spawn eggs go to the parent before any tame check, and untamed horses reject everything
        // else.
        if (stackNonEmpty && itemstack.getItem() == Items.SPAWN_EGG) {
            return super.processInteract(entityhuman, enumhand);
        } else if (!isTame()) {
            return false;
        } else if (isChild()) {
            return super.processInteract(entityhuman, enumhand);
        } else if (entityhuman.isSneaking()) {
            onPlayerInteraction(entityhuman);
            return true;
        } else if (isBeingRidden()) {
            return super.processInteract(entityhuman, enumhand);
        } else {
            // An unchested horse given a saddle, or an item that handles the interaction itself,
            // returns early; otherwise copyEntityState runs with the player.
            if (stackNonEmpty) {
                if (itemstack.getItem() == Items.SADDLE && !isChested()) {
                    onPlayerInteraction(entityhuman);
                    return true;
                }
                if (itemstack.interactWithEntity(entityhuman, this, enumhand)) {
                    return true;
                }
            }
            copyEntityState(entityhuman);
            return true;
        }
    }

}
