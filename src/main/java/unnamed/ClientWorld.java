/*
 * Client-side world that adds what rendering needs: a list of weather effect entities that is
 * pruned of dead ones each tick, a flag marking chunk-batch updates, and sky, cloud and star
 * values. Those values come from the celestial angle, rain, thunder and lightning. The colour
 * methods share one daylight curve and write into two vectors owned by this object, so each call
 * overwrites the previous result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The world the game client shows: the client world plus what the renderer reads from it (sky,
 * cloud and star colours, weather effect entities such as lightning).
 */
public class ClientWorld extends World2 {
    /**
     * Filled by addWeatherEffect; tick removes the entries whose isDead is set, after the world's
     * own tick has run.
     */
    public final List<Entity2> effectEntities = new ArrayList<>();
    /**
     * Reused by every getSkyColor call, as cloudColor is by getCloudColor; a caller that keeps a
     * result across calls needs its own copy.
     */
    private final Vec3 skyColor = new Vec3(0.0D, 0.0D, 0.0D);
    private final Vec3 cloudColor = new Vec3(0.0D, 0.0D, 0.0D);
    private boolean updatingChunks;

    public ClientWorld(GameClient client, DimensionSpec settings, WorldProvider provider, Difficulty difficulty) {
        super(client, settings, provider, difficulty);
    }

    /**
     * True while a batch of chunk data is being applied; render chunks marked dirty meanwhile
     * also redraw their translucent layer.
     */
    public boolean isUpdatingChunks() {
        return this.updatingChunks;
    }

    public void setUpdatingChunks(boolean updatingChunks) {
        this.updatingChunks = updatingChunks;
    }

    public boolean addWeatherEffect(Entity2 entity) {
        this.effectEntities.add(entity);
        // The entity is always accepted, so the result is always true.
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        this.effectEntities.removeIf(entity -> entity.isDead);
    }

    /**
     * Maps the angle through a cosine scaled by 2 and shifted by 0.5, then clamps it to 0..1:
     * angle 0 gives 2.5, clamped to 1; 0.25 gives 0.5; 0.5 gives -1.5, clamped to 0.
     */
    private static float daylight(float celestialAngle) {
        return MathHelper.clamp(MathHelper.cos(celestialAngle * ((float) Math.PI * 2F)) * 2.0F + 0.5F, 0.0F, 1.0F);
    }

    /**
     * The sky colour above the entity: the biome's sky colour for its temperature, darkened at
     * night and by rain and thunder, flashing during lightning. The returned vector is reused.
     */
    public Vec3 getSkyColor(Entity2 entity, float partialTicks) {
        float brightness = daylight(this.getCelestialAngle(partialTicks));
        int x = MathHelper.floor(entity.posX);
        int y = MathHelper.floor(entity.posY);
        int z = MathHelper.floor(entity.posZ);
        Biome biome = this.getBiomeRaw(x, y, z);
        // Only the biome's default temperature is used, so the position changes the colour only
        // through which biome is found there.
        int color = biome.getSkyColorByTemp(biome.getDefaultTemperature());
        float red = (color >> 16 & 255) / 255.0F * brightness;
        float green = (color >> 8 & 255) / 255.0F * brightness;
        float blue = (color & 255) / 255.0F * brightness;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            // Blends toward a dimmed luminance grey weighted 0.3, 0.59 and 0.11; at full rain keep
            // is 0.25, so three quarters of each channel is replaced by that grey.
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            float keep = 1.0F - rain * 0.75F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        // Thunder blends a second time, on the already rain-greyed colour, toward a darker grey
        // (factor 0.2 instead of 0.6).
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.75F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        if (this.getLightningTicks() > 0) {
            // The flash fades as lightning ticks run down: with 2 ticks left and partialTicks 0.5
            // it is 1.5 * 0.45 = 0.675, and with 4 or more ticks left it is capped at 1, which
            // gives (0.8, 0.8, 1).
            float flash = Math.min(1.0F, (this.getLightningTicks() - partialTicks) * 0.45F);
            if (flash > 0.0F) {
                red = red * (1.0F - flash) + 0.8F * flash;
                green = green * (1.0F - flash) + 0.8F * flash;
                blue = blue * (1.0F - flash) + flash;
            }
        }
        return this.skyColor.set(red, green, blue);
    }

    /**
     * White clouds, dimmed at night and greyed by rain and thunder. The returned vector is reused.
     */
    public Vec3 getCloudColor(float partialTicks) {
        float brightness = daylight(this.getCelestialAngle(partialTicks));
        // Even at brightness 0 the clouds stay at 0.1, 0.1, 0.15, so they never go fully black.
        float red = brightness * 0.9F + 0.1F;
        float green = brightness * 0.9F + 0.1F;
        float blue = brightness * 0.85F + 0.15F;
        float rain = this.getRainStrength(partialTicks);
        if (rain > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.6F;
            // Rain greys clouds harder than the sky: at full rain keep is 0.05, leaving 5% of the
            // colour.
            float keep = 1.0F - rain * 0.95F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        float thunder = this.getThunderStrength(partialTicks);
        if (thunder > 0.0F) {
            float grey = (red * 0.3F + green * 0.59F + blue * 0.11F) * 0.2F;
            float keep = 1.0F - thunder * 0.95F;
            red = red * keep + grey * (1.0F - keep);
            green = green * keep + grey * (1.0F - keep);
            blue = blue * keep + grey * (1.0F - keep);
        }
        return this.cloudColor.set(red, green, blue);
    }

    /**
     * Stars show between dusk and dawn, fading out in rain: 0 by day, up to 0.5 at midnight.
     */
    public float getStarBrightness(float partialTicks) {
        // The cosine is offset by 0.25 here, subtracted from one, clamped and then squared; at
        // angle 0.5 darkness is 1 - (-1.75) = 2.75, clamped to 1, so the result is 0.5 without
        // rain and 0 at full rain.
        float dark = 1.0F - (MathHelper.cos(this.getCelestialAngle(partialTicks) * ((float) Math.PI * 2F)) * 2.0F + 0.25F);
        dark = MathHelper.clamp(dark, 0.0F, 1.0F);
        return dark * dark * 0.5F * (1.0F - this.getRainStrength(partialTicks));
    }
}
