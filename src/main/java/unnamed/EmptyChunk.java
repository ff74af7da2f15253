/*
 * A chunk column that holds nothing. Every block reads as air, every light query returns the light
 * type's default, opacity is always 255, and emptiness checks always report true. Writes, entity
 * and tile entity changes, and light and height recalculations are all ignored, so the column
 * answers every query without storing any data.
 */
package unnamed;

import java.util.List;
import java.util.function.Predicate;

public class EmptyChunk extends ChunkColumn {
	public EmptyChunk(World2 world, int x, int z) {
		super(world, x, z);
	}

	@Override
	public boolean isAt(int x, int z) {
		// Only this column's own coordinates match; chunkX and chunkZ come through the superclass
		// constructor.
		return x == chunkX && z == chunkZ;
	}

	@Override
	public int getHeightMapValue(int x, int z) {
		return 0;
	}

	@Override
	public int getHeightAt(BlockVector pos) {
		return 0;
	}

	@Override
	public void recalculateHeightMap() {

	}

	@Override
	public void recalculateLight() {

	}

	@Override
	public MutableBlockState blockStateAt(BlockVector pos) {
		return AIR_STATE;
	}

	@Override
	public int getOpacity(BlockVector pos) {
		// Reports 255 for every position, regardless of the coordinates given.
		return 255;
	}

	@Override
	public int getOpacityAt(int x, int y, int z) {
		return 255;
	}

	@Override
	public int getLightLevel(LightType type, int x, int y, int z) {
		// Returns the per-type default rather than a stored value, since no light data exists
		// here.
		return type.defaultLightValue;
	}

	@Override
	public int getLightLevel(LightType type, BlockVector pos) {
		return type.defaultLightValue;
	}

	@Override
	public void setLightLevel(LightType type, int x, int y, int z, int value) {

	}

	@Override
	public void setLightLevel(LightType type, BlockVector pos, int value) {

	}

	@Override
	public int computeLightLevel(int x, int y, int z, int defaultValue) {
		// Always 0, ignoring the defaultValue that is passed in.
		return 0;
	}

	@Override
	public int computeLightLevel(BlockVector pos, int defaultValue) {
		return 0;
	}

	@Override
	public void addEntity(Entity2 entity) {

	}

	@Override
	public void removeEntity(Entity2 entity) {

	}

	@Override
	public void addEntityToSection(Entity2 entity, int y) {

	}

	@Override
	public void removeEntityFromSection(Entity2 entity, int y) {

	}

	@Override
	public boolean isExposedToSky(int x, int y, int z) {
		// No position in this column ever counts as open to the sky.
		return false;
	}

	@Override
	public boolean isExposedToSky(BlockVector pos) {
		return false;
	}

	@Override
	protected TileEntity2 getTileEntity(long index, int x, int y, int z, ValidationMode validationState) {
		// No tile entities are ever stored, so every lookup returns null whatever validation mode
		// is given.
		return null;
	}

	@Override
	public void addTileEntity(TileEntity2 tile) {

	}

	@Override
	public void addTileEntity(int x, int y, int z, TileEntity2 tile) {

	}

	@Override
	public void removeTileEntity(int x, int y, int z) {

	}

	@Override
	public void unload() {

	}

	public void findTopSection() {

	}

	@Override
	public void collectEntities(Entity2 entity, AxisAlignedBB2 bb, List<Entity2> output, Predicate<? super Entity2> predicate) {

	}

	@Override
	public <T extends Entity2> void collectEntitiesOfType(Class<? extends T> type, AxisAlignedBB2 box, List<T> list, Predicate<? super T> predicate) {

	}

	@Override
	public boolean isEmpty() {
		// Reports empty for the whole column, and for any range in the method below.
		return true;
	}

	@Override
	public boolean isEmptyBetween(int startY, int endY) {
		return true;
	}
}
