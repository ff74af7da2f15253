/*
 * Preprocesses shader source only when it contains directive lines. A first pass collects a header
 * made of the preamble plus the code of every known header directive whose token appears. The
 * header is put in front of the source, and the whole text is then filtered line by line through
 * one LineFilter, keeping accepted lines that are not directives. Source without directive lines
 * passes through unchanged, and both input and output use US-ASCII.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ShaderPreprocessor {

    public static InputStream preprocessStream(final GameClient minecraft, final InputStream stream) throws IOException {
        final String streamContent = Config.readInputStream(stream, StandardCharsets.US_ASCII);
        final String headerDirectives = collectHeaderDirectives(streamContent);
        // An empty header means no directive line was found, so the text is returned as read. The
        // preprocessed path, by contrast, ends every kept line with '\n'.
        final String resultSource = headerDirectives.isEmpty() ? streamContent : preprocessSource(minecraft, headerDirectives + streamContent);
        final byte[] streamBytes = resultSource.getBytes(StandardCharsets.US_ASCII);
        return new ByteArrayInputStream(streamBytes);
    }

    public static String preprocessSource(final GameClient minecraft, final String source) throws IOException {
        final StringReader strReader = new StringReader(source);
        final BufferedReader bufReader = new BufferedReader(strReader);
        final LineFilter lineFilter = new LineFilter();
        final StringBuilder builder = new StringBuilder();
        String string;
        while ((string = bufReader.readLine()) != null) {
            // acceptLine runs on every line, directives included, before the directive check drops
            // them from the output.
            if (lineFilter.acceptLine(minecraft, string) && (!LineFilter.isDirectiveLine(string))) {
                builder.append(string);
                builder.append('\n');
            }
        }
        return builder.toString();
    }

    /**
     * Adds the preamble once, at the first directive line. Each header directive is emitted at
     * most once, in the order it first matches, because it is removed after its first match. With
     * no directive lines, the result is empty.
     */
    private static String collectHeaderDirectives(final String streamContent) throws IOException {
        final StringBuilder headerLines = new StringBuilder();
        List<HeaderDirective> headerDirectives = null;
        final StringReader strReader = new StringReader(streamContent);
        final BufferedReader bufReader = new BufferedReader(strReader);
        String line;
        while ((line = bufReader.readLine()) != null) {
            if (!LineFilter.isDirectiveLine(line))
                continue;
            if (headerLines.length() == 0) {
                headerLines.append(HeaderTable.getPreamble());
            }
            if (headerDirectives == null) {
                // The list is copied into an ArrayList because the fixed-size Arrays.asList view
                // cannot support iterator.remove.
                headerDirectives = new ArrayList<>(Arrays.asList(HeaderTable.getDirectives()));
            }
            final Iterator<HeaderDirective> iterator = headerDirectives.iterator();
            while (iterator.hasNext()) {
                final HeaderDirective headerDirective = iterator.next();
                if (line.contains(headerDirective.getToken())) {
                    headerLines.append(headerDirective.getCode());
                    headerLines.append('\n');
                    iterator.remove();
                }
            }
        }
        return headerLines.toString();
    }
}
