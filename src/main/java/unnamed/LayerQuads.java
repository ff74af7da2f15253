/*
 * Keeps two parallel lists, each quad and the state it is drawn for, so index i of getQuads always
 * matches getStateAt(i). addQuad and setExtraData both append to both lists, and clear empties
 * them for the next block.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Quads gathered for one render layer while a block is tesselated, each with the state it is drawn
 * for; BlockModelRenderer flushes them into the layer's buffer after the block's main pass.
 */
public class LayerQuads {
    private final List<BakedQuad> quads = new ArrayList<>();
    private final List<MutableBlockState> states = new ArrayList<>();
    /**
     * Not emptied by clear; each getFaceQuads call clears and refills it instead.
     */
    private final List<BakedQuad> single = new ArrayList<>(1);

    public void addQuad(BakedQuad quad, MutableBlockState state) {
        // A null quad is dropped together with its state, which keeps the two lists the same
        // length.
        if (quad != null) {
            this.quads.add(quad);
            this.states.add(state);
        }
    }

    /** Registers an overlay quad carried by another quad for this layer. */
    public void setExtraData(BakedQuad extra, MutableBlockState state) {
        this.addQuad(extra, state);
    }

    public List<BakedQuad> getQuads() {
        return this.quads;
    }

    public MutableBlockState getStateAt(int index) {
        return this.states.get(index);
    }

    /** A one-element list holding the quad; the same list is reused by the next call. */
    public List<BakedQuad> getFaceQuads(BakedQuad quad) {
        this.single.clear();
        this.single.add(quad);
        return this.single;
    }

    public void clear() {
        this.quads.clear();
        this.states.clear();
    }
}
