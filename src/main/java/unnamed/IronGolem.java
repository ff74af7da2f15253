/*
 * Heavy golem with 100 health, full knockback resistance and two timers, one for attacks and one
 * for the flower. Status updates or setHoldingRose set the timers, and each leash-state update
 * counts them down to zero. A single synced bit, loaded from NBT, marks player-created golems and
 * stops them targeting players. Moving golems also spawn particles from the block beneath them.
 */
package unnamed;

import dev.xdark.feder.MathUtil;

public final class IronGolem extends AbstractGolem {
    /**
     * Synced flag byte; bit 0x1 marks a player-created golem.
     */
    protected static final EntityDataParameter<Byte> FLAGS4 = DataManager.assignId(IronGolem.class, EntityDataSerializers.BYTE);
    /**
     * Set to 10 by status 4 and counted down once per leash-state update.
     */
    private int attackTimer;
    /**
     * Set to 400 by status 11 or setHoldingRose(true), and to 0 by status 34 or
     * setHoldingRose(false).
     */
    private int flowerTimer;

    public IronGolem(World2 world) {
        super(world);
        setSize(1.4F, 2.7F);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        dataManager.register2(FLAGS4, (byte) 0);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
        getEntityAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1.0);
    }

    @Override
    protected int modifyDamage(int damage) {
        // Damage passes through unchanged.
        return damage;
    }

    @Override
    public void updateLeashState() {
        super.updateLeashState();
        // Both timers stop at 0 rather than going negative.
        if (attackTimer > 0) {
            attackTimer--;
        }

        if (flowerTimer > 0) {
            --flowerTimer;
        }

        // Moving golems occasionally kick up particles of the block they stand on
        if (motionX.get() * motionX.get() + motionZ.get() * motionZ.get() > 2.500000277905201E-7D && rand.nextInt(5) == 0) {
            // Samples the block 0.2 below the feet; air blocks produce no particles.
            int x = MathUtil.floor(posX);
            int y = MathUtil.floor(posY - (double) 0.2F);
            int z = MathUtil.floor(posZ);
            MutableBlockState mutableBlockState = world.getBlockState(x, y, z);
            if (mutableBlockState.getMaterial() != BlockMaterial.AIR) {
                // Particles spread across the golem's width at the box bottom plus 0.1, with
                // horizontal speeds between -2 and 2 and an upward speed of 0.5. The block's state
                // id goes in as the particle's extra argument.
                world.spawnParticle(EnumParticleTypes.BLOCK_CRACK, posX + ((double) rand.nextFloat() - 0.5D) * (double) width.get(), getEntityBoundingBox().minY + 0.1D, posZ + ((double) rand.nextFloat() - 0.5D) * (double) width.get(), 4.0D * ((double) rand.nextFloat() - 0.5D), 0.5D, ((double) rand.nextFloat() - 0.5D) * 4.0D, new int[]{BaseBlock.getStateId(mutableBlockState)});
            }
        }

    }

    @Override
    public boolean canTargetClass(Class<? extends EntityLivingBase2> entityClass) {
        // Player-created golems never target players or their subclasses. FuseExploder is excluded
        // for every golem, and everything else defers to the superclass.
        if (isPlayerCreated() && EntityPlayer2.class.isAssignableFrom(entityClass)) {
            return false;
        } else {
            return entityClass == FuseExploder.class ? false : super.canTargetClass(entityClass);
        }
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        setPlayerCreated(nbt.getBoolean("PlayerCreated"));
    }

    @Override
    public void handleStatusUpdate(byte id) {
        if (id == 4) {
            attackTimer = 10;
        } else if (id == 11) {
            flowerTimer = 400;
        } else if (id == 34) {
            flowerTimer = 0;
        } else {
            super.handleStatusUpdate(id);
        }
    }

    public int getAttackTimer() {
        return attackTimer;
    }


    /**
     * Applies the same values that status ids 11 and 34 set.
     */
    public void setHoldingRose(boolean holdingRose) {
        if (holdingRose) {
            flowerTimer = 400;
        } else {
            flowerTimer = 0;
        }
    }

    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.IRON_GOLEM_HURT;
    }

    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.IRON_GOLEM_DEATH;
    }

    /**
     * Block changes trigger nothing for this golem.
     */
    @Override
    protected void onBlockChanged(int x, int y, int z, Block2 block) {
    }

    public int getFlowerTimer() {
        return flowerTimer;
    }

    public boolean isPlayerCreated() {
        return (dataManager.get2(FLAGS4) & 0x1) != 0;
    }

    /**
     * Only bit 0x1 changes; the other bits are preserved.
     */
    public void setPlayerCreated(boolean playerCreated) {
        byte mask = dataManager.get2(FLAGS4);
        if (playerCreated) {
            dataManager.set2(FLAGS4, (byte) (mask | 0x1));
        } else {
            dataManager.set2(FLAGS4, (byte) (mask & ~0x1));
        }
    }
}
