/*
 * Provides shared block behaviour: the global block registry and state-id map, per-block physical
 * and lighting properties, and default answers for every Block2 query. The constructor builds the
 * state container and default state first, then derives opacity and light flags from that state,
 * so those flags reflect only the initial default. Most queries come in two forms, raw x/y/z and
 * BlockVector; the BlockVector form unpacks and forwards, so subclasses override the coordinate
 * form. Several defaults delegate to BlockHelper. The collision helper offsets a shared box in
 * place and then restores it.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Base implementation of Block2 that holds the per-block defaults. The fluent setters return this,
 * so they can be chained while a block is being built.
 */
public class BaseBlock implements Block2 {
	public static final NamespacedId AIR_ID = new NamespacedId("air");
	public static final DefaultedMappedRegistry REGISTRY = new DefaultedMappedRegistry(AIR_ID, 273);
	public static final IdentityIdMap STATE_IDS = new IdentityIdMap(8192, 1.0F);
	
	/**
	 * Spans every coordinate in both directions, so it intersects any finite box.
	 */
	public static final AxisAlignedBB2 INFINITE_BOUNDS = new AxisAlignedBB2(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
	/**
	 * The unit cube from 0 to 1 on each axis in block-local coordinates, held in one static
	 * instance.
	 */
	public static final AxisAlignedBB2 FULL_CUBE_BOUNDS = (new AxisAlignedBB2(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)).toImmutable();
	/**
	 * addCollisionBoxToList compares against this by reference, so passing a null box adds nothing
	 * to the list.
	 */
	public static final AxisAlignedBB2 NULL_BOUNDS = null;
	/**
	 * Null until setCreativeTab is called, and getCreativeTab returns it as is.
	 */
	private CreativeTabs creativeTab;
	/**
	 * Set once in the constructor from the default state. It picks the initial lightOpacity: 255
	 * when true, 0 when false.
	 */
	protected boolean opaque;
	/**
	 * setLightOpacity replaces it with any int, with no range check, and getLightOpacity returns
	 * it for every state.
	 */
	public int lightOpacity;
	/**
	 * True when the material does not block light; propagatesSkylightDown returns it.
	 */
	public boolean lightPassable;
	/**
	 * Set by setLightLevel to 15 times its argument, truncated; 0 when never set.
	 */
	protected int lightValue;
	/**
	 * Only ever turned on. The constructor, setLightOpacity(0) and setTranslucent(true) can set
	 * it, and nothing in this class clears it.
	 */
	public boolean useNeighborLight;
	protected MutableFloat hardness;
	/**
	 * Written only by setHardnessAndResistance in this class, and only ever raised there.
	 */
	protected MutableFloat resistance;
	/**
	 * Starts true. setNotCollidable and setNoCollision clear it, and isCollidableState reports it.
	 * isCollidable and hasCollisionWith do not read it.
	 */
	protected boolean collidable;
	/**
	 * Set by setPowerSource and reported only by isPowerSource; canProvidePower does not read it.
	 */
	protected boolean powerSource;
	/**
	 * Never set in this class, so hasTileEntity is false unless a subclass assigns it.
	 */
	protected boolean tileEntityFlag;
	protected BlockSoundType soundType;
	public float particleGravity;
	public final BlockMaterial material;
	protected final MapColorEntry mapColor;
	/**
	 * Public and mutable. The constructor seeds it, and getSlipperiness reads whatever it holds at
	 * the time of the call.
	 */
	public MutableFloat slipperiness;
	/**
	 * Built once in the constructor by createStateDefinition and never reassigned;
	 * getStateDefinition returns it.
	 */
	protected final StateContainer stateDefinition;
	// The same container under the names the block subclasses use.
	protected final StateContainer blockState;
	protected final StateContainer stateContainer;
	/**
	 * Written only through setDefaultState, which the constructor calls with the container's
	 * default state.
	 */
	private MutableBlockState defaultState;
	/**
	 * Null until setTranslationKey runs.
	 */
	private String translationKey;
	/**
	 * Set by setTileEntity; createNewTileEntity does not consult it.
	 */
	public TileEntityProvider tileEntity;
	/**
	 * Set by setTickRandomly, setNeedsRandomTick or randomTick itself; only setTickRandomly(false)
	 * can clear it.
	 */
	public boolean needsRandomTick;
	/**
	 * This and registryName are assigned later through setId and setRegistryName, so they hold 0
	 * and null until then.
	 */
	public int registryId;
	public NamespacedId registryName;
	/**
	 * Starts as BlockTintRegistry.POWER_LOOKUP, and reactionBehavior as COMPARATOR_LOOKUP. Both
	 * can be replaced through their setters.
	 */
	public BlockTintProvider pushReaction;
	public BlockTintProvider reactionBehavior;
 
   /**
    * The three MutableFloat holders are created before anything reads them. The getters
    * dereference them without checks, and setHardnessAndResistance changes them in place.
    */
   public BaseBlock(BlockMaterial materialIn, MapColorEntry mapColorIn) {
      // No field initializer assigns these, so the checks always see null and each holder starts
      // at 0.
      if (this.hardness == null) {
         this.hardness = new MutableFloat(0.0f);
      }

      if (this.resistance == null) {
         this.resistance = new MutableFloat(0.0f);
      }

      if (this.slipperiness == null) {
         this.slipperiness = new MutableFloat(0.0f);
      }

      this.pushReaction = BlockTintRegistry.POWER_LOOKUP;
      this.reactionBehavior = BlockTintRegistry.COMPARATOR_LOOKUP;
      this.collidable = true;
      this.soundType = BlockSoundType.STONE;
      this.particleGravity = 1.0F;
      // The initial slipperiness is a constant computed through MathHelper2 and stored into the
      // holder made above.
      float itemGravity = MathHelper2.toFloat(MathHelper2.mix(-2018095826) ^ MathHelper2.mix(~MathHelper2.mix(1196436299)));
      this.slipperiness.set(itemGravity);
      // material and mapColor are final and fixed here; getMaterialFor and getMapColorAt return
      // them for every state.
      this.material = materialIn;
      this.mapColor = mapColorIn;
      // createStateDefinition is overridable and runs here, before any subclass constructor body
      // or instance field initializer. An override must therefore depend only on static state.
      this.stateDefinition = this.createStateDefinition();
      // All three container fields point to the same object, so a subclass may read any of them.
      this.blockState = this.stateDefinition;
      this.stateContainer = this.stateDefinition;
      // The default state must be set before the next line, because opacity is read from it.
      this.setDefaultState(this.stateDefinition.getDefaultState());
      // opaque, lightOpacity and lightPassable come from the state set here. A subclass that later
      // replaces the default state does not cause them to be recomputed.
      this.opaque = this.getDefaultState().isOpaqueCube();
      // Only the two extremes are picked here: 255 for an opaque default state and 0 otherwise.
      // setLightOpacity can later set values in between.
      this.lightOpacity = this.opaque ? 255 : 0;
      boolean itemDamage = !materialIn.blocksLight();
      this.lightPassable = itemDamage;
      // The |= keeps any earlier true. The flag ends up true when the material lets light through
      // or the opacity is 0.
      this.useNeighborLight |= itemDamage;
      // For example, a material that blocks light with a non-opaque default state gives
      // lightOpacity 0, lightPassable false and useNeighborLight true.
      this.useNeighborLight |= this.lightOpacity == 0;
   }

   /**
    * Uses the material's own map colour, so most blocks need only the material.
    */
   public BaseBlock(BlockMaterial materialIn) {
      this(materialIn, materialIn.getMapColorEntry());
   }

	@Override
	public int getId() {
		return this.registryId;
	}

	@Override
	public NamespacedId getRegistryName() {
		return this.registryName;
	}

	@Override
	public boolean getNeedsRandomTick() {
		return this.needsRandomTick;
	}

	@Override
	public void randomTick() {
		// Only raises the needsRandomTick flag. No world work is done here.
		this.setNeedsRandomTick();
	}

	@Override
	public TileEntityProvider getTileEntity() {
		return this.tileEntity;
	}

	@Override
	public void setTileEntity(TileEntityProvider tileEntity) {
		this.tileEntity = tileEntity;
	}

	@Override
	public BlockTintProvider getPushReaction() {
		return this.pushReaction;
	}

	@Override
	public void setPushReaction(BlockTintProvider pushReaction) {
		this.pushReaction = pushReaction;
	}

	@Override
	public BlockTintProvider getReactionBehavior() {
		return this.reactionBehavior;
	}

	@Override
	public void setReactionBehavior(BlockTintProvider reactionBehavior) {
		this.reactionBehavior = reactionBehavior;
	}

	@Override
	public BlockMaterial getMaterial() {
		return this.material;
	}

	@Override
	public float getHardness() {
		// Reads the holder on each call, so later setHardnessAndResistance calls show up here.
		return this.hardness.get();
	}

	@Override
	public float getSlipperiness() {
		return this.slipperiness.get();
	}

	@Override
	public float getParticleGravity() {
		return this.particleGravity;
	}

	@Override
	public MapColorEntry getMapColor() {
		return this.mapColor;
	}

	@Override
	public boolean isCollidableState() {
		return this.isCollidableFlag();
	}

	@Override
	public boolean isNormalCube(MutableBlockState stateIn) {
		// Checks the state passed in, unlike the opacity queries below. Both an opaque material
		// and a full-cube shape are needed.
		return stateIn.getMaterial().isOpaque() && stateIn.isFullCube();
	}

	/**
	 * The light and opacity queries below ignore the state passed in and return the values fixed
	 * at construction.
	 */
	@Override
	public boolean isOpaqueCube2(MutableBlockState stateIn) {
		return this.opaque;
	}

	/**
	 * Get the opacity of the block for light calculations
	 */
	@Override
	public int getLightOpacity(MutableBlockState stateIn) {
		return this.lightOpacity;
	}

	@Override
	public boolean propagatesSkylightDown(MutableBlockState state) {
		return this.lightPassable;
	}

	@Override
	public int getLightValue(MutableBlockState state) {
		return this.lightValue;
	}

	@Override
	public boolean useNeighborLightAt(MutableBlockState state) {
		return this.useNeighborLight;
	}

	@Override
	public BlockMaterial getMaterialFor(MutableBlockState state) {
		// Returns the same material for every state passed.
		return this.material;
	}

    /**
     * The state, world and position are not read, so every position gets the block's single map
     * colour.
     */
    public MapColorEntry getMapColorAt(MutableBlockState itemTimeLeft, WorldView p_180659_3_, int p_180659_2_, int p_180659_4_, int p_180659_5_) {
      return this.mapColor;
   }

	@Override
	public MapColorEntry getMapColorAt(MutableBlockState s, WorldView b, BlockVector pos) {
      return this.getMapColorAt(s, b, pos.x, pos.y, pos.z);
	}

	/**
	 * Convert the given metadata into a BlockState for this Block
	 */
   @Override
   public MutableBlockState getStateFromMeta(int meta) {
	   // Every metadata value maps to the default state.
	   return this.getDefaultState();
   }

	/**
	 * Forwards to getStateFromMeta, so overriding that method is enough.
	 */
	public MutableBlockState getStateFromMetaCompat(int meta) {
		return this.getStateFromMeta(meta);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		// Only blocks without properties can round-trip to metadata, always as 0. A block with
		// properties must override this method, or it throws.
		if (state.getPropertyKeys().isEmpty()) {
			return 0;
		} else {
			throw new IllegalArgumentException("Don't know how to convert " + state + " back into data");
		}
	}

   @Override
   public MutableBlockState updateStateAt(MutableBlockState state, WorldView worldIn, int pos_x, int pos_y, int pos_z) {
	   return state;
   }

	public MutableBlockState updateStateAt(MutableBlockState s, WorldView w, BlockVector pos) {
      return this.updateStateAt(s, w, pos.x, pos.y, pos.z);
	}

	/**
	 * Returns the blockstate with the given rotation from the passed blockstate. If inapplicable, returns the passed
	 * blockstate.
	 */
	@Override
	public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
		// A block whose states carry a direction keeps the same state under any rotation or mirror
		// unless it overrides these two methods.
		return state;
	}

	/**
	 * Returns the blockstate with the given mirror of the passed blockstate. If inapplicable, returns the passed
	 * blockstate.
	 */
	@Override
	public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn) {
		return state;
	}

	public final BaseBlock setSoundType(BlockSoundType sound) {
		this.soundType = sound;
		return this;
	}

	/**
	 * Setting opacity to 0 turns useNeighborLight on. A nonzero value never turns it back off.
	 */
	public final BaseBlock setLightOpacity(int opacity) {
		this.lightOpacity = opacity;

		if (opacity == 0) {
			this.useNeighborLight = true;
		}

		return this;
	}

	/**
	 * Nothing clamps the result: values above 1 give more than 15, and negative values give a
	 * negative level.
	 */
	public final BaseBlock setLightLevel(float value) {
		// Scales a 0..1 level to 0..15, truncating toward zero. For example, 0.5F gives 7 and 1.0F
		// gives 15.
		this.lightValue = (int) (15.0F * value);
		return this;
	}

    /**
     * Three families are matched by class and seven exact blocks by identity. A new block joins
     * only by subclassing one of the three or by being added here.
     */
    protected static boolean isSupportBlock(Block2 blockIn) {
		// The instanceof checks match whole families of blocks, including subclasses. The ==
		// checks match only those exact Blocks singletons.
		return blockIn instanceof ShulkerBoxBlock || (blockIn instanceof LeavesBlock2 || (blockIn instanceof TrapDoorBlock || (blockIn == Blocks.GLASS || (blockIn == Blocks.ICE || (blockIn == Blocks.GLOWSTONE || (blockIn == Blocks.HOPPER || (blockIn == Blocks.CAULDRON || (blockIn == Blocks.CHEST || blockIn == Blocks.ENDER_CHEST))))))));
	}

    protected static boolean isSupportBlockExtended(Block2 blockIn) {
		// Adds the two pistons and the piston head, by identity, to the isSupportBlock set.
		return isSupportBlock(blockIn) || blockIn == Blocks.PISTON || (blockIn == Blocks.STICKY_PISTON || blockIn == Blocks.PISTON_HEAD);
	}

	@Override
	public final boolean blocksMovementFully(MutableBlockState state) {
		// Reads the given state. A full cube of a material that does not block movement does not
		// count.
		return state.getMaterial().blocksMovement() && state.isFullCube();
	}

	@Override
	public final boolean isSolidOpaque(MutableBlockState state) {
		// A state that can provide power is never reported as solid-opaque, even when it is a full
		// opaque cube.
		return state.getMaterial().isOpaque() && state.isFullCube() && !state.canProvidePower();
	}

	@Override
	public boolean blocksEntityMovement(MutableBlockState state) {
		// Decides from the default state's shape, not from the state passed in.
		return this.material.blocksMovement() && this.getDefaultState().isFullCube();
	}

	@Override
	public boolean canSpawnAt(MutableBlockState state) {
		return true;
	}

	@Override
	public boolean isSideSolid(MutableBlockState state) {
		// No face counts as solid by default, whatever the state.
		return false;
	}

    @Override
    public boolean isPathfindable(WorldView p_196266_2_, int p_196266_3_, int p_196266_4_, int p_196266_5_) {
      // Decided by the material alone: any material that blocks movement is not pathfindable,
      // whatever the shape.
      return !this.material.blocksMovement();
   }
    
    public boolean isPathfindableAt(WorldView p, BlockVector pos) {
        return this.isPathfindable(p, pos.x, pos.y, pos.z);
    }

	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		return BlockRenderType2.MODEL;
	}

	@Override
	public boolean canBeReplaced(WorldView p, BlockVector pos) {
		return false;
	}

	/**
	 * Hardness is always overwritten. Resistance is only raised, to hardness times a fixed factor,
	 * when it is below that product; it is never lowered here.
	 */
	public final BaseBlock setHardnessAndResistance(float hardnessIn) {
		// Negative hardness is stored as is; setUnbreakable relies on -1 passing through.
		this.hardness.set(hardnessIn);

		// The comparison and the new value each use their own MathHelper2 expression, evaluated on
		// every call.
		if (this.resistance.get() < hardnessIn * MathHelper2.toFloat(MathHelper2.mix(539631636) ^ MathHelper2.mix(~MathHelper2.mix(-1619664917)))) {
			float itemForSmelting = hardnessIn * MathHelper2.toFloat(MathHelper2.mix(-1224211861) ^ MathHelper2.mix(~MathHelper2.mix(139984276)));
			this.resistance.set(itemForSmelting);
		}

		return this;
	}

	public final BaseBlock setUnbreakable() {
		// Uses a hardness of -1. Resistance is compared against the same negative product as
		// above.
		this.setHardnessAndResistance(-1.0F);
		return this;
	}

	@Override
	public float getBlockHardnessAt(MutableBlockState blockState, World2 worldIn, int pos_x, int pos_y, int pos_z) {
		// Ignores state, world and position, so this block's hardness is the same everywhere.
		return this.hardness.get();
	}

	public final float getBlockHardnessAt(MutableBlockState bS, World2 w, BlockVector pos) {
        return this.getBlockHardnessAt(bS, w, pos.x, pos.y, pos.z);
	}

    /**
     * Returns Block2 rather than BaseBlock, so it ends a chain of BaseBlock setters.
     */
    protected final Block2 setPowerSource(boolean p_149715_1_) {
		this.powerSource = p_149715_1_;
		return this;
	}

	@Override
	public final boolean isPowerSource() {
		return this.powerSource;
	}

	@Override
	public boolean hasTileEntity() {
		return this.tileEntityFlag;
	}

    @Override
    public AxisAlignedBB2 getCollisionShape(MutableBlockState p_196268_1_, WorldView worldIn, int pos_x, int pos_y, int pos_z) {
		// Collision defaults to the outline shape. Overriding getOutlineShape therefore also
		// changes collision, unless this method is overridden too.
		return this.getOutlineShape(p_196268_1_, worldIn, pos_x, pos_y, pos_z);
	}

	public AxisAlignedBB2 getCollisionShape(MutableBlockState bS, WorldView w, BlockVector pos) {
		return this.getCollisionShape(bS, w, pos.x, pos.y, pos.z);
	}

    @Override
    public int getPowerAt(MutableBlockState p_180656_1_, WorldView p_180656_2_, int p_180656_3_, int p_180656_4_, int p_180656_5_) {
		return BlockHelper.getPowerAt(p_180656_1_, p_180656_2_, p_180656_3_, p_180656_4_, p_180656_5_);
	}

	public final int getPowerAt(MutableBlockState bS, WorldView w, BlockVector pos) {
		return this.getPowerAt(bS, w, pos.x, pos.y, pos.z);
	}

	@Override
	public boolean isSideRendered(MutableBlockState blockState, WorldView blockAccess, int pos_x, int pos_y, int pos_z, Direction side) {
		// When the custom check returns true, BlockHelper is not consulted.
		return this.isCustomSideRendered(blockState, blockAccess, pos_x, pos_y, pos_z, side) ? true : BlockHelper.isSideRendered(blockState, blockAccess, pos_x, pos_y, pos_z, side);
	}
	
	public boolean isSideRendered(MutableBlockState blockState, WorldView blockAccess, BlockVector pos, Direction side) {
		return this.isSideRendered(blockState, blockAccess, pos.x, pos.y, pos.z, side);
	}

    @Override
    public FaceShapeType getFaceShape(WorldView p_193383_1_, MutableBlockState state, int pos_x, int pos_y, int pos_z, Direction p_193383_4_) {
		// Every face reports SOLID unless overridden, whatever the state or side.
		return FaceShapeType.SOLID;
	}
	
	public final FaceShapeType getFaceShape(WorldView w, MutableBlockState s, BlockVector pos, Direction f) {
		return this.getFaceShape(w, s, pos.x, pos.y, pos.z, f);
	}

	/**
	 * Reads the raw bounds directly rather than getOutlineShape, so overriding getOutlineShape
	 * does not change this box.
	 */
	@Override
	public AxisAlignedBB2 getCollisionBoxAt(MutableBlockState state, World2 worldIn, int pos_x, int pos_y, int pos_z) {
		// The outline shape is in block-local coordinates and is shifted by the block position
		// into world coordinates.
		return state.getBoundsRaw(worldIn, pos_x, pos_y, pos_z).offset(pos_x, pos_y, pos_z);
	}
	
    public final AxisAlignedBB2 getCollisionBoxAt(MutableBlockState bS, World2 w, BlockVector pos) {
    	return this.getCollisionBoxAt(bS, w, pos.x, pos.y, pos.z);
    }

	/**
	 * Add all collision boxes of this Block to the list that intersect with the given mask.
	 */
    @Override
    public void addCollisionBoxes(MutableBlockState state, World2 worldIn, int pos_x, int pos_y, int pos_z, AxisAlignedBB2 entityBox, List<AxisAlignedBB2> collidingBoxes, Entity2 entityIn, boolean isActualState) {
        // BlockHelper gets only the state, position, entity box and list; the entity and the
        // actual-state flag are not passed on.
        BlockHelper.addCollisionBoxes(state, worldIn, pos_x, pos_y, pos_z, entityBox, collidingBoxes);
	}

    public void addCollisionBoxes(MutableBlockState s, World2 w, BlockVector pos, AxisAlignedBB2 entityBox, List<AxisAlignedBB2> b, Entity2 entity, boolean isActualState) {
        this.addCollisionBoxes(s, w, pos.x, pos.y, pos.z, entityBox, b, entity, isActualState);
    }

    /**
     * Tests the shape, moved to the block position, against the entity box, and adds it to the
     * list on a hit.
     */
    public static void addCollisionBoxToList(int p_185492_0_, int p_185492_1_, int p_185492_2_, AxisAlignedBB2 p_185492_3_, List<AxisAlignedBB2> p_185492_4_, AxisAlignedBB2 p_185492_5_) {
      if (p_185492_5_ != NULL_BOUNDS) {
         // The bounds are saved before offsetInPlace because the same box instance is passed in on
         // every call, for example the static shapes in SnowLayerBlock3.
         double d0 = p_185492_5_.minX;
         double d1 = p_185492_5_.minY;
         double d2 = p_185492_5_.minZ;
         double d3 = p_185492_5_.maxX;
         double d4 = p_185492_5_.maxY;
         double d5 = p_185492_5_.maxZ;

         // For a 0..1 box at block (5, 64, -3), the test uses 5..6, 64..65 and -3..-2, and the box
         // returns to 0..1 afterwards.
         if (p_185492_3_.intersects(p_185492_5_.offsetInPlace(p_185492_0_, p_185492_1_, p_185492_2_))) {
            // The list receives copy() of the offset box rather than the box itself, because the
            // box is reset to its saved bounds right after.
            p_185492_4_.add(p_185492_5_.copy());
         }
         // restore the shared box after the in-place offset
         p_185492_5_.setBounds(d0, d1, d2, d3, d4, d5);
      }

   }
    
   protected static void addCollisionBoxToList(BlockVector pos, AxisAlignedBB2 p_185492_3_, List<AxisAlignedBB2> p_185492_4_, AxisAlignedBB2 p_185492_5_) {
	      addCollisionBoxToList(pos.x, pos.y, pos.z, p_185492_3_, p_185492_4_, p_185492_5_);
	}
    
    @Override
	public AxisAlignedBB2 getOutlineShape(MutableBlockState p_196265_1_, WorldView p_196265_2_, int p_196265_3_, int p_196265_4_, int p_196265_5_) {
		// Reads the raw bounds straight from the state; getCollisionShape falls back to this.
		return p_196265_1_.getBoundsRaw(p_196265_2_, p_196265_3_, p_196265_4_, p_196265_5_);
	}
    
    public final AxisAlignedBB2 getOutlineShape(MutableBlockState bS, WorldView w, BlockVector pos) {
    	return this.getOutlineShape(bS, w, pos.x, pos.y, pos.z);
    }

    @Override
    public boolean isSolidRendering(MutableBlockState state) {return true;}

	@Override
	public boolean hasCollisionWith(MutableBlockState state, boolean p_196262_2_) {
		// Ignores the state and the flag and forwards to isCollidable, which is always true here;
		// the collidable field is not read.
		return this.isCollidable();
	}

	@Override
	public boolean isCollidable() {
		return true;
	}

	@Override
	public void randomDisplayTick(MutableBlockState stateIn, World2 worldIn, int pos_x, int pos_y, int pos_z, Random rand) {
   }
	
	public final void randomDisplayTick(MutableBlockState s, World2 w, BlockVector pos, Random r) {
		this.randomDisplayTick(s, w, pos.x, pos.y, pos.z, r);
	}

    @Override
	public void onBlockAdded(World2 worldIn, BlockVector pos, MutableBlockState state) {
	}
	
   @Override
   public int getTickRate(World2 p_149738_1_) {
      return 10;
   }

    @Override
    public float getPlayerRelativeHardness(MutableBlockState state, EntityPlayer2 player, World2 worldIn, int pos_x, int pos_y, int pos_z) {
		return BlockHelper.getPlayerRelativeHardness(state, player, worldIn, pos_x, pos_y, pos_z);
	}
	
    public float getPlayerRelativeHardness(MutableBlockState state, EntityPlayer2 player, World2 world, BlockVector pos) {
    	return this.getPlayerRelativeHardness(state, player, world, pos.x, pos.y, pos.z);
    }

	@Override
	public int getWeakPowerOutput(MutableBlockState blockState) {
		// Also sets the pick-block stack's metadata, so an override changes both.
		return 0;
	}

    @Override
    public HitResult collisionRayTrace(MutableBlockState state, World2 worldIn, int pos_x, int pos_y, int pos_z, Vec3 start, Vec3 end) {
		// Traces against the state's raw bounds, not getOutlineShape; BlockHelper.rayTrace does
		// the hit test at this position.
		return this.rayTrace(pos_x, pos_y, pos_z, start, end, state.getBoundsRaw(worldIn, pos_x, pos_y, pos_z));
	}
	
	@Deprecated
	public HitResult collisionRayTrace(MutableBlockState state, World2 worldIn, BlockVector pos, Vec3 start, Vec3 end) {
		return this.collisionRayTrace(state, worldIn, pos.x, pos.y, pos.z, start, end);
	}

    protected final HitResult rayTrace(int pos_x, int pos_y, int pos_z, Vec3 start, Vec3 end, AxisAlignedBB2 boundingBox) {
		return BlockHelper.rayTrace(pos_x, pos_y, pos_z, start, end, boundingBox);
	}
	
	protected final HitResult rayTrace(BlockVector pos, Vec3 start, Vec3 end, AxisAlignedBB2 boundingBox) {
		return this.rayTrace(pos.x, pos.y, pos.z, start, end, boundingBox);
	}

	@Override
	public BlockRenderLayer getRenderLayer() {
		return BlockRenderLayer.SOLID;
	}

	@Override
	public boolean canAttachTo(World2 p_196259_1_, int p_196259_2_, int p_196259_3_, int p_196259_4_, Direction p_196259_5_) {
		// The side is ignored: a block can attach on any face wherever it can survive.
		return this.canSurviveAt(p_196259_1_, p_196259_2_, p_196259_3_, p_196259_4_);
	}
	
	public final boolean canAttachTo(World2 w, BlockVector pos, Direction f) {
		return this.canAttachTo(w, pos.x, pos.y, pos.z, f);
	}

	@Override
	public boolean canSurviveAt(World2 worldIn, int pos_x, int pos_y, int pos_z) {
        return BlockHelper.canSurviveAt(worldIn, pos_x, pos_y, pos_z);
	}
	
	public final boolean canSurviveAt(World2 w, BlockVector pos) {
		return this.canSurviveAt(w, pos.x, pos.y, pos.z);
	}

    @Override
    public boolean onBlockActivated(World2 p_180639_1_, int p_180639_2_, int p_180639_3_, int p_180639_4_, MutableBlockState p_180639_5_, EntityPlayer2 p_180639_6_, Hand p_180639_7_, Direction p_180639_8_, float p_180639_9_, float p_180639_10_, float p_180639_11_) {
		return false;
	}
	
   public boolean onBlockActivated(World2 w, BlockVector pos, MutableBlockState s, EntityPlayer2 p, Hand hand, Direction f, float vx, float vy, float vz) {
	   return this.onBlockActivated(w, pos.x, pos.y, pos.z, s, p, hand, f, vx, vy, vz);
   }

    @Override
    public void onEntityCollision(World2 worldIn, int pos_x, int pos_y, int pos_z, Entity2 entityIn) {
	}
    
    public final void onEntityCollision(World2 w, BlockVector pos, Entity2 e) {
    	this.onEntityCollision(w, pos.x, pos.y, pos.z, e);
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 p_180642_1_, int p_180642_2_, int p_180642_3_, int p_180642_4_, Direction p_180642_5_, float p_180642_6_, float p_180642_7_, float p_180642_8_, int p_180642_9_, EntityLivingBase2 p_180642_10_) {
	      // Position, facing, hit vector and placer are ignored. Only the metadata picks the
	      // state.
	      return this.getStateFromMeta(p_180642_9_);
	   }
	
   public MutableBlockState getStateForPlacement(World2 w, BlockVector pos, Direction f, float vx, float vy, float vz, int m, EntityLivingBase2 placer) {
      return this.getStateForPlacement(w, pos.x, pos.y, pos.z, f, vx, vy, vz, m, placer);
   }

	@Override
	public void onBlockClicked(World2 worldIn, int pos_x, int pos_y, int pos_z, EntityPlayer2 playerIn) {
   }

	public void onBlockClicked(World2 w, BlockVector pos, EntityPlayer2 p) {
      this.onBlockClicked(w, pos.x, pos.y, pos.z, p);
	}

	@Override
	public Vec3 modifyVelocity(World2 worldIn, int pos_x, int pos_y, int pos_z, Entity2 entityIn, Vec3 motion) {
		// Returns the caller's own Vec3, so the entity's motion is left as is.
		return motion;
	}
	
	public final Vec3 modifyVelocity(World2 w, BlockVector pos, Entity2 e, Vec3 vel) {
		return modifyVelocity(w, pos.x, pos.y, pos.z, e, vel);
	}

	@Override
	public int getWeakPower(MutableBlockState state, WorldView worldIn, int pos_x, int pos_y, int pos_z, Direction side) {
		// Blocks give no weak or strong power unless they override these methods.
		return 0;
	}

	public final int getWeakPower(MutableBlockState s, WorldView w, BlockVector pos, Direction f) {
		return this.getWeakPower(s, w, pos.x, pos.y, pos.z, f);
	}

	@Override
	public boolean canProvidePower(MutableBlockState state) {
		return false;
	}

	@Override
	public void onEntityInside(World2 worldIn, int pos_x, int pos_y, int pos_z, MutableBlockState state, Entity2 entityIn) {
	}

	public final void onEntityInside(World2 w, BlockVector pos, MutableBlockState s, Entity2 e) {
		this.onEntityInside(w, pos.x, pos.y, pos.z, s, e);
	}

	@Override
	public int getStrongPower(MutableBlockState state, WorldView worldIn, int pos_x, int pos_y, int pos_z, Direction side) {
		return 0;
	}

	public int getStrongPower(MutableBlockState s, WorldView w, BlockVector pos, Direction f) {
		return this.getStrongPower(s, w, pos.x, pos.y, pos.z, f);
	}

	@Override
	public void onBlockPlacedBy(World2 worldIn, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
	}

	@Override
	public boolean canSpawnInside() {
		// Solid and liquid materials both refuse spawning inside; every other material allows it.
		return !this.material.isSolid() && !this.material.isLiquid();
	}

	public final BaseBlock setTranslationKey(String key) {
		this.translationKey = key;
		return this;
	}

	@Override
	public String getLocalizedName() {
		// The lookup key has the form "tile.<key>.name". For example, key "stone" gives
		// "tile.stone.name".
		return Translations.translate(this.getTranslationKey() + ".name");
	}

	@Override
	public final String getTranslationKey() {
		// If setTranslationKey was never called, Java string concatenation gives "tile.null".
		return "tile." + this.translationKey;
	}

	@Override
	public boolean onBlockEvent(MutableBlockState state, World2 worldIn, int pos_x, int pos_y, int pos_z, int id, int param) {
		return false;
	}

	public boolean onBlockEvent(MutableBlockState s, World2 w, BlockVector pos, int id, int param) {
		return this.onBlockEvent(s, w, pos.x, pos.y, pos.z, id, param);
	}

	public final boolean isCollidableFlag() {
		return this.collidable;
	}

	public final BaseBlock setNotCollidable() {
		this.collidable = false;
		return this;
	}

	@Override
	public PushMode getMobilityFlag(MutableBlockState state) {
		// Push behaviour comes from the material, so every state of the block answers the same
		// way.
		return this.material.getPushReactionMode();
	}

	@Override
	public float getAmbientOcclusionLight(MutableBlockState state) {
		return BlockHelper.getAmbientOcclusionLight(state);
	}

    @Override
    public void onLanded(World2 worldIn, int pos_x, int pos_y, int pos_z, Entity2 entityIn, float fallDistance) {
		// Passes the full fall distance to the entity with a damage multiplier of 1.0.
		entityIn.fall(fallDistance, 1.0F);
	}
    
    public void onLanded(World2 w, BlockVector pos, Entity2 e, float f) {
    	this.onLanded(w, pos.x, pos.y, pos.z, e, f);
    }

    @Override
    public void onFallenOn(World2 p_176216_1_, Entity2 p_176216_3_) {
      // Only the vertical motion is zeroed. The horizontal motion is kept.
      p_176216_3_.motionY.set(0.0);
   }

    @Override
    public ItemStack2 getPickBlock(World2 p_185473_1_, int p_185473_2_, int p_185473_3_, int p_185473_4_, MutableBlockState p_185473_5_) {
		// The stack metadata comes from getWeakPowerOutput, which is 0 in this class.
		return new ItemStack2(BaseItem.getItemFromBlock(this), 1, this.getWeakPowerOutput(p_185473_5_));
	}
    
    public ItemStack2 getPickBlock(World2 w, BlockVector pos, MutableBlockState s) {
    	return this.getPickBlock(w, pos.x, pos.y, pos.z, s);
    }

	/**
	 * Adds the item stacks of this block shown in the given tab to the list.
	 */
    @Override
    public void getSubBlocks(CreativeTabs tab, FilledList<ItemStack2> p_149666_2_) {
		// The tab is not checked, so one stack of this block is added for any tab.
		p_149666_2_.add(new ItemStack2(this));
	}

	/**
	 * Returns the creative tab to display the given block.
	 */
	@Override
	public final CreativeTabs getCreativeTab() {
		return this.creativeTab;
	}

	public final BaseBlock setCreativeTab(CreativeTabs tab) {
		this.creativeTab = tab;
		return this;
	}

    @Override
    public void onProjectileHit(World2 p_180634_1_, BlockVector pos, MutableBlockState p_180634_3_, EntityPlayer2 p_180634_4_) {
   }

	@Override
	public boolean isFireSource(MutableBlockState state) {
		return false;
	}

    @Override
    @SuppressWarnings("unused")
	public int getFireSpreadSpeed(MutableBlockState state, World2 world, int pos_x, int pos_y, int pos_z) {
		return 0;
	}
    
    public int getFireSpreadSpeed(MutableBlockState s, World2 w, BlockVector pos) {
    	return this.getFireSpreadSpeed(s, w, pos.x, pos.y, pos.z);
    }

	protected StateContainer createStateDefinition() {
		// The chain ends in a container built from this block with no property arguments.
		return this.createBlockState();
	}

	/**
	 * The names most block subclasses override to build their states.
	 */
	protected StateContainer createBlockState() {
		return this.buildStateContainer();
	}

	protected StateContainer buildStateContainer() {
		return new StateContainer(this);
	}

	@Override
	public TileEntity2 createNewTileEntity(World2 world, int meta) {
		// Forwards to createTileEntity, so subclasses override that method.
		return this.createTileEntity(world, meta);
	}

	/**
	 * Blocks without a tile entity make none.
	 */
	public TileEntity2 createTileEntity(World2 world, int meta) {
		return null;
	}

	@Override
	public StateContainer getStateDefinition() {
		return this.stateDefinition;
	}

	/**
	 * Sets the default blockstate for the block, should only be called during construction of the block
	 */
	protected final void setDefaultState(MutableBlockState state) {
		this.defaultState = state;
	}

	/**
	 * Whether bone meal can grow the block (Fertilizable); the subclasses answer through the growth
	 * hooks of Block2.
	 */
	public boolean isFertilizable(World2 world, BlockVector pos, MutableBlockState state, boolean isClient) {
		// Forwards to canGrow from Block2, passing the isClient flag through unchanged.
		return this.canGrow(world, pos, state, isClient);
	}

	protected final BaseBlock setHardness(float hardness) {
		// Same as setHardnessAndResistance, so it can also raise resistance.
		return this.setHardnessAndResistance(hardness);
	}

	protected final BaseBlock setTickRandomly(boolean tickRandomly) {
		this.needsRandomTick = tickRandomly;
		// Unlike setNeedsRandomTick, this can also turn random ticking off.
		return this;
	}

	protected final BaseBlock setNoCollision() {
		// Alias of setNotCollidable: it clears collidable, which isCollidable does not read.
		return this.setNotCollidable();
	}

	/**
	 * A translucent block lets its neighbours' light through to its faces.
	 */
	protected final BaseBlock setTranslucent(boolean translucent) {
		// Passing false leaves an earlier true in place.
		this.useNeighborLight |= translucent;
		return this;
	}

	public final BaseBlock setNeedsRandomTick() {
		this.needsRandomTick = true;
		return this;
	}

	/**
	 * Returns the default state of this block.
	 */
	@Override
	public final MutableBlockState getDefaultState() {
		return this.defaultState;
	}

	@Override
	public BlockOffsetType getOffsetType() {
		// The default NONE means getOffset and addOffset give zero for every block that does not
		// override this.
		return BlockOffsetType.NONE;
	}

	@Override
	public final Vec3 getOffset(MutableBlockState s, WorldView w, int pos_x, int pos_y, int pos_z) {
		// The hash uses x and z only, with y passed as 0, so every block in a column gets the same
		// offset.
		BlockOffsetType offset =  this.getOffsetType();
		if (offset == BlockOffsetType.NONE) return Vec3.ZERO;
         long i = MathHelper.hashBlockPos(pos_x, 0, pos_z);
         // Each axis uses one 4-bit nibble n (0..15) of the hash: bits 16-19 for X, 20-23 for Y
         // and 24-27 for Z. X and Z are (n/15 - 0.5) * 0.5, in [-0.25, 0.25]; n=0 gives -0.25 and
         // n=15 gives 0.25. Y is (n/15 - 1) * 0.2, in [-0.2, 0], and is used only for XYZ.
         return new Vec3(
            ((double)((float)(i >> 16 & 15L) / 15.0F) - 0.5D) * 0.5D,
            offset == BlockOffsetType.XYZ ? ((double)((float)(i >> 20 & 15L) / 15.0F) - 1.0D) * 0.2D : 0.0D,
            ((double)((float)(i >> 24 & 15L) / 15.0F) - 0.5D) * 0.5D);
	}
	
	@Deprecated
	public final Vec3 getOffset(MutableBlockState s, WorldView w, BlockVector pos) {
		return this.getOffset(s, w, pos.x, pos.y, pos.z);
	}

	@Override
	public final void addOffset(MutableBlockState s, WorldView w, int pos_x, int pos_y, int pos_z, Vec3 offset) {
		BlockOffsetType offsetType =  this.getOffsetType();
		if (offsetType == BlockOffsetType.NONE) {
			offset.set(Vec3.ZERO);
            return;
		}
		// Same hash and nibble formulas as getOffset, but written into the caller's vector. For
		// example, an X nibble of 6 gives (0.4 - 0.5) * 0.5 = -0.05.
		long i = MathHelper.hashBlockPos(pos_x, 0, pos_z);
		offset.set(
			((double)((float)(i >> 16 & 15L) / 15.0F) - 0.5D) * 0.5D,
			offsetType == BlockOffsetType.XYZ ? ((double)((float)(i >> 20 & 15L) / 15.0F) - 1.0D) * 0.2D : 0.0D,
			((double)((float)(i >> 24 & 15L) / 15.0F) - 0.5D) * 0.5D);
	}

	@Deprecated
	public final void addOffset(MutableBlockState s, WorldView w, BlockVector pos, Vec3 offset) {
		this.addOffset(s, w, pos.x, pos.y, pos.z, offset);
	}

    @Override
    public final BlockSoundType getSoundType() {
		return this.soundType;
	}

	@Override
	public final String toString() {
		// Prints null inside the braces until setRegistryName has run.
		return "Block{" + this.getRegistryName() + '}';
	}
	
    @Override
    @SuppressWarnings("unused")
	public void addInformation(ItemStack2 stack, World2 worldIn, List<String> tooltip, TooltipAdvancedFlag flagIn) {
	}
	

	@Override
	public void setId(int id) {
		this.registryId = id;
	}

	@Override
	public void setRegistryName(NamespacedId location) {
		this.registryName = location;
	}
	
	/**
	 * Registration is done by Blocks; this method only triggers it.
	 */
	public static void initBlocks() {
		Blocks.registerBlocks();
	}

	public static int getIdFromBlock(Block2 blockIn) {
		return blockIn.getId();
	}

	public static int getStateId(MutableBlockState state) {
		return state.getId();
	}

	public static Block2 getBlockById(int id) {
		return (Block2) REGISTRY.getById(id);
	}

	public static MutableBlockState getStateById(int id) {
		// The low 12 bits give the block id (0..4095) and bits 12-15 give the metadata (0..15).
		// Higher bits are ignored. For example, 4101 gives block 5 with metadata 1.
		int i = id & 4095;
		int j = id >> 12 & 15;
		// The metadata goes to getStateFromMeta, which in this class returns the default state for
		// all 16 values.
		return getBlockById(i).getStateFromMeta(j);
	}

	public static Block2 getBlockFromItem(BaseItem itemIn) {
		// Any item that is not a BlockItemWrapper maps to AIR.
		return itemIn instanceof BlockItemWrapper ? ((BlockItemWrapper) itemIn).getRawBlock() : Blocks.AIR;
	}

	public static Block2 getBlockFromName(String name) {
		// The name is tried first as a registry key. Only if that misses is it parsed as a numeric
		// id.
		NamespacedId resourcelocation = new NamespacedId(name);

		// For example, "stone" is found as a key, while "1" is first tried as a key and then read
		// as id 1.
		if (REGISTRY.containsKey(resourcelocation)) {
			return (Block2) REGISTRY.get(resourcelocation);
		} else {
			try {
				return (Block2) REGISTRY.getById(Integer.parseInt(name));
			} catch (NumberFormatException numberformatexception) {
				// A name that is neither a registered key nor an integer returns null.
				return null;
			}
		}
	}
	
	/**
	 * The position, state and side are not consulted; only the flag and the block's class decide.
	 */
	public boolean isCustomSideRendered(MutableBlockState blockState, WorldView blockAccess, int pos_x, int pos_y, int pos_z, Direction side) {
		// Custom side rendering applies only when the flag is on, and only to these four block
		// types.
		return ConstantFlags.USE_CUSTOM_SIDE_RENDER ? (this instanceof OreBlock || this instanceof LiquidBlock || this instanceof RedstoneOre || this instanceof TileEntityBlockBase) : false;
	}
}
