/*
 * A static helper that appends translated lines to the given list in a fixed order, skipping any
 * section whose tag is absent or empty. Every text is a translation key under PREFIX.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

/**
 * Describes one firework explosion tag in tooltip lines: its shape, then its colours, the colours
 * it fades to, and its trail and twinkle.
 */
public final class FireworkExplosionText {
    private static final String PREFIX = "item.fireworksCharge.";

    private FireworkExplosionText() {
    }

    public static void appendTooltip(NBTTagCompound explosion, RecyclableArrayList lines) {
        int type = explosion.getByte("Type");
        // Types 0 to 4 have their own key, and any other byte falls back to the generic type key.
        if (type >= 0 && type <= 4) {
            lines.add(Translations.translate(PREFIX + "type." + type));
        } else {
            lines.add(Translations.translate(PREFIX + "type"));
        }

        int[] colors = intArray(explosion, "Colors");
        if (colors.length > 0) {
            lines.add(describeColors(new StringBuilder(), colors));
        }

        int[] fadeColors = intArray(explosion, "FadeColors");
        if (fadeColors.length > 0) {
            // The fade line starts with the translated fadeTo text and a space, followed by the
            // colour names.
            lines.add(describeColors(new StringBuilder(Translations.translate(PREFIX + "fadeTo")).append(' '), fadeColors));
        }

        // Trail and Flicker each add one line when true.
        if (explosion.getBoolean("Trail")) {
            lines.add(Translations.translate(PREFIX + "trail"));
        }

        if (explosion.getBoolean("Flicker")) {
            lines.add(Translations.translate(PREFIX + "flicker"));
        }
    }

    private static int[] intArray(NBTTagCompound tag, String key) {
        NbtTag value = tag.getTag(key);
        // A missing key, or a tag of another type, gives a new empty array, so the caller needs no
        // null check and simply adds no line.
        return value instanceof IntArrayTag ? ((IntArrayTag) value).getIntArray() : new int[0];
    }

    /**
     * Dye colours are named after their dye, any other colour is "custom"; names are separated
     * by commas.
     */
    private static String describeColors(StringBuilder text, int[] colors) {
        for (int i = 0; i < colors.length; ++i) {
            if (i > 0) {
                text.append(", ");
            }
            String name = null;
            // The first dye whose table colour equals the value wins, and its index goes to
            // fromDyeDamage to get the name.
            for (int dye = 0; dye < DyeItem.colorTable.length; ++dye) {
                if (colors[i] == DyeItem.colorTable[dye]) {
                    name = Translations.translate(PREFIX + EnumDyeColor.fromDyeDamage(dye).getName());
                    break;
                }
            }
            text.append(name != null ? name : Translations.translate(PREFIX + "customColor"));
        }
        return text.toString();
    }
}
