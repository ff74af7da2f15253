/*
 * Collects the output of one chunk-section compile. The compile records each layer as it begins it
 * and again once it holds geometry, adds the block entities it met, and sets the visibility graph
 * and the translucent vertex state; renderers then query the result. The begun set and the
 * geometry set are separate, and the query methods are split between them. Nothing here is
 * synchronized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * What one compile of a chunk section produced: the layers begun and the layers that hold
 * geometry, the block entities drawn with it, which faces see each other through it, and the
 * translucent layer's vertex state for re-sorting.
 */
public class ChunkRenderData {
    /** The data of a section not compiled yet: nothing to draw, no face sees another. */
    public static final ChunkRenderData EMPTY = new ChunkRenderData() {
        @Override
        public void addLayer(BlockRenderLayer layer) {
            // Throwing keeps the shared EMPTY instance from ever reporting a begun or filled
            // layer.
            throw new UnsupportedOperationException();
        }

        @Override
        public void markLayerUsed(BlockRenderLayer layer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isVisible(Direction from, Direction to) {
            // Returns false for every pair of faces, whereas a normal instance with no graph
            // answers true.
            return false;
        }
    };
    /**
     * Layers whose buffer was begun; a layer can be begun and still hold no geometry.
     */
    private final EnumSet<BlockRenderLayer> layersStarted = EnumSet.noneOf(BlockRenderLayer.class);
    private final EnumSet<BlockRenderLayer> layersWithData = EnumSet.noneOf(BlockRenderLayer.class);
    /**
     * A layer with no entry in the map reads as null.
     */
    private final Map<BlockRenderLayer, BitSet> layerBits = new EnumMap<>(BlockRenderLayer.class);
    private final List<TileEntity2> tileEntities = new ArrayList<>();
    private VisGraph visibility;
    private BufferState vertexState;

    /** The layer's buffer has been begun. */
    public void addLayer(BlockRenderLayer layer) {
        this.layersStarted.add(layer);
    }

    /**
     * Answers whether the layer was begun, not whether it holds geometry; hasLayer answers that.
     */
    public boolean isLayerUsed(BlockRenderLayer layer) {
        return this.layersStarted.contains(layer);
    }

    /** The layer holds geometry. */
    public void markLayerUsed(BlockRenderLayer layer) {
        this.layersWithData.add(layer);
    }

    public boolean hasLayer(BlockRenderLayer layer) {
        return this.layersWithData.contains(layer);
    }

    public boolean isLayerEmpty(BlockRenderLayer layer) {
        return !this.layersWithData.contains(layer);
    }

    /** True for a layer without geometry, which needs no sorting or re-sorting. */
    public boolean isLayerFinished(BlockRenderLayer layer) {
        return this.isLayerEmpty(layer);
    }

    /**
     * True when no layer holds geometry, even if some layers were begun.
     */
    public boolean isEmpty() {
        return this.layersWithData.isEmpty();
    }

    public BitSet getLayerBits(BlockRenderLayer layer) {
        return this.layerBits.get(layer);
    }

    public void setLayerBits(BlockRenderLayer layer, BitSet bits) {
        // Null removes the entry, so getLayerBits then returns null rather than an empty set.
        if (bits == null) {
            this.layerBits.remove(layer);
        } else {
            this.layerBits.put(layer, bits);
        }
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this data.
     */
    public List<TileEntity2> getTileEntities() {
        return this.tileEntities;
    }

    public void addTileEntity(TileEntity2 tileEntity) {
        this.tileEntities.add(tileEntity);
    }

    public void setVisibility(VisGraph visibility) {
        this.visibility = visibility;
    }

    /** Whether one can look through the section from the face it was entered by to the other. */
    public boolean isVisible(Direction from, Direction to) {
        // With no graph set, every pair of faces counts as visible, so a section with no graph
        // never hides what lies behind it.
        return this.visibility == null || this.visibility.isConnected(from, to);
    }

    public BufferState getVertexState() {
        return this.vertexState;
    }

    public void setVertexState(BufferState vertexState) {
        this.vertexState = vertexState;
    }
}
