/*
 * A short-lived entity that stays idle until status byte 4 arrives, after which it ticks its
 * lifetime down, plays a sound once on arrival and sprays a single burst of crit particles partway
 * through. getBiteProgress turns the remaining lifetime into a 0 to 1 value for rendering. The
 * owner is only stored and returned.
 */
package unnamed;

public final class FangsEntity extends Entity2 {

    /**
     * Counts down only while attacking and is never reset, so the burst at 14 fires once, on the
     * eighth tick after status 4 arrives (22 to 14).
     */
    private int lifetime = 22;
    private boolean attacking;
    private EntityLivingBase2 owner;

    public FangsEntity(World2 worldIn) {
        super(worldIn);
        this.setSize(0.5F, 0.8F);
    }

    public FangsEntity(World2 worldIn, double x, double y, double z, float rotation, int lifeTicks, EntityLivingBase2 ownerIn) {
        this(worldIn);
        this.setOwner(ownerIn);
        // The rotation argument is taken in radians and stored as degrees, for example π/2 becomes
        // 90.
        this.rotationYaw = rotation * (180F / (float)Math.PI);
        this.setPosition(x, y, z);
    }

    @Override
    protected void entityInit() {}

    public void setOwner(EntityLivingBase2 livingBase) {
        this.owner = livingBase;
    }

    public EntityLivingBase2 getOwner() {
        return this.owner;
    }

    @Override
    protected void readEntityFromNBT(NBTTagCompound compound) {}

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (this.attacking) {
            --this.lifetime;

            if (this.lifetime == 14) {
                for (int i = 0; i < 12; ++i) {
                    // Each of the 12 particles starts within half the width of the centre on x and
                    // z, and 1.05 to 2.05 above the base once the extra 1.0 is added in the spawn
                    // call. Its velocity is up to 0.3 sideways and 0.3 to 0.6 upward.
                    double d0 = this.posX + (this.rand.nextDouble() * 2.0D - 1.0D) * (double)this.width.get() * 0.5D;
                    double d1 = this.posY + 0.05D + this.rand.nextDouble();
                    double d2 = this.posZ + (this.rand.nextDouble() * 2.0D - 1.0D) * (double)this.width.get() * 0.5D;
                    double d3 = (this.rand.nextDouble() * 2.0D - 1.0D) * 0.3D;
                    double d4 = 0.3D + this.rand.nextDouble() * 0.3D;
                    double d5 = (this.rand.nextDouble() * 2.0D - 1.0D) * 0.3D;
                    this.world.spawnParticle(EnumParticleTypes.CRIT, d0, d1 + 1.0D, d2, d3, d4, d5);
                }
            }
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        super.handleStatusUpdate(id);
        // Status 4 is the only trigger for the attack. The sound pitch is randomised between 0.85
        // and 1.05.
        if (id == 4) {
            this.attacking = true;

            if (!this.isSilent()) {
                this.world.playSound(this.posX, this.posY, this.posZ, SoundEvents.FANGS_ATTACK, this.getSoundCategory(), 1.0F, this.rand.nextFloat() * 0.2F + 0.85F, false);
            }
        }
    }

    public float getBiteProgress(float partialTicks) {
        if (!this.attacking) {
            return 0.0F;
        } else {
            // Progress rises as lifetime falls: lifetime 22 with partialTicks 0 gives i 20 and
            // 0.0, lifetime 12 gives 0.5, and any lifetime at or below 2 gives 1.0.
            int i = this.lifetime - 2;
            return i <= 0 ? 1.0F : 1.0F - ((float)i - partialTicks) / 20.0F;
        }
    }
}
