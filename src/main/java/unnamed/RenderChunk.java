/*
 * Tracks one 16x16x16 block section for rendering: its position, bounds, dirty flags, neighbors
 * and the compile task that rebuilds its geometry. setPosition moves the section and resets its
 * state, and scheduleRebuild or scheduleResort creates a ChunkCompileTask under compileLock.
 * rebuildChunk then fills a fresh ChunkRenderData from a RegionCache snapshot, tesselating every
 * block into the task's per-layer buffer builders. It also builds the section's VisGraph and
 * reports added and removed global tile entities to the WorldRenderer. resortTranslucent only
 * re-sorts the translucent layer for a new camera position, and isVisibleTo tests the shared
 * 32-block region box before the section's own box.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.LongAdder;
import java.util.concurrent.locks.ReentrantLock;

public class RenderChunk {
    public final World2 world;
    protected final WorldRenderer chunkCache;
    /**
     * Incremented once for each rebuild that finds a non-empty region, across all chunks.
     */
    public static final LongAdder rebuildCounter = new LongAdder();
    /**
     * Starts as the shared EMPTY instance; setRenderData swaps it under renderDataLock, and
     * resetRenderData puts EMPTY back.
     */
    public ChunkRenderData renderData = ChunkRenderData.EMPTY;
    /**
     * Guards compileTask and the global tile entity diff; it is reentrant, so scheduleRebuild can
     * call cancelCompile while already holding it.
     */
    private final ReentrantLock compileLock = new ReentrantLock();
    private final ReentrantLock renderDataLock = new ReentrantLock();
    private ChunkCompileTask compileTask;
    /**
     * Global tile entities most recently reported to chunkCache, kept so the next rebuild can send
     * only the difference.
     */
    private final Set<TileEntity2> pendingTileEntities = new ReferenceOpenHashSet<>();
    /**
     * Backing store for the 4x4 matrix captured by setupGlState; the default constructor allocates
     * 0x40 bytes, which is 16 floats.
     */
    private final ByteBuffer buffer;
    private final FloatBuffer floatBuffer;
    /**
     * One lazily created vertex buffer per render layer, or null when VBOs are disabled.
     */
    private final VertexBuffer[] layerBuffers;
    public AxisAlignedBB2 boundingBox;
    private int frameIndex = -1;
    private boolean needsUpdate = true;
    /**
     * Starts at (-1, -1, -1), so a first setPosition call to any other coordinates counts as a
     * change.
     */
    private final MutableBlockVector position = new MutableBlockVector(-1, -1, -1);
    /**
     * For each direction, the position 16 blocks away, where the adjacent section starts;
     * refreshed by setOrigin.
     */
    private final MutableBlockVector[] faceNeighborPositions;
    private boolean forceUpdate;
    public static final BlockRenderLayer[] RENDER_LAYERS = BlockRenderLayer.VALUES;
    private final boolean mipmapEnabled;
    private boolean translucentDirty;
    /**
     * originX, originY and originZ are the position rounded down to a multiple of 256 and are used
     * as the buffer translation in translation mode.
     */
    public int originX;
    public int originY;
    public int originZ;
    private ChunkColumn cachedSnapshot;
    /**
     * neighbors holds whatever setNeighbor last stored; validNeighbors holds the same entries
     * after updateNeighbors has checked that the horizontal ones really sit next to this section.
     */
    private final RenderChunk[] neighbors;
    private final RenderChunk[] validNeighbors;
    private boolean neighborsLinked;
    private final NeighborCache neighborCache;
    public CachedFrustumBox regionBounds;
    private final Vec3 tmpVec = new Vec3(0, 0, 0);
    /**
     * True only for the constructor that allocates the buffer itself, so deleteBuffers frees only
     * a buffer this chunk created.
     */
    private boolean ownsBuffer;

    public RenderChunk(ByteBuffer buffer, World2 world, WorldRenderer chunkCache) {
        this.buffer = buffer;
        this.floatBuffer = buffer.asFloatBuffer();
        MutableBlockVector[] positions = new MutableBlockVector[6];
        this.mipmapEnabled = CollectionUtil.isMipmapEnabled();
        this.neighbors = new RenderChunk[Direction.VALUES.length];
        this.validNeighbors = new RenderChunk[Direction.VALUES.length];
        this.neighborCache = new NeighborCache(this, null, 0);
        for (int i = 0; i < positions.length; i++) {
            positions[i] = new MutableBlockVector();
        }
        this.faceNeighborPositions = positions;
        this.world = world;
        this.chunkCache = chunkCache;
        if (GlProgramFunctions.isVboEnabled())
            this.layerBuffers = new VertexBuffer[RENDER_LAYERS.length];
        else
            this.layerBuffers = null;
    }

    public RenderChunk(World2 world, WorldRenderer chunkCache) {
        this(GlBuffers.createByteBuffer(0x40), world, chunkCache);
        this.ownsBuffer = true;
    }

    /**
     * Returns true only when the index differs from the one stored before, so a caller can tell
     * whether this chunk was already handled for the given frame.
     */
    public boolean setFrameIndex(int index) {
        int oldFrameIndex = this.frameIndex;
        this.frameIndex = index;
        return oldFrameIndex != index;
    }

    /**
     * Creates the buffer for a layer on first use; this only works when VBOs are enabled, because
     * otherwise layerBuffers is null.
     */
    public VertexBuffer getLayerBuffer(int layer) {
        VertexBuffer vb = this.layerBuffers[layer];
        if (vb == null) {
            return this.layerBuffers[layer] = new VertexBuffer(VertexFormats.blockFormat);
        } else {
            return vb;
        }
    }

    public void setOrigin(int x, int y, int z) {
        this.position.setCoords(x, y, z);
        // Translation origin is rounded down to a multiple of 256
        int shift = 8;
        // An arithmetic shift rounds toward negative infinity: x = 300 gives 256 and x = -20 gives
        // -256; the mask on y has the same effect.
        this.originX = x >> shift << shift;
        this.originY = y & ~0xff;
        this.originZ = z >> shift << shift;
        AxisAlignedBB2 bb = this.boundingBox;
        if (bb == null) {
            bb = this.boundingBox = new AxisAlignedBB2(x, y, z, x + 0x10, y + 0x10, z + 0x10);
        } else {
            bb.setBounds(x, y, z, x + 0x10, y + 0x10, z + 0x10);
        }

        for (Direction f : Direction.VALUES) {
            this.faceNeighborPositions[f.ordinal()].setFromVector(this.position).moveScaled(f, 16);
        }

        // The cached snapshot and region box belong to the old position, so they are dropped and
        // rebuilt lazily on next use.
        this.cachedSnapshot = null;
        this.regionBounds = null;
    }

    public void setPosition(int x, int y, int z) {
        MutableBlockVector p = this.position;
        if (x != p.x ||
            y != p.y ||
            z != p.z) {
            // Cancels any running compile before the position changes, so a task cannot deliver
            // data built for the old location.
            this.resetRenderData();
            this.setOrigin(x, y, z);
            // Forces getValidNeighbor to recheck the neighbor positions against the new position.
            this.neighborsLinked = false;
            this.setupGlState();
        }
    }

    public void resortTranslucent(float px, float py, float pz, ChunkCompileTask compileTask) {
        ChunkRenderData renderData = compileTask.getRenderData();
        // Works only when an earlier finishLayer saved a translucent vertex state; restoring it
        // into the builder lets the same quads be re-sorted for the new camera point without
        // tesselating again.
        if (renderData.getVertexState() != null && !renderData.isLayerFinished(BlockRenderLayer.TRANSLUCENT)) {
            BufferBuilder bb = compileTask.getRenderBuffers().getBuilder(BlockRenderLayer.TRANSLUCENT);
            this.setBufferOrigin(bb, this.position);
            bb.restoreVertexState(renderData.getVertexState());
            this.finishLayer(BlockRenderLayer.TRANSLUCENT, px, py, pz, bb, renderData);
        }
    }

    public void rebuildChunk(float px, float py, float pz, ChunkCompileTask compileTask) {
        ChunkRenderData renderData = new ChunkRenderData();
        // Returns without building when the task is no longer COMPILING, for example because it
        // was cancelled.
        if (trySetCompileData(compileTask, renderData)) {
            return;
        }

        BlockVector from = this.position;
        Set<TileEntity2> set = null;
        // An empty region keeps ALL_CONNECTED, so visibility passes straight through it, and no
        // layers are added.
        VisGraph visGraph = VisGraph.ALL_CONNECTED;
        if (!isEmptyRegion(from)) {
            VisGraphBuilder visgraph = new VisGraphBuilder(world.getHeightLimit());
            BlockVector to = from.offsetBy(15, 15, 15);
            rebuildCounter.increment();
            RegionCache worldSnapshot = createRegionCache(from);
            worldSnapshot.init();
            // Holds one flag per layer, set when any block put geometry into that layer;
            // renderLayer uses these flags to mark layers as used.
            boolean[] aboolean = new boolean[RENDER_LAYERS.length];
            BlockRenderDispatcher blockRenderDispatcher = chunkCache.minecraft.getBlockRenderDispatcher();

            // Visits all 4096 positions from the section's minimum corner to 15 blocks further
            // along each axis.
            for (CachedBlockPos blockPos : CachedBlockPos.iterateBox(from, to)) {
                MutableBlockState block = worldSnapshot.getBlockState(blockPos);
                Block2 block2 = block.getOwnerBlock();
                if (block.isOpaqueCube()) {
                    visgraph.markOpaqueAt(blockPos);
                }

                set = collectTileEntity(renderData, set, worldSnapshot, blockPos, block2);
                renderBlock(compileTask, renderData, from, worldSnapshot, aboolean, blockRenderDispatcher, blockPos, block, block2, block2.getRenderLayer());
            }

            for (BlockRenderLayer layer : RENDER_LAYERS) {
                renderLayer(px, py, pz, compileTask, renderData, aboolean, layer);
            }

            // The snapshot is released once every block has been read; building the graph only
            // needs the opaque flags already recorded.
            worldSnapshot.release();
            visGraph = visgraph.buildGraph();
        }

        if (set == null) {
            set = Collections.emptySet();
        }

        renderData.setVisibility(visGraph);
        // The global tile entity diff reads and replaces pendingTileEntities, so it runs under the
        // same lock that guards task scheduling.
        this.compileLock.lock();

        try {
            this.updateTileEntities(set);
        } finally {
            this.compileLock.unlock();
        }
    }

    /**
     * Tile entities whose renderer draws globally go into the returned set, which is created on
     * the first such entity; all others are stored in the render data of this section.
     */
    private Set<TileEntity2> collectTileEntity(ChunkRenderData renderData, Set<TileEntity2> set, RegionCache worldSnapshot, CachedBlockPos blockPos, Block2 block2) {
        if (block2.hasTileEntity()) {
            TileEntity2 tileEntity = worldSnapshot.getTileEntity(blockPos, ValidationMode.CHECK);
            if (tileEntity != null) {
                BlockEntityRenderer2 renderer = chunkCache.minecraft.blockEntityDispatcher.getRenderer(tileEntity);
                if (renderer != null) {
                    if (renderer.isGlobalRenderer(tileEntity)) {
                        if (set == null) {
                            set = new ReferenceOpenHashSet<>();
                        }

                        set.add(tileEntity);
                    } else {
                        renderData.addTileEntity(tileEntity);
                    }
                }
            }
        }
        return set;
    }

    private void renderBlock(ChunkCompileTask compileTask, ChunkRenderData renderData, BlockVector from, RegionCache worldSnapshot, boolean[] aboolean, BlockRenderDispatcher blockRenderDispatcher, CachedBlockPos blockPos, MutableBlockState block, Block2 block2, BlockRenderLayer layertype) {
        // INVISIBLE blocks add nothing: no layer, no geometry and no flag.
        if (block.getRenderTypeState() != BlockRenderType2.INVISIBLE) {
            BlockRenderLayer newlayertype = remapLayer(block, layertype);
            int layerId = newlayertype.ordinal();
            Vec3 offset = tmpVec;
            BufferBuilder bufferBuilder = compileTask.getRenderBuffers().getBuilder(layerId);
            bufferBuilder.setRenderLayer(newlayertype);
            FaceRenderState faceState = bufferBuilder.getRenderState(block, blockPos);
            faceState.setLayer(compileTask.getRenderBuffers());
            // The first block that uses a layer registers it and starts that builder with this
            // section's translation, so each builder is begun once per rebuild.
            if (!renderData.isLayerUsed(newlayertype)) {
                renderData.addLayer(newlayertype);
                setBufferOrigin(bufferBuilder, from);
            }

            // OR-ing keeps the layer flagged once any block in it has produced geometry, even if
            // later blocks produce none.
            aboolean[layerId] |= blockRenderDispatcher.tesselate(offset, block, blockPos, worldSnapshot, bufferBuilder);
            // When the face state raises its flag, the cutout, mipped cutout and translucent
            // builders that now hold data are marked as used; the flag is then cleared so this
            // happens once per raise.
            if (faceState.getFlag()) {
                this.collectLayers(compileTask.getRenderBuffers(), renderData, aboolean);
                faceState.setFlag(false);
            }
        }
    }

    private void renderLayer(float px, float py, float pz, ChunkCompileTask compileTask, ChunkRenderData renderData, boolean[] aboolean, BlockRenderLayer layer) {
        if (aboolean[layer.ordinal()]) {
            renderData.markLayerUsed(layer);
        }

        // A layer counts as used when a block produced geometry for it or when renderBlock
        // registered it; unused layers get their slice bits cleared.
        if (renderData.isLayerUsed(layer)) {
            if (CollectionUtil.isNormalComputation()) {
                VertexStateStack.computeAllNormals(compileTask.getRenderBuffers().getBuilder(layer));
            }

            BufferBuilder builder = compileTask.getRenderBuffers().getBuilder(layer);
            this.finishLayer(layer, px, py, pz, builder, renderData);

            if (builder.sliceBits != null) {
                // The bits are cloned so that later reuse of the builder does not change what the
                // render data holds.
                renderData.setLayerBits(layer, (BitSet) builder.sliceBits.clone());
            }
        } else {
            renderData.setLayerBits(layer, null);
        }
    }

    private void updateTileEntities(Set<TileEntity2> newTileEntities) {
        Set<TileEntity2> tiles = this.pendingTileEntities;
        // Copies the new set before removeAll changes it. Example: pending {A, B} and new {B, C}
        // give added {C} and removed {A}, and pending becomes {B, C}.
        Set<TileEntity2> added = newTileEntities.isEmpty() ? newTileEntities : new ReferenceOpenHashSet<>(newTileEntities);
        Set<TileEntity2> removed = Collections.emptySet();
        if (!tiles.isEmpty()) {
            removed = new ReferenceOpenHashSet<>(tiles);
            added.removeAll(tiles);
            removed.removeAll(newTileEntities);
        }

        tiles.clear();
        if (!newTileEntities.isEmpty()) {
            tiles.addAll(newTileEntities);
        }

        this.chunkCache.updateGlobalTileEntities(removed, added);
    }

    /**
     * Attaches the data under the task's lock so that a cancel cannot happen between the status
     * check and the store; true means stop building.
     */
    private boolean trySetCompileData(ChunkCompileTask compileTask, ChunkRenderData renderData) {
        compileTask.getLock().lock();

        try {
            if (compileTask.getStatus() != CompileStatus.COMPILING) {
                return true;
            }

            compileTask.setRenderData(renderData);
        } finally {
            compileTask.getLock().unlock();
        }
        return false;
    }

    protected void cancelCompile() {
        ReentrantLock lock = this.compileLock;
        lock.lock();

        try {
            // Only a task that has not finished is cancelled and forgotten; a DONE task stays
            // referenced.
            if (this.compileTask != null && this.compileTask.getStatus() != CompileStatus.DONE) {
                this.compileTask.cancel();
                this.compileTask = null;
            }
        } finally {
            lock.unlock();
        }
    }

    public ReentrantLock getCompileLock() {
        return compileLock;
    }

    public ChunkCompileTask scheduleRebuild() {
        ReentrantLock lock = this.compileLock;
        lock.lock();

        try {
            this.cancelCompile();
            this.compileTask = new ChunkCompileTask(this, TaskType.REBUILD_CHUNK, getDistanceSq());
            return this.compileTask;
        } finally {
            lock.unlock();
        }
    }

    public ChunkCompileTask scheduleResort() {
        ReentrantLock lock = this.compileLock;
        lock.lock();

        try {
            // Returns null when a PENDING task is already waiting; otherwise any unfinished task
            // is cancelled and replaced by a resort task that carries the current render data.
            if (this.compileTask == null || this.compileTask.getStatus() != CompileStatus.PENDING) {
                if (this.compileTask != null && this.compileTask.getStatus() != CompileStatus.DONE) {
                    this.compileTask.cancel();
                    this.compileTask = null;
                }

                this.compileTask = new ChunkCompileTask(this, TaskType.RESORT_TRANSPARENCY, getDistanceSq());
                this.compileTask.setRenderData(this.renderData);
                return this.compileTask;
            } else {
                return null;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Squared distance from the view entity to the section centre. Example: minimum corner (16, 0,
     * 32) and entity at (0, 8, 40) give offsets 24, 0 and 0, so the result is 576.
     */
    protected double getDistanceSq() {
        Entity2 entityliving = chunkCache.minecraft.getRenderViewEntity();
        AxisAlignedBB2 aabb = this.boundingBox;
        double d0 = aabb.minX + 8.0D - entityliving.posX;
        double d1 = aabb.minY + 8.0D - entityliving.posY;
        double d2 = aabb.minZ + 8.0D - entityliving.posZ;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    public void setBufferTranslation(BufferBuilder builder, int x, int y, int z) {
        builder.begin(7, VertexFormats.blockFormat);

        // Translation mode always uses the 256-aligned originX and originZ fields and only rounds
        // the given y; otherwise the vertices become relative to (x, y, z). Example: y = 300 gives
        // a translation of -256.
        if (CollectionUtil.isTranslationMode()) {
            builder.setTranslation(-originX, -(y >> 8 << 8), -originZ);
        } else {
            builder.setTranslation(-x, -y, -z);
        }
    }

    public void setBufferOrigin(BufferBuilder builder, BlockVector origin) {
        this.setBufferTranslation(builder, origin.x, origin.y, origin.z);
    }

    public void finishLayer(BlockRenderLayer layer, float px, float py, float pz, BufferBuilder builder, ChunkRenderData renderData) {
        // Sorts only the first time the translucent layer is finished, and saves the vertex state
        // so that resortTranslucent can re-sort it later.
        if (layer == BlockRenderLayer.TRANSLUCENT && !renderData.isLayerFinished(layer)) {
            builder.sortVertexData(px, py, pz);
            renderData.setVertexState(builder.getVertexState());
        }

        builder.finishDrawing();
    }

    private void setupGlState() {
        GlStateManager.pushMatrix();
        GlStateManager.loadIdentity();
        // Translating by -8, scaling and translating back by +8 scales the section very slightly
        // around its centre; with a different order the scale would move the section.
        GlStateManager.translate((float) -8, (float) -8, (float) -8);
        GlStateManager.scale(1.000001F, 1.000001F, 1.000001F);
        GlStateManager.translate((float) 8, (float) 8, (float) 8);
        // 2982 = GL_MODELVIEW_MATRIX
        GlStateManager.getFloat(2982, this.floatBuffer);
        GlStateManager.popMatrix();
    }

    public void restoreGlState() {
        // Multiplies the current matrix by the one captured by setupGlState.
        GlTextureCalls.multMatrix(this.floatBuffer);
    }

    public ChunkRenderData getRenderData() {
        return renderData;
    }

    public void setRenderData(ChunkRenderData data) {
        ReentrantLock lock = this.renderDataLock;
        lock.lock();

        try {
            this.renderData = data;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Cancels first, so an older task cannot later overwrite the EMPTY data.
     */
    public void resetRenderData() {
        this.cancelCompile();
        this.renderData = ChunkRenderData.EMPTY;
    }

    /**
     * Frees the lazily created VBOs (or, without VBOs, the display lists), and the matrix buffer
     * only when this chunk allocated it.
     */
    public void deleteBuffers() {
        this.resetRenderData();
        if (this.layerBuffers != null) {
            for (int i = 0; i < RENDER_LAYERS.length; ++i) {
                if (this.layerBuffers[i] != null) {
                    this.layerBuffers[i].delete();
                }
            }
        } else {
            ChunkRenderListLegacy.deleteDisplayLists(this);
        }
        if (ownsBuffer) {
            GlBuffers.freeBuffer(buffer);
        }
    }

    public BlockVector getPosition() {
        return position;
    }

    public void setNeedsUpdate(boolean forceUpdate) {
        // While an update is already pending, the force flag stays set: setNeedsUpdate(true)
        // followed by setNeedsUpdate(false) still leaves the update forced until clearUpdate runs.
        if (this.needsUpdate) {
            forceUpdate |= this.forceUpdate;
        }
        this.needsUpdate = true;
        this.forceUpdate = forceUpdate;
        // Updates requested while the client world is updating chunks are flagged for
        // isPriorityUpdate.
        if (this.isWorldUpdating()) {
            this.translucentDirty = true;
        }
    }

    public void clearUpdate() {
        this.needsUpdate = false;
        this.forceUpdate = false;
        this.translucentDirty = false;
    }

    public boolean needsUpdate() {
        return this.needsUpdate;
    }

    public boolean isUpdateForced() {
        // The force flag counts only while an update is still pending.
        return this.needsUpdate && this.forceUpdate;
    }

    public BlockVector getNeighborPosition(Direction facing) {
        return this.faceNeighborPositions[facing.ordinal()];
    }

    public World2 getWorld() {
        return world;
    }

    private boolean isWorldUpdating() {
        return world instanceof ClientWorld o && o.isUpdatingChunks();
    }

    public boolean isPriorityUpdate() {
        return translucentDirty;
    }

    /**
     * A layer chosen by CustomRenderLayers wins over everything else. With mipmaps, CUTOUT becomes
     * CUTOUT_MIPPED except for RedstoneWire and CactusBlock; without mipmaps, CUTOUT_MIPPED falls
     * back to CUTOUT.
     */
    private BlockRenderLayer remapLayer(MutableBlockState state, BlockRenderLayer layer) {
        if (CustomRenderLayers.isEnabled()) {
            BlockRenderLayer layer1 = CustomRenderLayers.getLayerForState(state);
            if (layer1 != null) {
                return layer1;
            }
        }

        if (this.mipmapEnabled) {
            if (layer == BlockRenderLayer.CUTOUT) {
                Block2 block = state.getOwnerBlock();
                if (block instanceof RedstoneWire) {
                    return layer;
                }
                return block instanceof CactusBlock ? layer : BlockRenderLayer.CUTOUT_MIPPED;
            }
        } else if (layer == BlockRenderLayer.CUTOUT_MIPPED) {
            return BlockRenderLayer.CUTOUT;
        }

        return layer;
    }

    private void collectLayers(RenderChunkBuffers buffers, ChunkRenderData renderData, boolean[] aboolean) {
        collectLayer(BlockRenderLayer.CUTOUT, buffers, renderData, aboolean);
        collectLayer(BlockRenderLayer.CUTOUT_MIPPED, buffers, renderData, aboolean);
        collectLayer(BlockRenderLayer.TRANSLUCENT, buffers, renderData, aboolean);
    }

    private void collectLayer(BlockRenderLayer layer, RenderChunkBuffers buffers, ChunkRenderData renderData, boolean[] aboolean) {
        if (buffers.getBuilder(layer).hasData()) {
            renderData.addLayer(layer);
            aboolean[layer.ordinal()] = true;
        }
    }

    /**
     * The cache reaches one block past the section on every side, from (-1, -1, -1) to (+16, +16,
     * +16), which makes 18 blocks per axis, so blocks on the border can read their neighbors.
     */
    private RegionCache createRegionCache(BlockVector from) {
        BlockVector to = from.offsetBy(-1, -1, -1);
        BlockVector from1 = from.offsetBy(16, 16, 16);
        ChunkCache2 provider = createBuilderCache(world, to, from1, 1);
        return new RegionCache(provider, to, from1, 1);
    }

    public ChunkColumn getSnapshot() {
        return getSnapshotAt(position);
    }

    /**
     * While a loaded snapshot is cached it is returned whatever vec is; vec is used only to create
     * a new one.
     */
    private ChunkColumn getSnapshotAt(BlockVector vec) {
        ChunkColumn snapshot = cachedSnapshot;
        if (snapshot == null || !snapshot.isLoaded()) {
            this.cachedSnapshot = snapshot = world.createChunkSnapshot(vec);
        }
        return snapshot;
    }

    public boolean hasNoData() {
        MutableBlockVector position = this.position;
        return isEmptyRegion(position);
    }

    private boolean isEmptyRegion(BlockVector pos) {
        int y = pos.y;
        // Tests the section's 16-block vertical span in the column snapshot.
        return getSnapshotAt(pos).isEmptyBetween(y, y + 15);
    }

    public void setNeighbor(Direction dir, RenderChunk renderChunk) {
        int i = dir.ordinal();
        this.neighbors[i] = renderChunk;
        this.validNeighbors[i] = renderChunk;
    }

    public RenderChunk getValidNeighbor(Direction dir) {
        // The check runs lazily, once after each position change.
        if (!this.neighborsLinked) {
            this.updateNeighbors();
        }
        return this.validNeighbors[dir.ordinal()];
    }

    public NeighborCache getNeighborCache() {
        return neighborCache;
    }

    /**
     * Only the four horizontal neighbors are checked, and all four must have been set. Each one is
     * kept only if it lies exactly 16 blocks away on the matching axis; up and down keep what
     * setNeighbor stored.
     */
    private void updateNeighbors() {
        BlockVector pos = this.getPosition();

        int x = pos.x;
        int z = pos.z;
        int iNorth = Direction.NORTH.ordinal();
        int iSouth = Direction.SOUTH.ordinal();
        int iWest = Direction.WEST.ordinal();
        int iEast = Direction.EAST.ordinal();
        RenderChunk[] validNeighbors = this.validNeighbors;
        RenderChunk[] neighbors = this.neighbors;
        validNeighbors[iNorth] = (neighbors[iNorth].getPosition().z == z - 16) ? neighbors[iNorth] : null;
        validNeighbors[iSouth] = (neighbors[iSouth].getPosition().z == z + 16) ? neighbors[iSouth] : null;
        validNeighbors[iWest] = (neighbors[iWest].getPosition().x == x - 16) ? neighbors[iWest] : null;
        validNeighbors[iEast] = (neighbors[iEast].getPosition().x == x + 16) ? neighbors[iEast] : null;

        this.neighborsLinked = true;
    }

    public boolean isVisibleTo(ICamera camera, int frameIndex) {
        // The shared region box is tested first; when that fails, the section's own box decides.
        return getRegionBounds().checkCollision(camera, frameIndex) || camera.isVisible(boundingBox);
    }

    /**
     * The box is built lazily. Example: a section at (48, 16, 80) belongs to the region at (32, 0,
     * 64); it reuses the box of the chunk at that corner when the box's minimum matches, otherwise
     * it creates its own 32-block box.
     */
    public CachedFrustumBox getRegionBounds() {
        CachedFrustumBox bounds = regionBounds;
        if (bounds == null) {
            BlockVector origin = getPosition();
            int originX = origin.x;
            int originY = origin.y;
            int originZ = origin.z;
            // Regions are 32-block cubes shared with the render chunk at their corner
            int i = 5;
            int regionX = originX >> i << i;
            int regionY = originY >> i << i;
            int regionZ = originZ >> i << i;

            if (regionX != originX || regionY != originY || regionZ != originZ) {
                RenderChunk renderChunk = chunkCache.getChunkAt(regionX, regionY, regionZ);
                CachedFrustumBox bounds2 = renderChunk.getRegionBounds();
                if (bounds2 != null && bounds2.minX == regionX && bounds2.minY == regionY && bounds2.minZ == regionZ) {
                    bounds = bounds2;
                }
            }

            if (bounds == null) {
                int i2 = 1 << i;
                bounds = new CachedFrustumBox(regionX, regionY, regionZ, regionX + i2, regionY + i2, regionZ + i2);
            }

            this.regionBounds = bounds;
        }
        return bounds;
    }

    @Override
    public String toString() {
        return "pos: " + this.getPosition() + ", frameIndex: " + this.frameIndex;
    }

    /**
     * Creates the block source for the region cache; subclasses can override it.
     */
    protected ChunkCache2 createBuilderCache(World2 world, BlockVector to, BlockVector from1, int i) {
        return new ChunkCache2(world, to, from1, i);
    }
}
