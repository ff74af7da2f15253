/*
 * A directional block with a container tile entity, packing a facing and a triggered flag into
 * metadata. Facing is taken from the placer in getStateForPlacement and again in onBlockPlacedBy.
 * That second method rewrites the state with flag 2 and copies a named item's display name onto
 * the tile entity. getFireSpreadSpeed returns Container.calcRedstone of the tile entity. Rotation
 * and mirroring change only the facing.
 */
package unnamed;

public class DispenserBlock extends TileEntityBlockBase {
    public static final DirectionProperty facing;
    public static final BooleanStateProperty triggered;

    public DispenserBlock() {
        super(BlockMaterial.STONE);
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(facing, Direction.NORTH).withPropertyValue(triggered, false));
        this.setCreativeTab(CreativeTabs.REDSTONE);
    }

    @Override
    public int getTickRate(World2 world) {
        return 4;
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand clientCommand, Direction side, float hitX, float hitY, float hitZ) {
        // Always reports the click as handled, without doing anything in this method.
        return true;
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new DispenserTileEntity();
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        return this.getDefaultState().withPropertyValue(facing, Direction.getFacingFromEntity(x, y, z, placer)).withPropertyValue(triggered, false);
    }

    @Override
    public void onBlockPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Rewrites only the facing, keeping triggered from the incoming state. The name is copied
        // only when the tile entity is a DispenserTileEntity.
        world.setBlockState(pos, state.withPropertyValue(facing, Direction.getFacingFromEntity(pos, placer)), 2);
        if (stack.hasDisplayName()) {
            TileEntity2 tileEntity = world.getTileEntity(pos);
            if (tileEntity instanceof DispenserTileEntity) {
                ((DispenserTileEntity)tileEntity).setCustomName(stack.getDisplayName());
            }
        }

    }

    @Override
    public boolean isFireSource(MutableBlockState state) {
        return true;
    }

    @Override
    public int getFireSpreadSpeed(MutableBlockState state, World2 world, int x, int y, int z) {
        return Container.calcRedstone(world.getTileEntityRaw(x, y, z));
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.MODEL;
    }

    // Bits 0-2 hold the facing, bit 3 the triggered flag.
    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        // Uses > 0 where CommandBlock uses != 0; for the single bit 8, both mean the same thing.
        return this.getDefaultState().withPropertyValue(facing, Direction.byIndex(meta & 7)).withPropertyValue(triggered, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Example: facing index 3 with triggered set gives 3 | 8 = 11.
        int meta = 0;
        meta |= ((Direction)state.getPropertyValue(facing)).getIndex();
        if ((Boolean)state.getPropertyValue(triggered)) {
            meta |= 8;
        }

        return meta;
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation) {
        return state.withPropertyValue(facing, rotation.rotate((Direction)state.getPropertyValue(facing)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror) {
        return state.withRotationState(mirror.mirror((Direction)state.getPropertyValue(facing)));
    }

    @Override
    public StateContainer createStateDefinition() {
        return new StateContainer(this, new StateProperty[]{facing, triggered});
    }

    static {
        // Uses the same property object as FacingBlock.facing, which CommandBlock also shares.
        facing = FacingBlock.facing;
        triggered = BooleanStateProperty.create("triggered");
    }
}
