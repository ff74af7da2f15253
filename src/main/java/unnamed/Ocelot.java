/*
 * Models an ocelot with a synced cat type that is read and written only through its getter and
 * setter. An untamed ocelot may despawn after 2400 ticks. Its idle sounds depend on whether it is
 * tamed and sitting. Two ocelots can mate only if both are tamed and both are sitting. The spawn
 * check demands free space, no liquid, height at or above sea level, and grass or leaves
 * underneath. A tamed ocelot without a custom name shows the cat name.
 */
package unnamed;

public final class Ocelot extends TameableEntity {
    private static final EntityDataParameter<Integer> CAT_TYPE = DataManager.assignId(Ocelot.class, EntityDataSerializers.VARINT);

    public Ocelot(World2 worldIn) {
        super(worldIn);
        this.setSize(0.6F, 0.7F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataManager.register2(CAT_TYPE, Integer.valueOf(0));
    }

    @Override
    public boolean canDespawn() {
        // Tamed ocelots never despawn through this check.
        return !this.isTamed() && this.ticksExisted > 2400;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    /**
     * (abstract) Protected helper method to read subclass entity data from NBT.
     */
    @Override
    public void readEntityFromNBT(NBTTagCompound compound) {
        super.readEntityFromNBT(compound);
        this.setCatType(compound.getInteger("CatType"));
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    @Override
    protected SoundEvent2 getLivingSound() {
        if (this.isTamed()) {
            // A tamed ocelot purrs while sitting; otherwise a 1 in 4 draw picks the purreow sound.
            // Untamed ocelots are silent.
            if (this.isSitting()) {
                return SoundEvents.CAT_PURR;
            } else {
                return this.random.nextInt(4) == 0 ? SoundEvents.CAT_PURREOW : SoundEvents.CAT_AMBIENT;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 damageSourceIn) {
        return SoundEvents.CAT_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.CAT_DEATH;
    }

    /**
     * Returns the volume for the sounds this mob makes.
     */
    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    /**
     * Called when the entity is attacked.
     */
    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        } else {
            return super.attackEntityFrom(source, amount);
        }
    }

    @Override
    public boolean processInteract(EntityPlayer2 player, Hand hand) {
        ItemStack2 itemstack = player.getHeldItem(hand);

        // An untamed ocelot within 3 blocks (squared distance under 9) takes the fish, which is
        // used up unless the player is in creative mode, and the click counts as handled.
        if (!this.isTamed() && itemstack.getItem() == Items.FISH && player.getDistanceSq(this) < 9.0D) {
            if (!player.capabilities.isCreativeMode) {
                itemstack.shrink(1);
            }

            return true;
        } else {
            return super.processInteract(player, hand);
        }
    }

    @Override
    public boolean isBreedingItem(ItemStack2 stack) {
        return stack.getItem() == Items.FISH;
    }

    @Override
    public boolean canMateWith(BreedableAnimal otherAnimal) {
        if (otherAnimal == this) {
            return false;
        } else if (!this.isTamed()) {
            return false;
        } else if (!(otherAnimal instanceof Ocelot)) {
            return false;
        } else {
            Ocelot ocelot = (Ocelot)otherAnimal;
            // Both ocelots must be tamed and both must be sitting.
            return !ocelot.isTamed() ? false : this.isSitting() && ocelot.isSitting();
        }
    }

    @Override
    public boolean isNotColliding() {
        // Requires no overlapping entities, no block collision boxes and no liquid inside the
        // bounding box.
        if (this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this) && this.world.getCollisionBoxes(this, this.getEntityBoundingBox()).checkEmptyAndRecycle() && !this.world.containsAnyLiquid(this.getEntityBoundingBox())) {
            BlockVector pos2 = new BlockVector(this.posX, this.getEntityBoundingBox().minY, this.posZ);
            // Positions below sea level are rejected.
            if (pos2.y < this.world.getSeaLevel()) {
                return false;
            } else {
                MutableBlockState state2 = this.world.getBlockState(pos2.downNeighbor());
                // The block under the feet must be grass, or any block made of the leaves
                // material.
                return state2.getOwnerBlock() == Blocks.GRASS || state2.getMaterial() == BlockMaterial.LEAVES;
            }
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        if (this.hasCustomName()) {
            return this.getCustomNameTag();
        } else {
            // A custom name takes priority; otherwise a tamed ocelot uses the translated cat name.
            return this.isTamed() ? Translations.translate("entity.Cat.name") : super.getName();
        }
    }

    public int getCatType() {
        return this.dataManager.get2(CAT_TYPE).intValue();
    }

    public void setCatType(int type) {
        this.dataManager.set2(CAT_TYPE, Integer.valueOf(type));
    }
}
