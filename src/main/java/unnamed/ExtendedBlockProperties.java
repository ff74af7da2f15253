/*
 * Bridges the client API's BlockProperties to this code's own types. The abstract methods are
 * internal queries expressed in WorldView, BlockVector, Direction, Vec3 and similar types. Each
 * default method implements an API signature by passing every argument through Casts.cast,
 * downcasting it to the internal type, calling the internal method and casting the result back to
 * the API type. Every position-taking default calls a Raw form with x, y and z unchanged, except
 * getMapColor, which converts its BlockPos to a BlockVector. Each Java cast throws
 * ClassCastException when the object that Casts.cast returns is not of the target type.
 */
package unnamed;

import dev.xdark.clientapi.block.material.MapColor;
import dev.xdark.clientapi.block.material.Material;
import dev.xdark.clientapi.block.material.PushReaction;
import dev.xdark.clientapi.block.state.BlockFaceShape;
import dev.xdark.clientapi.block.state.BlockProperties;
import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.entity.EntityPlayer;
import dev.xdark.clientapi.math.AxisAlignedBB;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.math.RayTraceResult;
import dev.xdark.clientapi.math.Vec3d;
import dev.xdark.clientapi.util.BlockRenderType;
import dev.xdark.clientapi.util.EnumFacing;
import dev.xdark.clientapi.util.Mirror;
import dev.xdark.clientapi.util.Rotation;
import dev.xdark.clientapi.world.BlockAccess;
import dev.xdark.clientapi.world.World;

import java.util.List;

/**
 * Position queries come in pairs: an At form that takes a BlockVector and a Raw form that takes x,
 * y and z. Implementors supply both.
 */
public interface ExtendedBlockProperties extends BlockProperties {

	BlockMaterial getMaterialState();

	boolean isFullBlock();

	int getLightOpacity();

	int getLightValue();

	boolean isTranslucent();

	boolean useNeighborBrightness();

	/**
	 * Map color is the only position query without a Raw form, which is why getMapColor below has
	 * to convert the BlockPos itself.
	 */
	MapColorEntry getMapColorState(WorldView access, BlockVector pos);

	MutableBlockState withRotationState(Rotation2 rotation);

	/**
	 * The name is qualified because the API Mirror imported above has the same simple name.
	 */
	MutableBlockState withMirrorState(unnamed.Mirror mirror);

	boolean isFullCube();

	boolean hasCustomBreakingProgress();

	BlockRenderType2 getRenderTypeState();

	int getPackedLightmapRaw(WorldView access, int x, int y, int z);

	int getPackedLightmapAt(WorldView access, BlockVector pos);

	float getAmbientOcclusionLightValue();

	boolean isBlockNormalCube();

	boolean isNormalCube();

	boolean canProvidePower();

	int getWeakPowerRaw(WorldView access, int x, int y, int z, Direction side);

	int getWeakPowerAt(WorldView access, BlockVector pos, Direction side);

	boolean hasComparatorInputOverride();

	int getComparatorOverrideAt(World2 world, BlockVector pos);

	int getComparatorOverrideRaw(World2 world, int x, int y, int z);

	float getBlockHardnessAt(World2 world, BlockVector pos);

	float getBlockHardnessRaw(World2 world, int x, int y, int z);

	float getPlayerHardnessRaw(EntityPlayer2 player, World2 world, int x, int y, int z);

	float getPlayerHardnessAt(EntityPlayer2 player, World2 world, BlockVector pos);

	int getStrongPowerRaw(WorldView access, int x, int y, int z, Direction side);

	int getStrongPowerAt(WorldView access, BlockVector pos, Direction side);

	PushMode getPushReactionState();

	MutableBlockState getActualStateAt(WorldView access, BlockVector pos);

	MutableBlockState getActualStateRaw(WorldView access, int x, int y, int z);

	AxisAlignedBB2 getSelectedBoundsAt(World2 world, BlockVector pos);

	AxisAlignedBB2 getSelectedBoundsRaw(World2 world, int x, int y, int z);

	boolean shouldSideRenderAt(WorldView access, BlockVector pos, Direction side);

	boolean shouldSideRenderRaw(WorldView access, int x, int y, int z, Direction side);

	boolean isOpaqueCube();

	AxisAlignedBB2 getCollisionBoundsRaw(WorldView access, int x, int y, int z);

	AxisAlignedBB2 getCollisionBoundsAt(WorldView access, BlockVector pos);

	void addCollisionBoxesRaw(World2 world, int x, int y, int z, AxisAlignedBB2 mask,
							  List<AxisAlignedBB2> boxes, Entity2 collisionEntity, boolean isActualState);

	void addCollisionBoxesAt(World2 world, BlockVector pos, AxisAlignedBB2 mask,
							 List<AxisAlignedBB2> boxes, Entity2 collisionEntity, boolean isActualState);

	AxisAlignedBB2 getBoundsAt(WorldView access, BlockVector pos);

	AxisAlignedBB2 getBoundsRaw(WorldView access, int x, int y, int z);

	HitResult collisionRayTraceAt(World2 world, BlockVector pos, Vec3 moveFrom, Vec3 moveTo);

	HitResult collisionRayTraceRaw(World2 world, int x, int y, int z,
								   Vec3 moveFrom, Vec3 moveTo);

	boolean isTopSolid();

	Vec3 getOffsetAt(WorldView access, BlockVector pos);

	Vec3 getOffsetRaw(WorldView access, int x, int y, int z);

	void setOffsetRaw(WorldView access, int x, int y, int z, Vec3 offset);

	void setOffsetAt(WorldView access, BlockVector pos, Vec3 offset);

	boolean causesSuffocation();

	FaceShapeType getBlockFaceShapeAt(WorldView access, BlockVector pos, Direction side);

	FaceShapeType getBlockFaceShapeRaw(WorldView access, int x, int y, int z,
									   Direction side);

	/* Client API */
	@Override
	default Material getMaterial() {
		// MutableBlockState redeclares getMaterial with a BlockMaterial return type, so this
		// default is replaced for every MutableBlockState.
		return (Material) Casts.cast(getMaterialState());
	}

	@Override
	default MapColor getMapColor(BlockAccess access, BlockPos pos) {
		// Converts both the view and the BlockPos, then calls the BlockVector form.
		return (MapColor) Casts.cast(getMapColorState((WorldView) Casts.cast(access), (BlockVector) Casts.cast(pos)));
	}

	@Override
	default BlockState withRotation(Rotation rotation) {
		return (BlockState) Casts.cast(withRotationState((Rotation2) Casts.cast(rotation)));
	}

	@Override
	default BlockState withMirror(Mirror mirror) {
		// The API Mirror parameter is cast to the internal unnamed.Mirror before the call.
		return (BlockState) Casts.cast(withMirrorState((unnamed.Mirror) Casts.cast(mirror)));
	}

	@Override
	default BlockRenderType getRenderType() {
		return (BlockRenderType) Casts.cast(getRenderTypeState());
	}

	@Override
	default int getPackedLightmapCoords(BlockAccess access, int x, int y, int z) {
		// Only the view is converted; the coordinates pass through unchanged.
		return getPackedLightmapRaw((WorldView) Casts.cast(access), x, y, z);
	}

	@Override
	default int getWeakPower(BlockAccess access, int x, int y, int z, EnumFacing side) {
		// The API EnumFacing is cast to Direction for the power query; getStrongPower does the
		// same.
		return getWeakPowerRaw((WorldView) Casts.cast(access), x, y, z, (Direction) Casts.cast(side));
	}

	@Override
	default int getComparatorInputOverride(World world, int x, int y, int z) {
		// Comparator and hardness queries need a World2 rather than a WorldView, so the API World
		// is cast to World2.
		return getComparatorOverrideRaw((World2) Casts.cast(world), x, y, z);
	}

	@Override
	default float getBlockHardness(World world, int x, int y, int z) {
		return getBlockHardnessRaw((World2) Casts.cast(world), x, y, z);
	}

	@Override
	default float getPlayerRelativeBlockHardness(EntityPlayer player, World world, int x, int y, int z) {
		// Both the player and the world are converted, and the argument order is kept.
		return getPlayerHardnessRaw((EntityPlayer2) Casts.cast(player), (World2) Casts.cast(world), x, y, z);
	}

	@Override
	default int getStrongPower(BlockAccess access, int x, int y, int z, EnumFacing side) {
		return getStrongPowerRaw((WorldView) Casts.cast(access), x, y, z, (Direction) Casts.cast(side));
	}

	@Override
	default PushReaction getPushReaction() {
		return (PushReaction) Casts.cast(getPushReactionState());
	}

	@Override
	default BlockState getActualState(BlockAccess access, int x, int y, int z) {
		// The internal result is a MutableBlockState. Since that interface extends BlockState, the
		// final cast holds for it.
		return (BlockState) Casts.cast(getActualStateRaw((WorldView) Casts.cast(access), x, y, z));
	}

	@Override
	default AxisAlignedBB getSelectedBoundingBox(World world, int x, int y, int z) {
		return (AxisAlignedBB) Casts.cast(getSelectedBoundsRaw((World2) Casts.cast(world), x, y, z));
	}

	@Override
	default boolean shouldSideBeRendered(BlockAccess access, int x, int y, int z, EnumFacing side) {
		return shouldSideRenderRaw((WorldView) Casts.cast(access), x, y, z, (Direction) Casts.cast(side));
	}

	@Override
	default AxisAlignedBB getCollisionBoundingBox(BlockAccess access, int x, int y, int z) {
		return (AxisAlignedBB) Casts.cast(getCollisionBoundsRaw((WorldView) Casts.cast(access), x, y, z));
	}

	@Override
	default void addCollisionBoxToList(World world, int x, int y, int z, AxisAlignedBB mask, List boxes,
									   Entity collisionEntity, boolean isActualState) {
		// The raw List of boxes is passed on with no cast or copy, so the internal method receives
		// the caller's own list object. Its elements are not checked against AxisAlignedBB2.
		addCollisionBoxesRaw((World2) Casts.cast(world), x, y, z, (AxisAlignedBB2) Casts.cast(mask), boxes,
				(Entity2) Casts.cast(collisionEntity), isActualState);
	}

	@Override
	default AxisAlignedBB getBoundingBox(BlockAccess access, int x, int y, int z) {
		// Goes through getBoundsRaw, so for BlockStateImpl the returned box already includes the
		// offset shift applied there.
		return (AxisAlignedBB) Casts.cast(getBoundsRaw((WorldView) Casts.cast(access), x, y, z));
	}

	@Override
	default RayTraceResult collisionRayTrace(World world, int x, int y, int z, Vec3d moveFrom, Vec3d moveTo) {
		// Both Vec3d arguments must be Vec3 instances, and the result must be a
		// RayTraceResult.
		return (RayTraceResult) Casts.cast(collisionRayTraceRaw((World2) Casts.cast(world), x, y, z,
				(Vec3) Casts.cast(moveFrom), (Vec3) Casts.cast(moveTo)));
	}

	/**
	 * Offsets cross between Vec3d and Vec3 in both directions, so one object has to be both
	 * types.
	 */
	@Override
	default Vec3d getOffset(BlockAccess access, int x, int y, int z) {
		return (Vec3d) Casts.cast(getOffsetRaw((WorldView) Casts.cast(access), x, y, z));
	}

	@Override
	default void setOffset(BlockAccess access, int x, int y, int z, Vec3d offset) {
		// The API offset is converted to Vec3 before it is handed to setOffsetRaw.
		setOffsetRaw((WorldView) Casts.cast(access), x, y, z, (Vec3) Casts.cast(offset));
	}

	@Override
	default BlockFaceShape getBlockFaceShape(BlockAccess access, int x, int y, int z, EnumFacing side) {
		return (BlockFaceShape) Casts.cast(getBlockFaceShapeRaw((WorldView) Casts.cast(access), x, y, z,
				(Direction) Casts.cast(side)));
	}
}
