/*
 * Defines a two-part cloth bed whose FACING, PART and OCCUPIED properties are packed into metadata
 * and restored from it. The foot half takes its map color from the dye of its BedTileEntity and
 * reads its occupied flag from the head half, which it finds one step along FACING. The head is
 * likewise where the pick-block color is read, and creative breaking of the foot clears the head.
 * Entities landing on it get half the fall distance and a vertical bounce, and findStandableSpot
 * scans the area around the bed for a place to stand.
 */
package unnamed;

public final class BedBlock extends FenceBlockBase implements TileEntityFactory {

	/**
	 * PART tells the foot half from the head half; OCCUPIED is only written into metadata for the
	 * head.
	 */
	public static final GenericEnumProperty<BedPart> PART = GenericEnumProperty.createFromArray("part", BedPart.class, BedPart.VALUES);
	public static final BooleanStateProperty OCCUPIED = BooleanStateProperty.create("occupied");
	/**
	 * Full block footprint, 0.5625 blocks tall.
	 */
	protected static final AxisAlignedBB2 SHAPE_BED = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, (double)0.5625F, 1.0).toImmutable();

	public BedBlock() {
		super(BlockMaterial.CLOTH);
		this.setDefaultState(this.blockState.getBaseState()
				.withPropertyValue(PART, BedPart.FOOT)
				.withPropertyValue(OCCUPIED, Boolean.FALSE));
		this.setTranslucent(true);
	}

	@Override
	public MapColorEntry getActualBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		// Only the foot's tile entity supplies a color; a head state, or a foot with no
		// BedTileEntity, maps as TRANSPARENT.
		if (state.getPropertyValue(PART) == BedPart.FOOT) {
			TileEntity2 tileEntity = access.getTileEntityRaw(x, y, z);
			if (tileEntity instanceof BedTileEntity) {
				return MapColorEntry.fromDye(((BedTileEntity)tileEntity).getColor());
			}
		}
		return MapColorEntry.TRANSPARENT;
	}

	@Override
	public MapColorEntry getPlayerRelativeBlockHardness(MutableBlockState state, WorldView access, BlockPos2 pos) {
		if (state.getPropertyValue(PART) == BedPart.FOOT) {
			TileEntity2 tileEntity = access.getTileEntityRaw(pos.x, pos.y, pos.z);
			if (tileEntity instanceof BedTileEntity) {
				return MapColorEntry.fromDye(((BedTileEntity)tileEntity).getColor());
			}
		}
		return MapColorEntry.TRANSPARENT;
	}

	@Override
	public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		return true;
	}

	@Override
	public boolean isFullCube(MutableBlockState state) {
		return false;
	}

	@Override
	public boolean isOpaqueCube(MutableBlockState state) {
		return false;
	}

	@Override
	public void onFallenUpon(World2 world, int x, int y, int z, Entity2 entity, float fallDistance) {
		// Passes half the fall distance on, so a fall of 10 is handled as 5.
		super.onFallenUpon(world, x, y, z, entity, fallDistance * 0.5F);
	}

	@Override
	public void onEntityWalk(World2 world, Entity2 entity) {
		// Sneaking entities get the default walk handling; a falling one has its downward motionY
		// negated and scaled by a constant factor, and entities that are not EntityLivingBase2 are
		// scaled a second time.
		if (entity.isSneaking()) {
			super.onEntityWalk(world, entity);
		} else if (entity.motionY.get() < 0.0) {
			// the bounce factors are kept as encoded bit patterns
			double motion = -entity.motionY.get() * NumberCodec.toDouble(NumberCodec.mix(-9046147683276855771L) ^ NumberCodec.mix(NumberCodec.mix(4787117341252032986L) ^ -1L));
			entity.motionY.set(motion);
			if (!(entity instanceof EntityLivingBase2)) {
				double motion2 = entity.motionY.get() * NumberCodec.toDouble(NumberCodec.mix(-7248527360794456730L) ^ NumberCodec.mix(NumberCodec.mix(6592821955639110403L) ^ -1L));
				entity.motionY.set(motion2);
			}
		}
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z) {
		return SHAPE_BED;
	}

	@Override
	public boolean isBed(MutableBlockState state) {
		return true;
	}

	/**
	 * Returns the spot with zero-based index skip among valid spots in scan order, or null when
	 * fewer than skip + 1 are found.
	 */
	public static BlockPos2 findStandableSpot(World2 world, BlockPos2 pos, int skip) {
		int x = pos.x;
		int y = pos.y;
		int z = pos.z;
		Direction facing = world.getBlockStateRaw(x, y, z).getPropertyValue(FACING);
		// Scans two 3x3 squares at height y: side 0 is centred on pos, side 1 is shifted one block
		// against FACING. With FACING +X and pos (10, 64, 5), side 0 checks x 9..11 and side 1
		// checks x 8..10, both over z 4..6; columns in the overlap are visited in both passes.
		for (int side = 0; side <= 1; side++) {
			int startX = x - facing.getXOffset() * side - 1;
			int startZ = z - facing.getZOffset() * side - 1;
			int endX = startX + 2;
			int endZ = startZ + 2;
			for (int checkX = startX; checkX <= endX; checkX++) {
				for (int checkZ = startZ; checkZ <= endZ; checkZ++) {
					if (isValidSpawnSpot(world, checkX, y, checkZ)) {
						if (skip <= 0) {
							return new BlockPos2(checkX, y, checkZ);
						}
						skip--;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A spot qualifies when the block below has a solid top and neither the block at y nor the one
	 * above has a solid material, leaving two blocks of headroom.
	 */
	protected static boolean isValidSpawnSpot(World2 world, int x, int y, int z) {
		return world.getBlockStateRaw(x, y - 1, z).isTopSolid() &&
				!world.getBlockStateRaw(x, y, z).getMaterial().isSolid() &&
				!world.getBlockStateRaw(x, y + 1, z).getMaterial().isSolid();
	}

	protected static boolean isValidSpawnSpot(World2 world, BlockVector pos) {
		return world.getBlockState(pos.downNeighbor()).isTopSolid() &&
				!world.getBlockState(pos).getMaterial().isSolid() &&
				!world.getBlockState(pos.upNeighbor()).getMaterial().isSolid();
	}

	@Override
	public PushMode getMobilityFlag(MutableBlockState state) {
		return PushMode.DESTROY;
	}

	@Override
	public BlockRenderLayer getBlockLayer() {
		return BlockRenderLayer.CUTOUT;
	}

	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		return BlockRenderType2.ENTITYBLOCK_ANIMATED;
	}

	@Override
	public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
		// A foot steps one block along FACING to reach the head, whose tile entity holds the
		// color; RED is used when no BedTileEntity is found there.
		if (state.getPropertyValue(PART) == BedPart.FOOT) {
			Direction facing = state.getPropertyValue(FACING);
			x += facing.getXOffset();
			y += facing.getYOffset();
			z += facing.getZOffset();
		}
		TileEntity2 tileEntity = world.getTileEntityRaw(x, y, z);
		EnumDyeColor dyeColor = tileEntity instanceof BedTileEntity ? ((BedTileEntity)tileEntity).getColor() : EnumDyeColor.RED;
		return new ItemStack2(Items.BED, 1, dyeColor.getMetadata());
	}

	@Override
	public void onBlockHarvested(World2 world, BlockVector pos, MutableBlockState state, EntityPlayer2 player) {
		// In creative mode, breaking the foot also clears the block along FACING, but only if it
		// is still this bed block.
		if (player.capabilities.isCreativeMode && state.getPropertyValue(PART) == BedPart.FOOT) {
			BlockPos2 other = pos.step(state.getPropertyValue(FACING));
			if (world.getBlockState(other).getOwnerBlock() == this) {
				world.setBlockToAir(other);
			}
		}
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// Bit 8 selects HEAD, bit 4 sets OCCUPIED for a head only, and the facing comes from
		// Direction.getHorizontal applied to the whole meta; a foot keeps the default OCCUPIED of
		// false.
		Direction facing = Direction.getHorizontal(meta);
		return (meta & 8) > 0 ? this.getDefaultState()
				.withPropertyValue(PART, BedPart.HEAD)
				.withPropertyValue(FACING, facing)
				.withPropertyValue(OCCUPIED, Boolean.valueOf((meta & 4) > 0)) : this.getDefaultState()
				.withPropertyValue(PART, BedPart.FOOT)
				.withPropertyValue(FACING, facing);
	}

	@Override
	public MutableBlockState getActualState(MutableBlockState state, WorldView access, int x, int y, int z) {
		// The foot stores no occupied bit, so it copies OCCUPIED from the head block along FACING
		// when that block is still this bed.
		if (state.getPropertyValue(PART) == BedPart.FOOT) {
			Direction facing = state.getPropertyValue(FACING);
			MutableBlockState other = access.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset());
			if (other.getOwnerBlock() == this) {
				state = state.withPropertyValue(OCCUPIED, other.getPropertyValue(OCCUPIED));
			}
		}
		return state;
	}

	@Override
	public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
		return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
	}

	@Override
	public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
		return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// Inverse of getStateFromMeta: a head facing horizontal index 2 and occupied gives 2 | 8 |
		// 4 = 14, while a foot gives just its facing index.
		int meta = 0 | state.getPropertyValue(FACING).getHorizontalIndex();
		if (state.getPropertyValue(PART) == BedPart.HEAD) {
			meta |= 8;
			if (state.getPropertyValue(OCCUPIED)) {
				meta |= 4;
			}
		}
		return meta;
	}

	@Override
	public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing) {
		return FaceShapeType.UNDEFINED;
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, FACING, PART, OCCUPIED);
	}

	@Override
	public TileEntity2 createTileEntity(World2 world, int meta) {
		return new BedTileEntity();
	}

	/**
	 * Matches the HEAD bit used by getStateFromMeta and getMetaFromState.
	 */
	public static boolean isHeadMeta(int meta) {
		return (meta & 8) != 0;
	}
}
