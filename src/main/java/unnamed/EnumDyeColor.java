/*
 * Lists the sixteen dye colours with a lower-case name, a camel-case translation key, a packed RGB
 * tint and the tint as floats. Metadata and id are the ordinal, and dye damage counts down from
 * 15, so the declaration order fixes both mappings. The lookups mask their input to four bits, so
 * any int maps to a colour and none throws. Name and key are both worked out once in the
 * constructor.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The sixteen dye colours. The metadata of wool, glass, carpet and beds is the ordinal; the dye
 * item counts the other way (dye damage = 15 - metadata).
 */
public enum EnumDyeColor implements NamedValue {
    WHITE("white", 0xF0F0F0),
    ORANGE("orange", 0xE8862A),
    MAGENTA("magenta", 0xC24FC2),
    LIGHT_BLUE("light_blue", 0x6A95D8),
    YELLOW("yellow", 0xE8D838),
    LIME("lime", 0x7CCB2A),
    PINK("pink", 0xEE98B2),
    GRAY("gray", 0x484848),
    SILVER("silver", 0x9A9A9A),
    CYAN("cyan", 0x2E8896),
    PURPLE("purple", 0x8034B8),
    BLUE("blue", 0x36449C),
    BROWN("brown", 0x6E4A2C),
    GREEN("green", 0x546C24),
    RED("red", 0xA83232),
    BLACK("black", 0x1C1C20);

    /**
     * One copy of values(), since every call to values() clones the array.
     */
    public static final EnumDyeColor[] VALUES = values();
    /**
     * An unmodifiable view, so callers cannot add or remove colours through it.
     */
    public static final Set<EnumDyeColor> SET = Collections.unmodifiableSet(EnumSet.allOf(EnumDyeColor.class));

    private final String name;
    private final String translationKey;
    private final int tintColor;
    private final float[] rgb;

    EnumDyeColor(String name, int tintColor) {
        this.name = name;
        // LIGHT_BLUE gives "lightBlue"; names without an underscore are kept as is.
        this.translationKey = camelCase(name);
        this.tintColor = tintColor;
        // Each byte of the tint is split out and divided by 255: 0xF0F0F0 gives about 0.941 for
        // red, green and blue.
        this.rgb = new float[]{(tintColor >> 16 & 255) / 255.0F, (tintColor >> 8 & 255) / 255.0F, (tintColor & 255) / 255.0F};
    }

    private static String camelCase(String name) {
        int i = name.indexOf('_');
        // Only the first underscore is removed and the letter after it upper-cased; a second
        // underscore would stay.
        return i < 0 ? name : name.substring(0, i) + Character.toUpperCase(name.charAt(i + 1)) + name.substring(i + 2);
    }

    public int getMetadata() {
        return ordinal();
    }

    public int getId() {
        return ordinal();
    }

    public int getDyeDamage() {
        // WHITE gives 15 and BLACK gives 0.
        return 15 - ordinal();
    }

    /**
     * Lower-case name, used in texture and block-state names ("light_blue").
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Name used in translation keys ("lightBlue").
     */
    public String getTranslationKey() {
        return translationKey;
    }

    public int getTintColor() {
        return tintColor;
    }

    /**
     * Red, green and blue in 0..1. The array is shared: callers must not change it.
     */
    public float[] getRgb() {
        return rgb;
    }

    public float[] getColorComponents() {
        // The same shared array that getRgb returns.
        return rgb;
    }

    /**
     * The colour for a metadata value; values out of range wrap into 0..15.
     */
    public static EnumDyeColor byMetadata(int meta) {
        // Masking wraps out-of-range values: 17 gives 1 (ORANGE) and -1 gives 15 (BLACK).
        return VALUES[meta & 15];
    }

    public static EnumDyeColor byId(int id) {
        return byMetadata(id);
    }

    public static EnumDyeColor fromDyeDamage(int damage) {
        // Masks first and then counts down: damage 4 gives 11 (BLUE), and damage 20 masks to 4 and
        // also gives BLUE.
        return VALUES[15 - (damage & 15)];
    }

    @Override
    public String toString() {
        return name;
    }
}
