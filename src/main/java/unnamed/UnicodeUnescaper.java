/*
 * translate reports how many characters it consumed from index, or 0 when the text there is not an
 * escape, and writes the decoded character to out.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Turns a Unicode escape (a backslash, one or more 'u', an optional '+', four hex digits) into
 * its character.
 */
public final class UnicodeUnescaper extends TextTranslator {

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // Needs at least a backslash and a 'u'; index must be a valid position in input.
        if (input.charAt(index) != '\\' || index + 1 >= input.length() || input.charAt(index + 1) != 'u') {
            return 0;
        }
        // i counts the backslash and the first 'u', then any further 'u's and one '+'.
        int i = 2;
        while (index + i < input.length() && input.charAt(index + i) == 'u') {
            ++i;
        }
        if (index + i < input.length() && input.charAt(index + i) == '+') {
            ++i;
        }
        // Fewer than four characters left after the prefix is an error, not a no-match.
        if (index + i + 4 > input.length()) {
            throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '"
                    + input.subSequence(index, input.length()) + "' due to end of CharSequence");
        }
        CharSequence hex = input.subSequence(index + i, index + i + 4);
        try {
            out.write((char) Integer.parseInt(hex.toString(), 16));
        } catch (NumberFormatException ex) {
            throw new IllegalArgumentException("Unable to parse unicode value: " + hex, ex);
        }
        return i + 4;
    }
}
