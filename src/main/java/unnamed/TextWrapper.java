/*
 * Lays a styled component's pieces onto lines, measuring each piece together with its style's
 * formatting code. Whenever a piece must break, its remainder is put back into the work list right
 * after it with the same style, so one loop handles line feeds, width breaks and any later breaks
 * in that remainder. A line is closed as soon as a break is taken.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import dev.xdark.feder.RecyclableArrayList;

/**
 * Breaks a text component into lines no wider than a width, keeping the style (and so the click
 * and hover events) of every piece. Lines break at the last space that fits, or inside a word
 * longer than the width, and at line feeds.
 */
public final class TextWrapper {
    private TextWrapper() {
    }

    /**
     * @param trimLeadingSpace drop the spaces a line would start with after a break
     * @param keepColors       keep the colour codes typed inside the text; false strips them
     * @return pooled list of one component per line, which the caller recycles
     */
    public static RecyclableArrayList<TextComponent2> wrapLines(TextComponent2 component, int width, FontRenderer font, boolean trimLeadingSpace, boolean keepColors) {
        RecyclableArrayList<TextComponent2> lines = RecyclableArrayList.newInstance();
        List<TextComponent2> parts = new ArrayList<>();
        // The component is flattened once; the list then grows while the loop runs, which is why
        // the loop reads size() on every pass.
        for (TextComponent2 part : component) {
            parts.add(part);
        }
        TextComponent2 line = new TextComponent("");
        int used = 0;
        boolean lineHasText = false;
        for (int i = 0; i < parts.size(); ++i) {
            TextComponent2 part = parts.get(i);
            ComponentStyle style = part.getStyleData().copy();
            String text = part.getOwnText();
            if (!keepColors) {
                // Removes a § followed by a colour or format character, in either case.
                text = text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
            }
            boolean breakAfter = false;
            // Only the first line feed is split here; a later one is handled when the re-inserted
            // remainder becomes the current piece.
            int feed = text.indexOf('\n');
            if (feed >= 0) {
                parts.add(i + 1, piece(text.substring(feed + 1), style));
                text = text.substring(0, feed);
                breakAfter = true;
            }
            if (trimLeadingSpace && used == 0) {
                text = stripLeadingSpaces(text);
            }
            String code = style.getFormattingCode();
            // Example with 6 pixels per character and no code: width 50, used 30, text "ab cd" (30
            // wide). fit is "ab " so split is 3, the space before it moves split to 2, "ab" ends
            // this line and "cd" starts the next.
            if (used + font.getStringWidth(code + text) > width) {
                String fit = font.trimStringToWidth(code + text, width - used);
                // fit still starts with the code characters, so their count is taken off to get an
                // index into text; this is 0 when not even the code fits.
                int split = Math.max(0, fit.length() - code.length());
                if (split < text.length()) {
                    // A space at index 0 does not count, since breaking there would leave nothing
                    // on this line.
                    int space = text.lastIndexOf(' ', split);
                    if (space > 0) {
                        split = space;
                    } else if (split == 0 && used == 0) {
                        // Not even one character fits: take one anyway so the loop moves on.
                        split = 1;
                    } else if (used > 0) {
                        // No space was found before split, so word is the text up to its first
                        // space. If it fits on an empty line, all of it moves on; otherwise the
                        // word is cut at split.
                        int end = text.indexOf(' ', split);
                        String word = end < 0 ? text : text.substring(0, end);
                        if (font.getStringWidth(code + word) <= width) {
                            // The word fits on an empty line: move it there whole.
                            split = 0;
                        }
                    }
                    String rest = text.substring(split);
                    // After a break at a space, the space is dropped from the next line's start.
                    if (space > 0 || trimLeadingSpace) {
                        rest = stripLeadingSpaces(rest);
                    }
                    parts.add(i + 1, piece(rest, style));
                    text = text.substring(0, split);
                    breakAfter = true;
                }
            }
            // Empty pieces are not appended, so a line never gathers blank components.
            if (!text.isEmpty()) {
                line.appendComponent(piece(text, style));
                used += font.getStringWidth(code + text);
                lineHasText = true;
            }
            // A taken break closes the line even when it is empty, so two line feeds in a row give
            // a blank line.
            if (breakAfter) {
                lines.add(line);
                line = new TextComponent("");
                used = 0;
                lineHasText = false;
            }
        }
        // The last line is kept only if it has text, so text that ends in a line feed adds no
        // trailing empty line.
        if (lineHasText) {
            lines.add(line);
        }
        return lines;
    }

    private static TextComponent2 piece(String text, ComponentStyle style) {
        TextComponent2 piece = new TextComponent(text);
        piece.setStyleComponent(style.copy());
        return piece;
    }

    /**
     * Only ' ' is removed; tabs and other whitespace stay.
     */
    private static String stripLeadingSpaces(String text) {
        int i = 0;
        while (i < text.length() && text.charAt(i) == ' ') {
            ++i;
        }
        return text.substring(i);
    }
}
