/*
 * Defines the sign block for one wood type. Besides its shape and tile entity, it reports itself
 * as a normal and solid cube, yet not a full or opaque one. It gives an undefined face shape on
 * every side and reports every activation as handled. Placement needs isBlockSolid to be false at
 * the spot and the base placement check to pass.
 */
package unnamed;

/**
 * Narrow block, 0.25 to 0.75 wide and full height, with no collision. It creates a SignTileEntity
 * and picks as the sign item.
 */
public class SignBlock extends TileEntityBlockBase {
    /**
     * One shared instance is returned for every state and position.
     */
    protected static final AxisAlignedBB2 AABB = new AxisAlignedBB2(0.25D, 0.0D, 0.25D, 0.75D, 1.0D, 0.75D).toImmutable();

    /**
     * Fixed for each instance and exposed only through getType.
     */
    private final WoodType type;

    protected SignBlock(WoodType typeIn) {
        super(BlockMaterial.DECORATION);
        this.type = typeIn;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int x, int y, int z) {
        return AABB;
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState blockState, WorldView worldIn, int x, int y, int z) {
        return NULL_AABB;
    }

    @Override
    public boolean isFullBlock(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isNormalCube(MutableBlockState state) {
        return true;
    }

    @Override
    public boolean isSolidBlock(WorldView world, int x, int y, int z) {
        return true;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public TileEntity2 createTileEntity(World2 worldIn, int meta) {
        return new SignTileEntity();
    }

    @Override
    public ItemStack2 getPickBlock(World2 worldIn, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(Items.SIGN);
    }

    @Override
    public boolean onBlockActivated(World2 worldIn, int x, int y, int z, MutableBlockState state, EntityPlayer2 playerIn, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {

        // Always reports the activation as handled without doing anything here.
        return true;
    }

    @Override
    public boolean canPlaceAt(World2 worldIn, int x, int y, int z) {
        // Short-circuit: when isBlockSolid is true, the base placement check is never run.
        return !isBlockSolid(worldIn, x, y, z) && super.canPlaceAt(worldIn, x, y, z);
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face) {
        // UNDEFINED for every face, whatever the state or direction.
        return FaceShapeType.UNDEFINED;
    }

    public WoodType getType() {
        return this.type;
    }

}
