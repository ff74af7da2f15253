package unnamed;

public final class StructureBlock extends TileEntityBlockBase
{
    public static final GenericEnumProperty<StructureMode> MODE = GenericEnumProperty.createFromArray("mode",
            StructureMode.class, StructureMode.VALUES);

    public StructureBlock()
    {
        super(BlockMaterial.IRON, MapColorEntry.SILVER);
        this.setDefaultState(this.blockState.getBaseState());
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta)
    {
        return new StructureBlockEntity();
    }

    /**
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player,
            Hand hand, Direction facing, float hitX, float hitY, float hitZ)
    {
        TileEntity2 tileentity = world.getTileEntity(x, y, z);
        // Returns false when no StructureBlockEntity is at the position; otherwise returns what
        // sendToPlayer reports.
        return tileentity instanceof StructureBlockEntity && ((StructureBlockEntity)tileentity).sendToPlayer(player);
    }

    /**
     * Empty body: the parent's harvest handling never runs for this block.
     */
    @Override
    public void harvestBlock(World2 world, BlockPos2 pos, MutableBlockState state, EntityLivingBase2 harvester,
            ItemStack2 stack)
    {
    }

    /**
     * The type of render function called.
     */
    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state)
    {
        return BlockRenderType2.MODEL;
    }

    /**
     * Gets the state to place for the clicked face.
     */
    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX,
            float hitY, float hitZ, int meta, EntityLivingBase2 placer)
    {
        // Ignores the clicked face, hit point and meta; a placed block always starts in DATA mode.
        return this.getDefaultState().withPropertyValue(MODE, StructureMode.DATA);
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        // Metadata is the mode id, so StructureMode.fromId and getModeId must stay inverse for
        // states to survive saving.
        return this.getDefaultState().withPropertyValue(MODE, StructureMode.fromId(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        // Written back as the mode id read by getStateFromMeta.
        return ((StructureMode)state.getPropertyValue(MODE)).getModeId();
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, MODE);
    }
}
