/*
 * Places one wrapped Block2 from a held stack, and serves the clientapi ItemBlock contract by
 * converting clientapi arguments through Adapters into the internal types. onItemUse does the
 * placing, while canPlaceOnSide goes through placeBlock, which only tests whether placement is
 * allowed. Names, creative tab, sub-items and tooltips all come from the wrapped block.
 */
package unnamed;

import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.entity.EntityPlayer;
import dev.xdark.clientapi.item.ItemBlock;
import dev.xdark.clientapi.item.ItemStack;
import dev.xdark.clientapi.math.BlockPos;
import dev.xdark.clientapi.util.EnumFacing;
import dev.xdark.clientapi.world.World;

import java.util.List;

public class BlockItemWrapper extends BaseItem implements ItemBlock {

    protected final Block2 block;

    public BlockItemWrapper(Block2 block) {
        this.block = block;
    }

    @Override
    public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand,
                                      Direction facing, float hitX, float hitY, float hitZ) {
        // Clicking a block that cannot be replaced targets its neighbour on the clicked face; a
        // replaceable block is overwritten in place.
        if (!world.getBlockState(pos).getOwnerBlock().isReplaceable(world, pos)) pos = pos.step(facing);

        ItemStack2 stack = player.getHeldItem(hand);

        if (!stack.isEmpty() && player.canPlayerEdit(pos, facing, stack)) {
            if (world.canPlace(this.block, pos, false, facing, (Entity2) null)) {
                // The subclasses here return the stack metadata unchanged, so a stack with
                // metadata 3 places with metadata 3.
                int metadata = this.getMetadata(stack.getMetadata());
                MutableBlockState stateForPlacement = this.block.getStateForPlacement(world, pos.x, pos.y, pos.z, facing, hitX, hitY, hitZ, metadata, player);

                // When setBlockState reports false, the stack is not shrunk and no sound plays,
                // yet SUCCESS is still returned below.
                if (world.setBlockState(pos, stateForPlacement, 11)) {
                    MutableBlockState placedState = world.getBlockState(pos);

                    // The stored state may differ from the requested one, so onBlockPlacedBy runs
                    // only if this block is really at pos.
                    if (placedState.getOwnerBlock() == this.block)
                        this.block.onBlockPlacedBy(world, pos, placedState, player, stack);

                    BlockSoundType soundType = this.block.getSoundType();
                    // Volume is the midpoint of the block's volume and 1, and pitch is cut to 80
                    // percent: volume 0.5 and pitch 1.0 play at 0.75 and 0.8.
                    world.playSound(player, pos, soundType.getPlaceSoundEvent(), SoundCategory.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F);
                    stack.shrink(1);
                }
                
                return ActionResultType.SUCCESS;
            } else return ActionResultType.FAIL;
        } else return ActionResultType.FAIL;
    }

    /**
     * Never changes the world. A snow layer keeps its position and forces the face to UP. Any
     * other non-replaceable block moves the target one step along facing.
     */
    public boolean placeBlock(World2 world, BlockVector pos, Direction facing, EntityPlayer2 player, ItemStack2 stack) {
        Block2 blockIn = world.getBlockState(pos).getOwnerBlock();

        if (blockIn == Blocks.SNOW_LAYER) {
            facing = Direction.UP;
        } else {
            if (!blockIn.isReplaceable(world, pos)) pos = pos.step(facing);
        }

        return world.canPlace(this.block, pos, false, facing, (Entity2) null);
    }

    @Override
    public String getItemStackTranslationKey(ItemStack2 stack) {
        return this.block.getTranslationKey();
    }

    @Override
    public String getTranslationKey() {
        return this.block.getTranslationKey();
    }

    @Override
    public CreativeTabs getCreativeTab2() {
        return this.block.getCreativeTab();
    }

    @Override
    public void getSubItems(CreativeTabs tab, FilledList<ItemStack2> list) {
        if (this.isInCreativeTab(tab)) this.block.getSubBlocks(tab, list);
    }

    @Override
    public void addInformation(ItemStack2 stack, World2 world, List<String> list, TooltipAdvancedFlag flag) {
        super.addInformation(stack, world, list, flag);
        this.block.addInformation(stack, world, list, flag);
    }

    /**
     * getPlacedBlock and getRawBlock return the same block.
     */
    public Block2 getPlacedBlock() {
        return this.block;
    }

    public Block2 getRawBlock() {
        return this.block;
    }

    /**
     * Gives placeBlock's answer for the adapted arguments, so the snow and neighbour rules apply
     * here too.
     */
    public boolean canPlaceOnSide(World world, BlockPos pos, EnumFacing facing, EntityPlayer player, ItemStack stack) {
        return this.placeBlock(
                (World2) Adapters.adapt(world),
                (BlockVector) Adapters.adapt(pos),
                (Direction) Adapters.adapt(facing),
                (EntityPlayer2) Adapters.adapt(player),
                (ItemStack2) Adapters.adapt(stack)
        );
    }

    public Block getBlock() {
        return (Block) Adapters.adapt(this.block);
    }
}
