/*
 * Base for spellcasting illagers that keeps the current spell in one synced byte, where 0 means no
 * spell. The arm pose follows that byte, and while it is nonzero each tick spawns two spell
 * particles at head height on either side of the body. The particle arguments come from the spell
 * type, and a spell tick count is read back from saved data.
 */
package unnamed;

public abstract class AbstractSpellcaster extends IllagerBase {
	/**
	 * Synced spell id; isCasting treats any value above 0 as an active spell, and setSpellType
	 * stores the type's id as a byte.
	 */
	private static final EntityDataParameter<Byte> SPELL_TYPE;
	/**
	 * Loaded from the "SpellTicks" tag and exposed through getSpellTicks.
	 */
	protected int spellTicks;

	public AbstractSpellcaster(final World2 worldIn) {
		super(worldIn);
	}

	@Override
	protected void entityInit() {
		super.entityInit();
		this.dataManager.register2(AbstractSpellcaster.SPELL_TYPE, (byte) 0);
	}

	@Override
	public void readEntityFromNBT(final NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		this.spellTicks = compound.getInteger("SpellTicks");
	}

	@Override
	public ArmPose getArmPose() {
		return this.isCasting() ? ArmPose.SPELLCASTING : ArmPose.CROSSED;
	}

	public boolean isCasting() {
		return this.dataManager.get2(AbstractSpellcaster.SPELL_TYPE) > 0;
	}

	public void setSpellType(final SpellType spellType) {
		this.dataManager.set2(AbstractSpellcaster.SPELL_TYPE, (byte) spellType.id);
	}

	public SpellType getSpellType() {
		return SpellType.getById(this.dataManager.get2(AbstractSpellcaster.SPELL_TYPE));
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		if (this.isCasting()) {
			final SpellType spellType = this.getSpellType();
			final double d0 = spellType.particleSpeed[0];
			final double d2 = spellType.particleSpeed[1];
			final double d3 = spellType.particleSpeed[2];
			// The body yaw is turned into radians and swayed by up to 0.25 radians as ticksExisted
			// advances, so the two particles rock back and forth around the body.
			final float f = this.renderYawOffset * 0.017453292f + MathHelper.cos(this.ticksExisted * 0.6662f) * 0.25f;
			final float f2 = MathHelper.cos(f);
			final float f3 = MathHelper.sin(f);
			// The two particles are mirrored 0.6 blocks from the centre and 1.8 blocks up, and
			// both use the spell's three particleSpeed values.
			this.world.spawnParticle(EnumParticleTypes.SPELL_MOB, this.posX + f2 * 0.6, this.posY + 1.8, this.posZ + f3 * 0.6, d0, d2, d3, new int[0]);
			this.world.spawnParticle(EnumParticleTypes.SPELL_MOB, this.posX - f2 * 0.6, this.posY + 1.8, this.posZ - f3 * 0.6, d0, d2, d3, new int[0]);
		}
	}

	public int getSpellTicks() {
		return this.spellTicks;
	}

	protected abstract SoundEvent2 getSpellSound();

	static {
		SPELL_TYPE = DataManager.assignId(AbstractSpellcaster.class, EntityDataSerializers.BYTE);
	}
}
