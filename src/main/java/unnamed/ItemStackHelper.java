/*
 * Static helpers for slot lists: splitting and taking stacks by index, and writing or reading them
 * as an "Items" list of compounds tagged with their slot number.
 */
package unnamed;

import java.util.List;

public class ItemStackHelper {
	public static ItemStack2 splitStack(List<ItemStack2> list, int index, int count) {
		// Gives EMPTY for an out-of-range index, an empty slot or a count of zero or less;
		// otherwise the split acts on the stack held in the list.
		return index >= 0 && index < list.size() && !list.get(index).isEmpty() && count > 0 ? list.get(index).split(count) : ItemStack2.EMPTY;
	}

	public static ItemStack2 takeStack(List<ItemStack2> list, int index) {
		// List.set returns the previous element, so the caller gets what was in the slot and the
		// slot becomes EMPTY.
		return index >= 0 && index < list.size() ? list.set(index, ItemStack2.EMPTY) : ItemStack2.EMPTY;
	}

	public static NBTTagCompound saveAllItems(NBTTagCompound compound, FilledList<ItemStack2> stacks) {
		return saveAllItems(compound, stacks, true);
	}

	public static NBTTagCompound saveAllItems(NBTTagCompound compound, FilledList<ItemStack2> stacks, boolean saveEmpty) {
		ListTag list = new ListTag();

		for (int i = 0; i < stacks.size(); i++) {
			ItemStack2 stack = stacks.get(i);
			if (!stack.isEmpty()) {
				NBTTagCompound item = new NBTTagCompound();
				// The slot is stored as a signed byte: 200 is stored as -56 and read back as 200
				// through & 255.
				item.setByte("Slot", (byte) i);
				stack.writeToNbt(item);
				list.add(item);
			}
		}

		// An empty list is written only when saveEmpty is true.
		if (!list.isEmpty() || saveEmpty) {
			compound.setTag("Items", list);
		}

		return compound;
	}

	public static void loadAllItems(NBTTagCompound compound, FilledList<ItemStack2> stacks) {
		// Fills the given list in place and ignores the returned one.
		readItemsFromNbt(compound, stacks);
	}

	public static FilledList<ItemStack2> readItemsFromNbt(NBTTagCompound compound, FilledList<ItemStack2> stacks) {
		ListTag list = compound.getList("Items", 10);
		if (stacks == null) {
			// Without a list, one is created with as many slots as there are entries, so any slot
			// number at or past that count is skipped.
			stacks = FilledList.filled(list.size(), ItemStack2.EMPTY);
		}

		for (int i = 0; i < list.size(); i++) {
			NBTTagCompound item = list.getCompound(i);
			int slot = item.getByte("Slot") & 255;
			if (slot >= 0 && slot < stacks.size()) {
				stacks.set(slot, new ItemStack2(item));
			}
		}

		return stacks;
	}
}
