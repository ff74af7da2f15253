/*
 * Wraps one parsed configuration entry as an immutable record of an integer type code, a key, a
 * raw string value and the source line it came from. The predicate methods test the type code
 * together with either exact key equality or a key suffix, and some of them also require the value
 * to read as a given boolean. The conversion methods parse the raw value on demand. The integer,
 * float and boolean ones throw with the value and source line in the message, while the vector one
 * returns null on bad input.
 */
package unnamed;

import org.lwjgl.util.vector.Vector4f;

public class ConfigValue {
    private final int type;
    private final String key;
    private final String value;
    /**
     * Used only to report where a value came from when a conversion fails.
     */
    private final String sourceLine;

    public ConfigValue(int type, String key, String value, String sourceLine) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.sourceLine = sourceLine;
    }

    public int getType() {
        return this.type;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public boolean isTypeOne() {
        return this.type == 1;
    }

    public boolean isTypeTwo() {
        return this.type == 2;
    }

    /**
     * The argument is the receiver of equals, so a null key argument throws NullPointerException
     * rather than returning false.
     */
    public boolean matchesTypeTwo(String key) {
        return this.isTypeTwo() && key.equals(this.key);
    }

    public boolean isTypeSix() {
        return this.type == 6;
    }

    public boolean isTypeThree() {
        return this.type == 3;
    }

    public boolean isTypeFour() {
        return this.type == 4;
    }

    public boolean isTypeFive() {
        return this.type == 5;
    }

    public boolean isTypeSeven() {
        return this.type == 7;
    }

    public boolean isTypeEight() {
        return this.type == 8;
    }

    public boolean matchesTypeSix(String key) {
        return this.isTypeSix() && key.equals(this.key);
    }

    public boolean matchesTypeSixPair(String keyA, String keyB) {
        return this.matchesTypeSix(keyA) && keyB.equals(this.value);
    }

    public boolean matchesTypeThree(String key) {
        return this.isTypeThree() && key.equals(this.key);
    }

    /**
     * Suffix match on the stored key: a stored key "a.b.name" matches the argument "name".
     */
    public boolean endsWithTypeThree(String key) {
        return this.isTypeThree() && this.key.endsWith(key);
    }

    public boolean matchesTypeFour(String key) {
        return this.isTypeFour() && key.equals(this.key);
    }

    public boolean matchesTypeFive(String key) {
        return this.isTypeFive() && key.equals(this.key);
    }

    public boolean matchesTypeSeven(String key) {
        return this.isTypeSeven() && key.equals(this.key);
    }

    public boolean endsWithTypeFive(String key) {
        return this.isTypeFive() && this.key.endsWith(key);
    }

    /**
     * The type and key suffix are checked first, so asBoolean, which throws on a non-boolean
     * value, runs only for entries that already match.
     */
    public boolean endsWithTypeFiveAndBool(String key, boolean value) {
        return this.endsWithTypeFive(key) && this.asBoolean() == value;
    }

    public boolean matchesTypeFiveEither(String keyA, String keyB) {
        return this.matchesTypeFive(keyA) || this.matchesTypeFive(keyB);
    }

    public boolean matchesTypeFiveAny(String keyA, String keyB, String keyC) {
        return this.matchesTypeFive(keyA) || this.matchesTypeFive(keyB) || this.matchesTypeFive(keyC);
    }

    public boolean matchesTypeFiveBool(String key, boolean value) {
        return this.matchesTypeFive(key) && this.asBoolean() == value;
    }

    public boolean matchesTypeFiveEitherBool(String keyA, String keyB, boolean value) {
        return this.matchesTypeFiveEither(keyA, keyB) && this.asBoolean() == value;
    }

    public boolean matchesTypeFiveAnyBool(String keyA, String keyB, String keyC, boolean value) {
        return this.matchesTypeFiveAny(keyA, keyB, keyC) && this.asBoolean() == value;
    }

    public boolean endsWithTypeEight(String key) {
        return this.isTypeEight() && this.key.endsWith(key);
    }

    /**
     * Integer.parseInt also throws NumberFormatException for a null value, so that case is
     * rewrapped too. For example, "12a" gives "Invalid integer: 12a, line: " followed by the
     * source line.
     */
    public int asInt() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException e) {
            throw new NumberFormatException("Invalid integer: " + this.value + ", line: " + this.sourceLine);
        }
    }

    public float asFloat() {
        try {
            return Float.parseFloat(this.value);
        } catch (NumberFormatException e) {
            throw new NumberFormatException("Invalid float: " + this.value + ", line: " + this.sourceLine);
        }
    }

    /**
     * Accepts text like "vec4(1.0, 2.0f, 3, 4F)". The trimmed value has "vec4" and the characters
     * space and parentheses removed by StringUtil helpers, is split by CollectionUtil.split, and
     * each part loses a trailing F or f before it is parsed.
     */
    public Vector4f asVec4() {
        if (this.value == null) {
            return null;
        } else {
            String s = this.value.trim();
            s = StringUtil.remove(s, "vec4");
            s = StringUtil.stripChars(s, " ()");
            String[] ss = CollectionUtil.split(s, ", ");
            // Any part count other than four yields null rather than an exception, unlike the
            // other converters.
            if (ss.length != 4) {
                return null;
            } else {
                float[] floats = new float[4];

                for(int i = 0; i < ss.length; ++i) {
                    String str = ss[i];
                    str = StringUtil.stripSuffixes(str, new String[]{"F", "f"});
                    // Float.MAX_VALUE is passed as the second argument and then tested as the
                    // failure marker. A part that reads as exactly Float.MAX_VALUE is therefore
                    // rejected as well, and the whole vector becomes null.
                    float number = CollectionUtil.parseFloat(str, Float.MAX_VALUE);
                    if (number == Float.MAX_VALUE) {
                        return null;
                    }

                    floats[i] = number;
                }

                return new Vector4f(floats[0], floats[1], floats[2], floats[3]);
            }
        }
    }

    public boolean asBoolean() {
        // The lowercase check makes "TRUE" and "False" valid, while "yes" or "1" throw, and a null
        // value throws NullPointerException here. Boolean.parseBoolean is itself case-insensitive,
        // so it agrees with the checked string.
        String s = this.value.toLowerCase();
        if (!s.equals("true") && !s.equals("false")) {
            throw new RuntimeException("Invalid boolean: " + this.value + ", line: " + this.sourceLine);
        } else {
            return Boolean.parseBoolean(this.value);
        }
    }
}
