/*
 * A list of SLOT_COUNT item stacks that starts with every slot EMPTY and converts to and from a
 * ListTag holding one compound per slot, in slot order.
 */
package unnamed;

import java.util.ArrayList;

public final class Hotbar extends ArrayList
{
    public static final int SLOT_COUNT = InventoryPlayer.getHotbarSize();

    public Hotbar()
    {
        this.ensureCapacity(SLOT_COUNT);

        for (int i = 0; i < SLOT_COUNT; ++i)
        {
            this.add(ItemStack2.EMPTY);
        }
    }

    public ListTag toTag()
    {
        ListTag nbttaglist = new ListTag();

        for (int i = 0; i < SLOT_COUNT; ++i)
        {
            nbttaglist.appendTag(((ItemStack2)this.get(i)).writeToNBT(new NBTTagCompound()));
        }

        return nbttaglist;
    }

    public void fromTag(ListTag taglist)
    {
        for (int i = 0; i < SLOT_COUNT; ++i)
        {
            // Every slot is overwritten, so no old stack survives a load.
            this.set(i, new ItemStack2(taglist.getCompoundTagAt(i)));
        }
    }

    @Override
    public boolean isEmpty()
    {
        // The list is filled at construction, so ArrayList's size-based check would report false;
        // here the result is true only when every slot's stack reports empty.
        for (int i = 0; i < SLOT_COUNT; ++i)
        {
            if (!((ItemStack2)this.get(i)).isEmpty())
            {
                return false;
            }
        }

        return true;
    }
}
