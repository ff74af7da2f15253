/*
 * Defines a flower pot whose plant is held in a FlowerPotTileEntity as an item plus a data value.
 * The block state carries a CONTENTS value used for rendering and a LEGACY_DATA number used as
 * metadata. A click moves a pottable item in or the stored item out, then marks the tile entity
 * dirty and notifies the world. getActualState reads the stored item back and maps it to a
 * CONTENTS value, while createTileEntity maps a legacy metadata number to a starting item and data
 * value. Pick-block returns the stored plant, or an empty pot item when there is none.
 */
package unnamed;

public final class FlowerPotBlock extends TileEntityBlockBase
{
    /**
     * Stored as metadata by getMetaFromState; it plays no part in rendering, which comes from
     * CONTENTS.
     */
    public static final RangedIntProperty LEGACY_DATA = RangedIntProperty.create("legacy_data", IntRanges.RANGE_0_15);
    /**
     * Defaults to EMPTY and is filled in only by getActualState from the tile entity; it is never
     * written into metadata.
     */
    public static final GenericEnumProperty<FlowerPotContents> CONTENTS = GenericEnumProperty.createFromArray("contents", FlowerPotContents.class, FlowerPotContents.VALUES);
    /**
     * A centred box 0.375 wide on each horizontal axis and 0.375 tall.
     */
    protected static final AxisAlignedBB2 SHAPE = new AxisAlignedBB2(0.3125D, 0.0D, 0.3125D, 0.6875D, 0.375D, 0.6875D).toImmutable();

    public FlowerPotBlock()
    {
        super(BlockMaterial.CIRCUITS);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(CONTENTS, FlowerPotContents.EMPTY).withProperty(LEGACY_DATA, 0));
    }

    @Override
    public String getLocalizedName()
    {
        return Translations.translate("item.flowerPot.name");
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView source, int pos_x, int pos_y, int pos_z)
    {
        return SHAPE;
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public BlockRenderType2 getRenderType(MutableBlockState state)
    {
        return BlockRenderType2.MODEL;
    }

    @Override
    public boolean isFullCube(MutableBlockState state)
    {
        return false;
    }

    @Override
    public boolean onBlockActivated(World2 world, int pos_x, int pos_y, int pos_z, MutableBlockState state, EntityPlayer2 player, Hand hand, Direction facing, float hit_x, float hit_y, float hit_z)
    {
        ItemStack2 itemstack = player.getHeldItem(hand);
        FlowerPotTileEntity tileentityflowerpot = this.getTileEntity(world, pos_x, pos_y, pos_z);

        // Without a pot tile entity at this position, the click is not handled.
        if (tileentityflowerpot == null)
        {
            return false;
        }
        else
        {
            ItemStack2 itemstack1 = tileentityflowerpot.getItemStack();

            // For an empty pot, only a pottable held item is accepted; otherwise the click falls
            // through with nothing changed.
            if (itemstack1.isEmpty())
            {
                if (!this.isPottable(itemstack))
                {
                    return false;
                }

                // The held stack is stored first and then shrunk by one outside creative mode, so
                // creative players keep their full stack.
                tileentityflowerpot.setItemStack(itemstack);

                if (!player.capabilities.isCreativeMode)
                {
                    itemstack.shrink(1);
                }
            }
            else
            {
                // For an occupied pot, an empty hand receives the plant directly; otherwise the
                // plant goes to the inventory, or is dropped if that fails. The held item is never
                // planted here, even when it is pottable.
                if (itemstack.isEmpty())
                {
                    player.setHeldItem(hand, itemstack1);
                }
                else if (!player.addItemStackToInventory(itemstack1))
                {
                    player.dropItem(itemstack1, false);
                }

                // The pot is emptied in both paths of the occupied case, after the plant has been
                // handed out.
                tileentityflowerpot.setItemStack(ItemStack2.EMPTY);
            }

            // Both successful branches end here by saving the tile entity. The block state itself
            // does not change, so the same state is passed as both old and new.
            tileentityflowerpot.markDirty();
            world.notifyBlockUpdate(pos_x, pos_y, pos_z, state, state, 3);
            return true;
        }
    }

    /**
     * Red flowers, dandelions, cactus, both mushrooms, logs and dead bushes are accepted on their
     * block alone. Tall grass is accepted only when its metadata equals the fern value, so other
     * kinds of tall grass are refused.
     */
    private boolean isPottable(ItemStack2 stack)
    {
        Block2 block = BaseBlock.getBlockFromItem(stack.getItem());

        if (block != Blocks.RED_FLOWER && block != Blocks.DANDELION && block != Blocks.CACTUS && block != Blocks.BROWN_MUSHROOM && block != Blocks.RED_MUSHROOM && block != Blocks.LOG && block != Blocks.DEADBUSH)
        {
            int i = stack.getMetadata();
            return block == Blocks.TALLGRASS && i == PlantType.FERN.getMeta();
        }
        else
        {
            return true;
        }
    }

    @Override
    public ItemStack2 getItem(World2 worldIn, int pos_x, int pos_y, int pos_z, MutableBlockState state)
    {
        // Returns the stored stack itself when there is one, so pick-block gives the potted plant;
        // otherwise it gives an empty flower pot item.
        FlowerPotTileEntity tileentityflowerpot = this.getTileEntity(worldIn, pos_x, pos_y, pos_z);

        if (tileentityflowerpot != null)
        {
            ItemStack2 itemstack = tileentityflowerpot.getItemStack();

            if (!itemstack.isEmpty())
            {
                return itemstack;
            }
        }

        return new ItemStack2(Items.FLOWER_POT);
    }

    /**
     * Checks if this block can be placed exactly at the given position.
     */
    @Override
    public boolean canPlaceBlockAt(World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        // Needs the base check to pass and a block below whose top is solid.
        return super.canPlaceBlockAt(worldIn, pos_x, pos_y, pos_z) && worldIn.getBlockState(pos_x, pos_y - 1, pos_z).isTopSolid();
    }

    @Override
    public void breakBlock(World2 worldIn, BlockVector pos, MutableBlockState state, EntityPlayer2 player)
    {
        // The base break runs first. In creative mode the pot's stack is cleared afterwards, so
        // the tile entity, if it is still present, holds nothing.
        super.breakBlock(worldIn, pos, state, player);

        if (player.capabilities.isCreativeMode)
        {
            FlowerPotTileEntity tileentityflowerpot = this.getTileEntityAt(worldIn, pos);

            if (tileentityflowerpot != null)
            {
                tileentityflowerpot.setItemStack(ItemStack2.EMPTY);
            }
        }
    }

    private FlowerPotTileEntity getTileEntity(World2 worldIn, int pos_x, int pos_y, int pos_z)
    {
        TileEntity2 tileentity = worldIn.getTileEntity(pos_x, pos_y, pos_z);
        // Returns null for a missing tile entity or one of another type, and callers treat that as
        // no pot.
        return tileentity instanceof FlowerPotTileEntity ? (FlowerPotTileEntity)tileentity : null;
    }

    private FlowerPotTileEntity getTileEntityAt(World2 worldIn, BlockVector pos)
    {
        return this.getTileEntity(worldIn, pos.x, pos.y, pos.z);
    }

    @Override
    public TileEntity2 createTileEntity(World2 world, int meta)
    {
        // Metadata 0, and any value outside 1 to 13, leaves block null and data 0. Every other
        // legacy number selects one plant; for example, meta 4 gives a log with WoodType.SPRUCE's
        // data.
        BaseBlock block = null;
        int i = 0;

        switch (meta)
        {
            case 1:
                block = Blocks.RED_FLOWER;
                i = FlowerType.POPPY.getMeta();
                break;

            case 2:
                block = Blocks.DANDELION;
                break;

            case 3:
                block = Blocks.LOG;
                i = WoodType.OAK.getMeta();
                break;

            case 4:
                block = Blocks.LOG;
                i = WoodType.SPRUCE.getMeta();
                break;

            case 5:
                block = Blocks.LOG;
                i = WoodType.BIRCH.getMeta();
                break;

            case 6:
                block = Blocks.LOG;
                i = WoodType.JUNGLE.getMeta();
                break;

            case 7:
                block = Blocks.RED_MUSHROOM;
                break;

            case 8:
                block = Blocks.BROWN_MUSHROOM;
                break;

            case 9:
                block = Blocks.CACTUS;
                break;

            case 10:
                block = Blocks.DEADBUSH;
                break;

            case 11:
                block = Blocks.TALLGRASS;
                i = PlantType.FERN.getMeta();
                break;

            case 12:
                block = Blocks.LOG;
                i = WoodType.ACACIA.getMeta();
                break;

            case 13:
                block = Blocks.LOG;
                i = WoodType.DARK_OAK.getMeta();
        }

        // The tile entity starts out holding the item form of the chosen block together with its
        // data value.
        return new FlowerPotTileEntity(BaseItem.getItemFromBlock(block), i);
    }

    @Override
    public StateContainer createBlockState()
    {
        return new StateContainer(this, new StateProperty[]{CONTENTS, LEGACY_DATA});
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(MutableBlockState state)
    {
        // Metadata reflects only LEGACY_DATA; the pot contents are not encoded in it.
        return (Integer)state.getPropertyValue(LEGACY_DATA);
    }

    @Override
    public MutableBlockState getActualState(MutableBlockState state, WorldView worldIn, int pos_x, int pos_y, int pos_z)
    {
        FlowerPotContents contents = FlowerPotContents.EMPTY;
        // Inside a ChunkCache2 the tile entity is fetched with ValidationMode.CHECK; elsewhere the
        // raw lookup is used. Any result that is not a FlowerPotTileEntity leaves the contents
        // EMPTY.
        TileEntity2 tileentity = worldIn instanceof ChunkCache2 ? ((ChunkCache2)worldIn).getState(pos_x, pos_y, pos_z, ValidationMode.CHECK) : worldIn.getTileEntityRaw(pos_x, pos_y, pos_z);

        if (tileentity instanceof FlowerPotTileEntity)
        {
            FlowerPotTileEntity tileentityflowerpot = (FlowerPotTileEntity)tileentity;
            BaseItem item = tileentityflowerpot.getItem();

            // Only items that wrap a block are mapped, so any other stored item renders as EMPTY.
            if (item instanceof BlockItemWrapper)
            {
                int i = tileentityflowerpot.getData();
                Block2 block = BaseBlock.getBlockFromItem(item);

                // LOG data selects the sapling kind through WoodType. Unrecognised data
                // renders EMPTY.
                if (block == Blocks.LOG)
                {
                    switch (WoodType.byMeta(i))
                    {
                        case OAK:
                            contents = FlowerPotContents.OAK_SAPLING;
                            break;

                        case SPRUCE:
                            contents = FlowerPotContents.SPRUCE_SAPLING;
                            break;

                        case BIRCH:
                            contents = FlowerPotContents.BIRCH_SAPLING;
                            break;

                        case JUNGLE:
                            contents = FlowerPotContents.JUNGLE_SAPLING;
                            break;

                        case ACACIA:
                            contents = FlowerPotContents.ACACIA_SAPLING;
                            break;

                        case DARK_OAK:
                            contents = FlowerPotContents.DARK_OAK_SAPLING;
                            break;

                        default:
                            contents = FlowerPotContents.EMPTY;
                    }
                }
                else if (block == Blocks.TALLGRASS)
                {
                    // For tall grass the raw data decides: 0 shows a dead bush, 2 shows a fern,
                    // and anything else is EMPTY.
                    switch (i)
                    {
                        case 0:
                            contents = FlowerPotContents.DEAD_BUSH;
                            break;

                        case 2:
                            contents = FlowerPotContents.FERN;
                            break;

                        default:
                            contents = FlowerPotContents.EMPTY;
                    }
                }
                else if (block == Blocks.DANDELION)
                {
                    contents = FlowerPotContents.DANDELION;
                }
                else if (block == Blocks.RED_FLOWER)
                {
                    // Red flower data is looked up among the RED flower types only, and a type
                    // with no matching case renders EMPTY.
                    switch (FlowerType.byMetadata(FlowerColor.RED, i))
                    {
                        case POPPY:
                            contents = FlowerPotContents.POPPY;
                            break;

                        case BLUE_ORCHID:
                            contents = FlowerPotContents.BLUE_ORCHID;
                            break;

                        case ALLIUM:
                            contents = FlowerPotContents.ALLIUM;
                            break;

                        case HOUSTONIA:
                            contents = FlowerPotContents.HOUSTONIA;
                            break;

                        case RED_TULIP:
                            contents = FlowerPotContents.RED_TULIP;
                            break;

                        case ORANGE_TULIP:
                            contents = FlowerPotContents.ORANGE_TULIP;
                            break;

                        case WHITE_TULIP:
                            contents = FlowerPotContents.WHITE_TULIP;
                            break;

                        case PINK_TULIP:
                            contents = FlowerPotContents.PINK_TULIP;
                            break;

                        case OXEYE_DAISY:
                            contents = FlowerPotContents.OXEYE_DAISY;
                            break;

                        default:
                            contents = FlowerPotContents.EMPTY;
                    }
                }
                else if (block == Blocks.RED_MUSHROOM)
                {
                    contents = FlowerPotContents.MUSHROOM_RED;
                }
                else if (block == Blocks.BROWN_MUSHROOM)
                {
                    contents = FlowerPotContents.MUSHROOM_BROWN;
                }
                else if (block == Blocks.DEADBUSH)
                {
                    contents = FlowerPotContents.DEAD_BUSH;
                }
                else if (block == Blocks.CACTUS)
                {
                    contents = FlowerPotContents.CACTUS;
                }
            }
        }

        // Only CONTENTS is replaced, so LEGACY_DATA keeps its stored value.
        return state.withProperty(CONTENTS, contents);
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int pos_x, int pos_y, int pos_z, Direction face)
    {
        return FaceShapeType.UNDEFINED;
    }
}
