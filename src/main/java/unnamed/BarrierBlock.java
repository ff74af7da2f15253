package unnamed;

public final class BarrierBlock extends BaseBlock
{
    /**
     * A cube 0.4 wide centred in the block, spanning 0.3 to 0.7 on every axis.
     */
    private static final AxisAlignedBB2 BOUNDING_BOX = (new AxisAlignedBB2(0.3D, 0.3D, 0.3D, 0.7D, 0.7D, 0.7D)).toImmutable();

    public BarrierBlock()
    {
        super(BlockMaterial.BARRIER);
    }

    /**
     * The type of render function called.
     */
    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state)
    {
        // No model is rendered in any state.
        return BlockRenderType2.INVISIBLE;
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z)
    {
        // Collision returns NULL_AABB in every state, separate from the centred box returned by
        // getBoundingBox.
        return NULL_AABB;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z)
    {
        return BOUNDING_BOX;
    }

    /**
     * Used to determine ambient occlusion and culling when rebuilding chunks for render
     */
    @Override
    public boolean isOpaqueCube(MutableBlockState state)
    {
        return false;
    }

    /**
     * Indicate if a material is a normal solid opaque cube
     */
    @Override
    public boolean isFullCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public float getAmbientOcclusionLightValue(MutableBlockState state)
    {
        return 1.0F;
    }

    /**
     * Get the geometry of the queried face at the given position and state.
     *  
     * @return an approximation of the form of the given face
     */
    @Override
    public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing)
    {
        return FaceShapeType.UNDEFINED;
    }

    @Override
    public PushMode getPushReaction(MutableBlockState state)
    {
        // The push reaction is DESTROY for every state.
        return PushMode.DESTROY;
    }
}
