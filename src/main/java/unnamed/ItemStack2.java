/*
 * Mutable item stack holding an item, a count, a damage value that doubles as metadata, and an
 * optional tag. Emptiness is cached in a flag that the constructors and setCount refresh. getItem,
 * getCount and hasTag consult that flag, so an empty stack reads as zero air with no tag. copy and
 * split produce new stacks whose tag is copied. The static helpers compare stacks by item, by tag,
 * or by every field.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import dev.xdark.clientapi.item.ItemStack;

/**
 * A count of one item with its damage (metadata) and optional NBT tag. EMPTY stands for "no
 * stack"; a stack whose count falls to 0 or whose item is air counts as empty too.
 */
public final class ItemStack2 implements ItemStack {
    /**
     * Built with a null item, so isEmpty reports it empty both by identity and by its fields.
     */
    public static final ItemStack2 EMPTY = new ItemStack2((BaseItem) null);

    private final BaseItem item;
    private int count;
    private int itemDamage;
    private NBTTagCompound tag;
    private int animationsToGo;
    /**
     * Cached result of isEmpty. Only the constructors and setCount refresh it, so setItemDamage
     * leaves it untouched.
     */
    private boolean empty;
    /**
     * Owner profile of a player head, filled in by the item renderer from the SkullOwner tag.
     */
    public GameProfile profile;

    public ItemStack2(BaseItem item) {
        this(item, 1);
    }

    public ItemStack2(BaseItem item, int count) {
        this(item, count, 0);
    }

    /**
     * A negative damage is stored as 0.
     */
    public ItemStack2(BaseItem item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.itemDamage = Math.max(0, damage);
        updateEmptyState();
    }

    public ItemStack2(Block2 block) {
        this(block, 1);
    }

    public ItemStack2(Block2 block, int count) {
        this(block, count, 0);
    }

    public ItemStack2(Block2 block, int count, int damage) {
        this(BaseItem.getItemFromBlock(block), count, damage);
    }

    /**
     * Reads the form written by writeToNbt: "id" (a name, or a numeric id as text), "Count",
     * "Damage" and the optional "tag".
     */
    public ItemStack2(NBTTagCompound compound) {
        // An unknown id gives a null item, and the stack then comes out empty.
        this.item = BaseItem.getByName(compound.getString("id"));
        // Count is read as a byte, so stored counts lie between -128 and 127; zero or less yields
        // an empty stack.
        this.count = compound.getByte("Count");
        this.itemDamage = Math.max(0, compound.getShort("Damage"));
        // The tag is kept only when "tag" holds an entry of the kind getCompound reads.
        if (compound.hasKey("tag", 10)) {
            this.tag = compound.getCompound("tag");
        }
        updateEmptyState();
    }

    private void updateEmptyState() {
        empty = isEmpty();
    }

    /**
     * Reads the fields directly rather than the cached flag, so it stays correct even when the
     * flag is out of date.
     */
    public boolean isEmpty() {
        if (this == EMPTY) {
            return true;
        }
        if (item != null && item != Items.AIR) {
            // Example: a stick with count 0 is empty; the same stick with count 3 and damage 5 is
            // not.
            return count <= 0 || itemDamage < -32768 || itemDamage > 65535;
        }
        return true;
    }

    public NBTTagCompound writeToNbt(NBTTagCompound compound) {
        NamespacedId key = item == null ? null : item.getKey();
        // A null item or null key is written as minecraft:air, so the stack reads back as empty.
        compound.setString("id", key == null ? "minecraft:air" : key.toString());
        // The raw fields are written, not getCount, so a stack emptied by count still writes its
        // item id with count 0.
        compound.setByte("Count", (byte) count);
        compound.setShort("Damage", (short) itemDamage);
        if (tag != null) {
            compound.setTag("tag", tag);
        }
        return compound;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        return writeToNbt(compound);
    }

    /**
     * Every empty stack reports air, so callers can compare items without checking for empty.
     */
    public BaseItem getItem() {
        // Depends on the cached flag, so it reflects the last constructor or setCount call.
        return empty ? Items.AIR : item;
    }

    public int getCount() {
        return empty ? 0 : count;
    }

    /**
     * Every count change, including grow, shrink, consume and split, ends here, which keeps the
     * empty flag current.
     */
    public void setCount(int count) {
        this.count = count;
        updateEmptyState();
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public void consume() {
        shrink(1);
    }

    public void consume(int amount) {
        shrink(amount);
    }

    /**
     * Takes up to amount items off this stack into a new one with the same damage and tag.
     */
    public ItemStack2 split(int amount) {
        // Example: with count 5, split(8) takes 5, returns a stack of 5 and leaves this one at 0,
        // hence empty; split(2) would leave 3.
        int taken = Math.min(amount, count);
        // The copy is made before shrinking so it starts from the full stack, then is set to the
        // taken count.
        ItemStack2 result = copy();
        result.setCount(taken);
        shrink(taken);
        return result;
    }

    public ItemStack2 copy() {
        // Goes through the main constructor, so the copy's empty flag is recomputed. The tag goes
        // through tag.copy(), and the profile field is not carried over.
        ItemStack2 result = new ItemStack2(item, count, itemDamage);
        result.setAnimationsToGo(animationsToGo);
        if (tag != null) {
            result.tag = tag.copy();
        }
        return result;
    }

    public int getMaxStackSize() {
        return getItem().getItemStackLimit();
    }

    public boolean isStackable() {
        // Example: a damageable sword at damage 3 is never stackable; an undamaged one depends on
        // the stack limit alone.
        return getMaxStackSize() > 1 && (!isItemStackDamageable() || !isItemDamaged());
    }

    public boolean isItemStackDamageable() {
        // Checking empty first keeps getMaxDamage from being called on a null item.
        if (empty || item.getMaxDamage() <= 0) {
            return false;
        }
        // A tag with Unbreakable set to true makes the stack non-damageable, so damageItem and
        // isItemDamaged ignore its wear.
        return !hasTag() || !tag.getBoolean("Unbreakable");
    }

    public boolean isDamageableItem() {
        return isItemStackDamageable();
    }

    /**
     * Damageable stacks keep their wear in the damage value, so it does not tell two of their
     * kinds apart.
     */
    public boolean ignoresMetadata() {
        return isItemStackDamageable();
    }

    public boolean isItemDamaged() {
        return isItemStackDamageable() && itemDamage > 0;
    }

    public int getItemDamage() {
        return itemDamage;
    }

    public int getMetadata() {
        return itemDamage;
    }

    /**
     * Negative values clamp to 0, and the empty flag is not recomputed here.
     */
    public void setItemDamage(int damage) {
        this.itemDamage = Math.max(0, damage);
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage();
    }

    /**
     * Wears the stack by amount (the Unbreaking enchantment may spare each point); once the
     * damage passes the maximum the stack is used up. Creative players never wear their items.
     */
    public void damageItem(int amount, EntityLivingBase2 entity) {
        // Returns before the Unbreaking rolls, so nothing is drawn from a creative player's random
        // source.
        if (entity instanceof EntityPlayer2 && ((EntityPlayer2) entity).capabilities.isCreativeMode) {
            return;
        }
        if (!isItemStackDamageable()) {
            return;
        }
        // A zero or negative amount skips the rolls and is added as is.
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.getItemEnchantmentLevel(Enchantments.UNBREAKING, this);
            int spared = 0;
            // One roll per point of damage, and none at all at level 0. Example: amount 3 at level
            // 2 with one point spared adds 2.
            for (int i = 0; unbreaking > 0 && i < amount; i++) {
                if (Unbreaking.shouldIgnoreDamage(this, unbreaking, entity.getRNG())) {
                    spared++;
                }
            }
            amount -= spared;
            if (amount <= 0) {
                return;
            }
        }
        // Example: max damage 59, damage 58 and amount 2 give 60. That passes 59, so one item is
        // removed and the next one starts at damage 0.
        itemDamage += amount;
        if (itemDamage > getMaxDamage()) {
            entity.renderBrokenItemStack(this);
            shrink(1);
            itemDamage = 0;
        }
    }

    public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction side, float hitX, float hitY, float hitZ) {
        return getItem().onItemUse(player, world, pos, hand, side, hitX, hitY, hitZ);
    }

    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        return getItem().onItemRightClick(world, player, hand);
    }

    public ItemStack2 onItemUseFinish(World2 world, EntityLivingBase2 entity) {
        return getItem().finishUsing(this, world, entity);
    }

    public void onBlockDestroyed(World2 world, MutableBlockState state, BlockVector pos, EntityPlayer2 player) {
        getItem().onBlockDestroyed(this, world, state, pos, player);
    }

    public boolean interactWithEntity(EntityPlayer2 player, EntityLivingBase2 entity, Hand hand) {
        return getItem().itemInteractionForEntity(this, player, entity, hand);
    }

    public void onCrafting(World2 world, EntityPlayer2 player, int amount) {
        getItem().onCreated(this, world, player);
    }

    public float getDestroySpeed(MutableBlockState state) {
        return getItem().getStrength(this, state);
    }

    public boolean canHarvestBlock(MutableBlockState state) {
        return getItem().canHarvest(state);
    }

    public int getMaxItemUseDuration() {
        return getItem().getMaxUseDurationFor(this);
    }

    public int getMaxUseDuration() {
        return getMaxItemUseDuration();
    }

    public ItemUseAction getItemUseAction() {
        return getItem().getUseActionFor(this);
    }

    public int getAnimationsToGo() {
        return animationsToGo;
    }

    public void setAnimationsToGo(int animationsToGo) {
        this.animationsToGo = animationsToGo;
    }

    public String getTranslationKey() {
        return getItem().getItemStackTranslationKey(this);
    }

    /**
     * A custom name set in display.Name wins over the item's own name.
     */
    public String getDisplayName() {
        NBTTagCompound display = getSubTag("display");
        if (display != null && display.hasKey("Name", 8)) {
            return display.getString("Name");
        }
        return getItem().getDisplayName(this);
    }

    public boolean hasDisplayName() {
        NBTTagCompound display = getSubTag("display");
        return display != null && display.hasKey("Name", 8);
    }

    public ItemStack2 setStackDisplayName(String name) {
        getOrCreateSubTag("display").setString("Name", name);
        return this;
    }

    public boolean hasTag() {
        // An empty stack reports no tag even while one is still stored; getTag returns the raw
        // field regardless.
        return !empty && tag != null;
    }

    public boolean hasTagCompound() {
        return hasTag();
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public NBTTagCompound getTagCompound() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    public void setTagCompound(NBTTagCompound tag) {
        this.tag = tag;
    }

    /**
     * The compound stored under key in this stack's tag, or null when there is none.
     */
    public NBTTagCompound getSubTag(String key) {
        // The entry must be of the kind getCompound reads; any other kind under key counts as
        // absent.
        return tag != null && tag.hasKey(key, 10) ? tag.getCompound(key) : null;
    }

    public NBTTagCompound getChildTag(String key) {
        return getSubTag(key);
    }

    public NBTTagCompound getTagCompoundEntry(String key) {
        return getSubTag(key);
    }

    public NBTTagCompound getOrCreateSubTag(String key) {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        if (!tag.hasKey(key, 10)) {
            tag.setTag(key, new NBTTagCompound());
        }
        return tag.getCompound(key);
    }

    public void setTagInfo(String key, NbtTag value) {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        tag.setTag(key, value);
    }

    public ListTag getEnchantmentTagList() {
        // Without a tag, a new unattached list is returned, so adding to it changes nothing on the
        // stack.
        return tag != null ? tag.getTagList("ench", 10) : new ListTag();
    }

    public boolean isItemEnchanted() {
        // A present but empty "ench" list does not count as enchanted.
        return tag != null && tag.hasKey("ench", 9) && !tag.getTagList("ench", 10).isEmpty();
    }

    public boolean isItemEnchantable() {
        return getItem().canEnchant(this) && !isItemEnchanted();
    }

    public boolean isEnchantable() {
        return isItemEnchantable();
    }

    /**
     * Appends an {id, lvl} entry to the "ench" list of the tag.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        if (!tag.hasKey("ench", 9)) {
            tag.setTag("ench", new ListTag());
        }
        ListTag list = tag.getTagList("ench", 10);
        NBTTagCompound entry = new NBTTagCompound();
        entry.setShort("id", Enchantment.getId(enchantment));
        // The level passes through a byte first, so values keep to the byte range: 200 is stored
        // as -56.
        entry.setShort("lvl", (short) (byte) level);
        list.add(entry);
    }

    /**
     * Adventure-mode placement: the stack's CanPlaceOn list names the blocks it may be placed on.
     */
    public boolean canPlaceOn(Block2 block) {
        // With no tag or no CanPlaceOn list, this check never allows placement.
        if (tag == null || !tag.hasKey("CanPlaceOn", 9)) {
            return false;
        }
        ListTag list = tag.getTagList("CanPlaceOn", 8);
        for (int i = 0; i < list.size(); i++) {
            // Each entry is resolved from its block name and compared with the given block by
            // identity.
            if (BaseBlock.getBlockFromName(list.getStringTagAt(i)) == block) {
                return true;
            }
        }
        return false;
    }

    public boolean isBanner() {
        return getItem() == Items.BANNER;
    }

    /**
     * True when the ingredient is the same item and either has the wildcard damage 32767 or the
     * same damage.
     */
    public boolean matchesIngredient(ItemStack2 ingredient) {
        return ingredient.getItem() == getItem() && (ingredient.getMetadata() == 32767 || ingredient.getMetadata() == getMetadata());
    }

    public boolean isItemEqual(ItemStack2 other) {
        // Compares only the raw item and damage fields; tags and counts are ignored, and an empty
        // other never matches.
        return !other.isEmpty() && item == other.item && itemDamage == other.itemDamage;
    }

    public static boolean areItemsEqual(ItemStack2 a, ItemStack2 b) {
        // The same reference counts as equal, so EMPTY matches itself, while two distinct empty
        // stacks do not.
        if (a == b) {
            return true;
        }
        return !a.isEmpty() && !b.isEmpty() && a.isItemEqual(b);
    }

    public static boolean isSameItem(ItemStack2 a, ItemStack2 b) {
        return areItemsEqual(a, b);
    }

    public static boolean areItemStackTagsEqual(ItemStack2 a, ItemStack2 b) {
        // Two empty stacks match whatever tags they still hold, and one empty with one non-empty
        // never match.
        if (a.isEmpty() && b.isEmpty()) {
            return true;
        }
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        // A missing tag matches only another missing tag; an empty compound does not match null.
        if (a.tag == null) {
            return b.tag == null;
        }
        return a.tag.equals(b.tag);
    }

    public static boolean areTagsEqual(ItemStack2 a, ItemStack2 b) {
        return areItemStackTagsEqual(a, b);
    }

    public static boolean hasSameTags(ItemStack2 a, ItemStack2 b) {
        return areItemStackTagsEqual(a, b);
    }

    /**
     * Same item, count, damage and tag.
     */
    public static boolean areStacksEqual(ItemStack2 a, ItemStack2 b) {
        if (a.isEmpty() && b.isEmpty()) {
            return true;
        }
        if (a.isEmpty() || b.isEmpty()) {
            return false;
        }
        // Count is compared too, so 2 sticks and 3 sticks differ even with equal tags.
        return a.count == b.count && a.item == b.item && a.itemDamage == b.itemDamage && areItemStackTagsEqual(a, b);
    }

    @Override
    public String toString() {
        // Prints the raw fields: 3 items at damage 5 give 3x followed by the translation key and
        // @5; a null item prints as air.
        return count + "x" + (item == null ? "air" : item.getTranslationKey()) + "@" + itemDamage;
    }
}
