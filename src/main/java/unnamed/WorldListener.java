/*
 * Callback set a world notifies about changes: block and light updates, changed chunk sections and
 * regions, sounds, records, particles, entities added and removed, level events, broadcast sounds
 * and block-break progress. Implementers must supply every method, as none has a default.
 */
package unnamed;

public interface WorldListener {
	/**
	 * Block changes come in two overloads, one taking separate coordinates and one taking a
	 * BlockVector. Each carries the old and new state and a flags value.
	 */
	void onBlockChanged(World2 world, int x, int y, int z, MutableBlockState oldState, MutableBlockState newState, int flags);

	void onBlockChanged(World2 world, BlockVector pos, MutableBlockState oldState, MutableBlockState newState, int flags);

	void onLightUpdated(BlockVector pos);

	void onChunkChanged(int sX, int sY, int sZ);

	void onRegionChanged(int sX, int sY, int sZ, int sW, int sL, int sH);

	void onPlaySound(EntityPlayer2 player, SoundEvent2 sound, SoundCategory category, double x, double y, double z, float volume, float pitch);

	void onPlayRecord(SoundEvent2 sound, BlockVector pos);

	void onSpawnParticle(int particleID, boolean ignoreRange, double xCoord, double yCoord, double zCoord, double xOffset, double yOffset, double zOffset, int... parameters);

	/**
	 * Differs from onSpawnParticle by the extra minimiseParticleLevel flag; both take trailing int
	 * parameters.
	 */
	void onSpawnParticleLong(int particle, boolean ignoreRange, boolean minimiseParticleLevel, double x, double y, double z, double xOffset, double yOffset, double zOffset, int... parameters);

	void onEntityAdded(Entity2 entity);

	void onEntityRemoved(Entity2 entity);

	void onLevelEvent(EntityPlayer2 player, int type, int x, int y, int z, int data);

	void onBroadcastSound(int soundId, BlockVector pos, int data);

    void onBlockBreakProgress(int breakerId, BlockVector pos, int progress);

}
