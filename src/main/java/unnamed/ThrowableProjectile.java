/*
 * A fireball that never burns, sets fire, takes damage or can be collided with, and does nothing
 * on impact. It carries a synced charged flag: when set, inertia is 0.73 instead of the parent's
 * value.
 */
package unnamed;

public final class ThrowableProjectile extends AbstractFireball {
	/**
	 * Registered in entityInit with false; isCharged and setCharged read and write it through the
	 * data manager.
	 */
	private static final EntityDataParameter<Boolean> DATA_FLAG = DataManager.assignId(ThrowableProjectile.class,
			EntityDataSerializers.BOOLEAN);

	public ThrowableProjectile(World2 world) {
		super(world);
		this.setSize(0.3125F, 0.3125F);
	}

	public ThrowableProjectile(World2 world, EntityLivingBase2 owner, double accelX, double accelY, double accelZ) {
		super(world, owner, accelX, accelY, accelZ);
		this.setSize(0.3125F, 0.3125F);
	}

	@Override
	public float getInertia() {
		// Uncharged projectiles use the parent's inertia.
		return isCharged() ? 0.73F : super.getInertia();
	}

	public ThrowableProjectile(World2 world, double x, double y, double z, double accelX, double accelY, double accelZ) {
		super(world, x, y, z, accelX, accelY, accelZ);
		this.setSize(0.3125F, 0.3125F);
	}

	@Override
	public boolean isBurning() {
		return false;
	}

	@Override
	protected void onImpact(HitResult rayTraceResult) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	@Override
	public boolean hurt(DamageSource2 source, float amount) {
		return false;
	}

	@Override
	protected void entityInit() {
		// Registers the flag before isCharged can read it.
		this.dataManager.register2(DATA_FLAG, Boolean.valueOf(false));
	}

	public boolean isCharged() {
		return this.dataManager.get2(DATA_FLAG).booleanValue();
	}

	public void setCharged(boolean charged) {
		this.dataManager.set2(DATA_FLAG, Boolean.valueOf(charged));
	}

	@Override
	public boolean canSetFire() {
		return false;
	}
}
