/*
 * A fireball moves by its motion each tick and calls onImpact after any block collision. It then
 * adds its acceleration to the motion and multiplies by its inertia, 0.8 in water, so its speed
 * settles at a fixed value. Acceleration always has length 0.1, set by setAcceleration when built,
 * or along the attacker's look when hurt deflects it. Subclasses choose the inertia, whether it
 * burns and what impact does.
 */
package unnamed;

/**
 * Base of fireball-like projectiles: they fly straight under a constant acceleration, slowed
 * each tick by their inertia, and call {@link #onImpact(HitResult)} when they hit something.
 */
public abstract class AbstractFireball extends Entity2 {
    /**
     * Set by the shooter constructor and replaced by any living attacker that deflects the
     * fireball.
     */
    public EntityLivingBase2 shootingEntity;
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;
    private int ticksAlive;

    public AbstractFireball(World2 world) {
        super(world);
        this.setSize(1.0F, 1.0F);
    }

    public AbstractFireball(World2 world, double x, double y, double z, double accelX, double accelY, double accelZ) {
        this(world);
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
        this.setPosition(x, y, z);
        this.setAcceleration(accelX, accelY, accelZ);
    }

    public AbstractFireball(World2 world, EntityLivingBase2 shooter, double accelX, double accelY, double accelZ) {
        this(world);
        this.shootingEntity = shooter;
        this.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.setPosition(this.posX, this.posY, this.posZ);
        // The shooter constructor starts at rest, so all speed comes from the acceleration.
        this.motionX.set(0.0D);
        this.motionY.set(0.0D);
        this.motionZ.set(0.0D);
        // Adds Gaussian noise with standard deviation 0.4 to each component before normalising, so
        // the direction scatters while the length stays 0.1.
        accelX += this.rand.nextGaussian() * 0.4D;
        accelY += this.rand.nextGaussian() * 0.4D;
        accelZ += this.rand.nextGaussian() * 0.4D;
        this.setAcceleration(accelX, accelY, accelZ);
    }

    /** The acceleration points the given way with a length of 0.1 blocks per tick squared. */
    private void setAcceleration(double x, double y, double z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        // A zero vector leaves the acceleration as it was. For example, (3, 0, 4) has length 5 and
        // becomes (0.06, 0, 0.08).
        if (length != 0.0D) {
            this.accelerationX = x / length * 0.1D;
            this.accelerationY = y / length * 0.1D;
            this.accelerationZ = z / length * 0.1D;
        }
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isInRenderRange(double distanceSq) {
        // An edge of 1 gives 4, then 256 after the multiply by 64, so the fireball renders within
        // 256 blocks. A NaN size falls back to 4, giving the same 256.
        double size = this.getEntityBoundingBox().getAverageEdgeLength() * 4.0D;
        if (Double.isNaN(size)) {
            size = 4.0D;
        }
        size *= 64.0D;
        return distanceSq < size * size;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (this.canSetFire()) {
            this.setFire(1);
        }
        ++this.ticksAlive;
        this.move(PistonPushReaction.SELF, this.motionX.get(), this.motionY.get(), this.motionZ.get());
        // onImpact does not end this tick: the motion is still updated and smoke still spawns
        // afterwards.
        if (this.collidedHorizontally.get() || this.collidedVertically) {
            this.onImpact(new HitResult(new Vec3(this.posX, this.posY, this.posZ), this.getHorizontalFacing()));
        }
        // With acceleration a and inertia k, the speed settles at a*k/(1-k). That is 0.1*0.95/0.05
        // = 1.9 blocks per tick in air and 0.1*0.8/0.2 = 0.4 in water.
        float inertia = this.isInWater() ? 0.8F : this.getInertia();
        this.motionX.set((this.motionX.get() + this.accelerationX) * inertia);
        this.motionY.set((this.motionY.get() + this.accelerationY) * inertia);
        this.motionZ.set((this.motionZ.get() + this.accelerationZ) * inertia);
        this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
    }

    public int getTicksAlive() {
        return this.ticksAlive;
    }

    /** Whether the fireball burns while it flies. */
    public boolean canSetFire() {
        return true;
    }

    /** The share of its speed the fireball keeps each tick. */
    public float getInertia() {
        return 0.95F;
    }

    protected abstract void onImpact(HitResult result);

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public float getCollisionBorderSize() {
        return 1.0F;
    }

    /** Hitting a fireball turns it away from the attacker. */
    public boolean hurt(DamageSource2 source, float amount) {
        if (this.isEntityInvulnerable(source)) {
            return false;
        }
        Entity2 attacker = source.getTrueSource();
        if (attacker == null) {
            return false;
        }
        this.markVelocityChanged();
        Vec3 look = attacker.getLookVec();
        this.motionX.set(look.x);
        this.motionY.set(look.y);
        this.motionZ.set(look.z);
        this.accelerationX = look.x * 0.1D;
        this.accelerationY = look.y * 0.1D;
        this.accelerationZ = look.z * 0.1D;
        if (attacker instanceof EntityLivingBase2) {
            this.shootingEntity = (EntityLivingBase2) attacker;
        }
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource2 source, float amount) {
        // Every attack goes through hurt, so the amount of damage never matters.
        return this.hurt(source, amount);
    }

    @Override
    public float getBrightness() {
        return 1.0F;
    }

    @Override
    public int getBrightnessForRender() {
        return 15728880;
    }
}
