/*
 * A block state that keeps its property map, answers property reads from it, and resolves property
 * changes through a neighbor table that buildNeighbors fills once from a map of all sibling states
 * keyed by their property maps. Most behavior queries forward to the owning Block2 and pass this
 * state along; the "At" variants unpack a BlockVector into x, y and z. Equality is identity:
 * equals compares references and hashCode is a per-instance counter value, so two states with
 * equal maps are still distinct. buildNeighbors must run before withPropertyValue is asked for a
 * value that differs from the current one.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"Guava", "Deprecation"})
final class BlockStateImpl extends AbstractBlockState {
    // Static source of instanceId: each constructor call takes the current value and then
    // increments it, so the first state gets 0 and the next gets 1.
    private static int idCounter;

    private final Block2 block3;
    // Map used for property reads. It is the same object as properties unless that map was a
    // LinkedHashMap, in which case it is a HashMap copy (see copyMap).
    private final Map<StateProperty<?>, Comparable<?>> values;
    // The map as passed to the constructor. getProperties returns it unchanged, and it is the base
    // for neighbor-map construction.
    private final Map<StateProperty<?>, Comparable<?>> properties;
    // Null until buildNeighbors runs. After that it maps each (property, other allowed value) pair
    // to the sibling state that differs only in that property.
    private Table<StateProperty<?>, Comparable<?>, MutableBlockState> neighbors;
    // Returned as hashCode. This is consistent with the reference equality in equals.
    private final int instanceId;

    BlockStateImpl(Block2 block3, Map<StateProperty<?>, Comparable<?>> properties) {
        this.block3 = block3;
        this.properties = properties;
        values = copyMap(properties);
        instanceId = idCounter++;
    }

    @Override
    public Collection<StateProperty<?>> getPropertyKeys() {
        return properties.keySet();
    }

    @Override
    public <T extends Comparable<T>> T getPropertyValue(StateProperty<T> property) {
        Comparable<?> result = values.get(property);
        // A null from values means the property is absent from this state, so the method throws
        // with the block's name instead of returning null.
        if(result == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block3.getName());
        }
        // The cast is unchecked, so a stored value of another type surfaces only as a
        // ClassCastException where the caller uses the result.
        return (T) result;
    }

    @SuppressWarnings({"unchecked", "ReferenceEquality"})
    @Override
    public <T extends Comparable<T>, V extends T> MutableBlockState withPropertyValue(StateProperty<T> property, V value) {
        T current = (T) values.get(property);
        if(current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block3.getName());
        }
        // This is a reference comparison. Passing the very same value object returns this state
        // without reading neighbors; an equal but distinct object goes on to the table lookup.
        if(current == value) {
            return this;
        }
        // Throws NullPointerException if buildNeighbors has not run yet. A null from the table is
        // reported as a value that is not allowed for this property.
        MutableBlockState result = neighbors.get(property, value);
        if(result == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block3.getBlockName() + ", it is not an allowed value");
        }
        return result;
    }

    @Override
    public Map<StateProperty<?>, Comparable<?>> getProperties() {
        return properties;
    }

    @Override
    public Block2 getOwnerBlock() {
        return block3;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality pairs with the per-instance hashCode, so states act as hash keys by
        // reference and never by their property values.
        return this == obj;
    }

    @Override
    public int hashCode() {
        return instanceId;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void buildNeighbors(Map<Map<StateProperty<?>, Comparable<?>>, BlockStateImpl> enums) {
        Map<StateProperty<?>, Comparable<?>> properties = this.properties;
        int count = properties.size();
        if(count == 0) {
            // With zero properties, neighbors still becomes a non-null empty table.
            neighbors = ImmutableTable.of();
        } else {
            // The table is sized for count rows with one expected column each; each row actually
            // gets one cell per allowed value minus the current one.
            Table<StateProperty<?>, Comparable<?>, MutableBlockState> result =
                    HashBasedTable.create(count, 1);
            Iterator<Map.Entry<StateProperty<?>, Comparable<?>>> iterator =
                    properties.entrySet().iterator();
            // count starts at the map size, so the loop draws exactly one entry per property from
            // the iterator.
            while(count-- > 0) {
                Map.Entry<StateProperty<?>, Comparable<?>> entry = iterator.next();
                StateProperty key = entry.getKey();
                for(Comparable value : (Collection<Comparable>) key.getAllowedValues()) {
                    // Skips the current value by reference. withPropertyValue returns this for it,
                    // so it needs no entry.
                    if(entry.getValue() == value) continue;
                    // Guava tables reject null values, so this put throws if a combination is
                    // missing from enums.
                    result.put(key, value, enums.get(copyWithValue(key, value)));
                }
            }
            neighbors = new ImmutableStateTable(result);
        }
    }

    // Builds a sibling state's property map. A capacity of size + 1 with load factor 1 holds every
    // entry without resizing. The put then overwrites a key that is already present, so the size
    // does not change. Example: {a=1, b=2} with (a, 3) gives {a=3, b=2}.
    private Map<StateProperty<?>, Comparable<?>> copyWithValue(StateProperty<?> key, Comparable<?> value) {
        Map<StateProperty<?>, Comparable<?>> properties = this.properties;
        @SuppressWarnings({"unchecked", "rawtypes"}) Map<StateProperty<?>, Comparable<?>> result =
                new HashMap(properties.size() + 1, 1f);
        result.putAll(properties);
        result.put(key, value);
        return result;
    }

    @Override
    public BlockMaterial getMaterialState() {
        return block3.getMaterial(this);
    }

    @Override
    public boolean isFullBlock() {
        return block3.isFullBlock(this);
    }

    @Override
    public int getLightOpacity() {
        return block3.getLightOpacity(this);
    }

    @Override
    public int getLightValue() {
        return block3.getLightValue(this);
    }

    @Override
    public boolean isTranslucent() {
        return block3.isTranslucent(this);
    }

    @Override
    public boolean useNeighborBrightness() {
        return block3.useNeighborBrightness(this);
    }

    @Override
    public MapColorEntry getMapColorState(WorldView world, BlockVector position) {
        return block3.getMapColor(this, world, position);
    }

    @Override
    public MutableBlockState withRotationState(Rotation2 rotation) {
        return block3.rotate(this, rotation);
    }

    @Override
    public MutableBlockState withMirrorState(Mirror mirror) {
        return block3.mirror(this, mirror);
    }

    @Override
    public boolean isFullCube() {
        return block3.isFullCube(this);
    }

    @Override
    public boolean hasCustomBreakingProgress() {
        return block3.hasCustomBreakingProgress(this);
    }

    @Override
    public BlockRenderType2 getRenderTypeState() {
        return block3.getRenderType(this);
    }

    @Override
    public int getPackedLightmapRaw(WorldView world, int x, int y, int z) {
        return block3.getPackedLightmap(this, world, x, y, z);
    }

    @Override
    public int getPackedLightmapAt(WorldView world, BlockVector position) {
        // The At form reads x, y and z from the BlockVector and routes through the Raw method, so
        // an override of getPackedLightmapRaw also changes this result.
        return getPackedLightmapRaw(world, position.x, position.y, position.z);
    }

    @Override
    public float getAmbientOcclusionLightValue() {
        return block3.getAmbientOcclusion(this);
    }

    @Override
    public boolean isBlockNormalCube() {
        return block3.isBlockNormalCube(this);
    }

    @Override
    public boolean isNormalCube() {
        return block3.isNormalCube(this);
    }

    @Override
    public boolean canProvidePower() {
        return block3.canProvidePower(this);
    }

    @Override
    public int getWeakPowerRaw(WorldView world, int x, int y, int z, Direction side) {
        return block3.getWeakPower(this, world, x, y, z, side);
    }

    @Override
    public int getWeakPowerAt(WorldView world, BlockVector position, Direction side) {
        return getWeakPowerRaw(world, position.x, position.y, position.z, side);
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return block3.hasComparatorInputOverride(this);
    }

    @Override
    public int getComparatorOverrideAt(World2 world, BlockVector pos) {
        // Unlike the lighting, power and collision pairs, both comparator forms call block3
        // directly. Overriding the Raw form therefore leaves the At form unchanged; the same holds
        // for hardness, selection bounds, side rendering, offsets and matching.
        return block3.getComparatorOverride(this, world, pos.x, pos.y, pos.z);
    }

    @Override
    public int getComparatorOverrideRaw(World2 world, int x, int y, int z) {
        return block3.getComparatorOverride(this, world, x, y, z);
    }

    @Override
    public float getBlockHardnessAt(World2 world, BlockVector position) {
        return block3.getBlockHardness(this, world, position.x, position.y, position.z);
    }

    @Override
    public float getBlockHardnessRaw(World2 world, int x, int y, int z) {
        return block3.getBlockHardness(this, world, x, y, z);
    }

    @Override
    public float getPlayerHardnessRaw(EntityPlayer2 player, World2 world, int x, int y, int z) {
        return block3.getPlayerRelativeHardness(this, player, world, x, y, z);
    }

    @Override
    public float getPlayerHardnessAt(EntityPlayer2 player, World2 world, BlockVector position) {
        return block3.getPlayerRelativeHardness(this, player, world, position.x, position.y, position.z);
    }

    @Override
    public int getStrongPowerRaw(WorldView world, int x, int y, int z, Direction side) {
        return block3.getStrongPower(this, world, x, y, z, side);
    }

    @Override
    public int getStrongPowerAt(WorldView world, BlockVector position, Direction side) {
        return getStrongPowerRaw(world, position.x, position.y, position.z, side);
    }

    @Override
    public PushMode getPushReactionState() {
        return block3.getPushReaction(this);
    }

    @Override
    public MutableBlockState getActualStateAt(WorldView access, BlockVector position) {
        return getActualStateRaw(access, position.x, position.y, position.z);
    }

    @Override
    public MutableBlockState getActualStateRaw(WorldView access, int x, int y, int z) {
        return block3.getActualState(this, access, x, y, z);
    }

    @Override
    public AxisAlignedBB2 getSelectedBoundsAt(World2 world, BlockVector position) {
        return block3.getSelectedBounds(this, world, position.x, position.y, position.z);
    }

    @Override
    public AxisAlignedBB2 getSelectedBoundsRaw(World2 world, int x, int y, int z) {
        return block3.getSelectedBounds(this, world, x, y, z);
    }

    @Override
    public boolean shouldSideRenderAt(WorldView access, BlockVector position, Direction side) {
        return block3.shouldSideRender(this, access, position.x, position.y, position.z, side);
    }

    @Override
    public boolean shouldSideRenderRaw(WorldView access, int x, int y, int z, Direction side) {
        return block3.shouldSideRender(this, access, x, y, z, side);
    }

    @Override
    public boolean isOpaqueCube() {
        return block3.isOpaqueCube(this);
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundsRaw(WorldView access, int x, int y, int z) {
        return block3.getCollisionBounds(this, access, x, y, z);
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundsAt(WorldView access, BlockVector position) {
        return getCollisionBoundsRaw(access, position.x, position.y, position.z);
    }

    @Override
    public void addCollisionBoxesRaw(World2 world, int x, int y, int z, AxisAlignedBB2 mask,
                                          List<AxisAlignedBB2> boxes, Entity2 collisionEntity, boolean isActualState) {
        block3.addCollisionBoxes(this, world, x, y, z, mask, boxes, collisionEntity, isActualState);
    }

    @Override
    public void addCollisionBoxesAt(World2 world, BlockVector position, AxisAlignedBB2 mask,
                                         List<AxisAlignedBB2> boxes, Entity2 collisionEntity, boolean isActualState) {
        addCollisionBoxesRaw(world, position.x, position.y, position.z, mask, boxes,
                collisionEntity, isActualState);
    }

    @Override
    public AxisAlignedBB2 getBoundsRaw(WorldView access, int x, int y, int z) {
        // Shift the box by the block's offset, except for flower blocks
        Block2 block = block3;
        // BlockOffsetType.NONE returns the block's box unmodified.
        BlockOffsetType type = block.getOffsetType();
        // The box is taken from the block for this exact state and position. applyOffset receives
        // only x and z besides the offset type, so the shift cannot depend on y.
        AxisAlignedBB2 result = block.getBoundingBox(this, access, x, y, z);
        if(type != BlockOffsetType.NONE && !(block instanceof FlowerBlock)) {
            result = BlockOffsetUtil.applyOffset(result, type, x, z);
        }
        return result;
    }

    @Override
    public AxisAlignedBB2 getBoundsAt(WorldView access, BlockVector position) {
        return getBoundsRaw(access, position.x, position.y, position.z);
    }

    @Override
    public HitResult collisionRayTraceAt(World2 world, BlockVector position,
                                                      Vec3 moveFrom, Vec3 moveTo) {
        return collisionRayTraceRaw(world, position.x, position.y, position.z, moveFrom, moveTo);
    }

    @Override
    public HitResult collisionRayTraceRaw(World2 world, int x, int y, int z,
                                                       Vec3 moveFrom, Vec3 moveTo) {
        return block3.collisionRayTrace(this, world, x, y, z, moveFrom, moveTo);
    }

    @Override
    public boolean isTopSolid() {
        return block3.isTopSolid(this);
    }

    @Override
    public Vec3 getOffsetAt(WorldView access, BlockVector position) {
        return block3.getOffset(this, access, position.x, position.y, position.z);
    }

    @Override
    public Vec3 getOffsetRaw(WorldView access, int x, int y, int z) {
        return block3.getOffset(this, access, x, y, z);
    }

    @Override
    public void setOffsetRaw(WorldView access, int x, int y, int z, Vec3 offset) {
        block3.setOffset(this, access, x, y, z, offset);
    }

    @Override
    public void setOffsetAt(WorldView access, BlockVector position, Vec3 offset) {
        block3.setOffset(this, access, position.x, position.y, position.z, offset);
    }

    @Override
    public boolean causesSuffocation() {
        return block3.causesSuffocation(this);
    }

    @Override
    public FaceShapeType getBlockFaceShapeRaw(WorldView access, int x, int y, int z,
                                                        Direction side) {
        // Block2's face-shape method takes the view before the state, which is the reverse order
        // of the other delegations here.
        return block3.getBlockFaceShape(access, this, x, y, z, side);
    }

    @Override
    public FaceShapeType getBlockFaceShapeAt(WorldView access, BlockVector position, Direction side) {
        return getBlockFaceShapeRaw(access, position.x, position.y, position.z, side);
    }

    @Override
    public boolean matchesRaw(World2 world, int x, int y, int z, int signX, int signZ) {
        // Satisfies BlockPredicate by letting the block test this state against the world at that
        // position, with the sign arguments passed unchanged.
        return block3.matchesState(this, world, x, y, z, signX, signZ);
    }

    @Override
    public boolean matchesAt(World2 world, BlockVector pos, int signX, int signZ) {
        return block3.matchesState(this, world, pos.x, pos.y, pos.z, signX, signZ);
    }

    private static <K, V> Map<K, V> copyMap(Map<K, V> in) {
        // Only a LinkedHashMap is copied, into a plain HashMap. Any other map is returned as the
        // same object, so values and properties are then one instance and a change to either shows
        // in both.
        return in instanceof LinkedHashMap? new HashMap<>(in): in;
    }
}
