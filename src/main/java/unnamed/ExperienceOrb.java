/*
 * Each tick the orb applies gravity and now and then re-picks a target player. It then pulls
 * toward that player with a force that grows as it closes in, moves, applies friction and a ground
 * bounce, and counts its age. The value given at construction, or read back from NBT, picks the
 * texture through getTextureByXP.
 */
package unnamed;

/**
 * An experience orb: it falls and bounces, drifts toward the nearest player within 8 blocks,
 * and disappears after five minutes. Its value picks the orb's size on screen.
 */
public class ExperienceOrb extends Entity2 {
    /**
     * Ticks lived. It serves as an animation counter and also paces the player search against
     * xpTargetColor.
     */
    public int xpColor;
    public int xpOrbAge;
    public int delayBeforeCanPickup;
    private int xpValue;
    private EntityPlayer2 closestPlayer;
    /**
     * The value xpColor had at the last player search.
     */
    private int xpTargetColor;

    public ExperienceOrb(World2 world, double x, double y, double z, int value) {
        super(world);
        this.setSize(0.5F, 0.5F);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        // Random horizontal speed in [-0.2, 0.2) and upward speed in [0, 0.4).
        this.motionX.set((Math.random() * 0.2D - 0.1D) * 2.0D);
        this.motionY.set(Math.random() * 0.2D * 2.0D);
        this.motionZ.set((Math.random() * 0.2D - 0.1D) * 2.0D);
        this.xpValue = value;
    }

    public ExperienceOrb(World2 world) {
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
    }

    public int getXpValue() {
        return this.xpValue;
    }

    /** The orb's picture: 0 for the smallest value up to 10 for 2477 and more. */
    public int getTextureByXP() {
        // Bounds are checked from largest down, so the first one reached wins. A value of 20 first
        // meets 17 at index 7 and gives 3.
        int[] bounds = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3};
        for (int i = 0; i < bounds.length; ++i) {
            if (this.xpValue >= bounds[i]) {
                return 10 - i;
            }
        }
        return 0;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.delayBeforeCanPickup > 0) {
            --this.delayBeforeCanPickup;
        }
        if (!this.hasNoGravity()) {
            this.motionY.add(-0.029999999329447746D);
        }
        // A new search needs xpColor to have run more than 20 − id % 100 ticks past the last one,
        // so ids with id % 100 of 20 or more search every tick.
        if (this.xpTargetColor < this.xpColor - 20 + this.getEntityId() % 100) {
            // The current target is kept while it is within 8 blocks (64 is 8 squared). Otherwise
            // the nearest player within 8 blocks replaces it, or null if there is none.
            if (this.closestPlayer == null || this.closestPlayer.getDistanceSqToEntity(this) > 64.0D) {
                this.closestPlayer = this.world.getClosestPlayer(this, 8.0D);
            }
            this.xpTargetColor = this.xpColor;
        }
        if (this.closestPlayer != null && this.closestPlayer.isSpectator()) {
            this.closestPlayer = null;
        }
        if (this.closestPlayer != null) {
            // Offsets are divided by 8, so distance is measured in units of 8 blocks. The aim
            // point is half the eye height above the player's feet.
            double dx = (this.closestPlayer.posX - this.posX) / 8.0D;
            double dy = (this.closestPlayer.posY + this.closestPlayer.getEyeHeight() / 2.0D - this.posY) / 8.0D;
            double dz = (this.closestPlayer.posZ - this.posZ) / 8.0D;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // At 4 blocks the distance is 0.5 and pull is 0.25 after squaring, adding 0.025 per
            // tick toward the player. At 8 blocks or more nothing is added.
            double pull = 1.0D - distance;
            if (pull > 0.0D) {
                pull = pull * pull;
                this.motionX.add(dx / distance * pull * 0.1D);
                this.motionY.add(dy / distance * pull * 0.1D);
                this.motionZ.add(dz / distance * pull * 0.1D);
            }
        }
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        // Horizontal speed keeps 0.98 per tick in the air and about 0.588 on the ground. On the
        // ground, vertical speed is also reversed and scaled by 0.9, so the orb bounces.
        float friction = this.onGround.get() ? 0.58800006F : 0.98F;
        this.motionX.set(this.motionX.get() * friction);
        this.motionY.set(this.motionY.get() * 0.9800000190734863D);
        this.motionZ.set(this.motionZ.get() * friction);
        if (this.onGround.get()) {
            this.motionY.set(this.motionY.get() * -0.8999999761581421D);
        }
        ++this.xpColor;
        ++this.xpOrbAge;
        // Age counts from zero, or from the saved Age, until removal at 6000.
        if (this.xpOrbAge >= 6000) {
            this.setDead();
        }
    }

    @Override
    public boolean canBeAttackedWithItem() {
        return false;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {
        // Both fields are read as shorts, so saved values stay within the short range.
        this.xpOrbAge = compound.getShort("Age");
        this.xpValue = compound.getShort("Value");
    }
}
