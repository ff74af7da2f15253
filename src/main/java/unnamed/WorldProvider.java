/*
 * Base for per-dimension settings. init binds a world and reads its generator type, then lets the
 * subclass set flags through initProvider before filling the 16-entry light table. Sky, sunrise
 * and brightness values are computed on demand from time or angle. The sky and sunrise results are
 * written into shared fields that every call reuses. Subclasses must name their DimensionType.
 */
package unnamed;

public abstract class WorldProvider {
	public static final float[] SUNLIGHT_CURVE = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
	protected World2 world;
	private LevelType worldType;
	protected boolean hasNoSky;
	protected boolean isDark;
	protected boolean hasSkyLight;
	protected final float[] lightColors = new float[16];
	private final float[] fogColor = new float[4];
	public final Vec3 skyColor = new Vec3(0.0, 0.0, 0.0);

	/**
	 * Order matters here: initLightTable runs after initProvider, and getHorizon relies on the
	 * worldType read here.
	 */
	public final void init(World2 world) {
		this.world = world;
		this.worldType = world.getWorldInfo().getGeneratorType();
		this.initProvider();
		this.initLightTable();
	}

	protected void initLightTable() {
		for (int i = 0; i <= 15; ++i) {
			float brightness = 1.0F - (float) i / 15.0F;
			// Light level i maps to (1-b)/(3b+1) with b = 1 - i/15. Level 0 gives 0, level 15
			// gives 1, and level 10 gives (2/3)/2 ≈ 0.33.
			this.lightColors[i] = (1.0F - brightness) / (brightness * 3.0F + 1.0F) * 1.0F + 0.0F;
		}
	}

	protected void initProvider() {
		this.hasSkyLight = true;
	}

	public float getSunBrightness(long time, float diff) {
		// The day fraction is shifted back by a quarter and wrapped into [0, 1]. For example, time
		// 18000 gives 0.5, and time 0 gives -0.25, which wraps to 0.75.
		float angle = ((int) (time % 24000L) + diff) / 24000.0F - 0.25F;
		if (angle < 0.0F) {
			++angle;
		}
		if (angle > 1.0F) {
			--angle;
		}
		// The raw fraction is pulled a third of the way toward a cosine-eased value. At 0.5 the
		// eased value is also 0.5, so time 18000 yields 0.5.
		float adjusted = 1.0F - (float) ((Math.cos((double) angle * 3.141592653589793) + 1.0) / 2.0);
		angle += (adjusted - angle) / 3.0F;
		return angle;
	}

	public int getMoonPhase(long time) {
		// Adding 8 before the final modulo keeps negative times in 0..7: time -24000 gives -1 % 8
		// = -1, then 7.
		return (int) (time / 24000L % 8L + 8L) % 8;
	}

	public boolean isSurfaceWorld() {
		return true;
	}

	public float[] calcSunriseColors(float angle, float diff) {
		float range = 0.4F;
		float cosine = MathHelper.cos(angle * 3.1415927F * 2.0F) - 0.0F;
		float offset = -0.0F;
		float scale;

		// Colors exist only while the cosine is within ±0.4, with scale running 0..1 across that
		// band (a cosine of 0 gives 0.5); otherwise the result is null. The returned array is the
		// shared fogColor field, overwritten on the next call.
		if (cosine >= -range && cosine <= range) {
			scale = (cosine - offset) / range * 0.5F + 0.5F;
			float alpha = 1.0F - (1.0F - MathHelper.sin(scale * 3.1415927F)) * 0.99F;
			alpha *= alpha;
			this.fogColor[0] = scale * 0.3F + 0.7F;
			this.fogColor[1] = scale * scale * 0.7F + 0.2F;
			this.fogColor[2] = scale * scale * 0.0F + 0.2F;
			this.fogColor[3] = alpha;
			return this.fogColor;
		} else {
			return null;
		}
	}

	public Vec3 getSkyColor(float celestialAngle, float partialTicks) {
		float brightness = MathHelper.cos(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F;
		brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
		// Brightness is clamped to [0, 1] and each channel keeps a floor, so at full darkness red
		// is 0.7529412 * 0.06 ≈ 0.045.
		float red = 0.7529412F * (brightness * 0.94F + 0.06F);
		float green = 0.84705883F * (brightness * 0.94F + 0.06F);
		float blue = 1.0F * (brightness * 0.91F + 0.09F);
		return this.skyColor.set(red, green, blue);
	}

	public float getCloudHeight() {
		return 128.0F;
	}

	public boolean hasVoidParticles() {
		return true;
	}

	public double getHorizon() {
		// FLAT worlds use 1.0, and every other type uses 0.03125.
		return this.worldType == LevelType.FLAT ? 1.0 : 0.03125;
	}

	public boolean doesXZShowFog(int x, int z) {
		return false;
	}

	public boolean isNoSky() {
		return this.hasNoSky;
	}

	public boolean hasSkyLight() {
		return this.hasSkyLight;
	}

    public boolean isDarkened() {
        return this.isDark;
    }

	public float[] getLightColors() {
		return this.lightColors;
	}

	public WorldBorder createWorldInfo() {
		return new WorldBorder();
	}

	public abstract DimensionType getDimensionType();
}
