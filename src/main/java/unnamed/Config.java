/*
 * Answers the renderers' feature questions from static state: some methods read GameSettings
 * fields, isShaders reads ShaderState, and the rest return fixed values. Nothing is cached, so a
 * settings change is seen on the next call. It also carries small helpers for clamping a value,
 * lenient int parsing, logging through GameClient.LOGGER and reading a whole stream into a string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The rendering switches the renderers ask: most follow the player's settings (graphics,
 * clouds, particles); shaders follow the shader manager's chosen pack; the other extras of the
 * shader and texture add-ons (multi-textures, custom colours, anti-aliasing) are off, as no such
 * pack is loaded.
 */
public final class Config {
    /** Whether item frames show their map at any distance. */
    public static boolean hideMapDistance;

    private Config() {
    }

    /** Whether the shader add-on is active. */
    public static boolean isEnabled() {
        return false;
    }

    public static boolean isShaders() {
        return ShaderState.shadersActive;
    }

    public static boolean isAntialiasing() {
        return false;
    }

    public static boolean isFastRender() {
        return false;
    }

    public static boolean isMultiTextureEnabled() {
        return false;
    }

    public static boolean isCustomColors() {
        return false;
    }

    public static boolean isBufferStateEnabled() {
        return false;
    }

    public static boolean useModernFormats() {
        return false;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isEntityLighting() {
        return false;
    }

    public static boolean fancyGraphics() {
        return GameSettings.fancyGraphics;
    }

    public static boolean isEntitiesFancy() {
        return GameSettings.fancyGraphics;
    }

    public static boolean isLeavesFancy() {
        return GameSettings.fancyGraphics;
    }

    public static boolean isVignetteEnabled() {
        return GameSettings.fancyGraphics;
    }

    /**
     * renderClouds is stored as an int and compared with the enum's ordinal, so reordering the
     * CloudRenderMode constants changes which stored value means off or fancy.
     */
    public static boolean isCloudsOff() {
        return GameSettings.renderClouds == CloudRenderMode.OFF.ordinal();
    }

    public static boolean isCloudsFancy() {
        return GameSettings.renderClouds == CloudRenderMode.FANCY.ordinal();
    }

    public static boolean isFogOff() {
        return false;
    }

    public static boolean isSkyEnabled() {
        return true;
    }

    public static boolean isSunEnabled() {
        return true;
    }

    public static boolean isMoonEnabled() {
        return true;
    }

    public static boolean isStarsEnabled() {
        return true;
    }

    public static boolean isSunriseEnabled() {
        return true;
    }

    /** Far chunks are skipped by distance as well as by the view frustum. */
    public static boolean isDistanceCulling() {
        return true;
    }

    /** Chunk section rebuilds per frame: one, more with a higher frame rate limit. */
    public static int getUpdatesPerFrame() {
        // Integer division: a limit of 260 gives 4 rebuilds and 120 gives 2, while anything under
        // 120, including 0 or a negative value, falls to the floor of 1.
        return Math.max(1, GameSettings.framerateLimit / 60);
    }

    /**
     * Also compared by ordinal. Every particle kind below is on unless the setting is OFF, while
     * isLimitedAllowed needs ALL, so a middle setting shows them but adds no count-limited ones.
     */
    private static boolean allParticles() {
        return GameSettings.particles != ParticleMode.OFF.ordinal();
    }

    public static boolean isExplosionParticles() {
        return allParticles();
    }

    public static boolean isSuspendedParticles() {
        return allParticles();
    }

    public static boolean isDepthSuspendedParticles() {
        return allParticles();
    }

    public static boolean isSmokeParticles() {
        return allParticles();
    }

    public static boolean isSpellParticles() {
        return allParticles();
    }

    public static boolean isPortalParticles() {
        return allParticles();
    }

    public static boolean isFlameParticles() {
        return allParticles();
    }

    public static boolean isRedstoneParticles() {
        return allParticles();
    }

    public static boolean isDripParticles() {
        return allParticles();
    }

    public static boolean isFireworkParticles() {
        return allParticles();
    }

    /** Whether particles with a count limit may be added. */
    public static boolean isLimitedAllowed() {
        return GameSettings.particles == ParticleMode.ALL.ordinal();
    }

    public static boolean isDespawnEnabled() {
        return true;
    }

    /** The value brought into min..max. */
    public static double getOption(double value, int min, int max) {
        // Example: 5.5 with range 0..3 gives 3.0, and -1 gives 0.0; if min exceeds max the result
        // is always min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Whitespace around the number is trimmed first, so " 42 " gives 42; null, "4x" or a number
     * past the int range gives fallback.
     */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static void warn(String message) {
        GameClient.LOGGER.warn(message);
    }

    /**
     * Reads up to 4096 bytes at a time until read returns -1, then decodes all bytes at once, so a
     * multi-byte character split across two reads still decodes whole; the stream is left open for
     * the caller to close.
     */
    public static String readInputStream(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }
        return out.toString(charset);
    }
}
