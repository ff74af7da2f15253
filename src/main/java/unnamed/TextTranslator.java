/*
 * Rewrites a string one piece at a time by asking the subclass's per-index translate for a
 * replacement at each position and copying any character it declines unchanged. The subclass
 * counts what it consumed in code points, and the loop turns that back into char offsets.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Rewrites text piece by piece, as an unescaper does. A subclass looks at the input at an index
 * and either writes a replacement and returns how many code points it consumed, or returns 0 to
 * leave that character to be copied as it is.
 */
public abstract class TextTranslator {

    /**
     * Must write any replacement to out and return how many code points it consumed starting at
     * index; returning 0 means nothing was written and the caller copies the character itself.
     */
    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;

    /**
     * The whole text rewritten; null stays null.
     */
    public final String translate(String input) {
        if (input == null) {
            return null;
        }
        try {
            StringWriter writer = new StringWriter(input.length() * 2);
            int pos = 0;
            int len = input.length();
            while (pos < len) {
                int consumed = translate(input, pos, writer);
                if (consumed == 0) {
                    // On a decline a whole surrogate pair is copied, so the subclass is never
                    // asked to start in the middle of a pair.
                    char c = input.charAt(pos++);
                    writer.write(c);
                    if (Character.isHighSurrogate(c) && pos < len && Character.isLowSurrogate(input.charAt(pos))) {
                        writer.write(input.charAt(pos++));
                    }
                    continue;
                }
                // The count is in code points, so each step moves one or two chars; consuming 2
                // over "😀a" moves pos by 3.
                for (int i = 0; i < consumed; ++i) {
                    pos += Character.charCount(Character.codePointAt(input, pos));
                }
            }
            return writer.toString();
        } catch (IOException ex) {
            // A StringWriter does not throw.
            throw new IllegalStateException(ex);
        }
    }
}
