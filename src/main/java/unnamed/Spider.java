/*
 * Spider creature that keeps a synced climbing bit and reports it as ladder contact. It makes no
 * step sound, has an empty web handler, cannot receive poison effects and sits riders at half its
 * height.
 */
package unnamed;

public class Spider extends CreatureBase {
	/**
	 * Bit 0x1 holds the climbing state; the other bits are kept unchanged by setClimbing.
	 */
	private static final EntityDataParameter<Byte> CLIMBING_FLAGS;

	public Spider(final World2 worldIn) {
		super(worldIn);
		this.setSize(1.4f, 0.9f);
	}

	@Override
	public double getMountedYOffset() {
		// Riders sit at half the current height.
		return this.height.get() * 0.5f;
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataManager.register2(Spider.CLIMBING_FLAGS, (byte) 0);
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(16.0);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896);
	}

	@Override
	protected SoundEvent2 getLivingSound() {
		return Sounds.SPIDER_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return Sounds.SPIDER_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return Sounds.SPIDER_DEATH;
	}

	@Override
	protected void playStepSound(final int x, final int y, final int z, final Block2 block) {
	}

	@Override
	public boolean isOnLadder() {
		// The climbing bit is reported as ladder contact.
		return this.isClimbing();
	}

	@Override
	public void setInWeb() {
	}

	@Override
	public MobType getMobType() {
		return MobType.ARTHROPOD;
	}

	@Override
	public boolean isPotionApplicable(final PotionEffect effect) {
		// Poison is always rejected; other effects go to the base check.
		return effect.getPotion() != Potion.POISON && super.isPotionApplicable(effect);
	}

	public boolean isClimbing() {
		return (this.dataManager.get2(Spider.CLIMBING_FLAGS) & 0x1) != 0x0;
	}

	public void setClimbing(final boolean climbing) {
		final byte b0 = this.dataManager.get2(Spider.CLIMBING_FLAGS);
		byte b2;
		if (climbing) {
			b2 = (byte) (b0 | 0x1);
		} else {
			// The mask clears only bit 0x1; for example, 0x03 becomes 0x02.
			b2 = (byte) (b0 & 0xFFFFFFFE);
		}
		this.dataManager.set2(Spider.CLIMBING_FLAGS, b2);
	}

	@Override
	public float getEyeHeight() {
		return 0.65f;
	}

	static {
		CLIMBING_FLAGS = DataManager.assignId(Spider.class, EntityDataSerializers.BYTE);
	}
}
