/*
 * Dye item whose stack metadata selects one of sixteen colors, used for naming, block use and
 * sheep dyeing. Using it on a block first checks that the player may edit the adjacent block, then
 * branches on color: white acts as bone meal on fertilizable blocks, brown places cocoa on the
 * side of a jungle log, and other colors pass. Using it on an unsheared sheep of a different color
 * recolors the sheep and consumes one dye. The static particle helpers are separate from these
 * actions and take any world position.
 */
package unnamed;

public final class DyeItem extends BaseItem {

    /**
     * Sixteen packed int entries, the same count as the metadata subtypes 0 to 15 listed by
     * fillItemCategory.
     */
    public static final int[] colorTable = {
            1973019,
            11743532,
            3887386,
            5320730,
            2437522,
            8073150,
            2651799,
            11250603,
            4408131,
            14188952,
            4312372,
            14602026,
            6719955,
            12801229,
            15435844,
            15790320
    };

    public DyeItem() {
        // Metadata marks the color variant rather than wear, so subtypes are enabled and
        // durability is set to zero.
        setHasSubtypes(true);
        setMaxDamage(0);
        setCreativeTab(CreativeTabs.MATERIALS);
    }

    @Override
    public String getDescriptionId(ItemStack2 stack) {
        int metadata = stack.getMetadata();
        // The key is the base item key plus the color's key, for example base key + '.' + the key
        // of the color at metadata 4.
        return super.getTranslationKey() + '.' + EnumDyeColor.byMetadata(metadata).getTranslationKey();
    }

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockVector pos,
                                  Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        ItemStack2 stack = player.getHeldItem(hand);
        // Permission is checked on the neighbouring block on the clicked face, which is where
        // cocoa would go, not on the clicked block itself.
        if (!player.canPlayerEdit(pos.step(facing), facing, stack)) {
            return ActionResultType.FAIL;
        } else {
            EnumDyeColor color = EnumDyeColor.byMetadata(stack.getMetadata());
            if (color == EnumDyeColor.WHITE) {
                // The stack is not consumed here, and if the block does not respond the method
                // falls through to PASS.
                if (applyBoneMeal(stack, world, pos)) {
                    return ActionResultType.SUCCESS;
                }
            } else if (color == EnumDyeColor.BROWN) {
                MutableBlockState state = world.getBlockState(pos);
                if (state.getOwnerBlock() == Blocks.LOG && state.getPropertyValue(LogBlock.VARIANT) == WoodType.JUNGLE) {
                    // Cocoa can only hang on a log's side faces, so clicks on the top or bottom
                    // face fail.
                    if (facing == Direction.DOWN || facing == Direction.UP) return ActionResultType.FAIL;
                    BlockVector target = pos.step(facing);
                    if (world.isAirBlock(target)) {
                        // Cocoa goes in only if the neighbour is air; otherwise control falls to
                        // the FAIL below.
                        world.setBlockState(target, Blocks.COCOA.getStateForPlacement(world, target, facing, hitX, hitY, hitZ, 0, player), 10);
                        if (!player.capabilities.isCreativeMode) {
                            stack.shrink(1);
                        }
                        return ActionResultType.SUCCESS;
                    }
                }
                // Brown dye that could not place cocoa returns FAIL, not PASS, unlike the other
                // colors.
                return ActionResultType.FAIL;
            }
            return ActionResultType.PASS;
        }
    }

    /**
     * Only blocks that implement Fertilizable respond, and their result is returned as is. The
     * stack is not shrunk here.
     */
    public static boolean applyBoneMeal(ItemStack2 stack, World2 world, BlockPos2 pos) {
        MutableBlockState state = world.getBlockState(pos);
        if (state.getOwnerBlock() instanceof Fertilizable) {
            return ((Fertilizable) state.getOwnerBlock()).isFertilizable(world, new BlockVector(pos.x, pos.y, pos.z), state, true);
        } else {
            return false;
        }
    }

    public static void spawnBoneMealParticles(World2 world, int x, int y, int z, int count) {
        // A count of zero means the default of 15 particles.
        if (count == 0) {
            count = 15;
        }
        MutableBlockState state = world.getBlockStateAt(x, y, z);
        // Air has no bounds to scatter over, so nothing is spawned there.
        if (state.getMaterial() != BlockMaterial.AIR) {
            for (int k = 0; k < count; ++k) {
                double velX = random.nextGaussian() * 0.02;
                double velY = random.nextGaussian() * 0.02;
                double velZ = random.nextGaussian() * 0.02;
                // Each particle starts at a random point in the block's horizontal square, with
                // height scaled by the block's upper bound, and gets a small random drift on each
                // axis.
                world.spawnParticle(EnumParticleTypes.VILLAGER_HAPPY, x + random.nextFloat(),
                        y + random.nextFloat() * state.getBoundsRaw(world, x, y, z).maxY,
                        z + random.nextFloat(), velX, velY, velZ);
            }
        }
    }

    public static void spawnBoneMealParticlesAt(World2 world, BlockPos2 pos, int count) {
        spawnBoneMealParticles(world, pos.x, pos.y, pos.z, count);
    }

    @Override
    public boolean interactLivingEntity(ItemStack2 stack, EntityPlayer2 player, EntityLivingBase2 entity, Hand hand) {
        if (entity instanceof Sheep) {
            Sheep sheep = (Sheep) entity;
            EnumDyeColor color = EnumDyeColor.byMetadata(stack.getMetadata());
            // Dye is consumed only when the color actually changes, even in creative mode; any
            // sheep still reports true so the interaction counts as handled.
            if (!sheep.isSheared() && sheep.getColor() != color) {
                sheep.setColor(color);
                stack.shrink(1);
            }
            return true;
        }
        return false;
    }

    @Override
    public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (isInCreativeTab(tab)) {
            // One stack per metadata value 0 to 15, one per color.
            for (int i = 0; i < 16; i++) {
                items.add(new ItemStack2(this, 1, i));
            }
        }
    }
}
