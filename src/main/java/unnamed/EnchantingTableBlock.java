/*
 * A rock block that is not a full cube and lets light through, with a three-quarter-height box,
 * backed by an EnchantingTableTileEntity. Placing it from a named stack copies the name onto that
 * tile entity. On display ticks it sends particles from nearby bookshelves toward a point above
 * its centre, unless the block between them is not air.
 */
package unnamed;

import java.util.Random;

public final class EnchantingTableBlock extends TileEntityBlockBase {
    protected static final AxisAlignedBB2 boundingBox;

    public EnchantingTableBlock() {
        super(BlockMaterial.ROCK, MapColorEntry.RED);
        setLightOpacity(0);
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView world, int x, int y, int z) {
        return EnchantingTableBlock.boundingBox;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return false;
    }

    @Override
    public void animateTick(MutableBlockState state, World2 world, int x, int y, int z, Random random) {
        super.animateTick(state, world, x, y, z, random);
        // Scans the 5x5 square around the block but only its outer ring of 16 columns: when dx is
        // -1, 0 or 1, reaching dz = -1 jumps dz to 2, so the 3x3 centre is skipped.
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dz = -2; dz <= 2; ++dz) {
                if (dx > -2 && dx < 2 && dz == -1) {
                    dz = 2;
                }
                // Each ring column has a 1 in 16 chance per tick of being checked, at heights 0
                // and 1 above the table.
                if (random.nextInt(16) == 0) {
                    for (int dy = 0; dy <= 1; ++dy) {
                        if (world.getBlockStateRaw(x + dx, y + dy, z + dz).getOwnerBlock() == Blocks.BOOKSHELF) {
                            // Tests the block halfway to the shelf at the table's own height.
                            // Integer division truncates toward zero, so dx = 2, dz = -1 tests
                            // offset (1, 0) and dx = -1 tests 0. A non-air block there stops the
                            // height loop for that column.
                            if (!world.isAirBlock(x + dx / 2, y, z + dz / 2)) {
                                break;
                            }
                            // The particle starts two blocks above the table centre, with a
                            // velocity built from the shelf's offset plus random jitter, so its
                            // motion depends on where the shelf stands.
                            world.spawnParticle(EnumParticleTypes.ENCHANTMENT_TABLE, x + 0.5, y + 2.0, z + 0.5, dx + random.nextFloat() - 0.5, dy - random.nextFloat() - 1.0f, dz + random.nextFloat() - 0.5, new int[0]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.MODEL;
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta) {
        return new EnchantingTableTileEntity();
    }

    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction face, float hitX, float hitY, float hitZ) {
        return true;
    }

    @Override
    public void setPlacedBy(World2 world, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        super.setPlacedBy(world, pos, state, placer, stack);
        // Only named stacks touch the tile entity, and only when it is an
        // EnchantingTableTileEntity.
        if (stack.hasDisplayName()) {
            TileEntity2 tileEntity = world.getTileEntity(pos);
            if (tileEntity instanceof EnchantingTableTileEntity) {
                ((EnchantingTableTileEntity)tileEntity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView world, MutableBlockState state, int x, int y, int z, Direction face) {
        // Only the bottom face counts as solid to neighbours; every other side is undefined.
        return (face == Direction.DOWN) ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
    }

    static {
        boundingBox = new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.75, 1.0).toImmutable();
    }
}
