/*
 * Holds a label and a list of path segments for one error location, rendered as the label followed
 * by the segments joined with "->".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Data structure for tracking error locations while loading a file.
 */
public final class ErrorPath {
    String label;
    private final List<String> segments = new ArrayList<>();

    ErrorPath() {
    }

    final void addSegment(String segment) {
        // Inserts at the front, so segments added while unwinding outward read outermost first.
        segments.add(0, segment);
    }

    public String getPath() {
        return String.join("->", segments);
    }

    @Override
    public String toString() {
        if (label != null) {
            return segments.isEmpty() ? label : label + ' ' + getPath();
        } else {
            return segments.isEmpty() ? "(Unknown file)" : "(Unknown file) " + getPath();
        }
    }
}
