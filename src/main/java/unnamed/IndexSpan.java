/*
 * Immutable pair of start and end indices. An end of -1 marks a span with no end, and the
 * one-argument constructor always produces such a span.
 */
package unnamed;

public class IndexSpan {
    private final int start;
    private final int end;

    public IndexSpan(int start) {
        this(start, -1);
    }

    public IndexSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public boolean isOpenEnded() {
        return this.end == -1;
    }

    public int getEnd() {
        return this.end;
    }

    public int getStart() {
        return this.start;
    }
}
