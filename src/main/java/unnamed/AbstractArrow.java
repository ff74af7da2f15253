/*
 * An arrow moves by its motion each tick and sticks on any horizontal or vertical collision. Once
 * stuck, it only counts ticks and shakes down. In flight it turns to face its motion, then loses
 * speed to drag and gravity. The critical flag lives in a synced byte that entityInit registers;
 * setIsCritical and getIsCritical touch only bit 1. Damage and knockback are plain fields, set by
 * callers or read from NBT.
 */
package unnamed;

/**
 * Base of arrows: they fly under gravity and drag, stick in the block they hit (and shake
 * briefly), and call {@link #arrowHit(EntityLivingBase2)} on a living entity they hit.
 */
public abstract class AbstractArrow extends Entity2 {
    /** Bit 1: critical (a fully drawn bow), which trails crit particles. */
    private static final EntityDataParameter<Byte> CRITICAL = DataManager.assignId(AbstractArrow.class, EntityDataSerializers.BYTE);

    /**
     * Set only by the shooter constructor; it stays null for the other constructors.
     */
    public Entity2 shootingEntity;
    /**
     * While true, tick does nothing but count ticksInGround. Within this class only
     * readEntityFromNBT can set it back to false.
     */
    protected boolean inGround;
    protected int ticksInGround;
    /**
     * Set to 7 when the arrow sticks and decremented once per tick until it reaches 0.
     */
    public int arrowShake;
    private int ticksInAir;
    /**
     * Starts at 2.0 and is changed only by setDamage or by a "damage" entry in NBT.
     */
    private double damage = 2.0D;
    private int knockbackStrength;

    public AbstractArrow(World2 world) {
        super(world);
        this.setSize(0.5F, 0.5F);
    }

    public AbstractArrow(World2 world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
    }

    public AbstractArrow(World2 world, EntityLivingBase2 shooter) {
        // Spawns the arrow about 0.1 below the shooter's eyes, at the shooter's X and Z.
        this(world, shooter.posX, shooter.posY + (double) shooter.getEyeHeight() - 0.10000000149011612D, shooter.posZ);
        this.shootingEntity = shooter;
    }

    @Override
    protected void entityInit() {
        // Must be registered here, before any get2 or set2 on CRITICAL. The value 0 means every
        // flag is clear.
        this.dataManager.register2(CRITICAL, (byte) 0);
    }

    public void setIsCritical(boolean critical) {
        byte flags = this.dataManager.get2(CRITICAL);
        // -2 is every bit except bit 1, so the other flags survive. For example, flags 3 with
        // critical false gives 3 & -2 = 2.
        this.dataManager.set2(CRITICAL, (byte) (critical ? flags | 1 : flags & -2));
    }

    public boolean getIsCritical() {
        return (this.dataManager.get2(CRITICAL) & 1) != 0;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getDamage() {
        return this.damage;
    }

    public void setKnockbackStrength(int strength) {
        this.knockbackStrength = strength;
    }

    @Override
    public boolean isInRenderRange(double distanceSq) {
        // The box's average edge of 0.5 gives 5, then 320 after the multiply by 64, so the arrow
        // renders within 320 blocks. A NaN size falls back to 1, which gives 64 blocks.
        double size = this.getEntityBoundingBox().getAverageEdgeLength() * 10.0D;
        if (Double.isNaN(size)) {
            size = 1.0D;
        }
        size *= 64.0D;
        return distanceSq < size * size;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        super.setVelocity(x, y, z);
        // Only the first velocity, while both previous angles are still zero, sets the facing and
        // copies it to the previous angles. The arrow therefore starts with no turn between old
        // and new rotation.
        if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
            this.faceMotion();
            this.prevRotationYaw = this.rotationYaw;
            this.prevRotationPitch = this.rotationPitch;
            this.ticksInGround = 0;
        }
    }

    private void faceMotion() {
        // Yaw comes from atan2 of X over Z, and pitch from Y over the horizontal speed. For
        // example, motion (1, 0, 0) gives a yaw of 90 degrees and a pitch of 0.
        double horizontal = Math.sqrt(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get());
        this.rotationYaw = (float) (MathHelper.atan2(this.motionX.get(), this.motionZ.get()) * (180D / Math.PI));
        this.rotationPitch = (float) (MathHelper.atan2(this.motionY.get(), horizontal) * (180D / Math.PI));
    }

    @Override
    public void tick() {
        super.tick();
        if (this.arrowShake > 0) {
            --this.arrowShake;
        }
        if (this.inGround) {
            ++this.ticksInGround;
            return;
        }
        this.ticksInGround = 0;
        ++this.ticksInAir;
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        // Entities are not checked here; a block collision alone makes the arrow stick, zeroes its
        // speed and ends the critical trail.
        if (this.collidedHorizontally.get() || this.collidedVertically) {
            this.inGround = true;
            this.arrowShake = 7;
            this.setIsCritical(false);
            this.motionX.set(0.0D);
            this.motionY.set(0.0D);
            this.motionZ.set(0.0D);
            return;
        }
        if (this.getIsCritical()) {
            // Places four particles at quarter steps, i = 0 to 3, along this tick's motion. Each
            // moves against the arrow with an extra 0.2 upward.
            for (int i = 0; i < 4; ++i) {
                this.world.spawnParticle(EnumParticleTypes.CRIT, this.posX + this.motionX.get() * i / 4.0D,
                        this.posY + this.motionY.get() * i / 4.0D, this.posZ + this.motionZ.get() * i / 4.0D,
                        -this.motionX.get(), -this.motionY.get() + 0.2D, -this.motionZ.get());
            }
        }
        // Faces the motion before drag and gravity change it, so the rotation matches the move
        // just made.
        this.faceMotion();
        // Drag scales every axis. For example, a speed of 3 becomes 2.97 in air or 1.8 in water;
        // gravity then takes about 0.05 from Y alone.
        float drag = this.isInWater() ? 0.6F : 0.99F;
        this.motionX.set(this.motionX.get() * drag);
        this.motionY.set(this.motionY.get() * drag);
        this.motionZ.set(this.motionZ.get() * drag);
        if (!this.hasNoGravity()) {
            this.motionY.add(-0.05000000074505806D);
        }
    }

    /** A living entity the arrow hit; the server applies the damage, subclasses add effects. */
    protected void arrowHit(EntityLivingBase2 living) {
        // Scales the horizontal motion to a length of knockbackStrength times 0.6 and adds 0.1
        // upward. For example, strength 1 and motion (3, 0, 4) give horizontal 5, push 0.12 and
        // velocity (0.36, 0.1, 0.48). A vertical arrow, with horizontal 0, pushes nothing, which
        // avoids a division by zero.
        if (this.knockbackStrength > 0) {
            double horizontal = Math.sqrt(this.motionX.get() * this.motionX.get() + this.motionZ.get() * this.motionZ.get());
            if (horizontal > 0.0D) {
                double push = this.knockbackStrength * 0.6000000238418579D / horizontal;
                living.addVelocity(this.motionX.get() * push, 0.1D, this.motionZ.get() * push);
            }
        }
    }

    /** The item a player gets back when picking the arrow up. */
    protected abstract ItemStack2 getArrowStack();

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    public boolean canBeAttackedWithItem() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        // The shake byte is masked to 0 to 255. Damage is replaced only when "damage" is stored
        // with tag type 99; otherwise the current value stays.
        this.ticksInGround = compound.getShort("life");
        this.arrowShake = compound.getByte("shake") & 255;
        this.inGround = compound.getByte("inGround") == 1;
        if (compound.hasKey("damage", 99)) {
            this.damage = compound.getDouble("damage");
        }
        // This calls set2, so CRITICAL must already be registered by entityInit.
        this.setIsCritical(compound.getBoolean("crit"));
    }
}
