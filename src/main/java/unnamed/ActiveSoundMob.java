/*
 * Monster that only chooses its own ambient, hurt, death and step sounds; all other behaviour,
 * including death, is passed to the base class.
 */
package unnamed;

public final class ActiveSoundMob extends MonsterBase {
	public ActiveSoundMob(final World2 worldIn) {
		super(worldIn);
	}

	@Override
	protected SoundEvent2 getLivingSound() {
		return Sounds.ACTIVE_SOUND_MOB_AMBIENT;
	}

	@Override
	protected SoundEvent2 getHurtSound(final DamageSource2 source) {
		return Sounds.ACTIVE_SOUND_MOB_HURT;
	}

	@Override
	protected SoundEvent2 getDeathSound() {
		return Sounds.ACTIVE_SOUND_MOB_DEATH;
	}

	@Override
	SoundEvent2 getStepSound2() {
		return Sounds.ACTIVE_SOUND_MOB_STEP;
	}

	@Override
	public void onDeath(final DamageSource2 cause) {
		super.onDeath(cause);
	}
}
