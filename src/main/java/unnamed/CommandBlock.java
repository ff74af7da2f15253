/*
 * Holds a command-block tile entity and packs a facing and a conditional flag into one metadata
 * value. On placement the block faces according to the placer and the conditional flag is cleared.
 * Placing a named item copies the name into the tile entity's logic. Right-clicking opens the
 * editor, but only for players allowed to use command blocks. getFireSpreadSpeed reports the
 * logic's success count, or 0 when the tile entity is missing or is of another type.
 */
package unnamed;

public final class CommandBlock extends TileEntityBlockBase {
    /**
     * Reuses the property object from FacingBlock rather than creating a new one, so both blocks
     * share it.
     */
    public static final DirectionProperty facing = FacingBlock.facing;
    public static final BooleanStateProperty conditional = BooleanStateProperty.create("conditional");

    public CommandBlock(MapColorEntry mapColor) {
        super(BlockMaterial.IRON, mapColor);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(facing, Direction.NORTH).withPropertyValue(conditional, false));
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        CommandBlockTileEntity tileEntity = new CommandBlockTileEntity();
        // Auto is set only for the CHAIN_COMMAND_BLOCK instance; the check compares block
        // identity.
        tileEntity.setAuto(this == Blocks.CHAIN_COMMAND_BLOCK);
        return tileEntity;
    }

    @Override
    public int getTickRate(World2 world) {
        return 1;
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand clientCommand, Direction side, float hitX, float hitY, float hitZ) {
        TileEntity2 tileEntity = world.getTileEntityRaw(x, y, z);
        // Both the tile-entity type check and the permission check must pass. Otherwise the method
        // returns false and nothing is opened.
        if (tileEntity instanceof CommandBlockTileEntity && player.canUseCommandBlock()) {
            player.openCommandBlock((CommandBlockTileEntity)tileEntity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isFireSource(MutableBlockState state) {
        return true;
    }

    @Override
    public int getFireSpreadSpeed(MutableBlockState state, World2 world, int x, int y, int z) {
        TileEntity2 tileEntity = world.getTileEntityRaw(x, y, z);
        // The success count comes from the tile entity's logic. A missing tile entity or one of
        // another type yields 0 instead of failing the cast.
        return tileEntity instanceof CommandBlockTileEntity ? ((CommandBlockTileEntity)tileEntity).getCommandBlockLogic().getSuccessCount() : 0;
    }

    @Override
    public void onBlockPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        TileEntity2 tileEntity = world.getTileEntity(pos);
        if (tileEntity instanceof CommandBlockTileEntity) {
            CommandBlockLogic logic = ((CommandBlockTileEntity)tileEntity).getCommandBlockLogic();
            if (stack.hasDisplayName()) {
                // An unnamed item leaves the logic's existing name untouched.
                logic.setName(stack.getDisplayName());
            }

        }
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.MODEL;
    }

    // Bits 0-2 hold the facing, bit 3 the conditional flag.
    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Example: meta 13 is 8|5, giving the direction with index 5 and conditional true.
        // getMetaFromState reverses this, turning index 5 with the flag set into 5|8 = 13.
        return this.getDefaultState().withPropertyValue(facing, Direction.byIndex(meta & 7)).withPropertyValue(conditional, (meta & 8) != 0);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return ((Direction)state.getPropertyValue(facing)).getIndex() | (state.getPropertyValue(conditional) ? 8 : 0);
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(facing, rotation.rotate(state.getPropertyValue(facing)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        // The mirrored facing is applied through withRotationState, whereas withRotation sets the
        // facing property directly.
        return state.withRotationState(mirror.mirror(state.getPropertyValue(facing)));
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, new StateProperty[]{facing, conditional});
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // Facing is derived from the block position and the placer. The conditional flag always
        // starts false, whatever the item's metadata.
        return this.getDefaultState().withPropertyValue(facing, Direction.getFacingFromEntity(x, y, z, placer)).withPropertyValue(conditional, false);
    }
}
