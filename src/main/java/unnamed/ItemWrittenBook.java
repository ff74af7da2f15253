/*
 * Defines an unstackable book item that opens its reading screen on right-click, plus a static
 * check of stored page data.
 */
package unnamed;

public final class ItemWrittenBook extends BaseItem {

    public ItemWrittenBook() {
        setMaxStackSize(1);
    }

    @Override
    public ActionResult<ItemStack2> onItemRightClick(World2 worldIn, EntityPlayer2 playerIn, Hand handIn) {
        final ItemStack2 itemstack = playerIn.getHeldItem(handIn);
        playerIn.openBook(itemstack, handIn);
        return new ActionResult<>(ActionResultType.SUCCESS, itemstack);
    }

    public static boolean isBookPagesValid(NBTTagCompound storedItemNbt) {
        if (storedItemNbt == null)
            return false;

        // NBT type 9 is a list tag. A missing or wrongly typed "pages" entry fails.
        if (!storedItemNbt.hasKey("pages", 9))
            return false;

        // Reads the pages as a list of string tags (type 8).
        ListTag pages = storedItemNbt.getTagList("pages", 8);

        // Any page longer than 32767 characters fails the check. An empty page list passes.
        for (int i = 0; i < pages.tagCount(); i++)
            if (pages.getStringTagAt(i).length() > 32767)
                return false;
        return true;
    }

}
