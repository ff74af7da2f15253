/*
 * Declares setters for indexed ranges, offsets, mode, index, rectangle, scissor and per-index
 * blend factors, plus queries for a count, a limit and a value by parameter id.
 */
package unnamed;

public interface ParameterSink {
    void setRange(int rangeIndex, int rangeId);

    void setOffset(int offsetIndex, int value);

    void setMode(int mode);

    void setIndex(int index);

    int getCount();

    int getLimit();

    void setRect(int x, int y, int width, int height);

    void setScissor(int x, int y, int width, int height);

    int getValue(int paramId);

    void setBlend(int index, int srcColor, int dstColor, int srcAlpha, int dstAlpha);
}
