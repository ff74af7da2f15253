/*
 * Static holder of rendering feature switches that are read through getters. It also keeps the GL
 * driver strings captured when the class loads, and small parsing, array, clamping, hashing and
 * logging helpers. Every switch is a mutable public static field that the getters return directly,
 * except isShadersEnabled and isFastRender, which ask Config. The parsers fall back to a
 * caller-supplied default on null or bad input instead of throwing.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Switches of the optional rendering features, with the small parsing, array and logging helpers
 * that their code uses. The switches are plain fields; their defaults give plain rendering.
 */
public final class CollectionUtil {
    /**
     * log and info both write at info level through this logger; warn uses warn level.
     */
    private static final Logger LOGGER = LogManager.getLogger("CollectionUtil");

    /**
     * The driver's strings, read when the class loads; empty when no GL context is current then.
     */
    public static final String glRenderer = glString(GL11.GL_RENDERER);
    public static final String glVendor = glString(GL11.GL_VENDOR);
    public static final String glVersion = glString(GL11.GL_VERSION);

    /** Signs show their text at any distance. */
    public static boolean alwaysRenderSigns = false;
    public static boolean active = false;
    public static boolean capes = true;
    public static boolean stateStack = false;
    public static boolean randomSeed = true;
    public static boolean spawnCheck = false;
    /** 0 gives no ambient occlusion shading, 1 the full amount. */
    public static float ambientOcclusionLevel = 1.0F;
    public static boolean clearWater = false;
    public static boolean firstPersonLight = true;
    public static boolean feature = false;
    public static boolean mod = false;
    public static boolean lighting = false;
    public static boolean occlusion = false;
    public static boolean customBlockRendering = false;
    public static boolean emissiveTextures = false;
    public static boolean mipmaps = true;
    /** GL_NEAREST_MIPMAP_LINEAR. */
    public static int mipmapFilter = 9986;
    public static boolean normalComputation = false;
    public static boolean translationMode = false;
    public static boolean altVertexFormat = false;

    private CollectionUtil() {
    }

    /**
     * Runs during static initialisation, so a null result or any RuntimeException from the GL call
     * becomes an empty string instead of failing class loading.
     */
    private static String glString(int name) {
        try {
            String value = GL11.glGetString(name);
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean areCapesEnabled() {
        return capes;
    }

    public static boolean isShadersEnabled() {
        // Unlike the other getters, this one and isFastRender read Config rather than a field of
        // this class.
        return Config.isShaders();
    }

    public static boolean isFastRender() {
        return Config.isFastRender();
    }

    public static boolean isStateStackEnabled() {
        return stateStack;
    }

    public static boolean useRandomSeed() {
        return randomSeed;
    }

    public static boolean isSpawnCheckEnabled() {
        return spawnCheck;
    }

    public static float getAmbientOcclusionSetting() {
        return ambientOcclusionLevel;
    }

    public static boolean isClearWater() {
        return clearWater;
    }

    public static boolean isFirstPersonLightEnabled() {
        return firstPersonLight;
    }

    public static boolean isFeatureEnabled() {
        return feature;
    }

    public static boolean isModEnabled() {
        return mod;
    }

    public static boolean isLightingEnabled() {
        return lighting;
    }

    public static boolean isOcclusionEnabled() {
        return occlusion;
    }

    public static boolean isCustomBlockRendering() {
        return customBlockRendering;
    }

    public static boolean isEmissiveTextures() {
        return emissiveTextures;
    }

    public static boolean isMipmapEnabled() {
        return mipmaps;
    }

    public static int getMipmapFilter() {
        return mipmapFilter;
    }

    public static boolean isNormalComputation() {
        return normalComputation;
    }

    public static boolean isTranslationMode() {
        return translationMode;
    }

    public static boolean useAltVertexFormat() {
        return altVertexFormat;
    }

    /**
     * This code runs in the client only.
     */
    public static boolean isClientSide() {
        return true;
    }

    public static void log(String message) {
        LOGGER.info(message);
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    /**
     * The trimmed string as an int; the default for null or anything unparsable.
     */
    public static int parseInt(String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }

        try {
            // The trim lets " 42 " parse as 42; text such as "4.2" or an out-of-range number such
            // as "3000000000" throws NumberFormatException and yields the default.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same rules as parseInt: null or text that Float.parseFloat rejects gives the default, and "
     * 1.5 " gives 1.5.
     */
    public static float parseFloat(String s, float defaultValue) {
        if (s == null) {
            return defaultValue;
        }

        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * "true" or "false" in any case, after trimming; the default for anything else.
     */
    public static boolean parseBoolean(String s, boolean defaultValue) {
        if (s == null) {
            return defaultValue;
        }

        String t = s.trim();

        if (t.equalsIgnoreCase("true")) {
            return true;
        }

        // Example: " TRUE " gives true, while "yes" or "1" give the default.
        return t.equalsIgnoreCase("false") ? false : defaultValue;
    }

    /**
     * Splits at any of the delimiter characters, dropping empty pieces.
     */
    public static String[] split(String s, String delimiters) {
        // Example: "a,,b;c" with delimiters ",;" gives a, b, c; input made only of delimiters, or
        // an empty string, gives a zero-length array.
        StringTokenizer tokenizer = new StringTokenizer(s, delimiters);
        List<String> parts = new ArrayList<>();

        while (tokenizer.hasMoreTokens()) {
            parts.add(tokenizer.nextToken());
        }

        return parts.toArray(new String[0]);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * The elements joined with ", "; "null" for a null array.
     */
    public static String arrayToString(Object[] array) {
        if (array == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();

        // A null element prints as "null", so an array of "a" and null gives "a, null", and an
        // empty array gives "".
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }

            sb.append(array[i]);
        }

        return sb.toString();
    }

    public static String[] append(String[] array, String element) {
        // Always allocates a new array one longer and leaves the input untouched; appending "c" to
        // a, b gives a, b, c.
        String[] result = new String[array.length + 1];
        System.arraycopy(array, 0, result, 0, array.length);
        result[array.length] = element;
        return result;
    }

    /**
     * A copy without the elements equal to the given one.
     */
    public static String[] removeFromArray(String[] array, String element) {
        List<String> kept = new ArrayList<>(array.length);

        for (String s : array) {
            // The null test lets null entries be compared: when element is null only the non-null
            // entries are kept, otherwise equals decides. Order is kept; removing "b" from a, b,
            // null, b gives a, null.
            if (s == null ? element != null : !s.equals(element)) {
                kept.add(s);
            }
        }

        return kept.toArray(new String[0]);
    }

    public static int clamp(int value, int min, int max) {
        // Expects min <= max; the min test runs first, so with min above max the outcome depends
        // on which test matches.
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp(float value, float min, float max) {
        // A NaN value fails both comparisons and comes back as NaN, and the double overload does
        // the same.
        return value < min ? min : (value > max ? max : value);
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /**
     * Clamps to 0..1.
     */
    public static float clamp(float value) {
        // Example: 1.3 gives 1.0 and -0.2 gives 0.0.
        return clamp(value, 0.0F, 1.0F);
    }

    public static double clampOption(double value, float min, float max) {
        // Widens the float bounds to double and delegates to the double overload.
        return clamp(value, (double) min, (double) max);
    }

    /**
     * Combines a position with a tile entity's metadata string (null counts as empty).
     */
    public static int hash(int x, int y, int z, String metadata) {
        // Multiplies by 31 at each step and lets int arithmetic wrap: position 1, 2, 3 with null
        // metadata gives 1*31+2 = 33, then 33*31+3 = 1026, then 1026*31 = 31806. Different inputs
        // can give the same value.
        int h = x * 31 + y;
        h = h * 31 + z;
        return h * 31 + (metadata == null ? 0 : metadata.hashCode());
    }
}
