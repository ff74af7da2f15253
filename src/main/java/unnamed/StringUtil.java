package unnamed;

/**
 * Null-tolerant string helpers: a null input gives null back (or true for the emptiness tests).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isBlank(String str) {
        return TextUtils.isBlank(str);
    }

    public static String trimWhitespace(String str) {
        return TextUtils.trimWhitespace(str);
    }

    public static String safeSubstring(String str, int start, int end) {
        return TextUtils.safeSubstring(str, start, end);
    }

    /**
     * Removes every occurrence of the part.
     */
    public static String remove(String str, String part) {
        return replace(str, part, "");
    }

    /**
     * Replaces every occurrence of the part, scanning left to right without re-reading the
     * replacement.
     */
    public static String replace(String str, String part, String replacement) {
        if (isEmpty(str) || isEmpty(part) || replacement == null) {
            return str;
        }
        return str.replace(part, replacement);
    }

    /**
     * Removes from both ends every character that is in the given set: ("(1, 2)", " ()") gives
     * "1, 2".
     */
    public static String stripChars(String str, String chars) {
        if (isEmpty(str) || chars == null) {
            return str;
        }
        int start = 0;
        int end = str.length();
        while (start < end && chars.indexOf(str.charAt(start)) >= 0) {
            ++start;
        }
        while (end > start && chars.indexOf(str.charAt(end - 1)) >= 0) {
            --end;
        }
        return str.substring(start, end);
    }

    public static String trim(String str, String chars) {
        return stripChars(str, chars);
    }

    /**
     * Removes the first of the suffixes that the text ends with, once.
     */
    public static String stripSuffixes(String str, String[] suffixes) {
        if (isEmpty(str) || suffixes == null) {
            return str;
        }
        for (String suffix : suffixes) {
            if (suffix != null && str.endsWith(suffix)) {
                return str.substring(0, str.length() - suffix.length());
            }
        }
        return str;
    }
}
