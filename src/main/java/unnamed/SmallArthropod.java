/*
 * A small arthropod-type creature with its own ambient, hurt and death sounds, no step sound and
 * no walking trigger, plus a playerSpawned flag loaded from NBT under PlayerSpawned. Each update
 * copies the current yaw offset into the previous one before the parent update runs. Each
 * leash-state update, after the parent's, adds two portal particles within its bounds that drift
 * downward.
 */
package unnamed;

public final class SmallArthropod extends CreatureBase {
    /**
     * A plain field, not synced entity data; in this class only NBT loading and setPlayerSpawned
     * change it.
     */
    private boolean playerSpawned;
    
    public SmallArthropod(World2 world) {
        super(world);
        experienceValue = 3;
        setSize(0.4f, 0.3f);
    }
    
    @Override
    public float getEyeHeight() {
        return 0.1f;
    }
    
    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0);
        getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
        getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(2.0);
    }
    
    @Override
    protected boolean canTriggerWalking() {
        return false;
    }
    
    @Override
    protected SoundEvent2 getLivingSound() {
        return SoundEvents.SMALL_ARTHROPOD_AMBIENT;
    }
    
    @Override
    protected SoundEvent2 getHurtSound(DamageSource2 source) {
        return SoundEvents.SMALL_ARTHROPOD_HURT;
    }
    
    @Override
    protected SoundEvent2 getDeathSound() {
        return SoundEvents.SMALL_ARTHROPOD_DEATH;
    }
    
    @Override
    protected void playStepSound(int x, int y, int z, Block2 block) {
    }
    
    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        super.readEntityFromNBT(nbt);
        playerSpawned = nbt.getBoolean("PlayerSpawned");
    }
    
    @Override
    public void onUpdate() {
        // Copied before super so the previous value is the one from the start of this update.
        prevRenderYawOffset = renderYawOffset;
        super.onUpdate();
    }
    
    @Override
    public void setRenderYawOffset(float renderYawOffset) {
        // Sets the field here as well as passing the value on to the parent.
        this.renderYawOffset = renderYawOffset;
        super.setRenderYawOffset(renderYawOffset);
    }
    
    @Override
    public double getYOffset() {
        return 0.1;
    }
    
    public boolean isPlayerSpawned() {
        return playerSpawned;
    }
    
    public void setPlayerSpawned(boolean playerSpawned) {
        this.playerSpawned = playerSpawned;
    }
    

    @Override
    public void updateLeashState() {
        // Unlike Enderman, the particles spawn after the parent update and start at the
        // feet.
        super.updateLeashState();
        // Two particles per call: x and z spread over plus or minus half the width, y over the
        // full height, and the vertical speed lies between -1 and 0 so they sink.
        for(int i = 0; i < 2; i++) {
            world.spawnParticle(EnumParticleTypes.PORTAL, 
                posX + (rand.nextDouble() - 0.5) * width.get(), 
                posY + rand.nextDouble() * height.get(), 
                posZ + (rand.nextDouble() - 0.5) * width.get(), 
                (rand.nextDouble() - 0.5) * 2.0, 
                -rand.nextDouble(), 
                (rand.nextDouble() - 0.5) * 2.0, new int[0]);
        }
    }
    
    @Override
    public MobType getMobType() {
        return MobType.ARTHROPOD;
    }

}
