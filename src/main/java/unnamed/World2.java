/*
 * Client-side world that holds the columns from ClientChunkCache, the entities and tile entities
 * (filed both in world-wide lists and in their columns), and the time, weather, border and
 * scoreboard state. Block, light, sound, particle and entity changes become calls on every
 * WorldListener, in registration order. Block changes may trigger relighting: setBlockState calls
 * checkLight, checkLightFor reads and writes light through getLightFor and setLightFor, and each
 * write reaches the listeners through updateLightAt. tick advances time and moves the current
 * weather values into the previous ones used for interpolation.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectCollection;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The client world: the chunks the server sent, the entities and tile entities in them, time,
 * weather, border and scoreboard. Changes are passed on to the registered WorldListeners.
 */
public class World2 implements WorldView, dev.xdark.clientapi.world.World {
    /**
     * Sixteen sections of 16 blocks each; MAX_HEIGHT is 16 << 4 = 256, so valid y runs from 0 to
     * 255.
     */
    private static final int SECTION_COUNT = 16;
    private static final int MAX_HEIGHT = SECTION_COUNT << 4;
    /**
     * Also the base of the fallback height: getHeight returns 64 for positions beyond ±30,000,000.
     */
    private static final int SEA_LEVEL = 63;

    public final boolean isRemote = true;
    /**
     * One generator shared by everything in the world, such as particle factories that draw tints
     * from it.
     */
    public final Random rand = new Random();
    public final WorldProvider provider;
    /**
     * Kept in step with the entities set by spawnEntity and removeEntity; it keeps spawn order and
     * is what getEntityByUuid scans.
     */
    public final List<Entity2> loadedEntities = new ArrayList<>();
    /**
     * Subset of loadedEntities that holds the players, scanned by the player lookups and by
     * getClosestPlayer.
     */
    public final List<EntityPlayer2> playerEntities = new ArrayList<>();
    /**
     * Flat list of the tile entities added through setTileEntity or addTileEntity; removal goes
     * through removeTileEntity or unloadTileEntities.
     */
    public final List<TileEntity2> loadedTileEntities = new ArrayList<>();

    protected final GameClient client;
    /**
     * Plain list, so a listener added twice is notified twice, and removal drops only its first
     * occurrence.
     */
    protected final List<WorldListener> listeners = new ArrayList<>();
    /**
     * fastutil reference set: membership is by identity, not equals, and spawnEntity and
     * removeEntity test it to decide whether to touch the lists, column and listeners.
     */
    protected final Set<Entity2> entities = new ReferenceOpenHashSet<>();
    /**
     * Maps each entity id to at most one entity; spawnEntity evicts an older holder of the same
     * id.
     */
    protected final Int2ObjectMap<Entity2> entitiesById = new Int2ObjectOpenHashMap<>();
    private final ClientChunkCache chunkStorage;
    private final LevelInfo worldInfo;
    private final WorldBorder worldBorder;
    private final Scoreboard scoreboard = new Scoreboard();
    /**
     * Work queue of packed cells reused by every checkLightFor call; its 32768 slots bound how
     * many cells one relight can visit.
     */
    private final int[] lightQueue = new int[32768];

    /**
     * Each weather value is paired with the one from the previous tick, so rendering can
     * interpolate between them with partialTicks.
     */
    protected float prevRainStrength;
    protected float rainStrength;
    protected float prevThunderStrength;
    protected float thunderStrength;
    /**
     * Counted down by one per tick until it reaches 0.
     */
    private int lightningTicks;
    /**
     * Number of checkLightFor runs that got past the loaded-area check.
     */
    private int lightUpdates;

    public World2(GameClient client, DimensionSpec settings, WorldProvider provider, Difficulty difficulty) {
        this.client = client;
        this.worldInfo = new LevelInfo(settings, "MpServer");
        this.worldInfo.setDifficulty(difficulty);
        this.provider = provider;
        // provider.init runs while worldBorder and chunkStorage are still null; the provider then
        // creates the border, and the chunk cache is built last.
        provider.init(this);
        this.worldBorder = provider.createWorldInfo();
        this.chunkStorage = new ClientChunkCache(client, this);
    }

    public void addWorldListener(WorldListener listener) {
        this.listeners.add(listener);
    }

    public void removeWorldListener(WorldListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * getHeight, getMaxHeight and getHeightLimit all return 256.
     */
    public int getHeight() {
        return MAX_HEIGHT;
    }

    public int getMaxHeight() {
        return MAX_HEIGHT;
    }

    public int getHeightLimit() {
        return MAX_HEIGHT;
    }

    public int getSectionCount() {
        return SECTION_COUNT;
    }

    public int getSeaLevel() {
        return SEA_LEVEL;
    }

    /**
     * Edge light checks of a chunk column run at least down to this height.
     */
    public int getLightBottom() {
        return SEA_LEVEL;
    }

    public LevelInfo getWorldInfo() {
        return this.worldInfo;
    }

    public LevelType getLevelType() {
        return this.worldInfo.getGeneratorType();
    }

    @Override
    public LevelType getWorldType() {
        return this.worldInfo.getGeneratorType();
    }

    public Difficulty getDifficulty() {
        return this.worldInfo.getDifficulty();
    }

    public boolean isHardcore() {
        return this.worldInfo.isHardcore();
    }

    public WorldBorder getWorldBorder() {
        return this.worldBorder;
    }

    public Scoreboard getScoreboard() {
        return this.scoreboard;
    }

    public String getProviderName() {
        return this.chunkStorage.getName();
    }

    public ChunkStorage getChunkStorage() {
        return this.chunkStorage;
    }

    public int getLightUpdateCount() {
        return this.lightUpdates;
    }

    /**
     * Total (game) time and day time are separate clocks in LevelInfo; tick advances both.
     */
    public long getTotalWorldTime() {
        return this.worldInfo.getGameTime();
    }

    public long getWorldTime() {
        return this.worldInfo.getDayTime();
    }

    public void setTotalWorldTime(long time) {
        this.worldInfo.setGameTime(time);
    }

    public void setWorldTime(long time) {
        this.worldInfo.setDayTime(time);
    }

    public float getCelestialAngle(float partialTicks) {
        // Hands the day time to the provider's getSunBrightness; getCelestialAngleRadians scales
        // this value by 2π, so 0.25 becomes π/2.
        return this.provider.getSunBrightness(this.getWorldTime(), partialTicks);
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * ((float) Math.PI * 2F);
    }

    public int getMoonPhase() {
        return this.provider.getMoonPhase(this.getWorldTime());
    }

    public double getHorizon() {
        return this.provider.getHorizon();
    }

    public float getRainStrength() {
        return this.rainStrength;
    }

    public float getRainStrength(float partialTicks) {
        // Linear interpolation: previous 0.2, current 0.6 and partialTicks 0.5 give 0.4.
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }

    public void setRainStrength(float strength) {
        // Both values are set, so a change made here shows no interpolated step between the old
        // and new strength.
        this.prevRainStrength = strength;
        this.rainStrength = strength;
    }

    public float getThunderStrength(float partialTicks) {
        // Thunder is scaled by the rain strength: full thunder with no rain yields 0.
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public void setThunderStrength(float strength) {
        this.prevThunderStrength = strength;
        this.thunderStrength = strength;
    }

    public boolean isRaining() {
        // Uses the current value (partialTicks 1) and needs more than 0.2; exactly 0.2 is not
        // raining.
        return this.getRainStrength(1.0F) > 0.2F;
    }

    /**
     * Rain falls where the sky is open above the position and rain is strong enough.
     */
    public boolean isRainingAt(int x, int y, int z) {
        if (!this.isRaining() || !this.canSeeSky(x, y, z)) {
            return false;
        }
        // Besides open sky, y must be at or above the column's height map value.
        return this.getHeight(x, z) <= y;
    }

    public int getLightningTicks() {
        return this.lightningTicks;
    }

    public void setLightningState(int ticks) {
        this.lightningTicks = ticks;
    }

    /**
     * Advances time and weather by one tick.
     */
    public void tick() {
        this.worldInfo.setGameTime(this.worldInfo.getGameTime() + 1L);
        this.worldInfo.setDayTime(this.worldInfo.getDayTime() + 1L);
        // Copying the current values into the previous ones makes the interpolation of the coming
        // tick start where this tick ended.
        this.prevRainStrength = this.rainStrength;
        this.prevThunderStrength = this.thunderStrength;
        // Lightning counts down and then stays at 0.
        if (this.lightningTicks > 0) {
            --this.lightningTicks;
        }
        this.chunkStorage.isLoaded();
    }

    public LocalDifficulty getLocalDifficulty(int x, int z) {
        ChunkColumn chunk = this.getChunk(x >> 4, z >> 4);
        // The column time is the total world time when the column is loaded, otherwise 0; the
        // provider's sun value is taken at partialTicks 1.
        long chunkTime = chunk.isLoaded() ? this.getTotalWorldTime() : 0L;
        return new LocalDifficulty(this.getDifficulty(), this.getWorldTime(), chunkTime, this.provider.getSunBrightness(this.getWorldTime(), 1.0F));
    }

    public ChunkColumn getChunk(int chunkX, int chunkZ) {
        // Column lookups here go through getOrCreateChunk; isChunkLoaded is the check that asks
        // hasChunk instead.
        return this.chunkStorage.getOrCreateChunk(chunkX, chunkZ);
    }

    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        return this.chunkStorage.getOrCreateChunk(chunkX, chunkZ);
    }

    public ChunkColumn getChunkFromBlock(int x, int z) {
        // Arithmetic shift floors, so x = -1 falls in column -1 and x = 16 in column 1.
        return this.getChunk(x >> 4, z >> 4);
    }

    /**
     * The live column holding pos: RenderChunk keeps it while it is loaded and reads its entity
     * sets from it.
     */
    public ChunkColumn createChunkSnapshot(BlockVector pos) {
        return this.getChunk(pos.x >> 4, pos.z >> 4);
    }

    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return this.chunkStorage.hasChunk(chunkX, chunkZ);
    }

    public boolean isBlockLoaded(int x, int y, int z) {
        // The vertical range is checked first, so y outside 0 to 255 is never loaded, whatever the
        // column.
        return y >= 0 && y < MAX_HEIGHT && this.isChunkLoaded(x >> 4, z >> 4);
    }

    public boolean isAreaLoaded(int x, int y, int z, int radius) {
        // Only a span lying wholly below 0, or wholly at or above 256, is rejected; a span that is
        // partly outside goes on to the column check.
        if (y + radius < 0 || y - radius >= MAX_HEIGHT) {
            return false;
        }
        // Shift binds looser than minus, so this is (x - radius) >> 4; example with x and z at 5
        // and radius 17: columns -1 to 1 on each axis, nine in all.
        int minX = x - radius >> 4;
        int maxX = x + radius >> 4;
        int minZ = z - radius >> 4;
        int maxZ = z + radius >> 4;
        for (int cx = minX; cx <= maxX; ++cx) {
            for (int cz = minZ; cz <= maxZ; ++cz) {
                if (!this.isChunkLoaded(cx, cz)) {
                    return false;
                }
            }
        }
        return true;
    }

    public ChunkColumn loadChunk(int chunkX, int chunkZ) {
        return this.chunkStorage.loadChunk2(chunkX, chunkZ);
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        this.chunkStorage.unloadChunk(chunkX, chunkZ);
        // After the column is dropped, its whole 16 by 16 footprint from y 0 to 256 is handed to
        // the listeners for redraw.
        this.markBlockRangeForRenderUpdate(chunkX << 4, 0, chunkZ << 4, (chunkX << 4) + 15, MAX_HEIGHT, (chunkZ << 4) + 15);
    }

    /**
     * One above the top light-blocking block of the column, 0 where no chunk is loaded.
     */
    public int getHeight(int x, int z) {
        // Beyond ±30,000,000 the answer is SEA_LEVEL + 1 without touching any column; an unloaded
        // column gives 0.
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return this.getSeaLevel() + 1;
        }
        if (!this.isChunkLoaded(x >> 4, z >> 4)) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getHeightMapValue(x & 15, z & 15);
    }

    public BlockVector getHeight(BlockVector pos) {
        // Keeps x and z and replaces y with the height map value.
        return new BlockVector(pos.x, this.getHeight(pos.x, pos.z), pos.z);
    }

    public int getChunksLowestHorizon(int x, int z) {
        if (x < -30000000 || z < -30000000 || x >= 30000000 || z >= 30000000) {
            return this.getSeaLevel() + 1;
        }
        if (!this.isChunkLoaded(x >> 4, z >> 4)) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getLowestHeight();
    }

    public boolean canSeeSky(int x, int y, int z) {
        // Used by isRainingAt and by computeLight, where an open-sky cell gets full sky light.
        return this.getChunk(x >> 4, z >> 4).isExposedToSky(x, y, z);
    }

    @Override
    public MutableBlockState getBlockStateRaw(int x, int y, int z) {
        // Outside 0 to 255 the answer is the shared air state, with no column lookup.
        if (y < 0 || y >= MAX_HEIGHT) {
            return ChunkColumn.AIR_STATE;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockStateAt(x, y, z);
    }

    @Override
    public MutableBlockState getBlockState(int x, int y, int z) {
        return this.getBlockStateRaw(x, y, z);
    }

    @Override
    public MutableBlockState getBlockState(double x, double y, double z) {
        // Flooring maps -0.5 to block -1, where a cast would give 0.
        return this.getBlockStateRaw(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    @Override
    public MutableBlockState getBlockStateD(double x, double y, double z) {
        return this.getBlockState(x, y, z);
    }

    public MutableBlockState getBlockState(BlockPos2 pos) {
        return this.getBlockStateRaw(pos.x, pos.y, pos.z);
    }

    @Override
    public MutableBlockState getBlockStateAt(BlockVector pos) {
        return this.getBlockStateRaw(pos.x, pos.y, pos.z);
    }

    public MutableBlockState getBlockStateAt(BlockPos2 pos) {
        return this.getBlockStateRaw(pos.x, pos.y, pos.z);
    }

    public MutableBlockState getBlockStateAt(int x, int y, int z) {
        return this.getBlockStateRaw(x, y, z);
    }

    public boolean setBlockState(int x, int y, int z, MutableBlockState state, int flags) {
        if (y < 0 || y >= MAX_HEIGHT) {
            return false;
        }
        ChunkColumn chunk = this.getChunk(x >> 4, z >> 4);
        // replaceBlockState returns the previous state, or null when nothing was replaced; null
        // ends the call with false, with no relight and no notification.
        MutableBlockState old = chunk.replaceBlockState(x, y, z, state);
        if (old == null) {
            return false;
        }
        // Relighting runs only when opacity or emitted light differ, so a swap between two states
        // with the same light traits costs no light work.
        if (state.getLightOpacity() != old.getLightOpacity() || state.getLightValue() != old.getLightValue()) {
            this.checkLight(x, y, z);
        }
        // Flag 2 sends the change to the listeners (the renderer redraws the section).
        if ((flags & 2) != 0 && chunk.isPopulatedAndLit()) {
            this.notifyBlockUpdate(x, y, z, old, state, flags);
        }
        return true;
    }

    public boolean setBlockState(int x, int y, int z, MutableBlockState state) {
        // Flags 3 include the value 2, so the shorthand setters notify listeners whenever the
        // column is populated and lit.
        return this.setBlockState(x, y, z, state, 3);
    }

    public boolean setBlockState(BlockPos2 pos, MutableBlockState state, int flags) {
        return this.setBlockState(pos.x, pos.y, pos.z, state, flags);
    }

    public boolean setBlockState(BlockPos2 pos, MutableBlockState state) {
        return this.setBlockState(pos.x, pos.y, pos.z, state, 3);
    }

    public boolean setBlockState(double x, double y, double z, MutableBlockState state, int flags) {
        return this.setBlockState(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z), state, flags);
    }

    public boolean setBlockStateAt(BlockPos2 pos, MutableBlockState state) {
        return this.setBlockState(pos.x, pos.y, pos.z, state, 3);
    }

    public boolean setBlockStateAt(int x, int y, int z, MutableBlockState state, int flags) {
        return this.setBlockState(x, y, z, state, flags);
    }

    public boolean setBlockStateWithFlags(int x, int y, int z, MutableBlockState state, int flags) {
        return this.setBlockState(x, y, z, state, flags);
    }

    public boolean setBlockToAir(int x, int y, int z) {
        return this.setBlockState(x, y, z, Blocks.AIR.getDefaultState(), 3);
    }

    public boolean setBlockToAir(BlockPos2 pos) {
        return this.setBlockToAir(pos.x, pos.y, pos.z);
    }

    public boolean removeBlock(BlockPos2 pos) {
        return this.setBlockToAir(pos.x, pos.y, pos.z);
    }

    /**
     * Breaks the block with its break effects (level event 2001 carries the state id).
     */
    public boolean harvestBlock(BlockPos2 pos) {
        MutableBlockState state = this.getBlockState(pos);
        // Air is not harvested: the call returns false with no event.
        if (state.getMaterialState() == BlockMaterial.AIR) {
            return false;
        }
        // The event fires before the block is removed, so listeners still find the old block in
        // the world.
        this.playEvent(2001, pos, BaseBlock.getStateId(state));
        return this.setBlockToAir(pos.x, pos.y, pos.z);
    }

    @Override
    public boolean isAirBlock(int x, int y, int z) {
        return this.getBlockStateRaw(x, y, z).getMaterialState() == BlockMaterial.AIR;
    }

    public boolean isAirBlock(BlockPos2 pos) {
        return this.isAirBlock(pos.x, pos.y, pos.z);
    }

    @Override
    public boolean isAirAt(BlockVector pos) {
        return this.isAirBlock(pos.x, pos.y, pos.z);
    }

    public boolean isBlockNormalCube(int x, int y, int z, boolean fallback) {
        if (!this.isBlockLoaded(x, y, z)) {
            // The caller's fallback is returned for positions outside the height range or in
            // unloaded columns.
            return fallback;
        }
        return this.getBlockStateRaw(x, y, z).isNormalCube();
    }

    /**
     * A player may place block at pos when the block accepts the side and, unless skipCollision,
     * its collision box is free of entities.
     */
    public boolean mayPlace(Block2 block, BlockPos2 pos, boolean skipCollision, Direction side, Entity2 placer) {
        MutableBlockState current = this.getBlockState(pos);
        // A null box, from skipCollision or from a block with no collision box, skips the entity
        // check; otherwise the box is shifted to pos before testing.
        AxisAlignedBB2 box = skipCollision ? null : block.getDefaultState().getCollisionBoundsRaw(this, pos.x, pos.y, pos.z);
        if (box != null && !this.checkNoEntityCollision(box.offset(pos.x, pos.y, pos.z), placer)) {
            return false;
        }
        // Even with a free box, placement needs a replaceable block here and the block's consent
        // to attach on side.
        return current.getMaterialState().isReplaceable() && block.canAttachTo(this, pos.x, pos.y, pos.z, side);
    }

    public boolean canPlace(Block2 block, BlockPos2 pos, boolean skipCollision, Direction side, Entity2 placer) {
        return this.mayPlace(block, pos, skipCollision, side, placer);
    }

    /**
     * Puts out a fire on the given side of pos. Returns whether there was one.
     */
    public boolean canPlayerBreak(EntityPlayer2 player, BlockVector pos, Direction side) {
        BlockVector firePos = pos.step(side);
        if (this.getBlockState(firePos).getOwnerBlock() == Blocks.FIRE) {
            // The level event is sent before the fire is removed.
            this.playEvent(player, 1009, firePos.x, firePos.y, firePos.z, 0);
            this.setBlockToAir(firePos);
            return true;
        }
        return false;
    }

    public void addBlockEvent(int x, int y, int z, Block2 block, int id, int param) {
        MutableBlockState state = this.getBlockStateRaw(x, y, z);
        // Applied at once, and only when the block there still belongs to the given block;
        // otherwise the event is dropped.
        if (state.getOwnerBlock() == block) {
            block.onBlockEvent(state, this, x, y, z, id, param);
        }
    }

    public void addBlockEvent(double x, double y, double z, Block2 block, int id, int param) {
        this.addBlockEvent(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z), block, id, param);
    }

    @Override
    public int getPowerRaw(int x, int y, int z, Direction side) {
        MutableBlockState state = this.getBlockStateRaw(x, y, z);
        // A normal cube passes on the strongest strong power that reaches it from any neighbour;
        // any other block answers with its own weak power toward side.
        return state.isNormalCube() ? this.getStrongPower(x, y, z) : state.getWeakPowerRaw(this, x, y, z, side);
    }

    @Override
    public int getPowerAt(BlockVector pos, Direction side) {
        return this.getPowerRaw(pos.x, pos.y, pos.z, side);
    }

    public int getSignal(int x, int y, int z, Direction side) {
        return this.getPowerRaw(x, y, z, side);
    }

    private int getStrongPower(int x, int y, int z) {
        int power = 0;
        for (Direction direction : Direction.VALUES) {
            int nx = x + direction.getXOffset();
            int ny = y + direction.getYOffset();
            int nz = z + direction.getZOffset();
            power = Math.max(power, this.getBlockStateRaw(nx, ny, nz).getStrongPowerRaw(this, nx, ny, nz, direction));
            // 15 is the highest level, so the scan stops as soon as it is reached.
            if (power >= 15) {
                return power;
            }
        }
        return power;
    }

    public boolean isBlockPowered(int x, int y, int z) {
        for (Direction direction : Direction.VALUES) {
            // Any neighbour giving more than 0 toward this block counts; each neighbour is asked
            // with the direction that leads to it.
            if (this.getPowerRaw(x + direction.getXOffset(), y + direction.getYOffset(), z + direction.getZOffset(), direction) > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isBlockPowered(BlockPos2 pos) {
        return this.isBlockPowered(pos.x, pos.y, pos.z);
    }

    @Override
    public Biome getBiomeRaw(int x, int y, int z) {
        // Biomes are per column: y is ignored.
        return this.getChunk(x >> 4, z >> 4).getBiome(x, z);
    }

    @Override
    public Biome getBiomeAt(BlockVector pos) {
        return this.getBiomeRaw(pos.x, pos.y, pos.z);
    }

    @Override
    public Biome getBiome(int x, int y, int z) {
        return this.getBiomeRaw(x, y, z);
    }

    @Override
    public TileEntity2 getTileEntityRaw(int x, int y, int z) {
        // Out-of-range heights give null; otherwise the column looks the tile entity up in
        // IMMEDIATE validation mode.
        if (y < 0 || y >= MAX_HEIGHT) {
            return null;
        }
        return this.getChunk(x >> 4, z >> 4).getTileEntity(x, y, z, ValidationMode.IMMEDIATE);
    }

    @Override
    public TileEntity2 getTileEntityAt(BlockVector pos) {
        return this.getTileEntityRaw(pos.x, pos.y, pos.z);
    }

    @Override
    public TileEntity2 getTileEntity(int x, int y, int z) {
        return this.getTileEntityRaw(x, y, z);
    }

    public TileEntity2 getTileEntity(BlockPos2 pos) {
        return this.getTileEntityRaw(pos.x, pos.y, pos.z);
    }

    public void setTileEntity(int x, int y, int z, TileEntity2 tileEntity) {
        // Null, invalid or out-of-range tile entities are dropped silently.
        if (tileEntity == null || tileEntity.isInvalid() || y < 0 || y >= MAX_HEIGHT) {
            return;
        }
        // World and position are set before the column stores it, so both the column and the flat
        // list receive a tile entity that is already placed.
        tileEntity.setWorld(this);
        tileEntity.setPos(x, y, z);
        this.getChunk(x >> 4, z >> 4).addTileEntity(x, y, z, tileEntity);
        this.addTileEntity(tileEntity);
    }

    public void setTileEntity(BlockPos2 pos, TileEntity2 tileEntity) {
        this.setTileEntity(pos.x, pos.y, pos.z, tileEntity);
    }

    public void addTileEntity(TileEntity2 tileEntity) {
        // contains uses equals, so a tile entity already in the list is not added a second time.
        if (!this.loadedTileEntities.contains(tileEntity)) {
            this.loadedTileEntities.add(tileEntity);
        }
    }

    public void removeTileEntity(int x, int y, int z) {
        TileEntity2 tileEntity = this.getTileEntityRaw(x, y, z);
        // The flat list loses the entry only if the column still had one here; the column removal
        // runs either way.
        if (tileEntity != null) {
            this.loadedTileEntities.remove(tileEntity);
        }
        this.getChunk(x >> 4, z >> 4).removeTileEntity(x, y, z);
    }

    public void removeTileEntity(double x, double y, double z) {
        this.removeTileEntity(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
    }

    /**
     * The column's block at x, y, z changed away from one that keeps a tile entity.
     */
    public void notifyBlockChange(int x, int y, int z) {
        this.removeTileEntity(x, y, z);
    }

    public void unloadTileEntities(ObjectCollection<TileEntity2> tileEntities) {
        // Drops a column's tile entities from the flat list only; the columns are not changed
        // here.
        this.loadedTileEntities.removeAll(tileEntities);
    }

    public void notifyBlockUpdate(int x, int y, int z, MutableBlockState oldState, MutableBlockState newState, int flags) {
        // One BlockVector is built and handed to every listener.
        BlockVector pos = new BlockVector(x, y, z);
        // size() is read on each pass, so a listener added during dispatch is also notified.
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onBlockChanged(this, pos, oldState, newState, flags);
        }
    }

    public void notifyBlockUpdate(double x, double y, double z, MutableBlockState oldState, MutableBlockState newState, int flags) {
        this.notifyBlockUpdate(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z), oldState, newState, flags);
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onRegionChanged(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    /**
     * The sky column at x, z now ends at a different height: the cells between the two heights
     * are relit and redrawn.
     */
    public void notifyHeightChange(int x, int z, int y1, int y2) {
        // Swaps to ascending order: heights 70 and 64 relight cells 64 to 70, seven checks.
        if (y1 > y2) {
            int t = y2;
            y2 = y1;
            y1 = t;
        }
        // Only sky light depends on the column height, and only providers with sky light have any.
        if (this.provider.hasSkyLight()) {
            for (int y = y1; y <= y2; ++y) {
                this.checkLightFor(LightType.SKY, x, y, z);
            }
        }
        this.markBlockRangeForRenderUpdate(x, y1, z, x, y2, z);
    }

    public void updateLightAt(int x, int y, int z) {
        // setLightFor calls this for every cell it writes, so one relight can send many
        // notifications.
        BlockVector pos = new BlockVector(x, y, z);
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onLightUpdated(pos);
        }
    }

    public void playEvent(EntityPlayer2 player, int type, int x, int y, int z, int data) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onLevelEvent(player, type, x, y, z, data);
        }
    }

    public void playEvent(int type, BlockPos2 pos, int data) {
        this.playEvent(null, type, pos.x, pos.y, pos.z, data);
    }

    public void playBroadcastSound(int soundId, BlockVector pos, int data) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onBroadcastSound(soundId, pos, data);
        }
    }

    public void sendBlockBreakProgress(int breakerId, BlockVector pos, int progress) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onBlockBreakProgress(breakerId, pos, progress);
        }
    }

    /**
     * A sound made by player (null for the world) at x, y, z. The client's own player hears its
     * sounds at once; the server sends everyone else's.
     */
    public void playSound(EntityPlayer2 player, double x, double y, double z, SoundEvent2 sound, SoundCategory category, float volume, float pitch) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            // Listeners are told first; then, only for the client's own player, the sound is also
            // played locally without distance delay.
            this.listeners.get(i).onPlaySound(player, sound, category, x, y, z, volume, pitch);
        }
        if (player != null && player == this.client.player) {
            this.playSound(x, y, z, sound, category, volume, pitch, false);
        }
    }

    public void playSound(EntityPlayer2 player, BlockPos2 pos, SoundEvent2 sound, SoundCategory category, float volume, float pitch) {
        // Block positions are centred by adding 0.5 on each axis.
        this.playSound(player, pos.x + 0.5D, pos.y + 0.5D, pos.z + 0.5D, sound, category, volume, pitch);
    }

    public void playSoundAtPos(EntityPlayer2 player, BlockPos2 pos, SoundEvent2 sound, SoundCategory category, float volume, float pitch) {
        this.playSound(player, pos, sound, category, volume, pitch);
    }

    /**
     * Plays a sound straight through the client's sound engine. With distanceDelay, a far sound
     * starts later, as sound travels 40 blocks a second (one tick per two blocks).
     */
    public void playSound(double x, double y, double z, SoundEvent2 sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) {
        SimpleSoundInstance instance = new SimpleSoundInstance(sound, category, volume, pitch, (float) x, (float) y, (float) z);
        Entity2 view = this.client.getRenderViewEntity();
        // With no view entity, or no delay asked for, the sound plays at once.
        if (distanceDelay && view != null) {
            double dx = x - view.posX;
            double dy = y - view.posY;
            double dz = z - view.posZ;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance > 100.0D) {
                // Example: at 200 blocks the delay is 200 / 40 * 20 = 100 ticks; 100 blocks or
                // less plays at once, so any delay is at least 50 ticks.
                this.client.getSoundHandler().playDelayedSound(instance, (int) (distance / 40.0D * 20.0D));
                return;
            }
        }
        this.client.getSoundHandler().play(instance);
    }

    public void playRecord(BlockVector pos, SoundEvent2 sound) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onPlayRecord(sound, pos);
        }
    }

    public void spawnParticle(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        // The type supplies both the id and whether it travels long distances.
        this.spawnParticleById(type.getId(), type.isLongDistance(), x, y, z, xSpeed, ySpeed, zSpeed, parameters);
    }

    public void spawnParticle(EnumParticleTypes type, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        // Long-distance particle types ignore range, whatever ignoreRange says.
        this.spawnParticleById(type.getId(), type.isLongDistance() || ignoreRange, x, y, z, xSpeed, ySpeed, zSpeed, parameters);
    }

    public void spawnParticleById(int particleId, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        // Particles sent by id alone never take the long-distance path.
        this.spawnParticleById(particleId, false, x, y, z, xSpeed, ySpeed, zSpeed, parameters);
    }

    public void spawnParticleById(int particleId, boolean ignoreRange, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onSpawnParticle(particleId, ignoreRange, x, y, z, xSpeed, ySpeed, zSpeed, parameters);
        }
    }

    public Set<Entity2> getEntities() {
        // Returns the live set itself, so later spawns and removals show in it.
        return this.entities;
    }

    public boolean spawnEntity(Entity2 entity) {
        // A null entity is refused.
        if (entity == null) {
            return false;
        }
        // The new entity takes the id first, so removeEntity(previous) leaves the map alone,
        // because it only drops a mapping that still points to the removed entity; the second put
        // keeps the map right either way.
        Entity2 previous = this.entitiesById.put(entity.getEntityId(), entity);
        if (previous != null && previous != entity) {
            this.removeEntity(previous);
            this.entitiesById.put(entity.getEntityId(), entity);
        }
        // An entity already in the set returns true here after only the id map was touched, so
        // spawning it twice never adds it to the lists, column or listeners again.
        if (!this.entities.add(entity)) {
            return true;
        }
        this.loadedEntities.add(entity);
        if (entity instanceof EntityPlayer2) {
            this.playerEntities.add((EntityPlayer2) entity);
        }
        // Filed in the column under its floored position: posX -0.5 lands in column -1.
        this.getChunk(MathHelper.floor(entity.posX / 16.0D), MathHelper.floor(entity.posZ / 16.0D)).addEntity(entity);
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onEntityAdded(entity);
        }
        return true;
    }

    public void removeEntity(Entity2 entity) {
        // setDead runs even if the entity was never added here.
        entity.setDead();
        // The id mapping is dropped only when it still points to this entity, so a newer entity
        // with the same id keeps its entry.
        if (this.entitiesById.get(entity.getEntityId()) == entity) {
            this.entitiesById.remove(entity.getEntityId());
        }
        // Entities not in the set stop here, with no list, column or listener changes.
        if (!this.entities.remove(entity)) {
            return;
        }
        this.loadedEntities.remove(entity);
        if (entity instanceof EntityPlayer2) {
            this.playerEntities.remove(entity);
        }
        // The column comes from the coordinates recorded when the entity was filed, not from its
        // current position.
        if (entity.addedToChunk) {
            this.getChunk(entity.chunkX, entity.chunkZ).removeEntity(entity);
        }
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onEntityRemoved(entity);
        }
    }

    /**
     * After a tick, files the entity in the column and section it now stands in (ChunkColumn's
     * addEntity records them on the entity); over a column not loaded yet it is filed once the
     * column loads.
     */
    public void updateEntityChunk(Entity2 entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        // The section index is clamped to 0 to 15: posY -5 files in section 0 and posY 300 in
        // section 15.
        int sectionY = MathHelper.clamp(MathHelper.floor(entity.posY / 16.0D), 0, SECTION_COUNT - 1);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        // Dead entities are never refiled; a live one moves only when it was never filed or its
        // column or section changed.
        if (!entity.isDead && (!entity.addedToChunk || entity.chunkX != chunkX || entity.chunkSectionY != sectionY || entity.chunkZ != chunkZ)) {
            if (entity.addedToChunk) {
                this.getChunk(entity.chunkX, entity.chunkZ).removeEntity(entity);
            }
            this.getChunk(chunkX, chunkZ).addEntity(entity);
        }
    }

    public Entity2 removeEntityFromWorld(int entityId) {
        Entity2 entity = this.entitiesById.get(entityId);
        // Unknown ids return null and change nothing.
        if (entity != null) {
            this.removeEntity(entity);
        }
        return entity;
    }

    /**
     * The entities of a column being unloaded leave the world; players stay.
     */
    public void unloadEntities(Set<Entity2> unloaded) {
        // Iterates a copy, so the loop is unaffected when removeEntity changes the given set.
        for (Entity2 entity : new ArrayList<>(unloaded)) {
            if (!(entity instanceof EntityPlayer2)) {
                this.removeEntity(entity);
            }
        }
    }

    public Entity2 getEntityById(int id) {
        // Constant-time lookup through the id map, unlike the UUID and name lookups, which scan
        // lists.
        return this.entitiesById.get(id);
    }

    public EntityLivingBase2 getEntityByUuid(UUID uuid) {
        for (Entity2 entity : this.loadedEntities) {
            // Linear scan in spawn order; only living entities match, so a non-living entity with
            // this UUID is never returned.
            if (entity instanceof EntityLivingBase2 && uuid.equals(entity.getUniqueID())) {
                return (EntityLivingBase2) entity;
            }
        }
        return null;
    }

    public EntityPlayer2 getPlayerByUuid(UUID uuid) {
        for (EntityPlayer2 player : this.playerEntities) {
            if (uuid.equals(player.getUniqueID())) {
                return player;
            }
        }
        return null;
    }

    public EntityPlayer2 getPlayerEntityByName(String name) {
        for (EntityPlayer2 player : this.playerEntities) {
            if (name.equals(player.getName())) {
                return player;
            }
        }
        return null;
    }

    /**
     * The nearest living player within distance (any distance when negative); spectators count
     * only when spectators is true.
     */
    public EntityPlayer2 getClosestPlayer(double x, double y, double z, double distance, boolean spectators) {
        EntityPlayer2 closest = null;
        double best = -1.0D;
        for (EntityPlayer2 player : this.playerEntities) {
            // Dead players are skipped, and spectators are skipped too unless spectators is true.
            if (!player.isEntityAlive() || !spectators && player.isSpectator()) {
                continue;
            }
            double d = player.getDistanceSq(x, y, z);
            // Distances stay squared: a range of 8 admits d below 64. best starts at -1 to mean no
            // candidate, and equal distances keep the earlier player.
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    public EntityPlayer2 getClosestPlayer(Entity2 entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance, false);
    }

    public RecyclableArrayList<Entity2> getEntitiesWithinAABBExcludingEntity(Entity2 excluded, AxisAlignedBB2 box) {
        return this.getEntitiesInAABBexcluding(excluded, box, null);
    }

    public RecyclableArrayList<Entity2> getEntitiesInBox(Entity2 excluded, AxisAlignedBB2 box) {
        return this.getEntitiesInAABBexcluding(excluded, box, null);
    }

    public RecyclableArrayList<Entity2> getEntitiesExcluding(Entity2 excluded, AxisAlignedBB2 box, Predicate<? super Entity2> predicate) {
        return this.getEntitiesInAABBexcluding(excluded, box, predicate);
    }

    public RecyclableArrayList<Entity2> getEntitiesInAABBexcluding(Entity2 excluded, AxisAlignedBB2 box) {
        return this.getEntitiesInAABBexcluding(excluded, box, null);
    }

    /**
     * Every entity other than excluded whose box meets box, looked up in the columns around it
     * (entities reach at most 2 blocks out of their column).
     */
    public RecyclableArrayList<Entity2> getEntitiesInAABBexcluding(Entity2 excluded, AxisAlignedBB2 box, Predicate<? super Entity2> predicate) {
        // The result comes from RecyclableArrayList.newInstance; callers hand it back with
        // recycle, as checkNoEntityCollision and getCollisionBoxes do.
        RecyclableArrayList<Entity2> result = RecyclableArrayList.newInstance();
        // Example: a box from x 30 to 33 widens to 28 to 35, which is columns 1 to 2.
        int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        // The cell count is multiplied as a long, so a huge box does not overflow int; when it
        // exceeds the loaded column count, scanning those columns costs less than probing every
        // cell.
        if ((long) (maxX - minX + 1) * (maxZ - minZ + 1) > this.chunkStorage.chunks.size()) {
            // A box wider than the loaded world (the reach's): only its loaded columns are walked.
            for (ChunkColumn column : this.chunkStorage.chunks.values()) {
                if (column.chunkX >= minX && column.chunkX <= maxX && column.chunkZ >= minZ && column.chunkZ <= maxZ) {
                    column.collectEntities(excluded, box, result, predicate);
                }
            }
            return result;
        }
        for (int cx = minX; cx <= maxX; ++cx) {
            for (int cz = minZ; cz <= maxZ; ++cz) {
                // Unloaded cells are skipped, not created.
                if (this.isChunkLoaded(cx, cz)) {
                    this.getChunk(cx, cz).collectEntities(excluded, box, result, predicate);
                }
            }
        }
        return result;
    }

    public <T extends Entity2> RecyclableArrayList<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB2 box) {
        return this.getEntitiesWithinAABB(type, box, null);
    }

    public <T extends Entity2> RecyclableArrayList<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB2 box, Predicate<? super T> predicate) {
        RecyclableArrayList<T> result = RecyclableArrayList.newInstance();
        int minX = MathHelper.floor((box.minX - 2.0D) / 16.0D);
        int maxX = MathHelper.floor((box.maxX + 2.0D) / 16.0D);
        int minZ = MathHelper.floor((box.minZ - 2.0D) / 16.0D);
        int maxZ = MathHelper.floor((box.maxZ + 2.0D) / 16.0D);
        // Unlike the untyped search, this one always probes every cell of the range.
        for (int cx = minX; cx <= maxX; ++cx) {
            for (int cz = minZ; cz <= maxZ; ++cz) {
                if (this.isChunkLoaded(cx, cz)) {
                    this.getChunk(cx, cz).collectEntitiesOfType(type, box, result, predicate);
                }
            }
        }
        return result;
    }

    public <T extends Entity2> RecyclableArrayList<T> getEntitiesOfClass(Class<? extends T> type, AxisAlignedBB2 box) {
        return this.getEntitiesWithinAABB(type, box, null);
    }

    public <T extends Entity2> RecyclableArrayList<T> getEntitiesOfClass(Class<? extends T> type, AxisAlignedBB2 box, Predicate<? super T> predicate) {
        return this.getEntitiesWithinAABB(type, box, predicate);
    }

    public <T extends Entity2> RecyclableArrayList<T> getEntitiesWithinBox(Class<? extends T> type, AxisAlignedBB2 box) {
        return this.getEntitiesWithinAABB(type, box, null);
    }

    /**
     * True when no solid, living entity other than except overlaps box.
     */
    public boolean checkNoEntityCollision(AxisAlignedBB2 box, Entity2 except) {
        // Collects with no exclusion; except is filtered in the loop, together with entities
        // riding the same entity as except.
        RecyclableArrayList<Entity2> list = this.getEntitiesInAABBexcluding(null, box, null);
        try {
            for (int i = 0; i < list.size(); ++i) {
                Entity2 entity = list.get(i);
                // Dead entities and entities without preventEntitySpawning never block.
                if (!entity.isDead && entity.preventEntitySpawning && entity != except && (except == null || !entity.isRidingSameEntity(except))) {
                    return false;
                }
            }
            return true;
        } finally {
            // The finally block recycles the list on every return path, including the early false.
            list.recycle();
        }
    }

    public boolean isInsideWorldBorder(Entity2 entity) {
        WorldBorder border = this.worldBorder;
        double minX = border.getMinX();
        double minZ = border.getMinZ();
        double maxX = border.getMaxX();
        double maxZ = border.getMaxZ();
        // Strict comparisons: an entity exactly on the border line counts as outside, and y is not
        // checked.
        return entity.posX > minX && entity.posX < maxX && entity.posZ > minZ && entity.posZ < maxZ;
    }

    /**
     * The block collision boxes meeting box (plus the world border for an entity inside it).
     */
    public RecyclableArrayList<AxisAlignedBB2> getCollisionBoxes(Entity2 entity, AxisAlignedBB2 box) {
        RecyclableArrayList<AxisAlignedBB2> result = RecyclableArrayList.newInstance();
        // The scan reaches one block past the box on every side, with exclusive upper bounds: a
        // box from x 0.2 to 0.8 scans x -1, 0 and 1.
        int minX = MathHelper.floor(box.minX) - 1;
        int maxX = MathHelper.ceil(box.maxX) + 1;
        int minY = MathHelper.floor(box.minY) - 1;
        int maxY = MathHelper.ceil(box.maxY) + 1;
        int minZ = MathHelper.floor(box.minZ) - 1;
        int maxZ = MathHelper.ceil(box.maxZ) + 1;
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                boolean edgeX = x == minX || x == maxX - 1;
                boolean edgeZ = z == minZ || z == maxZ - 1;
                // The four corner columns of the widened range are skipped, and so are unloaded
                // columns, which add no boxes.
                if (edgeX && edgeZ || !this.isChunkLoaded(x >> 4, z >> 4)) {
                    continue;
                }
                for (int y = minY; y < maxY; ++y) {
                    // Edge columns skip their top layer.
                    if ((edgeX || edgeZ) && y == maxY - 1) {
                        continue;
                    }
                    // Outside 0 to 255 the stone default state is used, so the space below and
                    // above the world collides like solid stone.
                    MutableBlockState state = y < 0 || y >= MAX_HEIGHT ? Blocks.STONE.getDefaultState() : this.getBlockStateRaw(x, y, z);
                    state.addCollisionBoxesRaw(this, x, y, z, box, result, entity, false);
                }
            }
        }
        if (entity != null) {
            // Other entities are searched in a box grown by 0.25, but only collision boxes that
            // meet the original box are added.
            RecyclableArrayList<Entity2> others = this.getEntitiesInAABBexcluding(entity, box.grow(0.25D), null);
            for (int i = 0; i < others.size(); ++i) {
                Entity2 other = others.get(i);
                // Entities riding the same entity as this one never collide with it.
                if (!entity.isRidingSameEntity(other)) {
                    AxisAlignedBB2 otherBox = other.getCollisionBoundingBox();
                    if (otherBox != null && otherBox.intersects(box)) {
                        result.add(otherBox);
                    }
                }
            }
            // Only the temporary entity list is recycled here; result belongs to the caller.
            others.recycle();
        }
        return result;
    }

    public boolean isBoxUnobstructed(AxisAlignedBB2 box, Entity2 entity) {
        RecyclableArrayList<AxisAlignedBB2> boxes = this.getCollisionBoxes(entity, box);
        // The box list is recycled here, so the caller never holds it.
        return boxes.checkEmptyAndRecycle();
    }

    public boolean containsAnyLiquid(AxisAlignedBB2 box) {
        int minX = MathHelper.floor(box.minX);
        // Ranges run from floor to ceil, exclusive at the top: with maxX exactly 3.0 only blocks
        // up to x 2 are checked.
        int maxX = MathHelper.ceil(box.maxX);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.ceil(box.maxY);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.ceil(box.maxZ);
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                for (int z = minZ; z < maxZ; ++z) {
                    // Returns at the first liquid found; a box whose min equals its max on an axis
                    // checks nothing and gives false.
                    if (this.getBlockStateRaw(x, y, z).getMaterialState().isLiquid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public HitResult rayTraceBlocks(Vec3 from, Vec3 to) {
        return this.rayTraceBlocks(from, to, false, false, false);
    }

    public HitResult rayTraceBlocks(Vec3 from, Vec3 to, boolean stopOnLiquid) {
        return this.rayTraceBlocks(from, to, stopOnLiquid, false, false);
    }

    /**
     * Walks the blocks on the line from..to, one block boundary at a time, and returns the first
     * hit. Liquids are hit only with stopOnLiquid; blocks without a collision box are skipped with
     * ignoreNoBox. With returnLastUncollidable a miss returns the last block passed.
     */
    public HitResult rayTraceBlocks(Vec3 from, Vec3 to, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLastUncollidable) {
        // Any NaN coordinate makes the trace return null without walking.
        if (Double.isNaN(from.x) || Double.isNaN(from.y) || Double.isNaN(from.z) || Double.isNaN(to.x) || Double.isNaN(to.y) || Double.isNaN(to.z)) {
            return null;
        }
        double x = from.x;
        double y = from.y;
        double z = from.z;
        int toX = MathHelper.floor(to.x);
        int toY = MathHelper.floor(to.y);
        int toZ = MathHelper.floor(to.z);
        int bx = MathHelper.floor(x);
        int by = MathHelper.floor(y);
        int bz = MathHelper.floor(z);
        HitResult last = null;
        // At most 201 blocks are visited; a longer line ends by returning last after the final
        // step.
        for (int steps = 0; steps <= 200; ++steps) {
            MutableBlockState state = this.getBlockStateRaw(bx, by, bz);
            BlockMaterial material = state.getMaterialState();
            boolean liquid = material.isLiquid();
            // A block is tested when it is not air, is a liquid only if stopOnLiquid, and, with
            // ignoreNoBox, has a collision box.
            if (material != BlockMaterial.AIR && (!liquid || stopOnLiquid)
                    && (!ignoreNoBox || state.getCollisionBoundsRaw(this, bx, by, bz) != null)) {
                // The block's own trace starts at the current entry point; when it misses the
                // block's shape, the walk moves on to the next block.
                HitResult hit = state.collisionRayTraceRaw(this, bx, by, bz, new Vec3(x, y, z), to);
                if (hit != null) {
                    return hit;
                }
            } else if (returnLastUncollidable) {
                // Only untested blocks update last; a tested block whose trace misses leaves it
                // unchanged.
                last = new HitResult(HitResultType.MISS, new Vec3(x, y, z), Direction.UP, new BlockVector(bx, by, bz));
            }
            // Reaching the target block ends the walk with last, which is null unless
            // returnLastUncollidable set it.
            if (bx == toX && by == toY && bz == toZ) {
                return last;
            }
            // The next block boundary along the line on each axis, as a fraction of the rest.
            double dx = to.x - x;
            double dy = to.y - y;
            double dz = to.z - z;
            // Example: x 0.5 heading for to.x 3.5 reaches boundary 1.0 at (1.0 - 0.5) / 3.0 =
            // 0.167 of the rest of the line; an axis already in its target block gets 999 and is
            // never chosen.
            double tx = toX != bx ? ((toX > bx ? bx + 1.0D : bx) - x) / dx : 999.0D;
            double ty = toY != by ? ((toY > by ? by + 1.0D : by) - y) / dy : 999.0D;
            double tz = toZ != bz ? ((toZ > bz ? bz + 1.0D : bz) - z) / dz : 999.0D;
            // On a tie x is never chosen, and a tie between y and z goes to z.
            if (tx < ty && tx < tz) {
                x += dx * tx;
                y += dy * tx;
                z += dz * tx;
                bx += toX > bx ? 1 : -1;
            } else if (ty < tz) {
                x += dx * ty;
                y += dy * ty;
                z += dz * ty;
                by += toY > by ? 1 : -1;
            } else {
                x += dx * tz;
                y += dy * tz;
                z += dz * tz;
                bz += toZ > bz ? 1 : -1;
            }
        }
        return last;
    }

    public int getLightFor(LightType type, int x, int y, int z) {
        if (y < 0) {
            // Negative y reads layer 0, while y of 256 or more, or an unloaded column, gives the
            // type's default value.
            y = 0;
        }
        if (y >= MAX_HEIGHT) {
            return type.defaultLightValue;
        }
        if (!this.isChunkLoaded(x >> 4, z >> 4)) {
            return type.defaultLightValue;
        }
        return this.getChunk(x >> 4, z >> 4).getLightLevel(type, x, y, z);
    }

    public void setLightFor(LightType type, int x, int y, int z, int level) {
        // Writes outside 0 to 255 or into unloaded columns are dropped without notifying anyone.
        if (y < 0 || y >= MAX_HEIGHT || !this.isChunkLoaded(x >> 4, z >> 4)) {
            return;
        }
        this.getChunk(x >> 4, z >> 4).setLightLevel(type, x, y, z, level);
        this.updateLightAt(x, y, z);
    }

    /**
     * The brightness at a position from both light types, after the day's sky darkening.
     */
    public int getLight(int x, int y, int z) {
        if (y < 0) {
            // Below the world this is 0; above it, the top layer is used.
            return 0;
        }
        if (y >= MAX_HEIGHT) {
            y = MAX_HEIGHT - 1;
        }
        return this.getChunk(x >> 4, z >> 4).computeLightLevel(x, y, z, 0);
    }

    @Override
    public int getCombinedLight(int x, int y, int z, int minBlockLight) {
        int sky = this.getNeighborAwareLight(LightType.SKY, x, y, z);
        int block = this.getNeighborAwareLight(LightType.BLOCK, x, y, z);
        // minBlockLight raises block light to at least that level; sky light is never raised.
        if (block < minBlockLight) {
            block = minBlockLight;
        }
        // Packs sky light into bits 20 and up and block light into bits 4 and up: sky 15 and block
        // 7 give 15728752.
        return sky << 20 | block << 4;
    }

    public int getCombinedLight(double x, double y, double z, int minBlockLight) {
        return this.getCombinedLight(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z), minBlockLight);
    }

    @Override
    public int getLightAt(BlockVector pos, int minBlockLight) {
        return this.getCombinedLight(pos.x, pos.y, pos.z, minBlockLight);
    }

    /**
     * Blocks that use their neighbours' brightness (slabs, stairs, farmland) take the brightest
     * of the six neighbours.
     */
    private int getNeighborAwareLight(LightType type, int x, int y, int z) {
        // Without sky light in this dimension, the sky term is 0.
        if (type == LightType.SKY && !this.provider.hasSkyLight()) {
            return 0;
        }
        if (y < 0 || y >= MAX_HEIGHT) {
            // Above or below the world, the type's default value is used.
            return type.defaultLightValue;
        }
        if (this.getBlockStateRaw(x, y, z).useNeighborBrightness()) {
            int max = 0;
            for (Direction direction : Direction.VALUES) {
                max = Math.max(max, this.getLightFor(type, x + direction.getXOffset(), y + direction.getYOffset(), z + direction.getZOffset()));
                // 15 is the top level, so the neighbour scan stops there.
                if (max >= 15) {
                    break;
                }
            }
            return max;
        }
        return this.getLightFor(type, x, y, z);
    }

    /**
     * The brightness (0 to 1) of the light level at pos, from the provider's light table.
     */
    public float getLightBrightness(BlockPos2 pos) {
        // The level is clamped to 0 to 15 before it indexes the provider's table.
        return this.provider.getLightColors()[MathHelper.clamp(this.getLight(pos.x, pos.y, pos.z), 0, 15)];
    }

    public boolean checkLight(int x, int y, int z) {
        boolean changed = false;
        if (this.provider.hasSkyLight()) {
            changed |= this.checkLightFor(LightType.SKY, x, y, z);
        }
        // Non-short-circuit OR: block light is always checked, even when sky light already
        // changed.
        return changed | this.checkLightFor(LightType.BLOCK, x, y, z);
    }

    private int computeLight(LightType type, int x, int y, int z) {
        if (type == LightType.SKY && this.canSeeSky(x, y, z)) {
            // An open-sky cell is at full sky light, whatever its block.
            return 15;
        }
        MutableBlockState state = this.getBlockStateRaw(x, y, z);
        // Sky light has no emission; block light starts from what the block emits.
        int light = type == LightType.SKY ? 0 : state.getLightValue();
        // Opacity is at least 1, so light always falls by 1 or more per step.
        int opacity = Math.max(1, state.getLightOpacity());
        // An opaque block keeps only its own emission, and 14 or more cannot be beaten, since a
        // neighbour at 15 loses at least 1.
        if (opacity >= 15 || light >= 14) {
            return light;
        }
        for (Direction direction : Direction.VALUES) {
            // Example: block light with neighbours at 10 and 7, opacity 1 and no emission gives 9.
            int neighbor = this.getLightFor(type, x + direction.getXOffset(), y + direction.getYOffset(), z + direction.getZOffset()) - opacity;
            if (neighbor > light) {
                light = neighbor;
            }
            if (light >= 14) {
                return light;
            }
        }
        return light;
    }

    /**
     * Relights the area around x, y, z for one light type: where the light fell, the cells lit
     * from here are first darkened, then every touched cell takes the light its neighbours and
     * its own emission give it. Queue entries pack the offset from x, y, z (+32, 6 bits each) and
     * a light level above them.
     */
    public boolean checkLightFor(LightType type, int x, int y, int z) {
        // Relighting needs every column within 17 blocks to be loaded; otherwise nothing changes
        // and false is returned.
        if (!this.isAreaLoaded(x, y, z, 17)) {
            return false;
        }
        int[] queue = this.lightQueue;
        int head = 0;
        int tail = 0;
        // The stored level is compared with what the cell should hold now; when they are equal the
        // queue stays empty and only the counter changes.
        int saved = this.getLightFor(type, x, y, z);
        int computed = this.computeLight(type, x, y, z);
        if (computed > saved) {
            // 133152 is 32 | 32 << 6 | 32 << 12: offset 0 on each axis, the origin itself, with
            // level bits 0.
            queue[tail++] = 133152;
        } else if (computed < saved) {
            // Darker: the origin goes in with its old level, and the first pass clears everything
            // that the old level lit.
            queue[tail++] = 133152 | saved << 18;
            while (head < tail) {
                int entry = queue[head++];
                int ex = (entry & 63) - 32 + x;
                int ey = (entry >> 6 & 63) - 32 + y;
                int ez = (entry >> 12 & 63) - 32 + z;
                int level = entry >> 18 & 15;
                // A cell that no longer holds the level this path would have given it was lit from
                // elsewhere or is already cleared, so it is left alone.
                if (this.getLightFor(type, ex, ey, ez) != level) {
                    continue;
                }
                this.setLightFor(type, ex, ey, ez, 0);
                // Cleared cells spread no further once level 0 or a Manhattan distance of 17 is
                // reached, which keeps offsets inside the 6-bit fields.
                if (level <= 0 || Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z) >= 17) {
                    continue;
                }
                for (Direction direction : Direction.VALUES) {
                    int nx = ex + direction.getXOffset();
                    int ny = ey + direction.getYOffset();
                    int nz = ez + direction.getZOffset();
                    int opacity = Math.max(1, this.getBlockStateRaw(nx, ny, nz).getLightOpacity());
                    // A neighbour at exactly level minus its opacity is taken as lit through this
                    // cell and is queued for clearing.
                    if (this.getLightFor(type, nx, ny, nz) == level - opacity && tail < queue.length) {
                        queue[tail++] = nx - x + 32 | ny - y + 32 << 6 | nz - z + 32 << 12 | level - opacity << 18;
                    }
                }
            }
            // Resetting head makes the second pass revisit every cleared cell and give it its
            // recomputed light.
            head = 0;
        }
        while (head < tail) {
            int entry = queue[head++];
            int ex = (entry & 63) - 32 + x;
            int ey = (entry >> 6 & 63) - 32 + y;
            int ez = (entry >> 12 & 63) - 32 + z;
            int current = this.getLightFor(type, ex, ey, ez);
            // Each queued cell is recomputed from its neighbours and emission; unchanged cells go
            // no further.
            int light = this.computeLight(type, ex, ey, ez);
            if (light == current) {
                continue;
            }
            this.setLightFor(type, ex, ey, ez, light);
            // Only a cell that got brighter spreads, and only within distance 17 and while more
            // than six slots remain for its neighbours.
            if (light <= current || Math.abs(ex - x) + Math.abs(ey - y) + Math.abs(ez - z) >= 17 || tail >= queue.length - 6) {
                continue;
            }
            for (Direction direction : Direction.VALUES) {
                int nx = ex + direction.getXOffset();
                int ny = ey + direction.getYOffset();
                int nz = ez + direction.getZOffset();
                // Only dimmer neighbours are queued, and their level bits stay 0 because this pass
                // ignores them.
                if (this.getLightFor(type, nx, ny, nz) < light) {
                    queue[tail++] = nx - x + 32 | ny - y + 32 << 6 | nz - z + 32 << 12;
                }
            }
        }
        // Counted once per run that passed the loaded check, whether or not any light changed.
        ++this.lightUpdates;
        return true;
    }
}
