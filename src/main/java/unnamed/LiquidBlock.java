/*
 * Shared behaviour for liquid blocks: a 0–15 LEVEL property stored directly as meta, no collision,
 * liquid rendering, flow vectors that push entities, tick delays, light blending with the block
 * above, and ambient sounds and particles. Levels 8 and above are treated as 0 by
 * getNormalizedLevel and getLiquidHeightPercent. getFlowVector feeds both modifyAcceleration and
 * getSlopeAngle, and the static helpers reach the registered block for a material through
 * getFluidForMaterial. Choices that depend on the material compare the instance's material field
 * with WATER or LAVA.
 */
package unnamed;

import java.util.Random;

public abstract class LiquidBlock extends BaseBlock {

	public static final RangedIntProperty LEVEL = RangedIntProperty.create("level", IntRanges.RANGE_0_15);

	protected LiquidBlock(BlockMaterial material) {
		super(material);
		setDefaultState(stateContainer.getBaseState().withPropertyValue(LEVEL, 0));
		setTickRandomly(true);
	}

	@Override
	public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
		return FULL_BLOCK_BOX;
	}

	@Override
	public AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
		return EMPTY_BOX;
	}

	@Override
	public AxisAlignedBB2 getCollisionShape(MutableBlockState state, WorldView world, int x, int y, int z) {
		return NULL_BOUNDS;
	}

	@Override
	public boolean canFlowInto(WorldView world, int x, int y, int z) {
		// Only the material decides; the coordinates are not read, so every non-lava liquid
		// reports true.
		return material != BlockMaterial.LAVA;
	}

	/**
	 * Get the height percentage based on level
	 */
	public static float getLiquidHeightPercent(int level) {
		// The result runs from 1/9 at level 0 (or 8 and up) to 8/9 at level 7.
		if (level >= 8) {
			level = 0;
		}

		return (level + 1) / 9F;
	}

	/**
	 * Returns the level of the state, or -1 if the state is not of this liquid's material
	 */
	protected int getEffectiveLevel(MutableBlockState state) {
		// The -1 lets callers such as getFlowVector tell a block of another material apart from a
		// level-0 liquid.
		return state.getMaterial() == material ? ((Integer) state.getPropertyValue(LEVEL)).intValue() : -1;
	}

	/**
	 * Returns the effective level, with levels of 8 and above counted as 0
	 */
	protected int getNormalizedLevel(MutableBlockState state) {
		int level = this.getEffectiveLevel(state);
		return level >= 8 ? 0 : level;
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
	public boolean isFallingSource(MutableBlockState state, boolean falling) {
		// Reads the raw level, so a level-8 state is not a source here even though other helpers
		// treat it as 0.
		return falling && ((Integer) state.getPropertyValue(LEVEL)).intValue() == 0;
	}

	/**
	 * @param facing The side being checked
	 * @return If the block at the given position has a solid face on that side
	 */
	private boolean canFlowToward(WorldView world, int x, int y, int z, Direction facing) {
		// Same-material blocks never count. Any other block counts on UP. Ice never counts. Other
		// blocks count only when their face toward facing is SOLID and they are neither stairs nor
		// accepted by isSupportBlockExtended.
		MutableBlockState state = world.getBlockStateRaw(x, y, z);
		Block2 block = state.getOwnerBlock();
		BlockMaterial material = state.getMaterial();
		if (material == this.material) {
			return false;
		} else if (facing == Direction.UP) {
			return true;
		} else if (material == BlockMaterial.ICE) {
			return false;
		} else {
			boolean flag = isSupportBlockExtended(block) || block instanceof StairBlock;
			return !flag && state.getBlockFaceShapeRaw(world, x, y, z, facing) == FaceShapeType.SOLID;
		}
	}

	private boolean canFlowTowardAt(WorldView world, BlockVector pos, Direction facing) {
		return this.canFlowToward(world, pos.x, pos.y, pos.z, facing);
	}

	/**
	 * Should the side be rendered? Never when the neighbouring block on that side has the same material.
	 *
	 * @param state  The block state of this block
	 * @param facing The side being rendered
	 * @return If it should be rendered
	 */
	@Override
	public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction facing) {
		// Compares only materials, so a face between two different liquids is still drawn.
		if (world.getBlockStateRaw(x + facing.getXOffset(), y + facing.getYOffset(), z + facing.getZOffset()).getMaterial() == material) {
			return false;
		}

		// When the neighbour differs, the top face is always drawn and the other faces defer to
		// the base rule.
		return facing == Direction.UP ? true : super.shouldSideBeRendered(state, world, x, y, z, facing);
	}

	/**
	 * @param world The world
	 * @return If any block in the surrounding 3x3 area on this layer has another material and is not a full block
	 */
	public boolean hasOpenNeighbor(WorldView world, int x, int y, int z) {
		BlockMaterial mat = this.material;

		// The centre column is included, but it never returns true while it holds this liquid.
		for (int dx = -1; dx <= 1; ++dx) {
			for (int dz = -1; dz <= 1; ++dz) {
				MutableBlockState neighborState = world.getBlockStateRaw(x + dx, y, z + dz);

				if (neighborState.getMaterial() != mat && !neighborState.isFullBlock()) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean hasOpenNeighborAt(WorldView world, BlockVector pos) {
		return this.hasOpenNeighbor(world, pos.x, pos.y, pos.z);
	}

	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		return BlockRenderType2.LIQUID;
	}

	/**
	 * Sums, over the four horizontal neighbours, the neighbour's direction offset times its level
	 * minus this level, so flow points toward thinner liquid. With this block at level 2 and an
	 * eastern neighbour at 5, flowX gains 3. A passable non-liquid neighbour is replaced by the
	 * block under it, with an extra 8 added: at level 2 with level 0 below that neighbour, the
	 * difference is 0 - (2 - 8) = 6. A neighbour of another material that blocks movement adds
	 * nothing.
	 */
	protected Vec3 getFlowVector(WorldView world, int x, int y, int z, MutableBlockState state) {
		double flowX = 0.0D;
		double flowY = 0.0D;
		double flowZ = 0.0D;
		int level = this.getNormalizedLevel(state);

		for (Direction facing : DirectionPlane.HORIZONTAL.getDirections()) {
			int nx = x + facing.getXOffset();
			int ny = y + facing.getYOffset();
			int nz = z + facing.getZOffset();
			MutableBlockState neighborState = world.getBlockStateRaw(nx, ny, nz);
			int neighborLevel = this.getNormalizedLevel(neighborState);

			if (neighborLevel < 0) {
				if (!neighborState.getMaterial().blocksMovement()) {
					neighborLevel = this.getNormalizedLevel(world.getBlockStateRaw(nx, ny - 1, nz));

					if (neighborLevel >= 0) {
						int difference = neighborLevel - (level - 8);
						flowX += (double)(facing.getXOffset() * difference);
						flowY += (double)(facing.getYOffset() * difference);
						flowZ += (double)(facing.getZOffset() * difference);
					}
				}
			} else if (neighborLevel >= 0) {
				// Only same-material neighbours reach this point, since other materials gave -1.
				int difference = neighborLevel - level;
				flowX += (double)(facing.getXOffset() * difference);
				flowY += (double)(facing.getYOffset() * difference);
				flowZ += (double)(facing.getZOffset() * difference);
			}
		}

		Vec3 flow = new Vec3(flowX, flowY, flowZ);

		// For falling liquid (raw level 8 or more), a blocking face beside it, or one level
		// higher, adds a strong downward pull of -6 to the already normalized vector. The break
		// applies the pull only once.
		if (((Integer) state.getPropertyValue(LEVEL)).intValue() >= 8) {
			for (Direction facing : DirectionPlane.HORIZONTAL.getDirections()) {
				int nx = x + facing.getXOffset();
				int ny = y + facing.getYOffset();
				int nz = z + facing.getZOffset();

				if (canFlowToward(world, nx, ny, nz, facing) || this.canFlowToward(world, nx, ny + 1, nz, facing)) {
					flow = flow.normalize().add(0.0D, -6.0D, 0.0D);
					break;
				}
			}
		}

		return flow.normalize();
	}

	protected Vec3 getFlowVectorAt(WorldView world, BlockVector pos, MutableBlockState state) {
		return this.getFlowVector(world, pos.x, pos.y, pos.z, state);
	}

	@Override
	public Vec3 modifyAcceleration(World2 world, int x, int y, int z, Entity2 entity, Vec3 offset) {
		// Looks up the state at the position itself and adds the liquid's flow to the entity's
		// acceleration offset.
		return offset.add(this.getFlowVector(world, x, y, z, world.getBlockStateRaw(x, y, z)));
	}

	/**
	 * How many world ticks before ticking
	 */
	@Override
	public int getTickDelay(World2 world) {
		// Water ticks every 5 world ticks and lava every 10 in the Nether or 30 elsewhere; any
		// other material returns 0.
		if (this.material == BlockMaterial.WATER) {
			return 5;
		} else if (this.material == BlockMaterial.LAVA) {
			return world.provider.getDimensionType() == DimensionType.NETHER ? 10 : 30;
		} else {
			return 0;
		}
	}


	/**
	 * Get light value
	 */
	@Override
	public int getPackedLightmapCoords(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Block light sits in the low byte and sky light in bits 16–23; each channel takes the
		// larger of this block and the block above. With 3/10 here and 5/8 above, the result is
		// block 5, sky 10.
		int light = world.getCombinedLight(x, y, z, 0);
		int lightAbove = world.getCombinedLight(x, y + 1, z, 0);
		int blockLight = light & 255;
		int blockLightAbove = lightAbove & 255;
		int skyLight = light >> 16 & 255;
		int skyLightAbove = lightAbove >> 16 & 255;
		return (blockLight > blockLightAbove ? blockLight : blockLightAbove) | (skyLight > skyLightAbove ? skyLight : skyLightAbove) << 16;
	}

	/**
	 * Return the rendering type for this block
	 */
	@Override
	public BlockRenderLayer getRenderLayer() {
		// Water renders translucent; every other material uses the solid layer.
		return this.material == BlockMaterial.WATER ? BlockRenderLayer.TRANSLUCENT : BlockRenderLayer.SOLID;
	}

	/**
	 * A randomly called display update to be able to add particles or other items for display
	 */
	@Override
	public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
		if (this.material == BlockMaterial.WATER) {
			int level = ((Integer) state.getPropertyValue(LEVEL)).intValue();

			// Flowing water at levels 1–7 plays an ambient sound on a 1-in-64 chance; level 0 or 8
			// and up spawns a suspended particle on a 1-in-10 chance instead.
			if (level > 0 && level < 8) {
				if (random.nextInt(64) == 0) {
					world.playSound((double) x + 0.5D, (double) y + 0.5D, (double) z + 0.5D, SoundEvents.WATER_AMBIENT, SoundCategory.BLOCKS, random.nextFloat() * 0.25F + 0.75F, random.nextFloat() + 0.5F, false);
				}
			} else if (random.nextInt(10) == 0) {
				world.spawnParticle(EnumParticleTypes.SUSPENDED, (double) x + random.nextFloat(), (double) y + random.nextFloat(), (double) z + random.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
			}
		}

		MutableBlockState above = world.getBlockStateRaw(x, y + 1, z);

		// Lava under air pops at its surface height, taken from the bounds' maxY, on a 1-in-100
		// chance, and plays an ambient sound on a 1-in-200 chance.
		if (this.material == BlockMaterial.LAVA && above.getMaterial() == BlockMaterial.AIR && !above.isOpaqueCube()) {
			if (random.nextInt(100) == 0) {
				double particleX = (double) x + random.nextFloat();
				double particleY = (double) y + state.getBoundsRaw(world, x, y, z).maxY;
				double particleZ = (double) z + random.nextFloat();
				world.spawnParticle(EnumParticleTypes.LAVA, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
				world.playSound(particleX, particleY, particleZ, SoundEvents.LAVA_POP, SoundCategory.BLOCKS, 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}

			if (random.nextInt(200) == 0) {
				world.playSound(x, y, z, SoundEvents.LAVA_AMBIENT, SoundCategory.BLOCKS, 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
			}
		}

		// Drips need a solid-topped block below and a space two blocks down that neither blocks
		// movement nor is liquid. The particle starts at y - 1.05, just under that block; any
		// material other than water shows lava drips.
		if (random.nextInt(10) == 0 && world.getBlockStateRaw(x, y - 1, z).isTopSolid()) {
			BlockMaterial material = world.getBlockStateRaw(x, y - 2, z).getMaterial();

			if (!material.blocksMovement() && !material.isLiquid()) {
				double particleX = (double) x + random.nextFloat();
				double particleY = (double) y - 1.05D;
				double particleZ = (double) z + random.nextFloat();

				if (this.material == BlockMaterial.WATER) {
					world.spawnParticle(EnumParticleTypes.DRIP_WATER, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
				} else {
					world.spawnParticle(EnumParticleTypes.DRIP_LAVA, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
				}
			}
		}
	}

	/**
	 * Throws IllegalArgumentException for materials other than water or lava, through
	 * getFluidForMaterial. Flow along +x gives atan2(0, 1) - π/2 = -π/2. A purely vertical or zero
	 * flow returns the -1000 marker.
	 */
	public static float getSlopeAngle(WorldView world, BlockVector pos, BlockMaterial material, MutableBlockState state) {
		Vec3 flow = getFluidForMaterial(material).getFlowVectorAt(world, pos, state);
		return flow.x != 0.0D || flow.z != 0.0D ? (float) MathHelper.atan2(flow.z, flow.x) - ((float)Math.PI / 2F) : -1000.0F;
	}

	// Meta

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// Meta and LEVEL are the same number, with no bit packing.
		return this.getDefaultState().withPropertyValue(LEVEL, meta);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		return ((Integer) state.getPropertyValue(LEVEL)).intValue();
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, LEVEL);
	}

	public static StaticLiquidBlock getFluidForMaterial(BlockMaterial material) {
		if (material == BlockMaterial.WATER) {
			return Blocks.WATER;
		} else if (material == BlockMaterial.LAVA) {
			return Blocks.LAVA;
		} else {
			throw new IllegalArgumentException("Invalid material");
		}
	}

	/**
	 * Get the height of the fluid
	 */
	public static float getFluidHeight(MutableBlockState state, WorldView world, int x, int y, int z) {
		// Returns full height 1.0 when the level is 0 or 8 and water is above, whatever this
		// block's material; otherwise 1 minus the height percent, so level 3 gives 1 - 4/9 = 5/9.
		int level = (Integer) state.getPropertyValue(LEVEL);
		return (level & 7) == 0 && world.getBlockStateRaw(x, y + 1, z).getMaterial() == BlockMaterial.WATER ? 1.0F : 1.0F - getLiquidHeightPercent(level);
	}

	public static float getFluidTopY(MutableBlockState state, WorldView world, int x, int y, int z) {
		// The block's y plus the fluid height gives the world-space surface.
		return (float) y + getFluidHeight(state, world, x, y, z);
	}

	@Override
	public FaceShapeType getFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction facing) {
		// Every face reports UNDEFINED, whatever the direction.
		return FaceShapeType.UNDEFINED;
	}
}
