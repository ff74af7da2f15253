/*
 * Slime whose synced size drives hitbox, max health, speed, experience, attack reach, damage,
 * sound volume and landing particles. Each tick the squish amount moves halfway toward a target,
 * which jumps on landing or takeoff and then decays. Sizes of 2 and up attack colliding players
 * and iron golems. Size changes that arrive through synced data resize the hitbox and realign the
 * body to the head.
 */
package unnamed;

public class Slime extends Mob implements SpawnableMob {
	/**
	 * Synced size, registered as 1, the smallest slime.
	 */
	private static final EntityDataParameter<Integer> SIZE;
	public float targetSquishAmount;
	public float squishAmount;
	public float prevSquishAmount;
	/**
	 * Ground state from the last tick, used to detect landing and takeoff; it is also restored
	 * from saved data.
	 */
	private boolean wasOnGround;

	public Slime(final World2 worldIn) {
		super(worldIn);
		this.moveControl = new SlimeMoveHelper(this);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataManager.register2(Slime.SIZE, 1);
	}

	public void setSlimeSize(final int size, final boolean resetHealth) {
		this.dataManager.set2(Slime.SIZE, size);
		// Side is 0.51 per size step, max health is size squared and speed is 0.2 + 0.1*size; for
		// example, size 4 gives a 2.04 hitbox, 16 health, about 0.6 speed and 4 experience. The
		// current position is applied again after the resize.
		this.setSize(0.51000005f * size, 0.51000005f * size);
		this.setPosition(this.posX, this.posY, this.posZ);
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue((double) (size * size));
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.2f + 0.1f * size);
		if (resetHealth) {
			this.setHealth(this.getMaxHealth());
		}
		this.experienceValue = size;
	}

	public int getSlimeSize() {
		return this.dataManager.get2(Slime.SIZE);
	}

	@Override
	public void readEntityFromNBT(final NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		int n = compound.getInteger("Size");
		// The saved value is one less than the size, so 0 or any negative value loads as size 1.
		// Health is not reset on load.
		if (n < 0) {
			n = 0;
		}
		this.setSlimeSize(n + 1, false);
		this.wasOnGround = compound.getBoolean("wasOnGround");
	}

	public boolean isSmall() {
		return this.getSlimeSize() <= 1;
	}

	protected EnumParticleTypes getParticleType() {
		return EnumParticleTypes.SLIME;
	}

	@Override
	public void onUpdate() {
		// Squish closes half the gap to its target each tick.
		this.squishAmount += (this.targetSquishAmount - this.squishAmount) * 0.5f;
		this.prevSquishAmount = this.squishAmount;
		super.onUpdate();
		// On landing, 8*size particles appear in a ring of radius 0.25*size to 0.5*size at foot
		// level, and the target becomes -0.5; leaving the ground sets it to 1.
		if (this.onGround.get() && !this.wasOnGround) {
			for (int b0 = this.getSlimeSize(), i = 0; i < b0 * 8; ++i) {
				final float f = this.rand.nextFloat() * 6.2831855f;
				final float f2 = this.rand.nextFloat() * 0.5f + 0.5f;
				final float f3 = MathHelper.sin(f) * b0 * 0.5f * f2;
				final float f4 = MathHelper.cos(f) * b0 * 0.5f * f2;
				this.world.spawnParticle(this.getParticleType(), this.posX + f3, this.getEntityBoundingBox().minY, this.posZ + f4, 0.0, 0.0, 0.0, new int[0]);
			}
			this.targetSquishAmount = -0.5f;
		} else if (!this.onGround.get() && this.wasOnGround) {
			this.targetSquishAmount = 1.0f;
		}
		this.wasOnGround = this.onGround.get();
		// The target shrinks by 0.6 every tick, so a landing target of -0.5 is already -0.3 when
		// this tick ends.
		this.decreaseSquish();
	}

	public void decreaseSquish() {
		this.targetSquishAmount *= 0.6f;
	}

	public int getRandomSquishDelay() {
		// Gives 10 to 29 ticks.
		return this.rand.nextInt(20) + 10;
	}

	protected Slime createInstance() {
		return new Slime(this.world);
	}

	@Override
	public void notifyDataManagerChange(final EntityDataParameter<?> key) {
		// A synced size change rebuilds the hitbox and turns the body to the head yaw; in water
		// there is a one-in-twenty chance of a splash.
		if (Slime.SIZE.equals(key)) {
			int n = this.getSlimeSize();
			this.setSize(0.51000005f * n, 0.51000005f * n);
			this.rotationYaw = this.rotationYawHead;
			this.renderYawOffset = this.rotationYawHead;
			if (this.isInWater() && this.rand.nextInt(20) == 0) {
				this.doWaterSplashEffect();
			}
		}
		super.notifyDataManagerChange(key);
	}

	@Override
	public void applyEntityCollision(final Entity2 entity) {
		super.applyEntityCollision(entity);
		// Iron golems touching a slime that can attack are hit the same way players are.
		if (entity instanceof IronGolem && this.canAttackTarget()) {
			this.attackPlayer((EntityLivingBase2) entity);
		}
	}

	@Override
	public void onCollideWithPlayer(final EntityPlayer2 entityIn) {
		if (this.canAttackTarget()) {
			this.attackPlayer(entityIn);
		}
	}

	protected void attackPlayer(final EntityLivingBase2 player) {
		int n = this.getSlimeSize();
		// Needs line of sight and a squared distance under (0.6*size)^2, for example 5.76 at size
		// 4. Enchantment effects apply only if the hit lands, and damage equals the size.
		if (this.canEntityBeSeen(player) && this.getDistanceSq(player) < 0.6 * n * 0.6 * n && player.attackEntityFrom(DamageSource2.causeMobDamage(this), this.getAttackStrength())) {
			this.applyEnchantments(this, player);
		}
	}

	@Override
	public float getEyeHeight() {
		return 0.625f * this.height.get();
	}

	public boolean canAttackTarget() {
		// Only slimes larger than size 1 deal contact damage.
		return !this.isSmall();
	}

	public int getAttackStrength() {
		return this.getSlimeSize();
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return this.isSmall() ? Sounds.SMALL_SLIME_HURT : Sounds.SLIME_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return this.isSmall() ? Sounds.SMALL_SLIME_DEATH : Sounds.SLIME_DEATH;
	}

	protected SoundEvent2 getSquishSound() {
		return this.isSmall() ? Sounds.SMALL_SLIME_SQUISH : Sounds.SLIME_SQUISH;
	}

	@Override
	protected float getSoundVolume() {
		// Volume grows with size: 0.4 per size step.
		return 0.4f * this.getSlimeSize();
	}

	@Override
	public int getVerticalFaceSpeed() {
		return 0;
	}

	@Override
	public void jump() {
		// Jump sets a fixed upward motion regardless of size.
		this.motionY.set(0.41999998688697815);
	}

	static {
		SIZE = DataManager.assignId(Slime.class, EntityDataSerializers.VARINT);
	}
}
