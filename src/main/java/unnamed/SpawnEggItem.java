/*
 * Spawn egg whose entity type is stored in the stack's NBT as EntityTag.id. setEntityTag writes
 * it, getEntityType reads it back, and the display name appends the translated entity name. The
 * creative tab gets one egg per registry entry. Use on a block returns SUCCESS and use in the air
 * returns PASS, and neither spawns anything here.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class SpawnEggItem extends BaseItem {

    public SpawnEggItem() {
        this.setCreativeTab(CreativeTabs.MISC);
    }

    @Override
    public String getName(ItemStack2 itemstack) {
        // For example, a type key of pig makes the name the trimmed base name, a space, then the
        // translation of entity.pig.name.
        String s = Translations.translate(this.getTranslationKey() + ".name").trim();
        String key = ClassRegistry.getNameOf(getEntityType(itemstack));
        // Eggs without a readable type keep only the base name.
        if (key != null) {
            s = s + ' ' + Translations.translate("entity." + key + ".name");
        }
        return s;
    }

    @Override
    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
        return ActionResultType.SUCCESS;
    }

    /**
     * Height of the tallest collision box in the block space below {@code pos},
     * relative to {@code pos}; 0 if there is none.
     */
    protected double getGroundHeight(World2 world, BlockVector pos) {
        // Box of the block space directly below pos.
        AxisAlignedBB2 bb = new AxisAlignedBB2(pos).offset(0.0D, -1.0D, 0.0D);
        RecyclableArrayList list = world.getEntitiesInBox((Entity2) null, bb);
        // The pooled list is recycled on both exit paths, including this empty one.
        if (list.isEmpty()) {
            list.recycle();
            return 0;
        }
        // Starts at the box bottom, one below pos. For pos.y 64, a box with maxY 64.5 gives 0.5,
        // and boxes all at or below 63 give -1.
        double d = bb.minY;
        for (int i = 0, j = list.size(); i < j; i++) {
            AxisAlignedBB2 b = (AxisAlignedBB2) list.get(i);
            d = Math.max(b.maxY, d);
        }
        list.recycle();
        return d - pos.y;
    }

    @Override
    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        // PASS with the held stack unchanged.
        return new ActionResult<>(ActionResultType.PASS, stack);
    }

    @Override
    public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (this.isInCreativeTab(tab)) {
            // Each entry's dimension value becomes the id written into one new egg.
            for (TeleportTarget key : ClassRegistry.entries.values()) {
                ItemStack2 stack = new ItemStack2(this, 1);
                setEntityTag(stack, key.dimension);
                items.add(stack);
            }

        }
    }

    public static void setEntityTag(ItemStack2 stack, NamespacedId key) {
        // Reuses the existing tag so other NBT data survives, and only EntityTag is replaced.
        NBTTagCompound itemTag = stack.hasTag() ? stack.getTag() : new NBTTagCompound();
        NBTTagCompound entityTag = new NBTTagCompound();
        entityTag.setString("id", key.toString());
        itemTag.setTag("EntityTag", entityTag);
        stack.setTag(itemTag);
    }

    public static NamespacedId getEntityType(ItemStack2 stack) {
        NBTTagCompound itemTag = stack.getTag();
        if (itemTag == null) {
            return null;
        } else if (!itemTag.hasKey("EntityTag", 10)) {
            return null;
        } else {
            NBTTagCompound entityTag = itemTag.getCompoundTag("EntityTag");
            // 8 is the NBT string type id, so a missing or non-string id yields null.
            if (!entityTag.hasKey("id", 8)) {
                return null;
            } else {
                String id = entityTag.getString("id");
                NamespacedId key = new NamespacedId(id);
                // An id without a colon, such as pig, is written back as NamespacedId's string
                // form, so reading also changes the stack's NBT.
                if (!id.contains(":")) {
                    entityTag.setString("id", key.toString());
                }

                return key;
            }
        }
    }

}
