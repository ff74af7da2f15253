/*
 * Animates a swimming mob each tick by advancing squidRotation through a stroke cycle. While
 * squidRotation is below π it sets the tentacle angle and jet power. In water, yaw and pitch ease
 * toward the direction of motion; out of water, pitch sinks toward -90. Movement ignores input and
 * uses the stored motion only.
 */
package unnamed;

public final class SquidEntity extends WaterMobEntity {

	public float squidPitch;
	public float prevSquidPitch;
	public float squidYaw;
	public float prevSquidYaw;
	public float squidRotation;
	public float prevSquidRotation;
	public float tentacleAngle;
	public float lastTentacleAngle;
	/**
	 * Per-instance stroke step: with nextFloat r in [0,1) it is 0.2/(r+1), so it lies in (0.1,
	 * 0.2]. For example, r = 0.5 gives about 0.133, which reaches π in about 24 ticks.
	 */
	private final float tentacleSpeed;
	private float jetPower;

	public SquidEntity(World2 world) {
		super(world);
		setSize(0.8F, 0.8F);
		// Seeding from the entity id makes tentacleSpeed repeatable for the same id, and later
		// random draws follow this seed too.
		this.random.setSeed(1 + this.getEntityId());
		tentacleSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
	}

	@Override
	public float getEyeHeight() {
		return height.get() * 0.5F;
	}

	@Override
	protected SoundEvent2 getAmbientSound() {
		return SoundEvents.ENTITY_SQUID_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(DamageSource2 source) {
		return SoundEvents.ENTITY_SQUID_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return SoundEvents.ENTITY_SQUID_DEATH;
	}

	@Override
	protected float getSoundVolume() {
		return 0.4F;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	public void onLivingUpdate() {
		super.onLivingUpdate();
		prevSquidPitch = squidPitch;
		prevSquidYaw = squidYaw;
		prevSquidRotation = squidRotation;
		lastTentacleAngle = tentacleAngle;
		squidRotation += tentacleSpeed;
		// squidRotation is clamped, not wrapped: it stays at 2π until status 19 resets it to zero.
		if (squidRotation > Math.PI * 2) {
			squidRotation = (float) (Math.PI * 2);
		}

		if (isInWater()) {
			// First half of the cycle is the tentacle stroke; the jet is refreshed near its end
			if (squidRotation < (float) Math.PI) {
				// progress runs from 0 to 1 across the stroke. sin(progress²·π)·π/4 peaks at π/4
				// near progress 0.71; progress 0.5 gives sin(π/4)·π/4 ≈ 0.56.
				float progress = squidRotation / (float) Math.PI;
				tentacleAngle = MathHelper.sin(progress * progress * (float) Math.PI) * (float) Math.PI * 0.25F;
				// Jet power is held at 1 for the last quarter of the stroke and decays by 20% per
				// tick before that.
				if (progress > 0.75D) {
					jetPower = 1.0F;
				} else {
					jetPower *= 0.8F;
				}
			} else {
				tentacleAngle = 0.0F;
				jetPower *= 0.99F;
			}

			float horizontalSpeed = MathHelper.sqrt(motionX.get() * motionX.get() + motionZ.get() * motionZ.get());
			// Yaw moves 10% of the way per tick toward the heading of horizontal motion, in
			// degrees.
			rotationYaw += (-((float) MathHelper.atan2(motionX.get(), motionZ.get())) * (180F / (float) Math.PI)
					- rotationYaw) * 0.1F;
			renderYawOffset = rotationYaw;
			// squidYaw grows by π·1.5·jetPower each tick with no wrap.
			squidYaw = (float) ((double) squidYaw
					+ Math.PI * (double) jetPower * 1.5D);
			// Pitch eases 10% per tick toward the angle between horizontal speed and vertical
			// motion.
			squidPitch += (-((float) MathHelper.atan2(horizontalSpeed, motionY.get())) * (180F / (float) Math.PI)
					- squidPitch) * 0.1F;
		} else {
			tentacleAngle = Math.abs(MathHelper.sin(squidRotation)) * (float) Math.PI * 0.25F;
			squidPitch = (float) ((double) squidPitch + (-90.0F - squidPitch) * 0.02D);
		}

	}

	@Override
	public void travel(float strafe, float vertical, float forward) {
		// strafe, vertical and forward are ignored; only the current motion vector moves the
		// entity.
		moveEntity(PistonPushReaction.SELF, motionX.get(), motionY.get(), motionZ.get());
	}

	@Override
	public void handleStatusUpdate(byte id) {
		if (id == 19) {
			squidRotation = 0.0F;
		} else {
			super.handleStatusUpdate(id);
		}

	}
}
