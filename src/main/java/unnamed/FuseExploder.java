/*
 * A walking mob with a fuse counter that moves each live update by a synced step and is clamped to
 * 0 through maxFuse. fuse, lastFuse and maxFuse are plain fields, while the step, powered and
 * ignited flags are synced entity data registered in entityInit. Once ignited, every live update
 * forces the step to 1; falls add to the fuse but stop five short of maxFuse; NBT loading restores
 * powered, an optional maxFuse and the ignited state. getFuseProgress blends lastFuse and fuse
 * between updates.
 */
package unnamed;

public final class FuseExploder extends CreatureBase {
    private static final EntityDataParameter<Integer> fuseStepData = 
        DataManager.assignId(FuseExploder.class, EntityDataSerializers.VARINT);
    private static final EntityDataParameter<Boolean> poweredData = 
        DataManager.assignId(FuseExploder.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataParameter<Boolean> ignitedData = 
        DataManager.assignId(FuseExploder.class, EntityDataSerializers.BOOLEAN);
    
    private int lastFuse;
    private int fuse;
    /**
     * Default fuse length; readEntityFromNBT replaces it when a saved Fuse value is present.
     */
    private int maxFuse = 30;
    
    
    public FuseExploder(World2 world) {
        super(world);
        setSize(0.6f, 1.7f);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
    }
    
    @Override
    public int getHealthScore() {
        // Without an owner the score is 3; with one it adds the whole health above 1, so health
        // 7.5 gives 3 + (int) 6.5 = 9.
        return getOwner() == null ? 3 : 3 + (int) (getHealth() - 1.0f);
    }
    
    @Override
    public void fall(float distance, float damageMultiplier) {
        super.fall(distance, damageMultiplier);
        // The compound assignment truncates back to int: from fuse 0, a fall of 3 adds 4.5 and
        // leaves 4.
        fuse += distance * 1.5f;
        // The cap of maxFuse - 5, 25 by default, stops a fall alone from filling the fuse.
        if(fuse > maxFuse - 5) {
            fuse = maxFuse - 5;
        }
    }
    
    @Override
    protected void entityInit() {
        super.entityInit();
        // A step of -1 makes the fuse count down toward 0 until ignition sets it to 1.
        dataManager.register2(fuseStepData, -1);
        dataManager.register2(poweredData, false);
        dataManager.register2(ignitedData, false);
    }
    
    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        dataManager.set2(poweredData, nbt.getBoolean("powered"));
        if(nbt.hasKey("Fuse", 99)) {
            maxFuse = nbt.getShort("Fuse");
        }
        // Going through ignite sets the synced flag, and the next onUpdate then drives the step to
        // 1.
        if(nbt.getBoolean("ignited")) {
            ignite();
        }
    }
    
    @Override
    public void onUpdate() {
        if(isEntityAlive()) {
            // Saved before the step is applied so getFuseProgress can blend the old and new
            // values.
            lastFuse = fuse;
            if(isIgnited()) {
                setFuseStep(1);
            }
            
            int fuseStep = getFuseStep();
            fuse += fuseStep;
            // These two clamps keep fuse within 0 through maxFuse whatever the step is.
            if(fuse < 0) {
                fuse = 0;
            }
            
            if(fuse >= maxFuse) {
                fuse = maxFuse;
            }
        }
        super.onUpdate();
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.FUSE_EXPLODER_HURT;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.FUSE_EXPLODER_DEATH;
    }
    
    public boolean isPowered() {
        return dataManager.get2(poweredData);
    }
    
    public float getFuseProgress(float partialTicks) {
        // Dividing by maxFuse - 2 lets progress pass 1: with maxFuse 30, a fuse of 28 gives 1.0
        // and 30 gives about 1.07.
        return (lastFuse + (fuse - lastFuse) * partialTicks) / (maxFuse - 2);
    }
    
    public int getFuseStep() {
        return dataManager.get2(fuseStepData);
    }
    
    public void setFuseStep(int fuseStep) {
        dataManager.set2(fuseStepData, fuseStep);
    }
    
    @Override
    protected boolean processInteract(EntityPlayer2 player, Hand hand) {
        // Holding the igniter only plays a sound at pitch 0.8 to 1.2 and swings the arm; the
        // interaction still falls through to the parent.
        if(player.getHeldItem(hand).getItem() == Items.IGNITER) {
            world.playSound(player, posX, posY, posZ, SoundEvents.IGNITER_USE, getCreatureAttribute(),
                1.0f, rand.nextFloat() * 0.4f + 0.8f);
            player.swingArm(hand);
        }
        return super.processInteract(player, hand);
    }
    
    public boolean isIgnited() {
        return dataManager.get2(ignitedData);
    }
    
    public void ignite() {
        dataManager.set2(ignitedData, true);
    }
}
