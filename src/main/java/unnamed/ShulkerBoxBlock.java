/*
 * A coloured container block backed by a ShulkerBoxTileEntity, with one fixed dye colour per block
 * instance and a six-way facing stored as the direction's index in meta. The colour is passed to
 * the tile entity when it is created and again on placement. On placement, the clicked face
 * becomes the facing and a stack's custom name is copied into the tile entity. The item tooltip
 * reads the stack's BlockEntityTag to summarise its contents. Pick-block writes the tile entity's
 * data back into the stack. The bounding box and face shapes depend on the tile entity, and static
 * helpers map between colours, blocks and items, falling back to purple.
 */
package unnamed;

import java.util.List;

public final class ShulkerBoxBlock extends TileEntityBlockBase {
    /**
     * The facing can be any of the six directions, unlike the horizontal-only properties of other
     * blocks.
     */
    public static final GenericEnumProperty<Direction> FACING = DirectionProperty.createAll("facing");
    /**
     * Each instance carries one colour for its lifetime. getBlockFromColor picks the matching
     * instance.
     */
    private final EnumDyeColor color;

    public ShulkerBoxBlock(EnumDyeColor colorIn) {
        super(BlockMaterial.WOOD, MapColorEntry.NONE);
        this.color = colorIn;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
        // A box placed with no other information faces up.
        this.setDefaultState(this.blockState.getBaseState().withPropertyValue(FACING, Direction.UP));
        this.tileEntityFlag = true;
    }

    @Override
    public TileEntity2 createTileEntity(World2 worldIn, int meta) {
        // The tile entity receives this block's colour. The meta argument is not used.
        return new ShulkerBoxTileEntity(this.color);
    }

    @Override
    public boolean isOpaqueCube(MutableBlockState state) {
        return false;
    }

    @Override
    public boolean isFullCube(MutableBlockState state) {
        return true;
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
    public BlockRenderType2 getRenderType(MutableBlockState state) {
        return BlockRenderType2.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public boolean onBlockActivated(World2 worldIn, int x, int y, int z, MutableBlockState state, EntityPlayer2 playerIn, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        // Reports the activation as handled without doing anything in this method.
        return true;
    }

    @Override
    public MutableBlockState getStateForPlacement(World2 worldIn, int x, int y, int z, Direction facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase2 placer) {
        // The facing is exactly the clicked face. The superclass placement state, the hit
        // coordinates and the placer are ignored.
        return this.getDefaultState().withPropertyValue(FACING, facing);
    }

    @Override
    public StateContainer createBlockState() {
        return new StateContainer(this, FACING);
    }

    @Override
    public int getMetaFromState(MutableBlockState state) {
        // Meta is the direction's index, and getStateFromMeta reverses it with Direction.byIndex.
        return state.getPropertyValue(FACING).getIndex();
    }

    @Override
    public MutableBlockState getStateFromMeta(int meta) {
        Direction direction = Direction.byIndex(meta);
        return this.getDefaultState().withPropertyValue(FACING, direction);
    }

    @Override
    public void onBlockPlacedBy(World2 worldIn, BlockVector pos, MutableBlockState state, EntityPlayer2 placer) {

        // Sets the tile entity's colour to this block instance's colour. Nothing happens if no
        // ShulkerBoxTileEntity is at pos.
        if (worldIn.getTileEntity(pos) instanceof ShulkerBoxTileEntity) {
            ((ShulkerBoxTileEntity) worldIn.getTileEntity(pos)).setColor(this.color);
        }

    }

    @Override
    public void onBlockPlacedBy(World2 worldIn, BlockVector pos, MutableBlockState state, EntityLivingBase2 placer, ItemStack2 stack) {
        // Only stacks with a display name copy anything into the tile entity. The name is set only
        // if the tile entity at pos is a ShulkerBoxTileEntity.
        if (stack.hasDisplayName()) {
            TileEntity2 tileentity = worldIn.getTileEntity(pos);
            if (tileentity instanceof ShulkerBoxTileEntity) {
                ((ShulkerBoxTileEntity) tileentity).setCustomName(stack.getDisplayName());
            }
        }
    }

    @Override
    public void addInformation(ItemStack2 stack, World2 worldIn, List<String> tooltip, TooltipAdvancedFlag flagIn) {
        super.addInformation(stack, worldIn, tooltip, flagIn);
        NBTTagCompound tagcompound = stack.getTagCompound();
        // hasKey with a type id checks both that the key exists and that its tag has that type.
        if (tagcompound != null && tagcompound.hasKey("BlockEntityTag", 10)) {
            NBTTagCompound tagcompound1 = tagcompound.getCompoundTag("BlockEntityTag");
            if (tagcompound1.hasKey("LootTable", 8)) {
                // A loot-table entry adds one fixed line, independent of any items.
                tooltip.add("???????");
            }

            if (tagcompound1.hasKey("Items", 9)) {
                // The list is pre-filled with 27 EMPTY stacks so that loadAllItems has a slot for
                // each stored index.
                FilledList<ItemStack2> nonnulllist = FilledList.filled(27, ItemStack2.EMPTY);
                ItemStackHelper.loadAllItems(tagcompound1, nonnulllist);
                int i = 0;
                int j = 0;

                // j counts every non-empty stack. i counts the listed ones, and the i <= 4 check
                // lets at most five through. For example, eight non-empty stacks give five lines
                // and a remaining count of 3.
                for (ItemStack2 itemstack : nonnulllist) {

                    if (!itemstack.isEmpty()) {
                        ++j;
                        if (i <= 4) {
                            ++i;
                            tooltip.add(String.format("%s x%d", itemstack.getDisplayName(), itemstack.getCount()));
                        }

                    }
                }

                if (j - i > 0) {
                    // The translated text is used as a format string, with the count of unlisted
                    // stacks filled in and the line italicised.
                    tooltip.add(String.format(ChatFormatting.ITALIC + Translations.translate("container.shulkerBox.more"), j - i));
                }

            }
        }
    }

    @Override
    public PushMode getPushReaction(MutableBlockState state) {
        // Pushing the box destroys it rather than moving it.
        return PushMode.DESTROY;
    }

    @Override
    public AxisAlignedBB2 getBoundingBox(MutableBlockState state, WorldView worldIn, int x, int y, int z) {
        // Uses the tile entity's state-dependent box when one is present, and otherwise the full
        // block box.
        TileEntity2 tileentity = worldIn.getTileEntityRaw(x, y, z);
        return tileentity instanceof ShulkerBoxTileEntity ? ((ShulkerBoxTileEntity) tileentity).getBoundingBox(state) : FULL_BLOCK_AABB;
    }

    @Override
    public boolean hasComparatorInputOverride(MutableBlockState state) {
        return true;
    }

    @Override
    public int getComparatorInputOverride(MutableBlockState blockState, World2 worldIn, int x, int y, int z) {
        // The cast assumes the tile entity at the position implements ItemInventory. The
        // comparator level is computed from that inventory's contents.
        return Container.calcRedstoneFromInventory((ItemInventory) worldIn.getTileEntityRaw(x, y, z));
    }

    @Override
    public ItemStack2 getPickBlock(World2 worldIn, int x, int y, int z, MutableBlockState state) {
        ItemStack2 itemstack = super.getPickBlock(worldIn, x, y, z, state);
        // The cast assumes the position holds a shulker tile entity. Nothing is checked before
        // writeCustomData is called.
        ShulkerBoxTileEntity tileentityshulkerbox = (ShulkerBoxTileEntity) worldIn.getTileEntityRaw(x, y, z);
        NBTTagCompound nbttagcompound = tileentityshulkerbox.writeCustomData(new NBTTagCompound());
        // The BlockEntityTag is attached only when the tile entity wrote some data, so an empty
        // box gives a plain stack.
        if (!nbttagcompound.isEmpty()) {
            itemstack.setTagInfo("BlockEntityTag", nbttagcompound);
        }

        return itemstack;
    }

    public static EnumDyeColor getColorFromItem(BaseItem itemIn) {
        return getColorFromBlock(BaseBlock.getBlockFromItem(itemIn));
    }

    public static EnumDyeColor getColorFromBlock(Block2 blockIn) {
        // Any block that is not a shulker box, including a null one, maps to purple.
        return blockIn instanceof ShulkerBoxBlock ? ((ShulkerBoxBlock) blockIn).getColor() : EnumDyeColor.PURPLE;
    }

    public static Block2 getBlockFromColor(EnumDyeColor colorIn) {

        // Purple has no case and falls through to the final return, as would any colour not
        // listed. A null colour throws a NullPointerException from the switch.
        switch (colorIn) {
            case WHITE:
                return Blocks.WHITE_SHULKER_BOX;
            case ORANGE:
                return Blocks.ORANGE_SHULKER_BOX;
            case MAGENTA:
                return Blocks.MAGENTA_SHULKER_BOX;
            case LIGHT_BLUE:
                return Blocks.LIGHT_BLUE_SHULKER_BOX;
            case YELLOW:
                return Blocks.YELLOW_SHULKER_BOX;
            case LIME:
                return Blocks.LIME_SHULKER_BOX;
            case PINK:
                return Blocks.PINK_SHULKER_BOX;
            case GRAY:
                return Blocks.GRAY_SHULKER_BOX;
            case SILVER:
                return Blocks.SILVER_SHULKER_BOX;
            case CYAN:
                return Blocks.CYAN_SHULKER_BOX;
            case BLUE:
                return Blocks.BLUE_SHULKER_BOX;
            case BROWN:
                return Blocks.BROWN_SHULKER_BOX;
            case GREEN:
                return Blocks.GREEN_SHULKER_BOX;
            case RED:
                return Blocks.RED_SHULKER_BOX;
            case BLACK:
                return Blocks.BLACK_SHULKER_BOX;
        }

        return Blocks.PURPLE_SHULKER_BOX;
    }

    public EnumDyeColor getColor() {
        return this.color;
    }

    public static ItemStack2 getItemFromColor(EnumDyeColor color) {
        return new ItemStack2(getBlockFromColor(color));
    }

    @Override
    public MutableBlockState withRotation(MutableBlockState state, Rotation2 rot) {
        // Rotation2.rotate turns the stored facing. All six directions are passed through,
        // including UP and DOWN.
        return state.withPropertyValue(FACING, rot.rotate(state.getPropertyValue(FACING)));
    }

    @Override
    public MutableBlockState withMirror(MutableBlockState state, Mirror mirrorIn) {
        return state.withRotationState(mirrorIn.mirror(state.getPropertyValue(FACING)));
    }

    @Override
    public FaceShapeType getBlockFaceShape(WorldView worldIn, MutableBlockState state, int x, int y, int z, Direction face) {
        Direction direction = this.getActualState(state, worldIn, x, y, z).getPropertyValue(FACING);
        // The face shape needs the tile entity's animation state, so a missing tile entity is
        // logged and treated as solid.
        ShulkerBoxTileEntity tileentityshulkerbox = (ShulkerBoxTileEntity) worldIn.getTileEntityRaw(x, y, z);
        if (tileentityshulkerbox == null) {
            GameClient.LOGGER.error("Could not locate shulker at: {} {} {}", x, y, z);
            return FaceShapeType.SOLID;
        } else {
            ShulkerBoxState animationStatus = tileentityshulkerbox.getState();
            // && binds tighter than ||. A CLOSED box is solid on every face, while an OPENED box
            // is solid only on the face it points at and the opposite face. For example, an opened
            // box facing UP has solid top and bottom faces and undefined sides. Any other state is
            // undefined.
            return animationStatus == ShulkerBoxState.CLOSED || animationStatus == ShulkerBoxState.OPENED && (direction == face.getOpposite() || direction == face) ? FaceShapeType.SOLID : FaceShapeType.UNDEFINED;
        }
    }

}
