/*
 * Static string helpers for game text: removing formatting codes, converting ticks to a clock
 * string, cleaning up whitespace, taking bounded substrings, finding common prefixes and decoding
 * escape sequences.
 */
package unnamed;

import java.util.regex.Pattern;

public final class TextUtils {

  /**
   * Matches the section sign followed by one formatting-code character, ignoring case.
   */
  private static final Pattern formatCodePattern = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
  private static final String[][] escapeSequences = {
    {"\\b", "\b"},
    {"\\n", "\n"},
    {"\\t", "\t"},
    {"\\f", "\f"},
    {"\\r", "\r"}
  };
  private static final TextTranslator unescaper = new CompositeTranslator(
    new OctalUnescaper(),
    new UnicodeUnescaper(),
    new LookupTranslator(escapeSequences),
    new LookupTranslator(
      new String[]{"\\\\", "\\"},
      new String[]{"\\\"", "\""},
      new String[]{"\\'", "'"},
      new String[]{"\\", ""})
  );

  public static String ticksToTime(int ticks) {
    // Assumes 20 ticks per second; for example, 1250 ticks is 62 seconds, shown as "1:02".
    int seconds = ticks / 20;
    int minutes = seconds / 60;
    int remainder = seconds % 60;
    return remainder < 10 ? minutes + ":0" + remainder : minutes + ":" + remainder;
  }

  public static String stripFormatCodes(String str) {
    return formatCodePattern.matcher(str).replaceAll("");
  }

  public static boolean isNullOrEmpty(String str) {
    return str == null || str.length() == 0;
  }

  public static String trimWhitespace(String input) {
    if (isNullOrEmpty(input)) {
      return input;
    }
    int length = input.length();
    char[] buf = new char[length];

    int spaceCounter = 0;
    boolean allWhitespace = true;
    int i = 0;
    int j = 0;

    // Collapses each run of whitespace into one space and skips leading whitespace. A no-break
    // space (160) is not whitespace to Character.isWhitespace, so it is copied as a plain space
    // without merging into a run.
    while (i < length) {
      char c = input.charAt(i);
      if (Character.isWhitespace(c)) {
        if (spaceCounter == 0 && !allWhitespace) {
          buf[j++] = ' ';
        }
        ++spaceCounter;
      } else {
        allWhitespace = false;
        buf[j++] = c == 160 ? ' ' : c;
        spaceCounter = 0;
      }
      ++i;
    }

    // A trailing run leaves one space in buf, which the length cut drops. For example, "  a \t b
    // " gives "a b", and all-whitespace input gives "".
    return allWhitespace ? "" : new String(buf, 0, j - (spaceCounter > 0 ? 1 : 0)).trim();
  }

  public static boolean isBlank(CharSequence charSequence) {
    int strLen;
    if (charSequence == null || (strLen = charSequence.length()) == 0) {
      return true;
    }
    for (int i = 0; i < strLen; ++i) {
      if (!Character.isWhitespace(charSequence.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static String insertCentered(String containerPrefix, String containerSuffix, int maxWidth) {
    // Returns the prefix unchanged when either string is empty, when the prefix already fits in
    // maxWidth, or when maxWidth leaves fewer than two prefix characters beside the suffix.
    if (StringUtil.isEmpty(containerPrefix) || StringUtil.isEmpty(containerSuffix) || maxWidth >= containerPrefix.length() || maxWidth < containerSuffix.length() + 2) {
      return containerPrefix;
    }

    int length = maxWidth - containerSuffix.length();
    int initialOffset = length / 2 + length % 2;
    int finalOffset = containerPrefix.length() - length / 2;
    // Keeps the larger half of the free width from the start and the smaller half from the end, so
    // the result is exactly maxWidth long; for example, "abcdefghij", "..." and 8 give "abc...ij".
    return containerPrefix.substring(0, initialOffset) + containerSuffix + containerPrefix.substring(finalOffset);
  }

  public static String safeSubstring(String string, int start, int end) {
    if (string == null) {
      return null;
    } else {
      // Negative indices count from the end, then end is capped at the length; for example,
      // ("hello", -3, 10) gives "llo". A start that is still negative is then raised to 0.
      if (end < 0) {
        end += string.length();
      }

      if (start < 0) {
        start += string.length();
      }

      if (end > string.length()) {
        end = string.length();
      }

      if (start > end) {
        return "";
      } else {
        if (start < 0) {
          start = 0;
        }

        if (end < 0) {
          end = 0;
        }

        return string.substring(start, end);
      }
    }
  }

  public static String commonPrefix(String... strings) {
    if (strings != null && strings.length != 0) {
      int i = commonPrefixLength(strings);
      if (i == -1) {
        // -1 covers a single string and the case where all strings match in full, so the first
        // string is the prefix; for example, {"ab", "ab"} gives "ab", while {"abcd", "abxy"} gives
        // "ab" through the branch below.
        return strings[0] == null ? "" : strings[0];
      } else {
        return i == 0 ? "" : strings[0].substring(0, i);
      }
    } else {
      return "";
    }
  }

  /**
   * Returns -1 for fewer than two strings or when all are null, all empty or all equal. Otherwise
   * it returns 0 if any string is null or empty, else the index of the first differing character,
   * else the shortest length.
   */
  public static int commonPrefixLength(String... strings) {
    if (strings != null && strings.length > 1) {
      boolean b0 = false;

      // Stays true only while every string seen so far is null.
      boolean stillEquals = true;
      int strCount = strings.length;
      int minLength = Integer.MAX_VALUE;
      int maxLength = 0;

      int diffIndex;
      for (diffIndex = 0; diffIndex < strCount; ++diffIndex) {
        if (strings[diffIndex] == null) {
          b0 = true;
          minLength = 0;
        } else {
          stillEquals = false;
          int l0 = strings[diffIndex].length();
          minLength = Math.min(l0, minLength);
          maxLength = Math.max(l0, maxLength);
        }
      }

      if (!stillEquals && (maxLength != 0 || b0)) {
        if (minLength == 0) {
          return 0;
        } else {
          // The loop variable is reused as the result, and it stays -1 until a mismatch is found.
          diffIndex = -1;

          label79:
          for (int index = 0; index < minLength; ++index) {
            char c0 = strings[0].charAt(index);

            for (int j = 1; j < strCount; ++j) {
              if (strings[j].charAt(index) != c0) {
                diffIndex = index;
                break label79;
              }
            }
          }

          // Example: {"ab", "abc"} has no mismatch in the first two characters and unequal
          // lengths, so this returns 2.
          return diffIndex == -1 && minLength != maxLength ? minLength : diffIndex;
        }
      } else {
        return -1;
      }
    } else {
      return -1;
    }
  }

  public static String unescape(String input) {
    return unescaper.translate(input);
  }
}
