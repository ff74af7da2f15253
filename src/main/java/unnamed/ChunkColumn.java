/*
 * Keeps one 16-by-16 column of block sections for a client world, along with its height map, biome
 * bytes, light values, tile entities and per-section entity sets. Block writes go through
 * replaceBlockState, which creates sections on demand and keeps topSection, heightMap and
 * heightCache in step with the blocks. Depending on the change, it relights one column, runs a
 * full recalculateLight, or flags the column so that markLoaded can later drain the flag through
 * propagateSkyLight. readChunk fills the sections from a network buffer and then rebuilds the
 * height map. propagateBorderLight and checkEdgeColumn settle light across chunk borders, and
 * populateLight walks the column in small batches once resetLightPopulateIndex has been called.
 */
package unnamed;

import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.world.World;
import dev.xdark.clientapi.world.chunk.Chunk;
import dev.xdark.clientapi.world.chunk.ExtendedBlockStorage;
import dev.xdark.feder.ChunkBiome;
import dev.xdark.feder.ChunkLight;
import dev.xdark.feder.StandardChunkBiome;
import dev.xdark.feder.StandardChunkLight;

import io.netty.buffer.ByteBuf;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Every 256-entry per-column array here (heightMap, heightCache, biomeArray, skyLightUpdates,
 * brightnessArray) is indexed by z * 16 + x, with x and z local to the chunk.
 */
public class ChunkColumn implements Chunk {

    private static final Logger logger = GameClient.LOGGER;
    // Marks a section slot that holds no blocks.
    public static final ChunkSection EMPTY_SECTION = null;
    /**
     * Returned for any position that falls outside the section array or inside an empty section
     * slot.
     */
    public static final MutableBlockState AIR_STATE = Blocks.AIR.getDefaultState();
    /**
     * Holds one entry per 16-block-tall slice, at index y >> 4; a null entry is an empty slot.
     */
    private final ChunkSection[] sections;
    /**
     * Holds biome ids as unsigned bytes; the value 255 means no biome has been assigned yet.
     */
    private final byte[] biomeArray;
    /**
     * Holds one above the highest movement-blocking or liquid block in each column, or -1 if there
     * is none; -999 means the value is stale and must be recomputed on the next read.
     */
    private final int[] heightCache;
    /**
     * Marks columns set by markSkyLightDirty; propagateSkyLight clears each flag as it handles
     * that column.
     */
    private final boolean[] skyLightUpdates;
    /**
     * Controls whether addTileEntity registers with the world and whether removeTileEntity does
     * anything; unload clears it.
     */
    private boolean loaded;
    private final World2 world;
    /**
     * Holds one above the highest block with nonzero light opacity in each column; isExposedToSky
     * treats every y at or above this value as open to the sky.
     */
    private final int[] heightMap;
    public final int chunkX;
    public final int chunkZ;
    /**
     * Set together with any column flag, and cleared only when propagateSkyLight finishes a pass
     * without returning early.
     */
    private boolean lightDirty;
    private final Long2ObjectMap<TileEntity2> tileEntities;
    /**
     * Holds one entity set per section; every index used on this array is clamped to a valid
     * section.
     */
    private final Set<Entity2>[] entityLists;
    /**
     * isPopulatedAndLit needs this, lightInitialized and lightFinished all to be true.
     */
    private boolean populated;
    private boolean lightInitialized;
    private boolean lightFinished;
    public boolean hasEntities;
    /**
     * Holds the minimum heightMap value found by the last height recalculation, or
     * Integer.MAX_VALUE if no column had an opaque block; relightColumn can only lower it.
     */
    private int lowestHeight;
    /**
     * Next position for populateLight. A value at or above sixteen times world height means there
     * is nothing left to do.
     */
    private int lightPopulateIndex;
    /**
     * Built once with ChunkPos.pack and returned by getKey.
     */
    public final long chunkKey;
    /**
     * Points to the highest non-null section, or stays null; getTopFilledSegment uses it to set
     * where downward scans start.
     */
    private ChunkSection topSection;
    private int topSectionIndex;
    /**
     * Created only on the first brightness write below full; while it is null, every column reads
     * as brightness 1.0.
     */
    private byte[] brightnessArray;
    /**
     * The light and biome decoders used by readChunk; readLightData replaces them when the
     * matching bits of ConstantFlags.flags are set.
     */
    private ChunkLight blockLightData = StandardChunkLight.INSTANCE;
    private ChunkLight skyLightData = StandardChunkLight.INSTANCE;
    private ChunkBiome biomeData = StandardChunkBiome.INSTANCE;

    /**
     * Starts an empty column: every section slot is null, every cached height is stale and every
     * biome is unassigned.
     */
    public ChunkColumn(World2 world, int chunkX, int chunkZ) {
        this.world = world;
        int sectionCount = world.getSectionCount();
        this.sections = new ChunkSection[sectionCount];
        this.biomeArray = new byte[256];
        this.heightCache = new int[256];
        this.skyLightUpdates = new boolean[256];
        this.tileEntities = new Long2ObjectOpenHashMap<>();
        // With a maximum height of 256 this is 4096, which is exactly the bound populateLight
        // compares against, so it does no work.
        this.lightPopulateIndex = this.getWorldHeight() << 4;
        // This is a raw generic array; the loop below gives every section index its own empty set.
        this.entityLists = new Set[sectionCount];
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.chunkKey = ChunkPos.pack(chunkX, chunkZ);
        this.heightMap = new int[256];

        for (int i = 0; i < sectionCount; ++i) {
            this.entityLists[i] = new ReferenceOpenHashSet();
        }

        // Marks every column's cached height as stale, so the first getCachedHeight computes it.
        Arrays.fill(this.heightCache, -999);
        // Stored as -1, this reads back as 255 once masked, and getBiome treats 255 as unassigned.
        Arrays.fill(this.biomeArray, (byte) -1);
    }

    /**
     * Builds a column at new coordinates from the arrays that the ClientUtil copy helpers return
     * for source. It keeps the source's world but starts with no tile entities and empty entity
     * sets.
     */
    public ChunkColumn(ChunkColumn source, int chunkX, int chunkZ) {
        World2 sourceWorld = source.getChunkWorld();

        this.sections = ClientUtil.copyBlocks(source.getSections());
        this.biomeArray = ClientUtil.copyBytes(source.biomeArray);
        this.heightCache = ClientUtil.copyInts(source.heightCache);
        this.skyLightUpdates = ClientUtil.copyBooleans(source.skyLightUpdates);
        this.tileEntities = new Long2ObjectOpenHashMap<>();
        this.world = sourceWorld;
        // Set to sixteen times world height, so populateLight stays idle until reset.
        this.lightPopulateIndex = this.getWorldHeight() << 4;
        this.entityLists = new Set[this.sections.length];
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.chunkKey = ChunkPos.pack(chunkX, chunkZ);
        this.heightMap = ClientUtil.copyInts(source.heightMap);

        for (int i = 0; i < this.entityLists.length; ++i) {
            this.entityLists[i] = new ReferenceOpenHashSet();
        }

        // The top section index is carried over, so getTopFilledSegment works right away without
        // calling findTopSection.
        this.topSectionIndex = source.topSectionIndex;
        this.topSection = source.sections[this.topSectionIndex];
    }

    public boolean isAt(int x, int z) {
        return x == this.chunkX && z == this.chunkZ;
    }

    /**
     * Masks the world position down to the local column before looking up the height.
     */
    public int getHeightAt(BlockVector pos) {
        return this.getHeightMapValue(pos.x & 15, pos.z & 15);
    }

    /**
     * The caller must pass local x and z in the range 0 to 15, because nothing is masked here; for
     * example, x 3 and z 2 read entry 35.
     */
    public int getHeightMapValue(int x, int z) {
        return this.heightMap[z << 4 | x];
    }

    /**
     * Scans from the highest slot downward and stops at the first non-null section. If every slot
     * is null, the previous top fields are left unchanged.
     */
    private void findTopSection() {
        ChunkSection[] sections = this.sections;

        for (int i = sections.length - 1; i >= 0; --i) {
            ChunkSection section = sections[i];
            if (section != EMPTY_SECTION) {
                this.topSectionIndex = i;
                this.topSection = section;
                break;
            }
        }

    }

    private ChunkSection getTopSection() {
        return this.topSection;
    }

    /**
     * Returns the top section's getYLocation, or 0 when there is no top section; callers add 15 or
     * 16 to this to reach the top of that section.
     */
    public int getTopFilledSegment() {
        ChunkSection section = this.getTopSection();
        return section == null ? 0 : section.getYLocation();
    }

    /**
     * Returns the live array, so changes made by the caller bypass top-section tracking.
     */
    public ChunkSection[] getSections() {
        return this.sections;
    }

    /**
     * For each column, scans down from 16 above the top segment and stores in heightMap the first
     * y whose block at y - 1 has nonzero opacity. For example, stone at y 63 with only air above
     * gives 64. A column with no opaque block keeps its old heightMap entry. Every heightCache
     * entry is reset to stale along the way.
     */
    protected void recalculateHeightMap() {
        int topFilledSegment = this.getTopFilledSegment();
        int[] heightCache = this.heightCache;
        int[] heightMap = this.heightMap;
        int minHeight = Integer.MAX_VALUE;

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                heightCache[x + (z << 4)] = -999;
                for (int y = topFilledSegment + 16; y > 0; --y) {
                    int opacity = this.getBlockStateAt(x, y - 1, z).getLightOpacity();
                    if (opacity == 0) {
                        continue;
                    }

                    heightMap[z << 4 | x] = y;
                    if (y < minHeight) {
                        minHeight = y;
                    }
                    break;
                }

            }
        }

        this.lowestHeight = minHeight;
    }

    /**
     * Runs the same height pass as recalculateHeightMap, and in worlds with sky light also writes
     * sky light from the top of each column downward.
     */
    public void recalculateLight() {
        int topFilledSegment = this.getTopFilledSegment();
        int[] heightCache = this.heightCache;
        int[] heightMap = this.heightMap;
        int minHeight = Integer.MAX_VALUE;

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                heightCache[x + (z << 4)] = -999;
                for (int y = topFilledSegment + 16; y > 0; --y) {
                    int opacity = this.getOpacityAt(x, y - 1, z);
                    if (opacity == 0) {
                        continue;
                    }

                    heightMap[z << 4 | x] = y;
                    if (y < minHeight) {
                        minHeight = y;
                    }
                    break;
                }

                if (this.world.provider.hasSkyLight()) {
                    int light = 15;
                    // Light starts at 15 and drops by each block's opacity. Full light passes
                    // through transparent blocks unchanged, but once it has dropped below 15, each
                    // transparent block costs 1. For example, leaves of opacity 1 leave 14, and
                    // the next three air blocks give 13, 12 and 11.
                    for (int y = topFilledSegment + 16 - 1; y > 0 && light > 0; --y) {
                        int opacity = this.getOpacityAt(x, y, z);
                        if (opacity == 0 && light != 15) {
                            opacity = 1;
                        }

                        light -= opacity;
                        // When light reaches zero or below, nothing is written and the loop
                        // condition ends the column; y 0 is never written.
                        if (light <= 0) {
                            continue;
                        }

                        // Light is stored only in existing sections, and each write is reported to
                        // the world with world coordinates.
                        ChunkSection section = this.sections[y >> 4];
                        if (section != EMPTY_SECTION) {
                            section.setSkyLight(x, y & 15, z, light);
                            this.world.updateLightAt((this.chunkX << 4) + x, y, (this.chunkZ << 4) + z);
                        }
                    }
                }
            }
        }

        this.lowestHeight = minHeight;
    }

    /**
     * Flags one column and the whole chunk, so that a later propagateSkyLight pass rechecks it.
     */
    private void markSkyLightDirty(int x, int z) {
        this.skyLightUpdates[x + z * 16] = true;
        this.lightDirty = true;
    }

    /**
     * For each flagged column, clears the flag and rechecks sky light between this column's height
     * and the lowest horizon among its four horizontal neighbours. It then rechecks each neighbour
     * column against this column's height. With singleStep set, it returns after the first flagged
     * column and leaves lightDirty set, so later markLoaded calls continue the work.
     */
    private void propagateSkyLight(boolean singleStep) {
        World2 world = this.world;

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                if (this.skyLightUpdates[x + z * 16]) {
                    this.skyLightUpdates[x + z * 16] = false;
                    int height = this.getHeightMapValue(x, z);
                    int worldX = this.chunkX * 16 + x;
                    int worldZ = this.chunkZ * 16 + z;
                    int minNeighborHeight = Integer.MAX_VALUE;

                    Direction direction;
                    // The update clause runs after the body has assigned direction, so each
                    // horizontal direction adds its neighbour's lowest horizon once.
                    for (Iterator<Direction> directionIterator = DirectionPlane.HORIZONTAL.getDirections().iterator(); directionIterator.hasNext(); minNeighborHeight = Math.min(minNeighborHeight, world.getChunksLowestHorizon(worldX + direction.getXOffset(), worldZ + direction.getZOffset()))) {
                        direction = directionIterator.next();
                    }

                    this.updateSkyLightColumn(worldX, worldZ, minNeighborHeight);

                    // As above, the update clause rechecks each neighbour column against this
                    // column's heightMap value.
                    for (Iterator<Direction> directionIterator = DirectionPlane.HORIZONTAL.getDirections().iterator(); directionIterator.hasNext(); this.updateSkyLightColumn(worldX + direction.getXOffset(), worldZ + direction.getZOffset(), height)) {
                        direction = directionIterator.next();
                    }

                    if (singleStep) {
                        return;
                    }
                }
            }
        }

        this.lightDirty = false;
    }

    /**
     * Rechecks sky light over the span between the world height at (x, z) and targetHeight,
     * including the upper end. For example, a world height of 70 and a target of 64 checks y 64
     * through 70; equal heights check nothing.
     */
    private void updateSkyLightColumn(int x, int z, int targetHeight) {
        int startHeight = this.world.getHeight(x, z);
        if (startHeight > targetHeight) {
            this.setSkyLightRange(x, z, targetHeight, startHeight + 1);
        } else if (startHeight < targetHeight) {
            this.setSkyLightRange(x, z, startHeight, targetHeight + 1);
        }

    }

    /**
     * The range is half-open [from, to), and it is empty when to is not above from.
     */
    private void setSkyLightRange(int x, int z, int from, int to) {
        if (to > from) {
            World2 world = this.world;

            for (int y = from; y < to; ++y) {
                world.checkLightFor(LightType.SKY, x, y, z);
            }
        }

    }

    /**
     * Takes local x and z, and y as a candidate new height. The new height starts at the larger of
     * y and the old height, then drops while the block just below it is transparent. For example,
     * placing stone at y 70 over an old height of 64 calls this with y 71, which stays 71.
     */
    private void relightColumn(int x, int y, int z) {
        // Only the low eight bits of the stored height are used.
        int oldHeight = this.heightMap[z << 4 | x] & 255;
        int newHeight = Math.max(y, oldHeight);

        while (newHeight > 0 && this.getOpacityAt(x, newHeight - 1, z) == 0) {
            --newHeight;
        }

        if (newHeight != oldHeight) {
            World2 world = this.world;
            ChunkSection[] sections = this.sections;
            int chunkX = this.chunkX;
            int chunkZ = this.chunkZ;
            // The world is told the new and old heights before heightMap changes.
            world.notifyHeightChange(x + chunkX * 16, z + chunkZ * 16, newHeight, oldHeight);
            this.heightMap[z << 4 | x] = newHeight;
            int worldX = chunkX * 16 + x;
            int worldZ = chunkZ * 16 + z;
            if (world.provider.hasSkyLight()) {
                // If the height fell, the newly uncovered positions get full sky light. If it
                // rose, the newly covered positions get 0. Both paths touch only existing
                // sections.
                if (newHeight < oldHeight) {
                    for (int yy = newHeight; yy < oldHeight; ++yy) {
                        ChunkSection section = sections[yy >> 4];
                        if (section != EMPTY_SECTION) {
                            section.setSkyLight(x, yy & 15, z, 15);
                            world.updateLightAt((chunkX << 4) + x, yy, (chunkZ << 4) + z);
                        }
                    }
                } else {
                    for (int yy = oldHeight; yy < newHeight; ++yy) {
                        ChunkSection section = sections[yy >> 4];
                        if (section != EMPTY_SECTION) {
                            section.setSkyLight(x, yy & 15, z, 0);
                            world.updateLightAt((chunkX << 4) + x, yy, (chunkZ << 4) + z);
                        }
                    }
                }

                // From the new height downward, every block costs at least 1 and light is clamped
                // at 0, so zero values are written too; this consumes newHeight.
                int light = 15;
                while (newHeight > 0 && light > 0) {
                    --newHeight;
                    int opacity = this.getOpacityAt(x, newHeight, z);
                    if (opacity == 0) {
                        opacity = 1;
                    }

                    light -= opacity;
                    if (light < 0) {
                        light = 0;
                    }

                    ChunkSection section = sections[newHeight >> 4];
                    if (section != EMPTY_SECTION) {
                        section.setSkyLight(x, newHeight & 15, z, light);
                    }
                }
            }

            // newHeight was counted down by the loop above, so the stored height is read back
            // here.
            int currentTop = this.heightMap[z << 4 | x];
            int min = oldHeight;
            int max = currentTop;
            if (currentTop < oldHeight) {
                min = currentTop;
                max = oldHeight;
            }

            if (currentTop < this.lowestHeight) {
                this.lowestHeight = currentTop;
            }

            // Rechecks sky light over [min, max) in the four horizontal neighbour columns and then
            // in this column.
            if (world.provider.hasSkyLight()) {
                Iterator<Direction> directionIterator = DirectionPlane.HORIZONTAL.getDirections().iterator();

                while (directionIterator.hasNext()) {
                    Direction direction = directionIterator.next();
                    this.setSkyLightRange(worldX + direction.getXOffset(), worldZ + direction.getZOffset(), min, max);
                }

                this.setSkyLightRange(worldX, worldZ, min, max);
            }
        }

    }

    public int getOpacity(BlockVector pos) {
        return this.blockStateAt(pos).getLightOpacity();
    }

    public int getOpacityAt(int x, int y, int z) {
        return this.getBlockStateAt(x, y, z).getLightOpacity();
    }

    public MutableBlockState blockStateAt(BlockVector pos) {
        return this.getBlockStateAt(pos.x, pos.y, pos.z);
    }

    /**
     * Outside debug levels, x and z are masked and a negative y, a y beyond the sections or an
     * empty slot reads as AIR_STATE. Any throwable during the lookup is wrapped in a crash report
     * with the location.
     */
    public MutableBlockState getBlockStateAt(int x, int y, int z) {
        // Levels of this type only have blocks at y=60 and y=70.
        if (this.world.getLevelType() == LevelType.DEBUG) {
            // Position 70 takes its state from BlockStateLookup; a null result falls back to air.
            MutableBlockState state = null;
            if (y == 60) {
                state = Blocks.BARRIER.getDefaultState();
            }

            if (y == 70) {
                state = BlockStateLookup.getStateAt(x, z);
            }

            return state == null ? AIR_STATE : state;
        } else {
            try {
                // The y >> 4 bound keeps reads above the highest section from indexing past the
                // array.
                if (y >= 0 && y >> 4 < this.sections.length) {
                    ChunkSection section = this.sections[y >> 4];
                    if (section != EMPTY_SECTION) {
                        return section.getBlockState(x & 15, y & 15, z & 15);
                    }
                }

                return AIR_STATE;
            } catch (Throwable throwable) {
                CrashReport crash = CrashReport.makeCrashReport(throwable, "Getting block state");
                crash.makeCategory("Block being got").addDetail("Location", new BlockLocationSection(this, x, y, z));
                throw new WrappedErrorException(crash);
            }
        }
    }

    private static boolean blocksLight(MutableBlockState state) {
        return !state.isFullCube() || state.getOwnerBlock() == Blocks.SPECIAL;
    }

    /**
     * Compares states by reference, not by equals.
     */
    public boolean differsAt(int x, int y, int z, MutableBlockState state) {
        return this.getBlockStateAt(x, y, z) != state;
    }

    public boolean differsAt(BlockVector pos, MutableBlockState state) {
        return this.blockStateAt(pos) != state;
    }

    /**
     * Writes a state and keeps the height, light and tile-entity data in step with it. Returns
     * null when nothing changed: the state was the same, air was written into an empty section, or
     * the section did not keep the block. Otherwise returns the old state.
     */
    public MutableBlockState replaceBlockState(int x, int y, int z, MutableBlockState state) {
        int localX = x & 15;
        int localZ = z & 15;
        int localIndex = localZ << 4 | localX;
        int[] heightCache = this.heightCache;
        // A write at or above one below the cached height makes it stale. For example, with a
        // cached 65 (top solid at 64), writes at 64 or higher clear it, but a write at 63 does
        // not.
        if (y >= heightCache[localIndex] - 1) {
            heightCache[localIndex] = -999;
        }

        // Read before the write, so every later decision uses the old column height.
        int heightMapValue = this.heightMap[localIndex];
        MutableBlockState oldState = this.getBlockStateAt(x, y, z);
        if (oldState == state) {
            return null;
        } else {
            Block2 newBlock = state.getOwnerBlock();
            Block2 oldBlock = oldState.getOwnerBlock();
            ChunkSection section = this.sections[y >> 4];
            boolean needsHeightRecalc = false;
            // Writing air into a missing section is a no-op; any other block creates the section
            // and may make it the new top.
            if (section == EMPTY_SECTION) {
                if (newBlock == Blocks.AIR) {
                    return null;
                }

                int sectionIndex = y >> 4;
                ChunkSection newSection = new ChunkSection(sectionIndex << 4, this.world.provider.hasSkyLight());
                this.sections[sectionIndex] = newSection;
                this.setTopSectionIfHigher(sectionIndex, newSection);
                section = newSection;
                // A new section at or above the column height gets a full recalculateLight instead
                // of a single-column relight.
                needsHeightRecalc = y >= heightMapValue;
            }

            section.setBlockState(localX, y & 15, localZ, state);
            // Replacing a TileEntityFactory block with a different block is reported to the world.
            if (oldBlock != newBlock && oldBlock instanceof TileEntityFactory) {
                this.world.notifyBlockChange(x, y, z);
            }

            // Read back, because the section may not keep the block; in that case no light or
            // tile-entity work is done.
            if (section.getBlockState(localX, y & 15, localZ).getOwnerBlock() != newBlock) {
                return null;
            } else {
                if (needsHeightRecalc) {
                    this.recalculateLight();
                } else {
                    int lightOpacity = state.getLightOpacity();
                    int previousOpacity = oldState.getLightOpacity();
                    // An opaque block at or above the height raises it through relightColumn(y +
                    // 1). A transparent block replacing the top opaque block, at height - 1, lets
                    // relightColumn search downward from y.
                    if (lightOpacity > 0) {
                        if (y >= heightMapValue) {
                            this.relightColumn(localX, y + 1, localZ);
                        }
                    } else if (y == heightMapValue - 1) {
                        this.relightColumn(localX, y, localZ);
                    }

                    // The column is flagged only when opacity changed and it either dropped or the
                    // position already holds sky or block light.
                    if (lightOpacity != previousOpacity && (lightOpacity < previousOpacity || this.getLightLevel(LightType.SKY, x, y, z) > 0 || this.getLightLevel(LightType.BLOCK, x, y, z) > 0)) {
                        this.markSkyLightDirty(localX, localZ);
                    }
                }

                // In CHECK mode, getTileEntity returns a still-valid entity, drops an invalid one
                // and creates nothing.
                if (oldBlock instanceof TileEntityFactory) {
                    TileEntity2 tileEntity = this.getTileEntity(x, y, z, ValidationMode.CHECK);
                    if (tileEntity != null) {
                        tileEntity.onLoad();
                    }
                }

                // A new TileEntityFactory block reuses a valid tile entity, or gets one created
                // from its metadata and registered with the world.
                if (newBlock instanceof TileEntityFactory) {
                    TileEntity2 tileEntity = this.getTileEntity(x, y, z, ValidationMode.CHECK);
                    if (tileEntity == null) {
                        tileEntity = ((TileEntityFactory) newBlock).createTileEntity(this.world, newBlock.getMetaFromState(state));
                        this.world.setTileEntity(x, y, z, tileEntity);
                    }

                    if (tileEntity != null) {
                        tileEntity.onLoad();
                    }
                }

                return oldState;
            }
        }
    }

    public MutableBlockState replaceBlockStateAt(BlockVector pos, MutableBlockState state) {
        return this.replaceBlockState(pos.x, pos.y, pos.z, state);
    }

    /**
     * For an empty section, returns the type's default value when the position is exposed to the
     * sky, and 0 otherwise. SKY reads 0 in worlds without sky light, and types other than SKY and
     * BLOCK return their default value.
     */
    public int getLightLevel(LightType type, int x, int y, int z) {
        int localX = x & 15;
        int localZ = z & 15;
        ChunkSection section = this.sections[y >> 4];
        if (section == EMPTY_SECTION) {
            return this.isExposedToSky(x, y, z) ? type.defaultLightValue : 0;
        } else if (type == LightType.SKY) {
            return !this.world.provider.hasSkyLight() ? 0 : section.getSkyLight(localX, y & 15, localZ);
        } else {
            return type == LightType.BLOCK ? section.getBlockLight(localX, y & 15, localZ) : type.defaultLightValue;
        }
    }

    public int getLightLevel(LightType type, BlockVector pos) {
        return this.getLightLevel(type, pos.x, pos.y, pos.z);
    }

    /**
     * Writing into an empty slot creates the section and runs a full recalculateLight before
     * storing the value. Sky writes are ignored in worlds without sky light, and types other than
     * SKY and BLOCK are ignored.
     */
    public void setLightLevel(LightType type, int x, int y, int z, int level) {
        int localX = x & 15;
        int localZ = z & 15;
        ChunkSection section = this.sections[y >> 4];
        if (section == EMPTY_SECTION) {
            section = new ChunkSection(y >> 4 << 4, this.world.provider.hasSkyLight());
            int sectionIndex = y >> 4;
            this.sections[sectionIndex] = section;
            this.setTopSectionIfHigher(sectionIndex, section);
            this.recalculateLight();
        }

        if (type == LightType.SKY) {
            if (this.world.provider.hasSkyLight()) {
                section.setSkyLight(localX, y & 15, localZ, level);
            }
        } else if (type == LightType.BLOCK) {
            section.setBlockLight(localX, y & 15, localZ, level);
        }

    }

    public void setLightLevel(LightType type, BlockVector pos, int level) {
        this.setLightLevel(type, pos.x, pos.y, pos.z, level);
    }

    /**
     * Returns the larger of sky light minus multiplier and block light. For example, sky 15,
     * multiplier 11 and block light 7 give 7. For an empty section, returns the default sky value
     * minus multiplier, but only in sky worlds and only when multiplier is smaller than that
     * default.
     */
    public int computeLightLevel(int x, int y, int z, int multiplier) {
        int localX = x & 15;
        int localZ = z & 15;
        ChunkSection section = this.sections[y >> 4];
        if (section != EMPTY_SECTION) {
            int skyLight = !this.world.provider.hasSkyLight() ? 0 : section.getSkyLight(localX, y & 15, localZ);
            int totalLight = skyLight - multiplier;
            int blockLight = section.getBlockLight(localX, y & 15, localZ);
            if (blockLight > totalLight) {
                totalLight = blockLight;
            }

            return totalLight;
        } else {
            return this.world.provider.hasSkyLight() && multiplier < LightType.SKY.defaultLightValue ? LightType.SKY.defaultLightValue - multiplier : 0;
        }
    }

    public int computeLightLevel(BlockVector pos, int multiplier) {
        return this.computeLightLevel(pos.x, pos.y, pos.z, multiplier);
    }

    /**
     * Finds the entity's chunk by flooring position / 16, so posX -0.5 lands in chunk -1. The
     * section index is clamped, so with 16 sections posY 300 goes to section 15. An entity from
     * another chunk is logged and discarded.
     */
    public void addEntity(Entity2 entity) {
        int entityChunkX = MathHelper.floor(entity.posX / 16.0D);
        int entityChunkZ = MathHelper.floor(entity.posZ / 16.0D);
        if (entityChunkX == this.chunkX && entityChunkZ == this.chunkZ) {
            this.hasEntities = true;
            int sectionIndex = MathHelper.clamp(MathHelper.floor(entity.posY / 16.0D), 0, this.entityLists.length - 1);
            entity.addedToChunk = true;
            entity.chunkX = this.chunkX;
            entity.chunkSectionY = sectionIndex;
            entity.chunkZ = this.chunkZ;
            this.entityLists[sectionIndex].add(entity);
        } else {
            logger.warn("Wrong location! ({}, {}) should be ({}, {}), {}", entityChunkX, entityChunkZ, this.chunkX, this.chunkZ, entity);
            entity.discard();
        }
    }

    /**
     * Uses the section index that addEntity stored on the entity.
     */
    public void removeEntity(Entity2 entity) {
        this.removeEntityFromSection(entity, entity.chunkSectionY);
    }

    public void addEntityToSection(Entity2 entity, int sectionY) {
        this.entityLists[MathHelper.clamp(sectionY, 0, this.entityLists.length - 1)].add(entity);
    }

    public void removeEntityFromSection(Entity2 entity, int sectionY) {
        this.entityLists[MathHelper.clamp(sectionY, 0, this.entityLists.length - 1)].remove(entity);
    }

    /**
     * x and z are masked to the column; no section is consulted.
     */
    public boolean isExposedToSky(int x, int y, int z) {
        return y >= this.heightMap[(z & 15) << 4 | x & 15];
    }

    public boolean isExposedToSky(BlockVector pos) {
        return this.isExposedToSky(pos.x, pos.y, pos.z);
    }

    /**
     * Returns null for blocks without a tile entity; otherwise casts the block to
     * TileEntityFactory and passes it the state's metadata.
     */
    private TileEntity2 createTileEntity(int x, int y, int z) {
        MutableBlockState state = this.getBlockStateAt(x, y, z);
        Block2 block = state.getOwnerBlock();
        return !block.hasTileEntity() ? null : ((TileEntityFactory) block).createTileEntity(this.world, state.getOwnerBlock().getMetaFromState(state));
    }

    private TileEntity2 createTileEntity(BlockVector pos) {
        MutableBlockState state = this.blockStateAt(pos);
        Block2 block = state.getOwnerBlock();
        return !block.hasTileEntity() ? null : ((TileEntityFactory) block).createTileEntity(this.world, state.getOwnerBlock().getMetaFromState(state));
    }

    /**
     * The map key is the packed local position. A missing entry is created and registered with the
     * world only in IMMEDIATE mode. An invalid entry is removed and null is returned.
     */
    protected TileEntity2 getTileEntity(long encodedPos, int x, int y, int z, ValidationMode mode) {
        TileEntity2 tileEntity = (TileEntity2) this.tileEntities.get(encodedPos);
        if (tileEntity == null) {
            if (mode == ValidationMode.IMMEDIATE) {
                tileEntity = this.createTileEntity(x, y, z);
                this.world.setTileEntity(x, y, z, tileEntity);
            }
        } else if (tileEntity.isInvalid()) {
            this.tileEntities.remove(encodedPos);
            return null;
        }

        return tileEntity;
    }

    public TileEntity2 getTileEntity(int x, int y, int z, ValidationMode mode) {
        // The key packs local x and z with the world y.
        return this.getTileEntity(BlockVector.pack(x & 15, y, z & 15), x, y, z, mode);
    }

    public TileEntity2 getTileEntity(BlockVector pos, ValidationMode mode) {
        return this.getTileEntity(pos.x, pos.y, pos.z, mode);
    }

    /**
     * Stores the entity at its own coordinates, and also registers it with the world while the
     * chunk is loaded.
     */
    public void addTileEntity(TileEntity2 tileEntity) {
        this.addTileEntity(tileEntity.getX(), tileEntity.getY(), tileEntity.getZ(), tileEntity);
        if (this.loaded) {
            this.world.addTileEntity(tileEntity);
        }

    }

    public void addTileEntity(int x, int y, int z, TileEntity2 tileEntity) {
        tileEntity.setWorld(this.world);
        tileEntity.setPos(x, y, z);
        // World and position are always set, but the entity is stored only where the block is an
        // TileEntityFactory. A previous entity at that key is invalidated before being replaced.
        if (this.getBlockStateAt(x, y, z).getOwnerBlock() instanceof TileEntityFactory) {
            long encodedPos = BlockVector.pack(x & 15, y, z & 15);
            TileEntity2 existingEntity = (TileEntity2) this.tileEntities.get(encodedPos);
            if (existingEntity != null) {
                existingEntity.invalidate();
            }

            tileEntity.validate();
            this.tileEntities.put(encodedPos, tileEntity);
        }

    }

    public void addTileEntity(BlockVector pos, TileEntity2 tileEntity) {
        this.addTileEntity(pos.x, pos.y, pos.z, tileEntity);
    }

    /**
     * Does nothing while the chunk is not loaded; otherwise removes and invalidates the stored
     * entity, if there is one.
     */
    public void removeTileEntity(int x, int y, int z) {
        if (this.loaded) {
            TileEntity2 tileEntity = (TileEntity2) this.tileEntities.remove(BlockVector.pack(x & 15, y, z & 15));
            if (tileEntity != null) {
                tileEntity.invalidate();
            }
        }

    }

    public void removeTileEntity(BlockVector pos) {
        this.removeTileEntity(pos.x, pos.y, pos.z);
    }

    /**
     * Clears loaded first, so removeTileEntity ignores later calls, and then hands all tile
     * entities and every section's entities to the world.
     */
    public void unload() {
        this.loaded = false;
        this.world.unloadTileEntities(this.tileEntities.values());
        Set[] entityLists = this.entityLists;
        int length = entityLists.length;

        for (int i = 0; i < length; ++i) {
            Set<Entity2> entities = entityLists[i];
            this.world.unloadEntities(entities);
        }

    }

    /**
     * Widens the box by 2 blocks vertically when choosing sections; for example, minY 30 and maxY
     * 35 scan sections 1 and 2. It skips removed entities and the asking entity. Parts are tested
     * only when their parent's box intersects, and each part is filtered on its own.
     */
    public void collectEntities(Entity2 entity, AxisAlignedBB2 box, List<Entity2> result, Predicate<? super Entity2> predicate) {
        int lowSection = MathHelper.floor((box.minY - 2.0D) / 16.0D);
        int highSection = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
        int lowIndex = MathHelper.clamp(lowSection, 0, this.entityLists.length - 1);
        int highIndex = MathHelper.clamp(highSection, 0, this.entityLists.length - 1);

        for (int sectionIndex = lowIndex; sectionIndex <= highIndex; ++sectionIndex) {
            if (!this.entityLists[sectionIndex].isEmpty()) {
                Set<Entity2> entities = this.entityLists[sectionIndex];

                for (Entity2 otherEntity : entities) {
                    if (!otherEntity.removed && otherEntity != entity && otherEntity.getBoundingBox().intersects(box)) {
                        if (predicate == null || predicate.test(otherEntity)) {
                            result.add(otherEntity);
                        }

                        Entity2[] parts = otherEntity.getParts();
                        if (parts != null) {
                            for (Entity2 part : parts) {
                                if (part != entity && part.getBoundingBox().intersects(box) && (predicate == null || predicate.test(part))) {
                                    result.add(part);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Keeps entities that are instances of type, intersect the box and pass the predicate; the
     * parts of multipart entities are not examined here.
     */
    public <T extends Entity2> void collectEntitiesOfType(Class<? extends T> type, AxisAlignedBB2 box, List<T> result, Predicate<? super T> predicate) {
        int lowSection = MathHelper.floor((box.minY - 2.0D) / 16.0D);
        int highSection = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
        int lowIndex = MathHelper.clamp(lowSection, 0, this.entityLists.length - 1);
        int highIndex = MathHelper.clamp(highSection, 0, this.entityLists.length - 1);

        for (int sectionIndex = lowIndex; sectionIndex <= highIndex; ++sectionIndex) {
            Set<Entity2> entities = this.entityLists[sectionIndex];

            for (Iterator<Entity2> iterator = entities.iterator(); iterator.hasNext(); ) {
                Entity2 otherEntity = iterator.next();
                if (type.isInstance(otherEntity) && otherEntity.getBoundingBox().intersects(box) && (predicate == null || predicate.test((T) otherEntity))) {
                    result.add((T) otherEntity);
                }
            }
        }

    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * Computes the value lazily and returns -1 for a column with no movement-blocking or liquid
     * block.
     */
    public int getCachedHeight(int x, int z) {
        int localIndex = x & 15 | (z & 15) << 4;
        if (this.heightCache[localIndex] == -999) {
            int y = this.getTopFilledSegment() + 15;
            this.computeCachedHeight(x, z, localIndex, y);
        }

        return this.heightCache[localIndex];
    }

    /**
     * Scans down from startY to y 1 and stores one above the first block whose material blocks
     * movement or is liquid; for example, water at y 62 under air gives 63. y 0 is never examined.
     */
    public void computeCachedHeight(int x, int z, int localIndex, int startY) {
        int resolvedHeight = -1;

        for (int y = startY; y > 0 && resolvedHeight == -1; --y) {
            MutableBlockState state = this.getBlockStateAt(x, y, z);
            BlockMaterial material = state.getMaterial();
            if (material.blocksMovement() || material.isLiquid()) {
                resolvedHeight = y + 1;
            }
        }

        this.heightCache[localIndex] = resolvedHeight;
    }

    /**
     * Returns a position with the unmasked x and z and the cached height, which can be -1.
     */
    public BlockVector getTopBlockPos(int x, int z) {
        int localIndex = x & 15 | (z & 15) << 4;
        if (this.heightCache[localIndex] == -999) {
            int y = this.getTopFilledSegment() + 15;
            this.computeCachedHeight(x, z, localIndex, y);
        }

        return new BlockVector(x, this.heightCache[localIndex], z);
    }

    public BlockVector getTopBlockPos(BlockVector pos) {
        return this.getTopBlockPos(pos.x, pos.z);
    }

    /**
     * In sky worlds with pending columns, handles one flagged column per call unless skipSkyLight
     * is set. If the chunk is populated but its light is not initialized, it then runs border
     * propagation.
     */
    public void markLoaded(boolean skipSkyLight) {
        if (this.lightDirty && this.world.provider.hasSkyLight() && !skipSkyLight) {
            this.propagateSkyLight(true);
        }

        this.lightFinished = true;
        if (!this.lightInitialized && this.populated) {
            this.propagateBorderLight();
        }

    }

    public boolean isPopulatedAndLit() {
        return this.lightFinished && this.populated && this.lightInitialized;
    }

    public ChunkPos getChunkPos() {
        return new ChunkPos(this.chunkX, this.chunkZ);
    }

    /**
     * Clamps the range to the world height and tests one y per section step, starting at minY.
     */
    public boolean isEmptyBetween(int minY, int maxY) {
        if (minY < 0) {
            minY = 0;
        }

        int height = this.world.getHeight();
        if (maxY >= height) {
            maxY = height - 1;
        }

        for (int y = minY; y <= maxY; y += 16) {
            ChunkSection section = this.sections[y >> 4];
            if (section != EMPTY_SECTION && !section.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * A length mismatch is logged and changes nothing. Otherwise the section references are copied
     * in and the top section is found again.
     */
    public void setSections(ChunkSection[] newSections) {
        if (this.sections.length != newSections.length) {
            logger.warn("Could not set level chunk sections, array length is {} instead of {}", IntCache.intToString(newSections.length), IntCache.intToString(this.sections.length));
        } else {
            System.arraycopy(newSections, 0, this.sections, 0, this.sections.length);
            this.findTopSection();
        }
    }

    /**
     * Reads the decoder headers first, because they come before the section data in the buffer.
     * Each set bit in sectionMask is then read as block data, block light and, in sky worlds, sky
     * light; for example, mask 0b101 reads sections 0 and 2. Clear bits empty the slot only for a
     * full chunk. Biomes follow only for a full chunk.
     */
    public void readChunk(PacketBuffer buffer, int sectionMask, boolean fullChunk) {
        this.readLightData(buffer, sectionMask, fullChunk, new CallbackInfo("read", false));
        boolean hasSky = this.world.provider.hasSkyLight();
        int topIndex = this.topSectionIndex;
        ChunkSection[] sections = this.sections;

        for (int sectionIndex = 0; sectionIndex < sections.length; ++sectionIndex) {
            ChunkSection section = sections[sectionIndex];
            if ((sectionMask & 1 << sectionIndex) == 0) {
                if (fullChunk) {
                    sections[sectionIndex] = EMPTY_SECTION;
                }
            } else {
                if (section == EMPTY_SECTION) {
                    section = new ChunkSection(sectionIndex << 4, hasSky);
                }

                section.getBlockData().read(buffer);
                section.refresh();
                this.readBlockLight(section, buffer);
                if (hasSky) {
                    this.readSkyLight(section, buffer);
                }

                // A section that is still empty after reading is stored as an empty slot.
                if (!section.isEmpty()) {
                    sections[sectionIndex] = section;
                } else {
                    sections[sectionIndex] = EMPTY_SECTION;
                }
            }
        }

        int length = sections.length;

        // Finds the highest non-null slot; if there is none, the previous topSectionIndex is kept.
        while (length != 0) {
            --length;
            if (sections[length] != null) {
                topIndex = length;
                break;
            }
        }

        if (fullChunk) {
            this.readBiomes(buffer);
        }

        this.topSectionIndex = topIndex;
        this.topSection = sections[topIndex];
        this.lightInitialized = true;
        this.populated = true;
        // The height map is rebuilt after the sections change, and then every stored tile entity
        // gets onLoad.
        this.recalculateHeightMap();
        Iterator<TileEntity2> iterator = this.tileEntities.values().iterator();

        while (iterator.hasNext()) {
            TileEntity2 tileEntity = iterator.next();
            tileEntity.onLoad();
        }

    }

    public void setBiome(int x, int z, Biome biome) {
        int localIndex = (z & 15) << 4 | x & 15;
        // Only the low byte of the id is stored.
        this.biomeArray[localIndex] = (byte) (Biome.getId(biome) & 255);
    }

    /**
     * An unassigned entry is replaced in place with the id of Biomes.UNSET. An id that
     * Biome.getById cannot resolve reads as Biomes.DEFAULT.
     */
    public Biome getBiome(int x, int z) {
        int localIndex = (z & 15) << 4 | x & 15;
        int id = this.biomeArray[localIndex] & 255;
        Biome biome;
        if (id == 255) {
            biome = Biomes.UNSET;
            this.biomeArray[localIndex] = (byte) (Biome.getId(biome) & 255);
        } else {
            biome = Biome.getById(id);
        }

        return biome == null ? Biomes.DEFAULT : biome;
    }

    public Biome getBiome(BlockVector pos) {
        return this.getBiome(pos.x, pos.z);
    }

    public byte[] getBiomeArray() {
        return this.biomeArray;
    }

    /**
     * A length mismatch is logged and leaves the biomes unchanged.
     */
    public void setBiomeArray(byte[] biomes) {
        if (this.biomeArray.length != biomes.length) {
            logger.warn("Could not set level chunk biomes, array length is {} instead of {}", biomes.length, this.biomeArray.length);
        } else {
            System.arraycopy(biomes, 0, this.biomeArray, 0, this.biomeArray.length);
        }
    }

    public void resetLightPopulateIndex() {
        this.lightPopulateIndex = 0;
    }

    // Handles at most 8 positions per call and resumes from lightPopulateIndex next time.
    public void populateLight() {
        int worldHeight = this.getWorldHeight() << 4;
        int index = this.lightPopulateIndex;
        World2 world = this.world;
        ChunkSection[] sections = this.sections;
        // Both constructors start the index at sixteen times world height, so nothing is processed until
        // resetLightPopulateIndex sets it to 0.
        if (index < worldHeight) {
            int baseX = this.chunkX << 4;
            int baseZ = this.chunkZ << 4;

            for (int batch = 0; batch < 8; ++batch) {
                if (index >= worldHeight) {
                    this.lightPopulateIndex = index;
                    return;
                }

                // The index holds the section in its low four bits, local x in the next four and
                // local z above them; for example, 1234 gives section 2, x 13 and z 4.
                int sectionIndex = index % 16;
                int localX = index / 16 % 16;
                int localZ = index / 256;
                ++index;

                for (int localY = 0; localY < 16; ++localY) {
                    int worldX = baseX + localX;
                    int worldY = (sectionIndex << 4) + localY;
                    int worldZ = baseZ + localZ;
                    boolean isEdge = localY == 0 || localY == 15 || localX == 0 || localX == 15 || localZ == 0 || localZ == 15;
                    // A position is checked when its section is empty and it lies on a section
                    // face, or when the section exists and the block there is air. Light-emitting
                    // neighbours in all six directions are checked first, then the position
                    // itself.
                    if (sections[sectionIndex] == EMPTY_SECTION && isEdge || sections[sectionIndex] != EMPTY_SECTION && sections[sectionIndex].getBlockState(localX, localY, localZ).getMaterial() == BlockMaterial.AIR) {
                        for (Direction direction : Direction.VALUES) {
                            int neighborX = worldX + direction.getXOffset();
                            int neighborY = worldY + direction.getYOffset();
                            int neighborZ = worldZ + direction.getZOffset();
                            if (world.getBlockState(neighborX, neighborY, neighborZ).getLightValue() > 0) {
                                world.checkLight(neighborX, neighborY, neighborZ);
                            }
                        }

                        world.checkLight(worldX, worldY, worldZ);
                    }
                }
            }

            this.lightPopulateIndex = index;
        }

    }

    /**
     * Marks the chunk populated and light-initialized. In sky worlds it checks every column, and
     * the first failure clears lightInitialized. Only when all columns pass does it ask each
     * horizontal neighbour to recheck the edge it shares with this chunk and then relight every
     * column. Without sky light, only the flags are set.
     */
    public void propagateBorderLight() {
        this.populated = true;
        this.lightInitialized = true;
        int baseX = this.chunkX << 4;
        int baseZ = this.chunkZ << 4;
        World2 world = this.world;
        if (world.provider.hasSkyLight()) {
            columns:
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    if (!this.checkEdgeColumn(x, z)) {
                        this.lightInitialized = false;
                        break columns;
                    }
                }
            }

            if (this.lightInitialized) {
                Iterator<Direction> directionIterator = DirectionPlane.HORIZONTAL.getDirections().iterator();

                while (directionIterator.hasNext()) {
                    Direction direction = directionIterator.next();
                    // Stepping 16 ahead or 1 back from the chunk's base lands in the neighbour.
                    // For example, chunkX 2 has base 32, so east gives 48 >> 4 = 3 and west gives
                    // 31 >> 4 = 1. The neighbour is given the opposite direction, so it rechecks
                    // its edge facing this chunk.
                    int step = direction.getAxisDirection() == AxisDirection.POSITIVE ? 16 : 1;
                    world.getChunkAt(baseX + direction.getXOffset() * step >> 4, baseZ + direction.getZOffset() * step >> 4).propagateEdge(direction.getOpposite());
                }

                this.relightAll();
            }

        }
    }

    /**
     * Flags all 256 columns and runs one full propagation pass, which clears lightDirty.
     */
    private void relightAll() {
        Arrays.fill(this.skyLightUpdates, true);
        this.propagateSkyLight(false);
    }

    /**
     * Works only on populated chunks: EAST rechecks the x 15 edge, WEST x 0, SOUTH z 15 and NORTH
     * z 0. The column results are ignored.
     */
    private void propagateEdge(Direction direction) {
        if (this.populated) {
            if (direction == Direction.EAST) {
                for (int z = 0; z < 16; ++z) {
                    this.checkEdgeColumn(15, z);
                }
            } else if (direction == Direction.WEST) {
                for (int z = 0; z < 16; ++z) {
                    this.checkEdgeColumn(0, z);
                }
            } else if (direction == Direction.SOUTH) {
                for (int x = 0; x < 16; ++x) {
                    this.checkEdgeColumn(x, 15);
                }
            } else if (direction == Direction.NORTH) {
                for (int x = 0; x < 16; ++x) {
                    this.checkEdgeColumn(x, 0);
                }
            }
        }

    }

    /**
     * Scans down from the top of the highest segment. After the first opaque block, each
     * transparent position must pass world.checkLight, or the column fails with false. Below the
     * light bottom, the scan runs on only until an opacity of exactly 255 is found. lastOpaqueY
     * holds the last y visited, and light-emitting blocks from there down to y 1 are rechecked.
     */
    private boolean checkEdgeColumn(int x, int z) {
        int topFilledSegment = this.getTopFilledSegment();
        boolean seenOpaque = false;
        boolean openToSky = false;
        int worldX = (this.chunkX << 4) + x;
        int worldZ = (this.chunkZ << 4) + z;
        int lastOpaqueY = 0;

        int y;
        for (y = topFilledSegment + 16 - 1; y > this.world.getLightBottom() || y > 0 && !openToSky; --y) {
            int opacity = this.getOpacityAt(worldX, y, worldZ);
            if (opacity == 255 && y < this.world.getLightBottom()) {
                openToSky = true;
            }

            if (!seenOpaque && opacity > 0) {
                seenOpaque = true;
            } else if (seenOpaque && opacity == 0 && !this.world.checkLight(worldX, y, worldZ)) {
                return false;
            }

            lastOpaqueY = y;
        }

        for (y = lastOpaqueY; y > 0; --y) {
            if (this.getBlockStateAt(worldX, y, worldZ).getLightValue() > 0) {
                this.world.checkLight(worldX, y, worldZ);
            }
        }

        return true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public World2 getChunkWorld() {
        return this.world;
    }

    public int[] getHeightMap() {
        return this.heightMap;
    }

    public void setHeightMap(int[] heightMap) {
        if (this.heightMap.length != heightMap.length) {
            logger.warn("Could not set level chunk heightmap, array length is {} instead of {}", heightMap.length, this.heightMap.length);
        } else {
            System.arraycopy(heightMap, 0, this.heightMap, 0, this.heightMap.length);
        }
    }

    public Long2ObjectMap<TileEntity2> getTileEntities() {
        return this.tileEntities;
    }

    public Set<Entity2>[] getEntityLists() {
        return this.entityLists;
    }

    public int getLowestHeight() {
        return this.lowestHeight;
    }

    /**
     * x and z must be local, from 0 to 15. The stored byte is 255 times the darkness, so a stored
     * 51 reads as (255 - 51) / 255 = 0.8.
     */
    public float getBrightness(int x, int z) {
        byte[] brightnessArray = this.brightnessArray;
        if (brightnessArray == null) {
            return 1.0F;
        } else {
            int index = z << 4 | x;
            return (255 - (brightnessArray[index] & 255)) / 255.0F;
        }
    }

    /**
     * Stores (1 - brightness) * 255, truncated; for example, 0.5 stores 127. A value that
     * truncates to 0 is not written, so the array is created only on the first value below full
     * brightness.
     */
    public void setBrightness(int x, int z, float brightness) {
        byte scaledBrightness = (byte) ((int) ((1.0F - brightness) * 255.0F));
        if (scaledBrightness != 0) {
            byte[] brightnessArray = this.brightnessArray;
            if (brightnessArray == null) {
                brightnessArray = new byte[256];
                this.brightnessArray = brightnessArray;
            }

            int index = z << 4 | x;
            brightnessArray[index] = scaledBrightness;
        }

    }

    /**
     * The current top is kept when the new index is not higher.
     */
    private void setTopSectionIfHigher(int index, ChunkSection section) {
        if (index > this.topSectionIndex) {
            this.topSectionIndex = index;
            this.topSection = section;
        }

    }

    private int getWorldHeight() {
        return this.world.getMaxHeight();
    }

    /**
     * Replaces the block-light decoder, and in sky worlds the sky-light decoder, when bit 8 of
     * ConstantFlags.flags is set. It replaces the biome decoder for a full chunk when bit 16 is
     * set. Each replacement reads from the same buffer; otherwise the earlier decoders stay in
     * use.
     */
    private void readLightData(PacketBuffer buffer, int sectionMask, boolean fullChunk, CallbackInfo ci) {
        if ((ConstantFlags.flags & 8) != 0) {
            this.blockLightData = ChunkLight.create(buffer);
            if (this.world.provider.hasSkyLight()) {
                this.skyLightData = ChunkLight.create(buffer);
            }
        }

        if (fullChunk && (ConstantFlags.flags & 16) != 0) {
            this.biomeData = ChunkBiome.create(buffer);
        }

    }

    /**
     * Decodes directly into the section's block-light storage array.
     */
    protected void readBlockLight(ChunkSection section, ByteBuf buf) {
        this.blockLightData.read(buf, section.getBlockLightStorage().getData());
    }

    protected void readSkyLight(ChunkSection section, ByteBuf buf) {
        this.skyLightData.read(buf, section.getSkyLightStorage().getData());
    }

    protected void readBiomes(ByteBuf buf) {
        this.biomeData.read(buf, this.biomeArray);
    }

    /**
     * The remaining methods expose this chunk through the clientapi Chunk interface, passing
     * values through Adapters.check or casts.
     */
    public ExtendedBlockStorage[] getBlockStorageArray() {
        return Adapters.check(this.sections);
    }

    public BlockState getBlockState(int x, int y, int z) {
        return Adapters.check(this.getBlockStateAt(x, y, z));
    }

    /**
     * The state is cast to MutableBlockState, and the result is null when nothing changed.
     */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        return (BlockState) this.replaceBlockStateAt(Adapters.check(pos), (MutableBlockState) state);
    }

    public World getWorld() {
        return (World) this.world;
    }

    public int getX() {
        return this.chunkX;
    }

    public int getZ() {
        return this.chunkZ;
    }

    public long getKey() {
        return this.chunkKey;
    }
}
