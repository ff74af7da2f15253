/*
 * translate looks at one input position at a time, writes the replacement of the longest key found
 * there and returns how many characters it consumed, or 0 when no key matches so the caller moves
 * on.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

/**
 * Replaces fixed sequences by their replacements, each pair given as {sequence, replacement};
 * at each position the longest matching sequence wins.
 */
public final class LookupTranslator extends TextTranslator {
    private final Map<String, String> lookupMap = new HashMap<>();
    private final int shortest;
    private final int longest;

    public LookupTranslator(String[]... lookup) {
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (String[] pair : lookup) {
            // A later pair with the same sequence overwrites the earlier replacement.
            this.lookupMap.put(pair[0], pair[1]);
            min = Math.min(min, pair[0].length());
            max = Math.max(max, pair[0].length());
        }
        // With no pairs both bounds are 0, so translate's loop never runs and always returns 0.
        this.shortest = lookup.length == 0 ? 0 : min;
        this.longest = max;
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // Near the end of the input the length is capped: with longest 4 and 2 characters left,
        // only lengths 2 and below are tried.
        int max = Math.min(this.longest, input.length() - index);
        // Longest first: with keys "ab" and "abc" on input "abcd" at index 0, length 3 matches
        // "abc" and 3 is returned before "ab" is tried.
        for (int i = max; i >= this.shortest && i > 0; --i) {
            String replacement = this.lookupMap.get(input.subSequence(index, index + i).toString());
            if (replacement != null) {
                out.write(replacement);
                return i;
            }
        }
        return 0;
    }
}
