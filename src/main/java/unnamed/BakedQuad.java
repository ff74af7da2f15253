/*
 * Holds one quad's vertex ints, tint index, facing and sprite, plus two settable links to other
 * quads. Both constructors keep the given vertex array by reference, so later writes to that array
 * show through getVertexData and getVertexDataSingle.
 */
package unnamed;

/**
 * One baked four-vertex face: packed vertex data in the block format (position, colour, uv,
 * lightmap; seven ints a vertex), the tint index (-1 for none), the face it points to (null for
 * unsided quads) and its sprite.
 */
public class BakedQuad {
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final Direction face;
    protected final AtlasSprite sprite;
    /**
     * Read only by shouldApplyDiffuseLighting and fixed for the quad's lifetime.
     */
    private final boolean applyDiffuseLighting;
    /** Overlay quads drawn on the quad's layer slot, and a quad chained after this one; unset for plain quads. */
    private BakedQuad extraData;
    private BakedQuad nextQuad;

    /**
     * The atlas argument is not stored, and this form always turns diffuse lighting on.
     */
    public BakedQuad(IconRegistry atlas, int[] vertexData, int tintIndex, Direction face, AtlasSprite sprite) {
        this(vertexData, tintIndex, face, sprite, true);
    }

    public BakedQuad(int[] vertexData, int tintIndex, Direction face, AtlasSprite sprite, boolean applyDiffuseLighting) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.applyDiffuseLighting = applyDiffuseLighting;
    }

    public AtlasSprite getSprite() {
        return this.sprite;
    }

    public int[] getVertexData() {
        return this.vertexData;
    }

    /** The vertex data for buffers that take one copy of it; this quad keeps a single layout. */
    public int[] getVertexDataSingle() {
        return this.vertexData;
    }

    public boolean hasTintIndex() {
        // -1 is the only no-tint marker, so any other value, including other negatives such as -2,
        // counts as tinted.
        return this.tintIndex != -1;
    }

    public int getTintIndex() {
        return this.tintIndex;
    }

    public Direction getFace() {
        return this.face;
    }

    public boolean shouldApplyDiffuseLighting() {
        return this.applyDiffuseLighting;
    }

    public BakedQuad getExtraData() {
        return this.extraData;
    }

    public void setExtraData(BakedQuad extraData) {
        this.extraData = extraData;
    }

    public BakedQuad getNextQuad() {
        return this.nextQuad;
    }

    /**
     * The link is stored as given; nothing here walks or validates the chain.
     */
    public void setNextQuad(BakedQuad nextQuad) {
        this.nextQuad = nextQuad;
    }
}
