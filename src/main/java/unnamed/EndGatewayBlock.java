/*
 * A non-opaque block with a full shape, backed by an EndGatewayTileEntity, that hides faces
 * touching opaque cubes or bedrock. On display ticks it spawns as many portal particles as the
 * tile entity reports visible sides, each pushed outward from near the centre along x or z. It
 * gives no pick-block item and maps as black.
 */
package unnamed;

import java.util.Random;

public final class EndGatewayBlock extends TileEntityBlockBase {
    public EndGatewayBlock(BlockMaterial material) {
        super(material);
        setHardness(1.0f);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new EndGatewayTileEntity();
    }

    @Override
    public boolean shouldSideBeRendered(MutableBlockState state, WorldView world, int x, int y, int z, Direction face) {
        // Looks up the neighbour one step along the face's offsets; the face is drawn only when
        // that neighbour is neither an opaque cube nor bedrock.
        MutableBlockState neighbor = world.getBlockStateRaw(x + face.getXOffset(), y + face.getYOffset(), z + face.getZOffset());
        Block2 neighborBlock = neighbor.getOwnerBlock();
        return !neighbor.isOpaqueCube() && neighborBlock != Blocks.BEDROCK;
    }

    @Override
    public AxisAlignedBB2 getShape(MutableBlockState state, WorldView world, int x, int y, int z) {
        return FULL_BOX;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        TileEntity2 tileEntity = world.getTileEntityRaw(x, y, z);
        if (tileEntity instanceof EndGatewayTileEntity) {
            // A missing or differently typed tile entity means no particles; the side count sets
            // how many spawn this tick, and zero spawns none.
            int visibleSides = ((EndGatewayTileEntity) tileEntity).countVisibleSides();
            for (int n = 0; n < visibleSides; ++n) {
                 double px = x + random.nextFloat();
                 double py = y + random.nextFloat();
                 double pz = z + random.nextFloat();
                 double vx = (random.nextFloat() - 0.5) * 0.5;
                 double vy = (random.nextFloat() - 0.5) * 0.5;
                 double vz = (random.nextFloat() - 0.5) * 0.5;
                 // sign is -1 or 1 and chooses the side of the centre.
                 int sign = random.nextInt(2) * 2 - 1;
                 // One horizontal axis is picked at random. Its position is pinned a quarter block
                 // from centre on the sign's side and its speed set to 0 to 2 outward: sign = -1
                 // on z gives pz = z + 0.25 and a negative vz. The other axes keep their random
                 // spot and a speed within ±0.25.
                 if (random.nextBoolean()) {
                     pz = z + 0.5 + 0.25 * sign;
                     vz = random.nextFloat() * 2.0f * sign;
                 }
                 else {
                     px = x + 0.5 + 0.25 * sign;
                     vx = random.nextFloat() * 2.0f * sign;
                 }
                 world.spawnParticle(EnumParticleTypes.PORTAL, px, py, pz, vx, vy, vz, new int[0]);
            }
        }
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return ItemStack2.EMPTY;
    }

    @Override
    public MapColorEntry getMapColor(MutableBlockState state, WorldView world, BlockVector pos) {
        return MapColorEntry.BLACK;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        return FaceShapeType.UNDEFINED;
    }
}
