/*
 * Defines a torch-like block that either stands on a support below it or hangs on a horizontal
 * neighbour, with FACING pointing away from that support. Placement asks canAttachTo about each
 * candidate facing: for UP it defers to isSupportBlock, while a sideways facing needs a solid face
 * on the neighbour. The chosen facing then selects the outline box, the particle position and the
 * metadata code from 1 to 5. DOWN is never a valid value, because FacingPredicate filters FACING.
 */
package unnamed;

import java.util.Random;

public class TorchBlock2 extends BaseBlock
{
    /**
     * Allows every direction except DOWN, and these allowed values are the candidates that
     * canPlaceBlockAt tries.
     */
    public static final DirectionProperty FACING = DirectionProperty.createFiltered("facing",
            new FacingPredicate());
    /**
     * The standing outline is a 0.2 by 0.2 column centred in the cell and 0.6 high.
     */
    protected static final AxisAlignedBB2 STANDING_SHAPE = new AxisAlignedBB2(0.4000000059604645D, 0.0D,
            0.4000000059604645D, 0.6000000238418579D, 0.6000000238418579D, 0.6000000238418579D).toImmutable();
    /**
     * Each wall outline sits against the cell side opposite its facing and spans 0.2 to 0.8 in
     * height; for example, NORTH covers z from 0.7 to 1.0.
     */
    protected static final AxisAlignedBB2 NORTH_SHAPE = new AxisAlignedBB2(0.3499999940395355D,
            0.20000000298023224D, 0.699999988079071D, 0.6499999761581421D, 0.800000011920929D, 1.0D).toImmutable();
    protected static final AxisAlignedBB2 SOUTH_SHAPE = new AxisAlignedBB2(0.3499999940395355D,
            0.20000000298023224D, 0.0D, 0.6499999761581421D, 0.800000011920929D, 0.30000001192092896D).toImmutable();
    protected static final AxisAlignedBB2 WEST_SHAPE = new AxisAlignedBB2(0.699999988079071D,
            0.20000000298023224D, 0.3499999940395355D, 1.0D, 0.800000011920929D, 0.6499999761581421D).toImmutable();
    protected static final AxisAlignedBB2 EAST_SHAPE = new AxisAlignedBB2(0.0D, 0.20000000298023224D,
            0.3499999940395355D, 0.30000001192092896D, 0.800000011920929D, 0.6499999761581421D).toImmutable();

    public TorchBlock2()
    {
        super(BlockMaterial.CIRCUITS);
        // Defaults to standing upright, and random ticks are switched on for this block.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(FACING, Direction.UP));
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z)
    {
        // Any facing without a wall shape, which here is only UP, gets the standing box.
        switch(state.getPropertyValue(FACING))
        {
            case EAST:
                return EAST_SHAPE;
            case WEST:
                return WEST_SHAPE;
            case SOUTH:
                return SOUTH_SHAPE;
            case NORTH:
                return NORTH_SHAPE;
            case UP:
            default:
                return STANDING_SHAPE;
        }
    }

    @Override
    public AxisAlignedBB2 getCollisionBoundingBox(MutableBlockState state, WorldView access, int x, int y, int z)
    {
        // There is no collision box, so the per-facing shapes serve only as the outline returned
        // by getBoundingBox.
        return NULL_AABB;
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

    private boolean isSupportBlock(World2 world, int x, int y, int z)
    {
        MutableBlockState state = world.getBlockState(x, y, z);
        Block2 block = state.getOwnerBlock();
        // An end gateway or a lit pumpkin never gives support, even when its top is solid.
        boolean flag = block == Blocks.END_GATEWAY || block == Blocks.LIT_PUMPKIN;

        // Blocks with a solid top give support; otherwise only fences, glass, stained glass and
        // cobblestone walls do.
        if (state.isTopSolid())
        {
            return !flag;
        }
        else
        {
            return (block instanceof FenceBlock || block == Blocks.GLASS || block == Blocks.COBBLESTONE_WALL ||
                     block == Blocks.STAINED_GLASS) && !flag;
        }
    }

    private boolean hasSupportAt(World2 world, BlockPos2 pos)
    {
        return this.isSupportBlock(world, pos.x, pos.y, pos.z);
    }

    /**
     * Checks whether this BlockState is valid for a placement.
     */
    @Override
    public boolean canPlaceBlockAt(World2 world, int x, int y, int z)
    {
        // Placement is allowed if the torch could attach in any allowed facing; the iteration
        // order only affects how soon the loop returns.
        for (Direction enumfacing : FACING.getAllowedValues())
        {
            if (this.canAttachTo(world, x, y, z, enumfacing))
            {
                return true;
            }
        }

        return false;
    }

    public boolean canAttachTo(World2 world, int x, int y, int z, Direction facing)
    {
        // The support lies on the side opposite the facing; for example, facing UP checks the
        // block at y - 1.
        Direction opposite = facing.getOpposite();
        int xCache = x + opposite.getXOffset();
        int yCache = y + opposite.getYOffset();
        int zCache = z + opposite.getZOffset();
        MutableBlockState iblockstate = world.getBlockState(xCache, yCache, zCache);
        Block2 block = iblockstate.getOwnerBlock();
        // The neighbour's face is queried in the direction of facing, which is the face turned
        // back toward the torch.
        FaceShapeType blockfaceshape = iblockstate.getBlockFaceShapeRaw(world, xCache, yCache, zCache, facing);

        // Standing needs isSupportBlock to accept the block below; if that fails for UP, the next
        // branch is skipped as well and the result is false.
        if (facing.equals(Direction.UP) && this.isSupportBlock(world, xCache, yCache, zCache))
        {
            return true;
        }
        else if (facing != Direction.UP && facing != Direction.DOWN)
        {
            // Wall mounting needs a SOLID face on a neighbour that FenceBlock.isBlockedConnection
            // does not reject.
            return !FenceBlock.isBlockedConnection(block) && blockfaceshape == FaceShapeType.SOLID;
        }
        else
        {
            // Reached for DOWN and for an UP facing whose block below gives no support.
            return false;
        }
    }

    private boolean canAttachAt(World2 world, BlockPos2 pos, Direction facing)
    {
        return this.canAttachTo(world, pos.x, pos.y, pos.z, facing);
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 world, int x, int y, int z, Direction facing, float hitX,
            float hitY, float hitZ, int meta, EntityLivingBase2 placer)
    {
        // The clicked face is tried first, so a torch placed against a wall side hangs there
        // whenever it can attach.
        if (this.canAttachTo(world, x, y, z, facing))
        {
            return this.getDefaultState().withPropertyValue(FACING, facing);
        }
        else
        {
            // Otherwise the first horizontal facing that can attach wins, in the order that
            // facings() yields them.
            for (Direction enumfacing : DirectionPlane.HORIZONTAL.facings())
            {
                if (this.canAttachTo(world, x, y, z, enumfacing))
                {
                    return this.getDefaultState().withPropertyValue(FACING, enumfacing);
                }
            }

            // When no facing can attach, the default upright state is returned without any further
            // support check.
            return this.getDefaultState();
        }
    }

    @Override
    public void randomDisplayTick(MutableBlockState state, World2 world, int x, int y, int z, Random random)
    {
        Direction enumfacing = state.getPropertyValue(FACING);
        // The base point is the cell centre at height 0.7, used as is for a standing torch.
        double d0 = x + 0.5D;
        double d1 = y + 0.7D;
        double d2 = z + 0.5D;

        if (enumfacing.getAxis().isHorizontal())
        {
            // Wall torches shift 0.27 along the opposite direction's offsets, toward the support,
            // and 0.22 upward, which puts the particles at y + 0.92.
            Direction enumfacing1 = enumfacing.getOpposite();
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d0 + 0.27D * enumfacing1.getXOffset(), d1 + 0.22D,
                    d2 + 0.27D * enumfacing1.getZOffset(), 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, d0 + 0.27D * enumfacing1.getXOffset(), d1 + 0.22D,
                    d2 + 0.27D * enumfacing1.getZOffset(), 0.0D, 0.0D, 0.0D, new int[0]);
        }
        else
        {
            // Smoke and flame are spawned at the same point with zero velocity.
            world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta)
    {
        MutableBlockState iblockstate = this.getDefaultState();

        // Codes 1 to 4 map to EAST, WEST, SOUTH and NORTH; 5 and every other value, 0 included,
        // decode to UP.
        switch (meta)
        {
            case 1:
                iblockstate = iblockstate.withPropertyValue(FACING, Direction.EAST);
                break;
            case 2:
                iblockstate = iblockstate.withPropertyValue(FACING, Direction.WEST);
                break;
            case 3:
                iblockstate = iblockstate.withPropertyValue(FACING, Direction.SOUTH);
                break;
            case 4:
                iblockstate = iblockstate.withPropertyValue(FACING, Direction.NORTH);
                break;
            case 5:
            default:
                iblockstate = iblockstate.withPropertyValue(FACING, Direction.UP);
        }

        return iblockstate;
    }

    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        // Because i starts at 0, each OR simply assigns the code; UP writes 5, so meta 0 reads as
        // UP but is stored back as 5.
        int i = 0;

        switch (state.getPropertyValue(FACING))
        {
            case EAST:
                i = i | 1;
                break;
            case WEST:
                i |= 2;
                break;
            case SOUTH:
                i |= 3;
                break;
            case NORTH:
                i |= 4;
                break;
            case UP:
            default:
                i |= 5;
        }

        return i;
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rotation)
    {
        // Rotation changes only the FACING property.
        return state.withPropertyValue(FACING, rotation.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirror)
    {
        return state.withRotationState(mirror.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, FACING);
    }

    /**
     * Get the geometry of the queried face at the given position and state.
     *  
     * @return an approximation of the form of the given face
     */
    @Override
    public FaceShapeType getBlockFaceShape(WorldView access, MutableBlockState state, int x, int y, int z, Direction facing)
    {
        // Every face reports UNDEFINED, whatever the torch's facing.
        return FaceShapeType.UNDEFINED;
    }
}
