/*
 * A crop on farmland whose age, from 0 up to a maximum of 7, selects one of eight bounding boxes
 * and also serves as its metadata. Subclasses can change the age property, the maximum age, the
 * bonemeal step and the seed item through the protected getters, which withAge, isMaxAge, grow and
 * getPickBlock all call. grow adds a random step and clamps at the maximum. getGrowthChance scores
 * the soil below and nearby copies of the same block. The crop stays only over farmland with light
 * 8 or more, or with open sky.
 */
package unnamed;

public class CropBlock3 extends BushBlock implements Fertilizable {
    public static final RangedIntProperty age;
    /**
     * Holds one immutable box per age, each of height 0.125 × (age + 1). Age 0 is one eighth of a
     * block tall and age 7 is a full block; getBoundingBox indexes the array directly by age.
     */
    private static final AxisAlignedBB2[] stageBoxes;

    protected RangedIntProperty getAgeProperty() {
        return age;
    }

    public int getMaxAge() {
        return 7;
    }

    protected int getAge(MutableBlockState state) {
        return state.getPropertyValue(this.getAgeProperty());
    }

    public MutableBlockState withAge(int ageValue) {
        return this.getDefaultState().withPropertyValue(this.getAgeProperty(), ageValue);
    }

    public boolean isMaxAge(MutableBlockState state) {
        // Uses >= rather than == so that any age at or beyond getMaxAge counts as fully grown.
        return state.getPropertyValue(this.getAgeProperty()) >= this.getMaxAge();
    }

    public CropBlock3() {
        this.setDefaultState(this.stateContainer.getBaseState().withPropertyValue(this.getAgeProperty(), 0));
        this.setPowerSource(true);
        this.setCreativeTab((CreativeTabs)null);
        this.setHardnessAndResistance(0.0F);
        this.setSoundType(BlockSoundType.GRASS);
        this.setNoCollision();
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldView, int x, int y, int z) {
        return stageBoxes[state.getPropertyValue(this.getAgeProperty())];
    }

    @Override
    protected boolean canPlantOn(MutableBlockState state) {
        return state.getOwnerBlock() == Blocks.FARMLAND;
    }

    public void grow(World2 world, BlockVector pos, MutableBlockState state) {
        // Example: age 4 plus a step of 5 gives 9, which is clamped down to 7.
        int newAge = this.getAge(state) + this.getBonemealAgeIncrease(world);
        int maxAge = this.getMaxAge();
        if (newAge > maxAge) {
            newAge = maxAge;
        }

        world.setBlockState(pos, this.withAge(newAge), 2);
    }

    protected int getBonemealAgeIncrease(World2 world) {
        // Draws the step from the world's shared random source with bounds 2 and 5.
        return MathHelper.randomInt(world.rand, 2, 5);
    }

    // Farmland below and around raises the chance; the same crop in neighbouring spots halves it.
    protected static float getGrowthChance(Block2 block, World2 world, BlockVector pos) {
        // The base score is 1 before any soil weight is added.
        float chance = 1.0F;
        BlockVector below = pos.downNeighbor();

        for(int dx = -1; dx <= 1; ++dx) {
            for(int dz = -1; dz <= 1; ++dz) {
                // Each of the nine cells under and around the crop adds 1 for farmland, or 3 for
                // moist farmland. The eight outer cells count a quarter. Example: all nine moist
                // gives 1 + 3 + 8 × 0.75 = 8.
                float weight = 0.0F;
                MutableBlockState soil = world.getBlockState(below.offsetBy(dx, 0, dz));
                if (soil.getOwnerBlock() == Blocks.FARMLAND) {
                    weight = 1.0F;
                    if ((Integer)soil.getPropertyValue(FarmlandBlock.MOISTURE) > 0) {
                        weight = 3.0F;
                    }
                }

                if (dx != 0 || dz != 0) {
                    weight /= 4.0F;
                }

                chance += weight;
            }
        }

        BlockVector north = pos.northNeighbor();
        BlockVector south = pos.southNeighbor();
        BlockVector west = pos.westNeighbor();
        BlockVector east = pos.eastNeighbor();
        boolean eastWest = block == world.getBlockState(west).getOwnerBlock() || block == world.getBlockState(east).getOwnerBlock();
        boolean northSouth = block == world.getBlockState(north).getOwnerBlock() || block == world.getBlockState(south).getOwnerBlock();
        // A matching neighbour on both axes halves the chance. The diagonals are checked only when
        // that test fails, so the chance is halved at most once.
        if (eastWest && northSouth) {
            chance /= 2.0F;
        } else {
            boolean diagonal = block == world.getBlockState(west.northNeighbor()).getOwnerBlock() || block == world.getBlockState(east.northNeighbor()).getOwnerBlock() || block == world.getBlockState(east.southNeighbor()).getOwnerBlock() || block == world.getBlockState(west.southNeighbor()).getOwnerBlock();
            if (diagonal) {
                chance /= 2.0F;
            }
        }

        return chance;
    }

    @Override
    public boolean canBlockStay(World2 world, int x, int y, int z, MutableBlockState state) {
        // Requires light 8 or more, or sky access, and also farmland directly below via
        // canPlantOn.
        return (world.getLight(x, y, z) >= 8 || world.canSeeSky(x, y, z)) && this.canPlantOn(world.getBlockStateRaw(x, y - 1, z));
    }

    protected BaseItem getSeedItem() {
        return Items.WHEAT_SEEDS;
    }

    @Override
    public ItemStack2 getPickBlock(World2 world, int x, int y, int z, MutableBlockState state) {
        return new ItemStack2(this.getSeedItem());
    }

    @Override
    public boolean isFertilizable(World2 world, BlockVector pos, MutableBlockState state, boolean isClient) {
        // A crop at the maximum age can no longer be fertilized, so bonemeal is refused at that
        // point.
        return !this.isMaxAge(state);
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        return this.withAge(meta);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        return this.getAge(state);
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, age);
    }

    static {
        age = RangedIntProperty.create("age", IntRanges.RANGE_0_7);
        stageBoxes = new AxisAlignedBB2[]{(new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.125, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.25, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.375, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.5, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.625, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.75, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 0.875, 1.0)).toImmutable(), (new AxisAlignedBB2(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)).toImmutable()};
    }
}
