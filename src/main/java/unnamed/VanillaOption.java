/*
 * Lists eight settings, each with the name used in expressions, an optional array of value names
 * and a sub-value array that is null for every constant declared here. Constants whose values
 * array is null, such as viewBobbing and renderDistance, have no named values.
 */
package unnamed;

/**
 * The game's settings as shader expressions may name them: "name", "name.value" for each value
 * and "name.value.sub" for each sub-value.
 */
public enum VanillaOption {
    GRAPHICS("graphics", new String[]{"fast", "fancy"}, null),
    CLOUDS("clouds", new String[]{"fast", "fancy", "off"}, null),
    PARTICLES("particles", new String[]{"all", "decreased", "off"}, null),
    AMBIENT_OCCLUSION("ao", new String[]{"off", "min", "max"}, null),
    VIEW_BOBBING("viewBobbing", null, null),
    RENDER_DISTANCE("renderDistance", null, null),
    MAIN_HAND("mainHand", new String[]{"left", "right"}, null),
    THIRD_PERSON("thirdPerson", new String[]{"back", "front"}, null);

    private final String name;
    /**
     * Kept as given, and getValues returns this same array, so a caller that writes into it
     * changes the option for every other user.
     */
    private final String[] values;
    private final String[] subValues;

    VanillaOption(String name, String[] values, String[] subValues) {
        this.name = name;
        this.values = values;
        this.subValues = subValues;
    }

    public String getName() {
        return this.name;
    }

    /** The named values, or null for a plain number. */
    public String[] getValues() {
        return this.values;
    }

    public String[] getSubValues() {
        return this.subValues;
    }
}
