/*
 * World provider settings for the End: zero sun brightness, no sunrise colors, a fixed dim sky,
 * clouds at 8, and no void particles or fog. The dimension type comes from
 * ConstantFlags.dimensionOverride when that is set.
 */
package unnamed;

public final class EndWorldProvider extends WorldProvider {

	@Override
	public void initProvider() {
	}

	@Override
	public float getSunBrightness(long time, float diff) {
		return 0.0F;
	}

	@Override
	public float[] calcSunriseColors(float angle, float diff) {
		// Null means there are no sunrise colors to draw, the same result the base class gives
		// outside its twilight band.
		return null;
	}

	@Override
	public Vec3 getSkyColor(float celestialAngle, float partialTicks) {
		float brightness = MathHelper.cos(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F;
		brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
		// brightness is multiplied by 0, so each channel is a fixed fraction: red = 0.627451 *
		// 0.15 ≈ 0.094 whatever celestialAngle is.
		float red = 0.627451F * (brightness * 0.0F + 0.15F);
		float green = 0.5019608F * (brightness * 0.0F + 0.15F);
		float blue = 0.627451F * (brightness * 0.0F + 0.15F);
		return this.skyColor.set(red, green, blue);
	}

	@Override
	public boolean hasVoidParticles() {
		return false;
	}

	@Override
	public boolean isSurfaceWorld() {
		return false;
	}

	@Override
	public float getCloudHeight() {
		return 8.0F;
	}

	@Override
	public boolean doesXZShowFog(int x, int z) {
		return false;
	}

	@Override
	public DimensionType getDimensionType() {
		DimensionType override = ConstantFlags.dimensionOverride;
		return override != null ? override : DimensionType.THE_END;
	}
}
