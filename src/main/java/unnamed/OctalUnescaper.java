/*
 * translate checks for a backslash followed by an octal digit at index, writes the decoded
 * character and returns the number of input characters used, or 0 when no octal escape starts
 * there.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Turns an octal escape (a backslash and one to three octal digits, at most \377) into its
 * character.
 */
public final class OctalUnescaper extends TextTranslator {

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // The number of characters after the backslash; for "\12" at index 0 it is 2.
        int remaining = input.length() - index - 1;
        if (input.charAt(index) != '\\' || remaining <= 0 || !isOctal(input.charAt(index + 1))) {
            return 0;
        }
        int start = index + 1;
        int end = start + 1;
        // For \101 all three digits are taken because the first is at most 3, giving 65 and a
        // return of 4; for \477 only \47 is used, giving 39 and a return of 3.
        if (remaining > 1 && isOctal(input.charAt(end))) {
            ++end;
            // A third digit only when the first is 0-3, so the value stays within a byte.
            if (remaining > 2 && input.charAt(start) <= '3' && isOctal(input.charAt(end))) {
                ++end;
            }
        }
        out.write(Integer.parseInt(input.subSequence(start, end).toString(), 8));
        // Counts the backslash plus the digits consumed.
        return 1 + end - start;
    }

    private static boolean isOctal(char c) {
        return c >= '0' && c <= '7';
    }
}
