/*
 * Defines a block that holds one record item in a JukeboxTileEntity and mirrors whether one is
 * present in the HAS_RECORD state flag. insertRecord stores a copy of the stack in the tile entity
 * and sets the flag, activation clears the flag, and the comparator reads the stored stack to
 * produce a signal. The flag round-trips through metadata as 1 or 0.
 */
package unnamed;

public final class JukeboxBlock extends TileEntityBlockBase {
	public static final BooleanStateProperty HAS_RECORD = BooleanStateProperty.create("has_record");

	public JukeboxBlock() {
		super(BlockMaterial.WOOD, MapColorEntry.BROWN);
		this.setDefaultState(
			this.stateContainer.getBaseState().withProperty(HAS_RECORD, false));
		this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	@Override
	public boolean onBlockActivated(
		World2 world,
		int blockX,
		int blockY,
		int blockZ,
		MutableBlockState state,
		EntityPlayer2 player,
		Hand commandBlock,
		Direction direction,
		float offsetX,
		float offsetY,
		float offsetZ
	) {
		// Returns true only when a record flag was set, after clearing it; an empty jukebox
		// returns false and leaves the state as is.
		if (state.getPropertyValue(HAS_RECORD)) {
			world.setBlockState(blockX, blockY, blockZ, state.withPropertyValue(HAS_RECORD, false), 2);
			return true;
		}

		return false;
	}

	public void insertRecord(World2 world, BlockVector pos, MutableBlockState state, ItemStack2 stack) {
		TileEntity2 blockEntity = world.getTileEntity(pos);
		// The stack and flag change only when the tile entity at pos is a jukebox, so a missing or
		// different tile entity leaves both untouched; the copy keeps the stored stack apart from
		// the caller's.
		if (blockEntity instanceof JukeboxTileEntity) {
			((JukeboxTileEntity)blockEntity).setRecord(stack.copy());
			world.setBlockState(pos, state.withPropertyValue(HAS_RECORD, true), 2);
		}
	}

	@Override
	public TileEntity2 createTileEntity(World2 world, int meta) {
		return new JukeboxTileEntity();
	}

	@Override
	public boolean hasComparatorInputOverride(MutableBlockState state) {
		return true;
	}

	@Override
	public int getComparatorInputOverride(MutableBlockState state, World2 world, int x, int y, int z) {
		TileEntity2 blockEntity = world.getTileEntityRaw(x, y, z);
		if (blockEntity instanceof JukeboxTileEntity) {
			ItemStack2 stack = ((JukeboxTileEntity)blockEntity).getRecord();
			if (!stack.isEmpty()) {
				// The signal is the record's item id offset from FIRST_RECORD plus one:
				// FIRST_RECORD gives 1, and an item three ids later gives 4. An empty slot or a
				// non-jukebox tile entity gives 0.
				return BaseItem.getId(stack.getItem()) + 1
					- BaseItem.getId(Items.FIRST_RECORD);
			}
		}

		return 0;
	}

	@Override
	public BlockRenderType2 getRenderType(MutableBlockState state) {
		return BlockRenderType2.MODEL;
	}

	@Override
	public MutableBlockState getStateFromMeta(int meta) {
		// Any positive meta decodes as holding a record.
		return this.getDefaultState().withPropertyValue(HAS_RECORD, meta > 0);
	}

	@Override
	public int getMetaFromState(MutableBlockState state) {
		return (Boolean)state.getPropertyValue(HAS_RECORD) ? 1 : 0;
	}

	@Override
	public StateContainer createBlockState() {
		return new StateContainer(this, new StateProperty[] { HAS_RECORD });
	}
}
