/*
 * Small arthropod creature with fixed stats that never despawns, makes no step sound and rejects
 * all damage. Its body and head yaw are kept in step, both before each tick and whenever the
 * render yaw is set.
 */
package unnamed;

public final class Silverfish extends CreatureBase {
	public Silverfish(final World2 worldIn) {
		super(worldIn);
		this.setSize(0.4f, 0.3f);
	}

	@Override
	public double getYOffset() {
		return 0.1;
	}

	@Override
	public float getEyeHeight() {
		return 0.1f;
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
		this.getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
	}

	@Override
	protected boolean canDespawn4() {
		return false;
	}

	@Override
	protected SoundEvent2 getLivingSound() {
		return Sounds.SILVERFISH_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return Sounds.SILVERFISH_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return Sounds.SILVERFISH_DEATH;
	}

	@Override
	protected void playStepSound(final int x, final int y, final int z, final Block2 block) {
	}

	@Override
	public boolean attackEntityFrom(final DamageSource2 source, final float amount) {
		// Every damage attempt is refused, so this entity takes no damage through this method.
		return false;
	}

	@Override
	public void onUpdate() {
		// The body yaw is copied from the facing yaw before the base update runs.
		this.renderYawOffset = this.rotationYaw;
		super.onUpdate();
	}

	@Override
	public void setRenderYawOffset(final float renderYawOffset) {
		// Setting the render yaw also sets rotationYaw, so the two never drift apart.
		this.rotationYaw = renderYawOffset;
		super.setRenderYawOffset(renderYawOffset);
	}

	@Override
	public MobType getMobType() {
		return MobType.ARTHROPOD;
	}
}
