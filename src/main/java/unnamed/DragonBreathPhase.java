/*
 * Non-sitting phase that, every client tick, emits a fan of eight breath particles from the middle
 * of the head, each carried with the dragon's own motion; its speed factor drops the 0.7 scale and
 * one of the divisions used by the base.
 */
package unnamed;

public final class DragonBreathPhase extends AbstractDragonPhase {
	public DragonBreathPhase(EntityDragon dragon) {
		super(dragon);
	}
	
	public void doClientTick() {
		Vec3 vec3d = this.dragon.getRenderPose(1.0F).getVec();
		// The fan starts at -π/4 and steps π/16 after each particle, so the eight particles sit at
		// -45° through +33.75° in 11.25° steps.
		vec3d.rotateYaw(-0.7853982F);
		double x = this.dragon.head.posX;
		double y = ((PartEntity)this.dragon.head).posY + (double)(this.dragon.head.height.get() / 2.0F);
		double z = ((PartEntity)this.dragon.head).posZ;
		
		for(int i = 0; i < 8; ++i) {
			double d0 = x + this.dragon.getRandom().nextGaussian() / 2.0D;
			double d1 = y + this.dragon.getRandom().nextGaussian() / 2.0D;
			double d2 = z + this.dragon.getRandom().nextGaussian() / 2.0D;
			
			// The dragon's motion is added to each particle's velocity, so the breath moves with
			// the dragon rather than being left behind.
			this.dragon.world.spawnParticle(EnumParticleTypes.DRAGON_BREATH, d0, d1, d2, -vec3d.x * 0.07999999821186066D + this.dragon.motionX.get(), -vec3d.y * 0.30000001192092896D + this.dragon.motionY.get(), -vec3d.z * 0.07999999821186066D + this.dragon.motionZ.get(), new int[0]);
			vec3d.rotateYaw(0.19634955F);
		}
		
	}
	
	/**
	 * With f as horizontal speed plus one, the result is 1 up to a speed of 39, then 40/f, so a
	 * speed of 79 gives 40/80 = 0.5.
	 */
	public float getSpeed() {
		float f = MathHelper.sqrt(this.dragon.motionX.get() * this.dragon.motionX.get() + this.dragon.motionZ.get() * this.dragon.motionZ.get()) + 1.0F;
		return Math.min(f, 40.0F) / f;
	}
	
	public void begin() {
	}
	
	public DragonPhaseType<DragonBreathPhase> getPhaseType() {
		return DragonPhaseType.DRAGON_BREATH;
	}
}
