package unnamed;

/**
 * Custom colours from the resource packs (when Config.isCustomColors() is on): each is -1 until
 * a pack sets it, and then replaces the built-in colour where the renderers ask for it.
 */
public final class ColorCalculator {

	private static int endSkyColor = -1;
	private static int skyColor = -1;
	private static int xpBarTextColor = -1;
	private static int portalParticleColor = -1;
	private static int townAuraParticleColor = -1;
	private static int[] redstoneColors;
	/** Water particles take the biome's water colour when set. */
	private static boolean waterParticlesByBiome;

	private ColorCalculator() {
	}

	/** Forgets every custom colour, as when the resource packs change. */
	public static void reset() {
		endSkyColor = -1;
		skyColor = -1;
		xpBarTextColor = -1;
		portalParticleColor = -1;
		townAuraParticleColor = -1;
		redstoneColors = null;
		waterParticlesByBiome = false;
	}

	public static void setEndSkyColor(int color) {
		endSkyColor = color;
	}

	public static void setSkyColor(int color) {
		skyColor = color;
	}

	public static void setXpBarTextColor(int color) {
		xpBarTextColor = color;
	}

	public static void setPortalParticleColor(int color) {
		portalParticleColor = color;
	}

	public static void setTownAuraParticleColor(int color) {
		townAuraParticleColor = color;
	}

	/** One colour for each of the 16 redstone power levels. */
	public static void setRedstoneColors(int[] colors) {
		redstoneColors = colors != null && colors.length == 16 ? colors.clone() : null;
	}

	public static void setWaterParticlesByBiome(boolean byBiome) {
		waterParticlesByBiome = byBiome;
	}

	/**
	 * A custom colour for the quad, or -1 for none (the tint registry then colours tinted quads).
	 * Untinted quads keep their texture colour.
	 */
	public static int computeColor(BlockTintRegistry colors, BakedQuad quad, MutableBlockState state, WorldView world, BlockVector pos, FaceRenderState faceState) {
		if (!quad.hasTintIndex() || redstoneColors == null || state.getOwnerBlock() != Blocks.REDSTONE_WIRE) {
			return -1;
		}
		return redstoneColors[Math.max(0, Math.min(15, state.getOwnerBlock().getMetadata(state)))];
	}

	private static Vec3 toVector(int color) {
		return new Vec3((double) (color >> 16 & 255) / 255.0D, (double) (color >> 8 & 255) / 255.0D, (double) (color & 255) / 255.0D);
	}

	public static Vec3 getEndSkyColor(GameClient client, Vec3 color, ClientWorld world, Entity2 viewEntity, float partialTicks) {
		return endSkyColor == -1 ? color : toVector(endSkyColor);
	}

	/** The sky colour, keeping its brightness over the custom hue. */
	public static Vec3 getSkyColor(Vec3 color, ClientWorld world, double x, double y, double z) {
		if (skyColor == -1) {
			return color;
		}
		Vec3 custom = toVector(skyColor);
		double brightness = Math.max(color.x, Math.max(color.y, color.z));
		return new Vec3(custom.x * brightness, custom.y * brightness, custom.z * brightness);
	}

	public static int getExpBarTextColor(int color) {
		return xpBarTextColor == -1 ? color : xpBarTextColor;
	}

	public static void updateWaterParticle(Object particleWorld, Particle particle, ClientWorld world, double x, double y, double z, FaceRenderState faceState) {
		if (waterParticlesByBiome) {
			int color = world.getBiome((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)).getWaterColor();
			particle.setRgb((float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F, (float) (color & 255) / 255.0F);
		}
	}

	public static void updateTownAuraParticle(Particle particle) {
		if (townAuraParticleColor != -1) {
			setParticleColor(particle, townAuraParticleColor);
		}
	}

	public static void updatePortalParticle(Particle particle) {
		if (portalParticleColor != -1) {
			setParticleColor(particle, portalParticleColor);
		}
	}

	/** Redstone dust particles take the colour of the wire's power at their block. */
	public static void updateRedstoneParticle(Particle particle, ClientWorld world, double x, double y, double z) {
		if (redstoneColors != null) {
			MutableBlockState state = world.getBlockState(x, y, z);
			int power = state.getOwnerBlock() == Blocks.REDSTONE_WIRE ? state.getOwnerBlock().getMetadata(state) : 15;
			setParticleColor(particle, redstoneColors[Math.max(0, Math.min(15, power))]);
		}
	}

	private static void setParticleColor(Particle particle, int color) {
		particle.setRgb((float) (color >> 16 & 255) / 255.0F, (float) (color >> 8 & 255) / 255.0F, (float) (color & 255) / 255.0F);
	}
}
