/*
 * Breedable animal with a synced open flag. Each tick a local open progress moves by 1 toward 6
 * when open or toward 0 when closed, and getOpenProgress returns it interpolated and scaled to
 * 0..1. No item counts as a breeding item, and a cooldown counter falls by one per tick until it
 * reaches zero.
 */
package unnamed;

public final class OpeningCreature extends BreedableAnimal {
	/**
	 * Synced open state; setOpen writes it and onUpdate reads it every tick.
	 */
	private static final EntityDataParameter<Boolean> OPEN_FLAG;

	static {
		OPEN_FLAG = DataManager.assignId(OpeningCreature.class, EntityDataSerializers.BOOLEAN);
	}

	private float prevOpenProgress;
	/**
	 * Open progress from 0 to 6, so going from fully closed to fully open takes six ticks.
	 */
	private float openProgress;
	/**
	 * Decremented each tick while positive and never taken below zero.
	 */
	private int cooldownTicks;

	public OpeningCreature(final World2 worldIn) {
		super(worldIn);
		this.setSize(1.3F, 1.4F);
	}

	@Override
	public boolean isBreedingItem(final ItemStack2 stack) {
		return false;
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(30.0);
		this.getEntityAttribute(Attributes.FOLLOW_RANGE).setBaseValue(20.0);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25);
		// Attack damage is registered on this entity's attribute map before its base value of 6 is
		// set.
		this.getAttributeMap().registerAttribute(Attributes.ATTACK_DAMAGE);
		this.getEntityAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0);
	}

	@Override
	protected SoundEvent2 getLivingSound() {
		return this.isChild() ? Sounds.OPENING_CREATURE_AMBIENT_CHILD : Sounds.OPENING_CREATURE_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return Sounds.OPENING_CREATURE_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return Sounds.OPENING_CREATURE_DEATH;
	}

	@Override
	protected void playStepSound(final int x, final int y, final int z, final Block2 block) {
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataManager.register2(OpeningCreature.OPEN_FLAG, Boolean.FALSE);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.prevOpenProgress = this.openProgress;
		if (this.isOpen()) {
			// The clamp keeps progress between 0 and 6 whichever way it moves.
			this.openProgress = MathHelper.clamp(this.openProgress + 1.0f, 0.0f, 6.0f);
		} else {
			this.openProgress = MathHelper.clamp(this.openProgress - 1.0f, 0.0f, 6.0f);
		}
		if (this.cooldownTicks > 0) {
			--this.cooldownTicks;
		}
	}

	public boolean isOpen() {
		return this.dataManager.get2(OpeningCreature.OPEN_FLAG);
	}

	public void setOpen(final boolean open) {
		this.dataManager.set2(OpeningCreature.OPEN_FLAG, open);
	}

	public float getOpenProgress(final float partialTicks) {
		// Interpolates and divides by 6; for example, prev 3, current 4 and partialTicks 0.5 give
		// 3.5/6, about 0.58.
		return (this.prevOpenProgress + (this.openProgress - this.prevOpenProgress) * partialTicks) / 6.0f;
	}

	@Override
	protected float getBaseEyeHeight() {
		return 0.98f;
	}
}
