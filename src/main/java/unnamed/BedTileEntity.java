/*
 * Stores a bed's dye colour, red by default, and builds the matching bed item and update tag from
 * it.
 */
package unnamed;

import java.util.OptionalInt;

public final class BedTileEntity extends TileEntity2 {
    private EnumDyeColor color = EnumDyeColor.RED;

    public void setItemValues(ItemStack2 stack) {
        // The item's metadata is taken as the dye id.
        this.setColor(EnumDyeColor.byId(stack.getMetadata()));
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // A tag without a color key leaves the current colour unchanged.
        if (nbt.hasKey("color")) {
            this.color = EnumDyeColor.byId(nbt.getInteger("color"));
        }
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.setInteger("color", this.color.getMetadata());
        // An rgb value, when present, is saved beside the dye colour, and getItem copies it into
        // the item's tag too.
        OptionalInt rgb = this.rgb;
        if (rgb.isPresent()) {
            nbt.setInteger("rgb", rgb.getAsInt());
        }
        return nbt;
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        return this.writeToNBT(new NBTTagCompound());
    }

    public EnumDyeColor getColor() {
        return this.color;
    }

    public void setColor(EnumDyeColor color) {
        this.color = color;
        this.markDirty();
    }

    public boolean isBed() {
        // True when the block's metadata marks the head half.
        return BedBlock.isHeadMeta(this.getBlockMetadata());
    }

    public ItemStack2 getItem() {
        ItemStack2 stack = new ItemStack2(Items.BED, 1, this.color.getMetadata());
        OptionalInt rgb = this.rgb;
        if (rgb.isPresent()) {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.setInteger("rgb", rgb.getAsInt());
            stack.setTagCompound(nbt);
        }
        return stack;
    }
}
