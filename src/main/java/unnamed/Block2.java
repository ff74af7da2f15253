/*
 * Declares everything a block type answers, from material, light and shape to placement, power,
 * drops and event hooks. The abstract methods carry the behaviour. Most default methods are
 * alternative names and overloads that route to them, often through several hops, and a few give
 * fixed answers such as false, 0 or a full cube. Callers may use any of the names, so a subclass
 * should override the method at the end of a chain rather than an alias in the middle, or callers
 * using the other names will miss the change. The static shapes are immutable boxes shared by
 * every block.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A block type. BaseBlock is its base implementation, which every block extends; the default
 * methods below are the other names under which callers and subclasses reach the same behaviour.
 */
public interface Block2 extends dev.xdark.clientapi.block.Block {

	/**
	 * Shapes shared by the blocks, in block-local coordinates. A null box means no collision;
	 * BaseBlock.addCollisionBoxToList skips it.
	 */
	AxisAlignedBB2 FULL_BLOCK_AABB = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D).toImmutable();
	/**
	 * These are the same instance as FULL_BLOCK_AABB under other names, so comparing any two of
	 * them with == is true.
	 */
	AxisAlignedBB2 FULL_BLOCK_BOUNDS = FULL_BLOCK_AABB;
	AxisAlignedBB2 FULL_BLOCK_BOX = FULL_BLOCK_AABB;
	AxisAlignedBB2 FULL_BOX = FULL_BLOCK_AABB;
	/**
	 * Zero size at the origin; unlike the null constants, it is a real box with no volume.
	 */
	AxisAlignedBB2 EMPTY_BOX = new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D).toImmutable();
	/**
	 * A column 0.125 wide, centred in the block and full height: 0.5625 - 0.4375 = 0.125 on x and
	 * z, and 0 to 1 on y.
	 */
	AxisAlignedBB2 CENTER_BOX = new AxisAlignedBB2(0.4375D, 0.0D, 0.4375D, 0.5625D, 1.0D, 0.5625D).toImmutable();
	AxisAlignedBB2 NULL_AABB = null;
	AxisAlignedBB2 NO_COLLISION_BOX = null;

	/**
	 * Facing over all six directions, for blocks that declare none of their own.
	 */
	DirectionProperty FACING = FacingBlock.facing;

	/**
	 * Several names here also exist further down as defaults with other parameters and other
	 * return types (getRenderType, getStateForPlacement, getPushReaction, getMapColor), so the
	 * arguments decide which one is called.
	 */
	int getId();
	NamespacedId getRegistryName();
	boolean getNeedsRandomTick();
	void randomTick();
	TileEntityProvider getTileEntity();
	void setTileEntity(TileEntityProvider tileEntity);
	/**
	 * This no-argument pair holds a BlockTintProvider; getPushReaction(state) further down instead
	 * returns a PushMode taken from the material.
	 */
	BlockTintProvider getPushReaction();
	void setPushReaction(BlockTintProvider pushReaction);
	BlockTintProvider getReactionBehavior();
	void setReactionBehavior(BlockTintProvider reactionBehavior);
	BlockMaterial getMaterial();
	float getHardness();
	float getSlipperiness();
	float getParticleGravity();
	MapColorEntry getMapColor();
	boolean isCollidableState();
	boolean isNormalCube(MutableBlockState stateIn);
	boolean isOpaqueCube2(MutableBlockState stateIn);
	int getLightOpacity(MutableBlockState stateIn);
	boolean propagatesSkylightDown(MutableBlockState state);
	int getLightValue(MutableBlockState state);
	boolean useNeighborLightAt(MutableBlockState state);
	BlockMaterial getMaterialFor(MutableBlockState state);
	MapColorEntry getMapColorAt(MutableBlockState state, WorldView world, BlockVector pos);
	MutableBlockState getStateFromMeta(int meta);
	int getMetaFromState(MutableBlockState state);
	MutableBlockState updateStateAt(MutableBlockState state, WorldView worldIn, int x, int y, int z);
	MutableBlockState withRotation(MutableBlockState state, Rotation2 rot);
	MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn);
	boolean blocksMovementFully(MutableBlockState state);
	boolean isSolidOpaque(MutableBlockState state);
	boolean blocksEntityMovement(MutableBlockState state);
	boolean canSpawnAt(MutableBlockState state);
	boolean isSideSolid(MutableBlockState state);
	boolean isPathfindable(WorldView world, int x, int y, int z);
	BlockRenderType2 getRenderType(MutableBlockState state);
	boolean canBeReplaced(WorldView world, BlockVector pos);
	float getBlockHardnessAt(MutableBlockState blockState, World2 worldIn, int x, int y, int z);
	boolean isPowerSource();
	boolean hasTileEntity();
	AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView worldIn, int x, int y, int z);
	int getPowerAt(MutableBlockState state, WorldView world, int x, int y, int z);
	boolean isSideRendered(MutableBlockState blockState, WorldView blockAccess, int x, int y, int z, Direction side);
	FaceShapeType getFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side);
	AxisAlignedBB2 getCollisionBoxAt(MutableBlockState state, World2 worldIn, int x, int y, int z);
	void addCollisionBoxes(MutableBlockState state, World2 worldIn, int x, int y, int z, AxisAlignedBB2 entityBox, List<AxisAlignedBB2> collidingBoxes, Entity2 entityIn, boolean isActualState);
	AxisAlignedBB2 getOutlineShape(MutableBlockState state, WorldView world, int x, int y, int z);
	boolean isSolidRendering(MutableBlockState state);
	boolean hasCollisionWith(MutableBlockState state, boolean flag);
	boolean isCollidable();
	void randomDisplayTick(MutableBlockState stateIn, World2 worldIn, int x, int y, int z, Random rand);
	void onBlockAdded(World2 worldIn, BlockVector pos, MutableBlockState state);
	int getTickRate(World2 world);
	float getPlayerRelativeHardness(MutableBlockState state, EntityPlayer2 player, World2 worldIn, int x, int y, int z);
	int getWeakPowerOutput(MutableBlockState blockState);
	HitResult collisionRayTrace(MutableBlockState state, World2 worldIn, int x, int y, int z, Vec3 start, Vec3 end);
	BlockRenderLayer getRenderLayer();
	boolean canAttachTo(World2 world, int x, int y, int z, Direction side);
	boolean canSurviveAt(World2 worldIn, int x, int y, int z);
	boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction side, float hitX, float hitY, float hitZ);
	void onEntityCollision(World2 worldIn, int x, int y, int z, Entity2 entityIn);
	MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int id, EntityLivingBase2 placer);
	void onBlockClicked(World2 worldIn, int x, int y, int z, EntityPlayer2 playerIn);
	Vec3 modifyVelocity(World2 worldIn, int x, int y, int z, Entity2 entityIn, Vec3 motion);
	int getWeakPower(MutableBlockState state, WorldView worldIn, int x, int y, int z, Direction side);
	boolean canProvidePower(MutableBlockState state);
	void onEntityInside(World2 worldIn, int x, int y, int z, MutableBlockState state, Entity2 entityIn);
	int getStrongPower(MutableBlockState state, WorldView worldIn, int x, int y, int z, Direction side);
	void onBlockPlacedBy(World2 worldIn, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack);
	boolean canSpawnInside();
	String getLocalizedName();
	String getTranslationKey();
	boolean onBlockEvent(MutableBlockState state, World2 worldIn, int x, int y, int z, int id, int param);
	PushMode getMobilityFlag(MutableBlockState state);
	float getAmbientOcclusionLight(MutableBlockState state);
	void onLanded(World2 worldIn, int x, int y, int z, Entity2 entityIn, float fallDistance);
	void onFallenOn(World2 world, Entity2 entity);
	ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state);
	void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items);
	CreativeTabs getCreativeTab();
	void onProjectileHit(World2 world, BlockVector pos, MutableBlockState state, EntityPlayer2 player);
	boolean isFireSource(MutableBlockState state);
	int getFireSpreadSpeed(MutableBlockState state, World2 world, int x, int y, int z);
	StateContainer getStateDefinition();
	MutableBlockState getDefaultState();
	BlockOffsetType getOffsetType();
	Vec3 getOffset(MutableBlockState state, WorldView world, int x, int y, int z);
	void addOffset(MutableBlockState state, WorldView world, int x, int y, int z, Vec3 offset);
	BlockSoundType getSoundType();
	void addInformation(ItemStack2 stack, World2 worldIn, List<String> tooltip, TooltipAdvancedFlag flagIn);
	void setId(int id);
	void setRegistryName(NamespacedId location);

	/* Per-state queries of BlockStateImpl */

	default String getName() {
		// Returns the localized name, not the registry name; getBlockName gives the registry name.
		return this.getLocalizedName();
	}

	default String getBlockName() {
		// String.valueOf turns a null registry name into the text null instead of throwing.
		return String.valueOf(this.getRegistryName());
	}

	default BlockMaterial getMaterial(MutableBlockState state) {
		// The per-state material comes from getMaterialFor; the no-argument getMaterial is the
		// block-wide one.
		return this.getMaterialFor(state);
	}

	/**
	 * Per-state shape answer; BaseBlock caches the default state's answer as isOpaqueCube2.
	 */
	default boolean isOpaqueCube(MutableBlockState state) {
		return this.isSolidRendering(state);
	}

	default boolean isFullBlock(MutableBlockState state) {
		// Follows isOpaqueCube, and through it isSolidRendering, unless one of them is overridden.
		return this.isOpaqueCube(state);
	}

	default boolean isFullCube(MutableBlockState state) {
		// True for every state by default; isBlockNormalCube, isTopSolid and causesSuffocation ask
		// state.isFullCube() rather than calling this method directly.
		return true;
	}

	default boolean isTranslucent(MutableBlockState state) {
		// A block counts as translucent exactly when its state's material does not block light.
		return !this.getMaterialFor(state).blocksLight();
	}

	default boolean useNeighborBrightness(MutableBlockState state) {
		return this.useNeighborLightAt(state);
	}

	default MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockVector pos) {
		return this.getMapColorAt(state, world, pos);
	}

	default MutableBlockState rotate(MutableBlockState state, Rotation2 rotation) {
		return this.withRotation(state, rotation);
	}

	default MutableBlockState mirror(MutableBlockState state, Mirror mirror) {
		return this.withMirror(state, mirror);
	}

	default boolean hasCustomBreakingProgress(MutableBlockState state) {
		return false;
	}

	default float getAmbientOcclusion(MutableBlockState state) {
		return this.getAmbientOcclusionLight(state);
	}

	default boolean isBlockNormalCube(MutableBlockState state) {
		// Same test as causesSuffocation: the material blocks movement and the state is a full
		// cube. isTopSolid differs by testing isOpaque instead of blocksMovement.
		return state.getMaterial().blocksMovement() && state.isFullCube();
	}

	default boolean hasComparatorInputOverride(MutableBlockState state) {
		return false;
	}

	default int getComparatorOverride(MutableBlockState state, World2 world, int x, int y, int z) {
		// Ends in getComparatorInputOverride, which is 0 by default; hasComparatorInputOverride is
		// false unless overridden.
		return this.getComparatorInputOverride(state, world, x, y, z);
	}

	default float getBlockHardness(MutableBlockState state, World2 world, int x, int y, int z) {
		return this.getBlockHardnessAt(state, world, x, y, z);
	}

	default PushMode getPushReaction(MutableBlockState state) {
		// Comes from the state's material, so two blocks of the same material answer alike unless
		// one overrides this.
		return this.getMaterialFor(state).getPushReactionMode();
	}

	default MutableBlockState getActualState(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.updateStateAt(state, world, x, y, z);
	}

	default AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Returns the full cube for every state and position; getShape and getLocalBoundingBox
		// both end here, so overriding this changes all three.
		return BaseBlock.FULL_CUBE_BOUNDS;
	}

	default AxisAlignedBB2 getSelectedBounds(MutableBlockState state, World2 world, int x, int y, int z) {
		// Chain: getSelectedBounds, then getSelectedBoundingBox, then the abstract
		// getCollisionBoxAt.
		return this.getSelectedBoundingBox(state, world, x, y, z);
	}

	default AxisAlignedBB2 getCollisionBounds(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Chain: getCollisionBounds, and also getCollisionBox, go to getCollisionBoundingBox with
		// a WorldView, then to the abstract getCollisionShape.
		return this.getCollisionBoundingBox(state, world, x, y, z);
	}

	default boolean shouldSideRender(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		return this.shouldSideBeRendered(state, world, x, y, z, side);
	}

	default boolean isTopSolid(MutableBlockState state) {
		return state.getMaterial().isOpaque() && state.isFullCube();
	}

	default void setOffset(MutableBlockState state, WorldView world, int x, int y, int z, Vec3 offset) {
		this.addOffset(state, world, x, y, z, offset);
	}

	default boolean causesSuffocation(MutableBlockState state) {
		return state.getMaterial().blocksMovement() && state.isFullCube();
	}

	default FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction side) {
		return this.getFaceShape(world, state, x, y, z, side);
	}

	default int getPackedLightmap(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.getPackedLightmapCoords(state, world, x, y, z);
	}

	
	TileEntity2 createNewTileEntity(World2 world, int meta);

	/* The same hooks under the names that subclasses override and callers use */

	default AxisAlignedBB2 getSelectedBoundingBox(MutableBlockState state, World2 world, int x, int y, int z) {
		return this.getCollisionBoxAt(state, world, x, y, z);
	}

	default AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.getCollisionShape(state, world, x, y, z);
	}

	default AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, World2 world, int x, int y, int z) {
		// World2 is also a WorldView, so without this cast the call would pick this same World2
		// overload and recurse until the stack overflows.
		return this.getCollisionBoundingBox(state, (WorldView) world, x, y, z);
	}

	default AxisAlignedBB2 getCollisionBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.getCollisionBoundingBox(state, world, x, y, z);
	}

	default AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.getBoundingBox(state, world, x, y, z);
	}

	default AxisAlignedBB2 getLocalBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.getBoundingBox(state, world, x, y, z);
	}

	default boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		return this.isSideRendered(state, world, x, y, z, side);
	}

	default int getComparatorInputOverride(MutableBlockState state, World2 world, int x, int y, int z) {
		return 0;
	}

	default int getPackedLightmapCoords(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Combines the world's light at the position with the state's own light value.
		return world.getCombinedLight(x, y, z, state.getLightValue());
	}

	default boolean matchesState(MutableBlockState state, World2 world, int x, int y, int z, int signX, int signZ) {
		// Ends in isSupportedSide, which is false unless a block overrides it.
		return this.isSupportedSide(state, world, x, y, z, signX, signZ);
	}

	default boolean isSupportedSide(MutableBlockState state, World2 world, int x, int y, int z, int signX, int signZ) {
		return false;
	}

	default void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random rand) {
		// Routes to the abstract randomDisplayTick that takes a state; the overload below that
		// takes a player does nothing by default and is not reached from here.
		this.randomDisplayTick(state, world, x, y, z, rand);
	}

	default void randomDisplayTick(World2 world, int x, int y, int z, EntityPlayer2 player) {
	}

	/**
	 * Does nothing unless a block overrides it.
	 */
	default void updateTick(MutableBlockState state, World2 world, int x, int y, int z, Random rand) {
	}

	default int tickRate(World2 world) {
		// tickRate and getTickDelay are both aliases of getTickRate.
		return this.getTickRate(world);
	}

	default int getTickDelay(World2 world) {
		return this.getTickRate(world);
	}

	default boolean canPlaceBlockAt(World2 world, int x, int y, int z) {
		// Placement is allowed exactly where canSurviveAt says the block can stay; the
		// canPlaceBlockAt and canPlaceAt overloads without a side all end here.
		return this.canSurviveAt(world, x, y, z);
	}

	default boolean canPlaceBlockAt(World2 world, BlockVector pos) {
		return this.canPlaceBlockAt(world, pos.x, pos.y, pos.z);
	}

	default boolean canPlaceBlockAt(WorldView world, BlockVector pos) {
		// Answers false for a WorldView that is not a World2, since canSurviveAt needs a World2.
		return world instanceof World2 && this.canPlaceBlockAt((World2) world, pos.x, pos.y, pos.z);
	}

	default boolean canPlaceAt(World2 world, int x, int y, int z) {
		return this.canPlaceBlockAt(world, x, y, z);
	}

	default boolean canPlaceAt(World2 world, BlockVector pos) {
		return this.canPlaceBlockAt(world, pos.x, pos.y, pos.z);
	}

	default boolean canPlaceAt(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		// Always true, whatever the state, position and side; unlike canPlaceOnSide, it does not
		// consult canAttachTo.
		return true;
	}

	default boolean canPlaceOnSide(World2 world, int x, int y, int z, Direction side) {
		// Side-aware placement through this name depends entirely on canAttachTo.
		return this.canAttachTo(world, x, y, z, side);
	}

	/**
	 * Growth hooks (bone meal): BaseBlock.isFertilizable, then the names subclasses override, each
	 * handing on to the next; a block overriding none of them can't be grown.
	 */
	default boolean canPlaceCheck(World2 world, BlockVector pos, MutableBlockState state, boolean isClient) {
		return false;
	}

	default boolean isReplaceable(World2 world, BlockVector pos) {
		return this.isReplaceable((WorldView) world, pos.x, pos.y, pos.z);
	}

	default boolean isReplaceable(WorldView world, int x, int y, int z) {
		// Uses the block's default material and ignores the world and coordinates, so every
		// position gives the same answer.
		return this.getMaterial().isReplaceable();
	}

	default boolean canBeReplaced(WorldView world, int x, int y, int z) {
		// Separate from the abstract canBeReplaced that takes a BlockVector; this int form goes to
		// isReplaceable instead.
		return this.isReplaceable(world, x, y, z);
	}

	default MutableBlockState onBlockPlaced(World2 world, BlockVector pos, Direction side, float hitX, float hitY, float hitZ, int meta, EntityPlayer2 placer) {
		// Unpacks pos and passes meta on as the id argument of getStateForPlacement.
		return this.getStateForPlacement(world, pos.x, pos.y, pos.z, side, hitX, hitY, hitZ, meta, placer);
	}

	default void onBlockPlacedBy(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
		// Converts to a BlockVector so the abstract BlockVector overload does the work.
		this.onBlockPlacedBy(world, new BlockVector(pos.x, pos.y, pos.z), state, placer, stack);
	}

	/**
	 * This overload without an item stack does nothing and does not reach the abstract one.
	 */
	default void onBlockPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityPlayer2 placer) {
	}

	default void onPlaced(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
		// onPlaced and setPlacedBy are both aliases of the abstract onBlockPlacedBy that takes a
		// BlockVector.
		this.onBlockPlacedBy(world, pos, state, placer, stack);
	}

	default void setPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
		this.onBlockPlacedBy(world, pos, state, placer, stack);
	}

	default void neighborChanged(World2 world, BlockVector pos, MutableBlockState state) {
	}

	default void onBlockBroken(World2 world, BlockVector pos, MutableBlockState state) {
		// Passes a null player, so a breakBlock override must cope with player being null.
		this.breakBlock(world, pos, state, null);
	}

	/**
	 * The break, harvest and explode hooks from here down to onBlockExploded do nothing by
	 * default.
	 */
	default void breakBlock(World2 world, BlockVector pos, MutableBlockState state, EntityPlayer2 player) {
	}

	default void breakBlock(World2 world, int x, int y, int z, Entity2 entity) {
	}

	default void onBlockHarvested(World2 world, BlockVector pos, MutableBlockState state, EntityPlayer2 player) {
	}

	default void harvestBlock(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 player, ItemStack2 stack) {
	}

	default void onBlockExploded(World2 world, BlockPos2 pos, MutableBlockState state) {
	}

	default boolean onActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction side, float hitX, float hitY, float hitZ) {
		return this.onBlockActivated(world, x, y, z, state, player, hand, side, hitX, hitY, hitZ);
	}

	default boolean onBlockEventReceived(MutableBlockState state, World2 world, int x, int y, int z, int id, int param) {
		// onBlockEventReceived and receiveEvent both end in the abstract onBlockEvent and return
		// its answer.
		return this.onBlockEvent(state, world, x, y, z, id, param);
	}

	default boolean receiveEvent(MutableBlockState state, World2 world, int x, int y, int z, int id, int param) {
		return this.onBlockEvent(state, world, x, y, z, id, param);
	}

	default void onEntityCollided(World2 world, int x, int y, int z, Entity2 entity) {
		// The five-argument form goes to the abstract onEntityCollision; the overloads below that
		// take a state go to onEntityInside instead.
		this.onEntityCollision(world, x, y, z, entity);
	}

	default void onEntityCollided(World2 world, int x, int y, int z, MutableBlockState state, Entity2 entity) {
		this.onEntityInside(world, x, y, z, state, entity);
	}

	default void onEntityCollidedWithBlock(World2 world, int x, int y, int z, MutableBlockState state, Entity2 entity) {
		this.onEntityInside(world, x, y, z, state, entity);
	}

	/**
	 * Although it shares its name with the abstract five-argument method, this state-taking
	 * overload goes to onEntityInside.
	 */
	default void onEntityCollision(World2 world, int x, int y, int z, MutableBlockState state, Entity2 entity) {
		this.onEntityInside(world, x, y, z, state, entity);
	}

	default void onEntityWalk(World2 world, Entity2 entity) {
	}

	default void onEntityWalk(World2 world, int x, int y, int z, Entity2 entity) {
	}

	default void onFallenUpon(World2 world, int x, int y, int z, Entity2 entity, float fallDistance) {
		// Goes to the five-argument abstract onLanded; the two-argument onLanded below goes to
		// onFallenOn instead.
		this.onLanded(world, x, y, z, entity, fallDistance);
	}

	default void onLanded(World2 world, Entity2 entity) {
		this.onFallenOn(world, entity);
	}

	default Vec3 modifyAcceleration(World2 world, int x, int y, int z, Entity2 entity, Vec3 motion) {
		// Both this and getInteractionBox return whatever modifyVelocity makes of the motion.
		return this.modifyVelocity(world, x, y, z, entity, motion);
	}

	default Vec3 getInteractionBox(World2 world, int x, int y, int z, Entity2 entity, Vec3 motion) {
		return this.modifyVelocity(world, x, y, z, entity, motion);
	}

	default float getAmbientOcclusionLightValue(MutableBlockState state) {
		return this.getAmbientOcclusionLight(state);
	}

	default boolean propagatesSkylight(MutableBlockState state) {
		return this.propagatesSkylightDown(state);
	}

	default MutableBlockState stateFromMeta(int meta) {
		return this.getStateFromMeta(meta);
	}

	default int toMeta(MutableBlockState state) {
		return this.getMetaFromState(state);
	}

	default int getMetadata(MutableBlockState state) {
		return this.getMetaFromState(state);
	}

	default MutableBlockState withMirrorState(MutableBlockState state, Mirror mirror) {
		return this.withMirror(state, mirror);
	}

	default MutableBlockState withRotationState(MutableBlockState state, Rotation2 rotation) {
		return this.withRotation(state, rotation);
	}

	default MutableBlockState updateConnections(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.updateStateAt(state, world, x, y, z);
	}

	default int getStrongPowerAt(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		return this.getStrongPower(state, world, x, y, z, side);
	}

	default int getWeakPower(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Without a side, this goes to getPowerAt; the abstract getWeakPower that takes a side is
		// a separate method.
		return this.getPowerAt(state, world, x, y, z);
	}

	default boolean isPowerSource(MutableBlockState state) {
		// With a state, this follows canProvidePower; the no-argument isPowerSource is a separate
		// abstract answer.
		return this.canProvidePower(state);
	}

	default boolean isSideSolid(MutableBlockState state, boolean actual) {
		// The actual flag is ignored.
		return this.isSideSolid(state);
	}

	default boolean isSideSolid(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		// True only when the face shape for that side is SOLID; the one-argument isSideSolid is a
		// separate abstract answer.
		return this.getBlockFaceShape(world, state, x, y, z, side) == FaceShapeType.SOLID;
	}

	default boolean isSolid(MutableBlockState state) {
		return this.isSolidOpaque(state);
	}

	default boolean isSolidAt(WorldView world, BlockPos2 pos) {
		// Reads the block state stored at pos, not this block, so the answer depends only on the
		// world.
		return world.getBlockStateRaw(pos.x, pos.y, pos.z).isOpaqueCube();
	}

	default boolean isSolidBlock(WorldView world, int x, int y, int z) {
		// Tests the material state stored at the position, not this block's own material.
		return world.getBlockStateRaw(x, y, z).getMaterialState().isSolid();
	}

	default boolean isOpen(WorldView world, int x, int y, int z) {
		return this.isPathfindable(world, x, y, z);
	}

	default boolean canFlowInto(WorldView world, int x, int y, int z) {
		// Open when the material stored at the position does not block movement; this block's own
		// material plays no part.
		return !world.getBlockStateRaw(x, y, z).getMaterialState().blocksMovement();
	}

	default boolean isFallingSource(MutableBlockState state, boolean flowing) {
		return false;
	}

	default boolean canConnectTo(MutableBlockState state, WorldView world, int x, int y, int z, Direction side) {
		return false;
	}

	default boolean isAlternateInput(MutableBlockState state) {
		return false;
	}

	default boolean isBed(MutableBlockState state) {
		return false;
	}

	default boolean hasCustomRender(MutableBlockState state) {
		return false;
	}

	default boolean hasTileEntity(MutableBlockState state) {
		// Ignores the state, so a block has a tile entity for all of its states or for none.
		return this.hasTileEntity();
	}

	/**
	 * From the BlockVector form, the chain runs canGrow(BlockVector), canGrow(BlockPos2),
	 * canSustainPlant, then canPlaceCheck, converting the position type at each step.
	 */
	default boolean canGrow(World2 world, BlockPos2 pos, MutableBlockState state, boolean isClient) {
		return this.canSustainPlant(world, pos, state, isClient);
	}

	default boolean canGrow(World2 world, BlockVector pos, MutableBlockState state, boolean isClient) {
		return this.canGrow(world, new BlockPos2(pos.x, pos.y, pos.z), state, isClient);
	}

	default boolean canSustainPlant(World2 world, BlockPos2 pos, MutableBlockState state, boolean isClient) {
		return this.canPlaceCheck(world, new BlockVector(pos.x, pos.y, pos.z), state, isClient);
	}

	/**
	 * This two-argument form is outside that chain and is always false unless overridden.
	 */
	default boolean canSustainPlant(WorldView world, BlockPos2 pos) {
		return false;
	}

	default int damageDropped(MutableBlockState state) {
		// The default damage for a dropped item; getDamageValue, damageValue and getColorMetadata
		// all return this value.
		return 0;
	}

	default int getDamageValue(MutableBlockState state) {
		return this.damageDropped(state);
	}

	default int damageValue(MutableBlockState state) {
		return this.damageDropped(state);
	}

	default int getColorMetadata(MutableBlockState state) {
		return this.damageDropped(state);
	}

	default int quantityDropped(World2 world) {
		return 1;
	}

	default ItemStack2 getItemDropped(World2 world, int x, int y, int z, MutableBlockState state) {
		// One item of this block's item, with damage from damageDropped: a block returning 3 there
		// drops one item with damage 3.
		return new ItemStack2(BaseItem.getItemFromBlock(this), 1, this.damageDropped(state));
	}

	default ItemStack2 getDrops(World2 world, int x, int y, int z, MutableBlockState state) {
		return this.getItemDropped(world, x, y, z, state);
	}

	default ItemStack2 getItem(World2 world, int x, int y, int z, MutableBlockState state) {
		// Returns the same stack as getPickBlock.
		return this.getPickBlock(world, x, y, z, state);
	}

	default void collectSubBlocks(CreativeTabs tab, FilledList<ItemStack2> items) {
		this.getSubBlocks(tab, items);
	}

	default void fillItemGroup(CreativeTabs tab, FilledList<ItemStack2> items) {
		this.getSubBlocks(tab, items);
	}

	default BlockRenderLayer getBlockLayer() {
		return this.getRenderLayer();
	}

	default MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockPos2 pos) {
		// These BlockPos2 forms copy the coordinates into a BlockVector and ask getMapColorAt.
		return this.getMapColorAt(state, world, new BlockVector(pos.x, pos.y, pos.z));
	}

	default MapColorEntry getMapColorAt(MutableBlockState state, WorldView world, BlockPos2 pos) {
		return this.getMapColorAt(state, world, new BlockVector(pos.x, pos.y, pos.z));
	}

	default MapColorEntry getAppearance(MutableBlockState state, WorldView world, BlockVector pos) {
		// Each overload from here down to getPlayerRelativeBlockHardness returns the map colour
		// from getMapColorAt. getRenderType and getStateForPlacement here are chosen over the
		// abstract methods of those names only by their (state, world, pos) parameters.
		return this.getMapColorAt(state, world, pos);
	}

	default MapColorEntry getRenderShape(MutableBlockState state, WorldView world, BlockVector pos) {
		return this.getMapColorAt(state, world, pos);
	}

	default MapColorEntry getRenderType(MutableBlockState state, WorldView world, BlockVector pos) {
		return this.getMapColorAt(state, world, pos);
	}

	default MapColorEntry getStateForPlacement(MutableBlockState state, WorldView world, BlockVector pos) {
		return this.getMapColorAt(state, world, pos);
	}

	default MapColorEntry getActualBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		return this.getMapColorAt(state, world, new BlockVector(x, y, z));
	}

	default MapColorEntry getPlayerRelativeBlockHardness(MutableBlockState state, WorldView world, BlockPos2 pos) {
		return this.getMapColorAt(state, world, new BlockVector(pos.x, pos.y, pos.z));
	}

	/**
	 * Returns the state's push reaction from its material, the same answer as
	 * getPushReaction(state).
	 */
	default PushMode getMapColorFor(MutableBlockState state) {
		return this.getPushReaction(state);
	}

	default BlockTintProvider getStrongLookup() {
		// The strong and weak lookups are the same two BlockTintProvider slots as getPushReaction
		// and getReactionBehavior, so setting one name sets the other.
		return this.getPushReaction();
	}

	default void setStrongLookup(BlockTintProvider provider) {
		this.setPushReaction(provider);
	}

	default BlockTintProvider getWeakLookup() {
		return this.getReactionBehavior();
	}

	default void setWeakLookup(BlockTintProvider provider) {
		this.setReactionBehavior(provider);
	}

	default StateContainer getStateContainer() {
		// getStateContainer and getBlockState both return getStateDefinition.
		return this.getStateDefinition();
	}

	default StateContainer getBlockState() {
		return this.getStateDefinition();
	}

	default NamespacedId getKey() {
		return this.getRegistryName();
	}

	/**
	 * The property that tells a block's kinds apart; null for a block of one kind.
	 */
	default StateProperty<?> getVariantProperty() {
		return null;
	}

	default StateProperty<?> getTypeProperty() {
		// Also null unless getVariantProperty or this method is overridden.
		return this.getVariantProperty();
	}

	/**
	 * Color of the block's falling dust particles: its map color.
	 */
	default int getTintColor(MutableBlockState state) {
		// Ignores the state and uses the block-wide getMapColor, so every state gives the same
		// colour.
		return this.getMapColor().colorValue;
	}

	default boolean isBlockSolid(World2 world, int x, int y, int z) {
		// Asks about the block stored at the position, through isSolidBlock's material test.
		return this.isSolidBlock(world, x, y, z);
	}

	default boolean canPlaceBlockAt(World2 world, BlockPos2 pos) {
		// Unpacks the BlockPos2 into the int form, which ends in canSurviveAt.
		return this.canPlaceBlockAt(world, pos.x, pos.y, pos.z);
	}
}
