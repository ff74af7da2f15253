/*
 * Snow golem with a synced flags byte whose 0x10 bit marks a pumpkin. The byte starts at 16, so a
 * new golem has the pumpkin. Saved data can change the bit, and other bits are kept when it is set
 * or cleared.
 */
package unnamed;

public final class SnowGolem extends AbstractGolem {
	private static final EntityDataParameter<Byte> PUMPKIN_FLAGS;

	public SnowGolem(final World2 worldIn) {
		super(worldIn);
		this.setSize(0.7f, 1.9f);
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getEntityAttribute(Attributes.MAX_HEALTH).setBaseValue(4.0);
		this.getEntityAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.20000000298023224);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		// 16 is 0x10, the pumpkin bit, so the pumpkin is on by default.
		this.dataManager.register2(SnowGolem.PUMPKIN_FLAGS, (byte) 16);
	}

	@Override
	public void readEntityFromNBT(final NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		// Without a "Pumpkin" tag the pumpkin stays in its current state, which is on for a fresh
		// golem.
		if (compound.hasKey("Pumpkin")) {
			this.setPumpkin(compound.getBoolean("Pumpkin"));
		}
	}

	@Override
	public void updateLeashState() {
		super.updateLeashState();
	}

	@Override
	public float getEyeHeight() {
		return 1.7f;
	}

	@Override
	protected boolean canAttackEntity(final EntityPlayer2 player, final Hand hand) {
		return super.canAttackEntity(player, hand);
	}

	public boolean hasPumpkin() {
		// Reads only the 0x10 bit; other bits in the byte do not count.
		return (this.dataManager.get2(SnowGolem.PUMPKIN_FLAGS) & 0x10) != 0x0;
	}

	public void setPumpkin(final boolean pumpkinEquipped) {
		final byte b0 = this.dataManager.get2(SnowGolem.PUMPKIN_FLAGS);
		if (pumpkinEquipped) {
			this.dataManager.set2(SnowGolem.PUMPKIN_FLAGS, (byte) (b0 | 0x10));
		} else {
			// The mask clears only bit 0x10; for example, 0x11 becomes 0x01.
			this.dataManager.set2(SnowGolem.PUMPKIN_FLAGS, (byte) (b0 & 0xFFFFFFEF));
		}
	}

	@Override
	protected SoundEvent2 getLivingSound() {
		return Sounds.SNOW_GOLEM_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return Sounds.SNOW_GOLEM_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return Sounds.SNOW_GOLEM_DEATH;
	}

	static {
		PUMPKIN_FLAGS = DataManager.assignId(SnowGolem.class, EntityDataSerializers.BYTE);
	}
}
