/*
 * World provider for the Nether: no sky, darkened, a constant reddish sky color, half sun
 * brightness, fog at every column and a NetherWorldBorder. Its light table is lifted by a floor of
 * 0.1.
 */
package unnamed;

public final class NetherWorldProvider extends WorldProvider {

	@Override
	public void initProvider() {
		// This replaces the base initProvider, so hasSkyLight stays false here.
		this.hasNoSky = true;
        this.isDark = true;
	}

	@Override
	public Vec3 getSkyColor(float celestialAngle, float partialTicks) {
		return this.skyColor.set(0.20000000298023224, 0.029999999329447746, 0.029999999329447746);
	}

	@Override
	protected void initLightTable() {
		float minLight = 0.1F;

		for (int i = 0; i <= 15; ++i) {
			float brightness = 1.0F - (float) i / 15.0F;
			// Uses the same curve as the base table, rescaled into [0.1, 1]: level 0 gives 0.1 and
			// level 15 gives 1.0.
			this.lightColors[i] = (1.0F - brightness) / (brightness * 3.0F + 1.0F) * (1.0F - minLight) + minLight;
		}
	}

	@Override
	public boolean isSurfaceWorld() {
		return false;
	}

	@Override
	public float getSunBrightness(long time, float diff) {
		return 0.5F;
	}

	@Override
	public boolean doesXZShowFog(int x, int z) {
		return true;
	}

	@Override
	public WorldBorder createWorldInfo() {
		return new NetherWorldBorder(this);
	}

	@Override
	public DimensionType getDimensionType() {
		DimensionType override = ConstantFlags.dimensionOverride;
		return override != null ? override : DimensionType.NETHER;
	}
}
