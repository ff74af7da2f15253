/*
 * Models a llama, a chested horse type with three synced values: strength (1 to 5), carpet color
 * (-1 for none) and decor variant. Strength sets the number of chest slots. Wheat and hay heal,
 * and hay can also make a tame adult fall in love. Each llama keeps a doubly linked caravan leader
 * and follower pair. Fall damage is scaled by distance and also hits every passenger. Mating is
 * turned off through canMate and isBreedable.
 */
package unnamed;

public final class Llama extends ChestedHorseBase {
    private static final EntityDataParameter<Integer> STRENGTH = DataManager.assignId(Llama.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> CARPET_COLOR = DataManager.assignId(Llama.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Integer> DECOR_VARIANT = DataManager.assignId(Llama.class, EntityDataSerializers.VARINT);
    private Llama caravanLeader;
    private Llama caravanFollower;

    public Llama(World2 worldIn) {
        super(worldIn);
        this.setSize(0.9F, 1.87F);
    }

    public void setStrength(int strengthIn) {
        // Clamps to [1, 5]; for example, 0 becomes 1 and 9 becomes 5.
        this.dataManager.set2(STRENGTH, Integer.valueOf(Math.max(1, Math.min(5, strengthIn))));
    }

    public void randomizeStrength() {
        // There is a 4% chance of a strength from 1 to 5; otherwise it is from 1 to 3.
        int i = this.random.nextFloat() < 0.04F ? 5 : 3;
        this.setStrength(1 + this.random.nextInt(i));
    }

    public int getStrength() {
        return this.dataManager.get2(STRENGTH).intValue();
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        // Strength is set before the superclass reads its data, and a missing key reads as 0,
        // which is clamped to 1.
        this.setStrength(compound.getInteger("Strength"));
        super.readEntityFromNBT(compound);
        this.setDecorVariant(compound.getInteger("Variant"));

        if (compound.hasKey("DecorItem", 10)) {
            // The saved decor item is put into slot 1 without the carpet check.
            this.horseChest.setInventorySlotContentsRaw(1, new ItemStack2(compound.getCompoundTag("DecorItem")));
        }

        // In Llama this call runs the empty override further down, so it does nothing.
        this.onInventoryChanged();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(40.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Strength starts at 0 until setStrength or randomizeStrength is called; a carpet color of
        // -1 means no carpet.
        this.dataManager.register2(STRENGTH, 0);
        this.dataManager.register2(CARPET_COLOR, -1);
        this.dataManager.register2(DECOR_VARIANT, 0);
    }

    public int getDecorVariant() {
        // Stored values outside 0 to 3 are clamped when read.
        return MathHelper.clamp(this.dataManager.get2(DECOR_VARIANT).intValue(), 0, 3);
    }

    public void setDecorVariant(int variant) {
        this.dataManager.set2(DECOR_VARIANT, Integer.valueOf(variant));
    }

    @Override
    protected int getChestSlotCount() {
        // With a chest there are 2 + 3 × strength slots; for example, strength 4 gives 14.
        return this.isChested2() ? 2 + 3 * this.getSlotCount() : super.getChestSlotCount();
    }

    /**
     * Positions a passenger riding this entity.
     */
    @Override
    public void updatePassenger(Entity2 passenger) {
        // Only entities actually riding this llama are moved.
        if (this.isPassenger(passenger)) {
            float f = MathHelper.cos(this.rotationYaw * 0.017453292F);
            float f1 = MathHelper.sin(this.rotationYaw * 0.017453292F);
            // Seats the rider 0.3 forward along the facing direction, at 0.67 of the llama's
            // height (see getMountedYOffset).
            passenger.setPosition(this.posX + (double)(0.3F * f1), this.posY + this.getMountedYOffset() + passenger.getYOffset(), this.posZ - (double)(0.3F * f));
        }
    }

    @Override
    public double getMountedYOffset() {
        return (double)this.height.get() * 0.67D;
    }

    @Override
    public boolean canBeSteered() {
        return false;
    }

    @Override
    protected boolean feedItem(EntityPlayer2 player, ItemStack2 stack) {
        // i and j are only checked for being above zero later on, and f is the amount healed;
        // items other than wheat and hay leave all three at zero, so the method returns false.
        int i = 0;
        int j = 0;
        float f = 0.0F;
        boolean flag = false;
        BaseItem item = stack.getItem();

        if (item == Items.WHEAT) {
            i = 10;
            j = 3;
            f = 2.0F;
        } else if (item == BaseItem.getItemFromBlock(Blocks.HAY_BLOCK)) {
            i = 90;
            j = 6;
            f = 10.0F;

            // Hay makes a tame llama fall in love only when its age is 0.
            if (this.isTame() && this.getAge() == 0) {
                flag = true;
                this.setInLove(player);
            }
        }

        // Healing happens only below full health.
        if (this.getHealth() < this.getMaxHealth() && f > 0.0F) {
            this.heal(f);
            flag = true;
        }

        // Feeding a young llama spawns particles and counts as success.
        if (this.isChild() && i > 0) {
            this.world.spawnParticle(EnumParticleTypes.VILLAGER_HAPPY, this.posX + (double)(this.random.nextFloat() * this.width.get() * 2.0F) - (double)this.width.get(), this.posY + 0.5D + (double)(this.random.nextFloat() * this.height.get()), this.posZ + (double)(this.random.nextFloat() * this.width.get() * 2.0F) - (double)this.width.get(), 0.0D, 0.0D, 0.0D, new int[0]);
            flag = true;
        }

        // An untamed llama whose temper is below 30 also accepts the food even when nothing else
        // happened; for example, an untamed llama at full health fed wheat returns true.
        if (j > 0 && (flag || !this.isTame()) && this.getTemper() < this.getMaxTemper()) {
            flag = true;
        }

        return flag;
    }

    @Override
    public boolean isBusy() {
        return super.isBusy() || this.isEatingHaystack();
    }


    public boolean hasCarpet() {
        // The carpet is present exactly when the stored color is not -1.
        return this.getCarpetColor() != null;
    }

    /**
     * Returns the sound this mob makes when it is angry.
     */
    @Override
    protected SoundEvent2 getRearSound() {
        return SoundEvents.ENTITY_LLAMA_ANGRY;
    }


    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.ENTITY_LLAMA_AMBIENT;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        return SoundEvents.ENTITY_LLAMA_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.ENTITY_LLAMA_DEATH;
    }

    @Override
    protected void playStepSound(int pos, int x, int y, Block2 blockIn) {
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
        // For example, a fall of 10 with multiplier 1 gives ceil(2) = 2 damage; at distance 6 the
        // value is 0, so no damage is done.
        int i = MathHelper.ceil((distance * 0.5F - 3.0F) * damageMultiplier);

        if (i > 0 && distance >= 6.0F) {
            this.attackEntityFrom(DamageSource2.FALL, (float)i);

            if (this.isBeingRidden()) {
                // Every passenger, including passengers of passengers, takes the same damage.
                for (Entity2 entity : this.getRecursivePassengers()) {
                    entity.attackEntityFrom(DamageSource2.FALL, (float)i);
                }
            }
        }
    }


    /**
     * Clears the leader's follower link and then this llama's leader link; this llama's own
     * follower is left as it is.
     */
    public void leaveCaravan() {
        if (this.caravanLeader != null) {
            this.caravanLeader.caravanFollower = null;
        }

        this.caravanLeader = null;
    }

    /**
     * The leader must be non-null; its follower slot is replaced by this llama.
     */
    public void joinCaravan(Llama caravanLeader) {
        this.caravanLeader = caravanLeader;
        this.caravanLeader.caravanFollower = this;
    }

    public boolean hasCaravanFollower() {
        return this.caravanFollower != null;
    }

    public boolean hasCaravanLeader() {
        return this.caravanLeader != null;
    }

    public Llama getCaravanLeader() {
        return this.caravanLeader;
    }

    @Override
    public boolean canMate() {
        return false;
    }


    public double getCaravanSpacing() {
        return 2.0D;
    }

    /**
     * Gets the amount of slots for the inventory chest.
     * For llama, it's the llama's strength.
     */
    @Override
    public int getSlotCount() {
        // One inventory column per point of strength.
        return this.getStrength();
    }

    /**
     * Llama cannot be bred.
     */
    @Override
    public boolean isBreedable() {
        return false;
    }

    /**
     * Left empty.
     */
    @Override
    public void onInventoryChanged() {
    }

    @Override
    public void onInventoryChanged(ItemInventory invBasic) {
        super.onInventoryChanged(invBasic);
    }

    @Override
    public boolean hasChestSlot() {
        return true;
    }

    @Override
    public boolean canEquipChestItem(ItemStack2 chest) {
        // Only the carpet block item is accepted.
        return chest.getItem() == BaseItem.getItemFromBlock(Blocks.CARPET);
    }

    public void setCarpetColor(EnumDyeColor color) {
        // A null color is stored as -1.
        this.dataManager.set2(CARPET_COLOR, Integer.valueOf(color == null ? -1 : color.getMetadata()));
    }

    public void setCarpetFromItem(ItemStack2 stack) {
        if (this.canEquipChestItem(stack)) {
            // The color comes from the stack metadata; a stack that is not a carpet clears the
            // carpet.
            this.setCarpetColor(EnumDyeColor.byMetadata(stack.getMetadata()));
        } else {
            this.setCarpetColor(null);
        }
    }

    public EnumDyeColor getCarpetColor() {
        int i = this.dataManager.get2(CARPET_COLOR).intValue();
        return i == -1 ? null : EnumDyeColor.byMetadata(i);
    }

    @Override
    public int getMaxTemper() {
        return 30;
    }

    @Override
    public boolean canMateWith(BreedableAnimal otherAnimal) {
        // The partner must be a different llama, and both must be ready to breed.
        return otherAnimal != this && otherAnimal instanceof Llama && this.isReadyToBreed() && ((Llama)otherAnimal).isReadyToBreed();
    }

    @Override
    public void rearUpIfAble() {
    }
}
