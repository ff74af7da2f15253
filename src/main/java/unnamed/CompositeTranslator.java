/*
 * Combines several translators into one: at a given index each is asked in array order, and the
 * first nonzero count is returned, so an earlier translator shadows later ones for the same input;
 * 0 means none handled the position.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Tries its translators in order at each position; the first that consumes input wins.
 */
public final class CompositeTranslator extends TextTranslator {
    private final TextTranslator[] translators;

    public CompositeTranslator(TextTranslator... translators) {
        // Cloning keeps the order fixed even if the caller later changes its array; a null array
        // throws here, and a null element throws on first use.
        this.translators = translators.clone();
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        for (TextTranslator translator : translators) {
            int consumed = translator.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
