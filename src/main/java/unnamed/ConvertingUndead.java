/*
 * Zombie subtype whose profession and conversion flag live in synced entity data, registered at
 * defaults in entityInit and restored on load. A saved ConversionTime of 0 or more starts a
 * conversion. Starting a conversion sets the flag, swaps the required potion effect for the
 * conversion effect and stops the mob from despawning. Status id 16 plays the cure sound; other
 * ids go to Zombie.
 */
package unnamed;

/**
 * Zombie variant with a profession and a conversion state. The conversion state is kept in
 * its own CONVERTING entry.
 */
public final class ConvertingUndead extends Zombie{
    private static final EntityDataParameter<Boolean> CONVERTING = DataManager.assignId(ConvertingUndead.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Integer> PROFESSION = DataManager.assignId(ConvertingUndead.class, EntityDataSerializers.VARINT);

    public ConvertingUndead(World2 world) {
        super(world);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(CONVERTING, Boolean.FALSE);
        this.dataManager.register2(PROFESSION, Integer.valueOf(0));
    }

    public void setProfession(int profession) {
        this.dataManager.set2(PROFESSION, Integer.valueOf(profession));
    }

    public int getProfession() {
        // The stored value is reduced modulo 6 and floored at 0. For example, 8 gives 2, while -7
        // gives -1 from Java's remainder and then 0.
        return Math.max((dataManager.get2(PROFESSION)).intValue() % 6, 0);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound compound)
    {
        super.readEntityFromNBT(compound);
        // Stored unchecked; getProfession applies the range reduction on read.
        this.setProfession(compound.getInteger("Profession"));

        // Only a present value of 0 or more starts a conversion; -1 and below leave the mob
        // unconverted.
        if (compound.hasKeyOfType("ConversionTime", 99) && compound.getInteger("ConversionTime") > -1)
        {
            this.startConversion(compound.getInteger("ConversionTime"));
        }
    }

    @Override
    public void livingTick() {
        super.livingTick();
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 itemstack = player.getHeldItem(hand);

        // Succeeds only with the cure item at metadata 0 while the required effect is active. It
        // then takes one item unless the player is in creative, and returns true. Every other
        // interaction returns false without reaching Zombie's handling.
        if (itemstack.getItem() == Items.CURE_ITEM && itemstack.getMetadata() == 0 && this.isPotionActive(Potion.REQUIRED_EFFECT)) {
            if (!player.capabilities.isCreativeMode) {
                itemstack.shrink(1);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canDespawn() {
        // A converting mob never despawns; any other may.
        return !this.isConverting2();
    }

    public boolean isConverting2() {
        return (getDataManager().get2(CONVERTING));
    }

    protected void startConversion(int conversionTime) {
        // The flag is set first, and the required effect is then removed, so the cure condition in
        // processInteract no longer holds.
        this.getDataManager().set2(CONVERTING, Boolean.TRUE);
        this.removePotionEffect(Potion.REQUIRED_EFFECT);
        // conversionTime becomes the duration of the conversion effect.
        this.addPotionEffect(new PotionEffect(Potion.CONVERSION_EFFECT, conversionTime, Math.min(this.world.getDifficulty().getId() - 1, 0)));

    }


    @Override
    public void handleStatusUpdate(byte id) {
        // Id 16 is handled here and not passed on. The sound is offset 0.5 on each axis and uses
        // random factors from 1.0 to 2.0 and from 0.3 to 1.0. It is skipped when the mob is
        // silent.
        if (id == 16) {
            if (!this.isSilent()) {
                this.world.playSound(this.posX + 0.5D,
                        this.posY + 0.5D,
                        this.posZ + 0.5D,
                        SoundEvents.CONVERTING_UNDEAD_CURE,
                        this.getCreatureAttribute(),
                        1.0F + this.rand.nextFloat(),
                        this.rand.nextFloat() * 0.7F + 0.3F, false
                );
            }
        } else {
            super.handleStatusUpdate(id);
        }

    }

    @Override
    protected float getSoundPitch() {
        // Pitch centres on 2.0 for children and 1.0 for adults, each spread by up to 0.2 from the
        // difference of two random floats.
        return this.isChild() ? (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 2.0F : (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F;
    }

    @Override
    public SoundEvent2 getAmbientSound2() {
        return SoundEvents.CONVERTING_UNDEAD_AMBIENT;
    }

    @Override
    public SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.CONVERTING_UNDEAD_HURT;
    }

    @Override
    public SoundEvent2 getDeathSound() {
        return SoundEvents.CONVERTING_UNDEAD_DEATH;
    }

    @Override
    public SoundEvent2 getSwimSound() {
        return SoundEvents.CONVERTING_UNDEAD_SWIM;
    }

    @Override
    protected ItemStack2 getDefaultItemStack() {
        // The mob spawns with no default item.
        return ItemStack2.EMPTY;
    }
}
