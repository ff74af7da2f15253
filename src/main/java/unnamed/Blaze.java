/*
 * Sets up a blaze's fire immunity, attributes and a synced flag byte whose lowest bit drives
 * isFireActive and isBurning. Each tick it also slows the blaze's fall and sometimes emits smoke.
 */
package unnamed;

/**
 * A blaze: a hovering fire monster. Bit 1 of its synced flags is set while it is charging its
 * fireballs, when it burns brighter.
 */
public class Blaze extends AbstractMonster {
    private static final EntityDataParameter<Byte> ON_FIRE = DataManager.assignId(Blaze.class, EntityDataSerializers.BYTE);

    public Blaze(World2 world) {
        super(world);
        this.fireImmune = true;
        this.experienceValue = 10;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registered with every bit clear, so a new blaze is not burning until setOnFire(true).
        this.dataManager.register2(ON_FIRE, (byte) 0);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0D);
        this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
        this.getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(48.0D);
    }

    public boolean isFireActive() {
        return (this.dataManager.get2(ON_FIRE) & 1) != 0;
    }

    public void setOnFire(boolean onFire) {
        byte flags = this.dataManager.get2(ON_FIRE);
        // Only the lowest bit changes: flags & -2 clears it and keeps the others, so flags 3
        // become 2.
        this.dataManager.set2(ON_FIRE, (byte) (onFire ? flags | 1 : flags & -2));
    }

    @Override
    public boolean isBurning() {
        return this.isFireActive();
    }

    @Override
    public float getBrightness() {
        // Both brightness answers are constant, whatever the light at the blaze's position.
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender() {
        return 15728880;
    }

    @Override
    public void onLivingUpdate() {
        // While airborne and moving down, vertical speed is multiplied by 0.6 each tick, so -0.5
        // becomes -0.3 and the blaze sinks slowly.
        if (!this.onGround.get() && this.motionY.get() < 0.0D) {
            this.motionY.set(this.motionY.get() * 0.6D);
        }
        // One chance in 24 per tick, skipped when silent; the smoke appears at a random point
        // within the body's width and height.
        if (this.rand.nextInt(24) == 0 && !this.isSilent()) {
            this.world.spawnParticle(EnumParticleTypes.SMOKE_LARGE, this.posX + (this.rand.nextDouble() - 0.5D) * this.width.get(),
                    this.posY + this.rand.nextDouble() * this.height.get(), this.posZ + (this.rand.nextDouble() - 0.5D) * this.width.get(), 0.0D, 0.0D, 0.0D);
        }
        super.onLivingUpdate();
    }

    /**
     * Empty, so landing from any height does nothing here.
     */
    @Override
    public void fall(float distance, float damageMultiplier) {
    }
}
