/*
 * Defines the base item type and the shared item registries. Static lookups read two maps:
 * REGISTRY by numeric id or resource key, and REGISTRY_BY_LOCATION from a block to its item.
 * registerItems fills both, one block at a time, through registerBlockItem and register, then
 * calls Items.init. Most instance behaviour is a chain of overridable methods, each passing on to
 * the next until a fixed default, so a subclass can override any link. The API overrides at the
 * bottom cast their arguments to the internal types and enter those chains at their start.
 */
package unnamed;

import com.google.common.collect.Multimap;

import dev.xdark.clientapi.block.state.BlockState;
import dev.xdark.clientapi.gui.CreativeTab;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemProperty;
import dev.xdark.clientapi.item.ItemStack;
import dev.xdark.clientapi.item.Rarity;
import dev.xdark.clientapi.item.UseAction;
import dev.xdark.clientapi.resource.ResourceLocation;
import dev.xdark.feder.UUIDConversionUtil;
import dev.xdark.feder.collection.EmptyMultimap;

import it.unimi.dsi.fastutil.objects.Reference2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Reference2ReferenceOpenHashMap;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Base item: holds per-item settings set through chainable setters that return this, plus the
 * static registries. The API-facing methods near the end convert types and call the internal
 * methods.
 */
public class BaseItem implements Item {
    /**
     * Keys for getProperty. The constructor sets the first two on every item; the damage pair is
     * set only by setMaxDamage with a positive value.
     */
    private static final NamespacedId LEFTHANDED_PROPERTY = new NamespacedId("lefthanded");
    private static final NamespacedId COOLDOWN_PROPERTY = new NamespacedId("cooldown");
    private static final NamespacedId DAMAGED_PROPERTY = new NamespacedId("damaged");
    private static final NamespacedId DAMAGE_PROPERTY = new NamespacedId("damage");

    /**
     * Holds items by resource key and by numeric id; register() fills both at once.
     */
    public static final MappedRegistry REGISTRY = new MappedRegistry(414);
    /**
     * Maps a block to its item, compared by reference rather than equals(). The constructor
     * argument is fastutil's expected size, not a limit.
     */
    public static final Reference2ReferenceMap<Block2, BaseItem> REGISTRY_BY_LOCATION = new Reference2ReferenceOpenHashMap<>(205);
    /**
     * Each getter is created once and shared. setProperty hands the same instance to every item's
     * holder, so per-item state cannot live in a getter.
     */
    private static final ItemPropertyFunction DAMAGED_GETTER = new DamagedGetter(), DAMAGE_FRACTION_GETTER = new DamageFractionGetter();
    private static final ItemPropertyFunction LEFT_HAND_GETTER = new LeftHandGetter();
    /**
     * The cooldown key is paired with this getter in every constructor.
     */
    private static final ItemPropertyFunction STAT_GETTER = new CooldownGetter();
    /**
     * Created in the field initializer so it already exists when the constructor body adds the
     * default properties.
     */
    private final Registry2 properties = new PropertyMapHolder(this);
    /**
     * Fixed UUIDs, so these modifiers have the same identity on every run and can be matched by
     * id.
     */
    public static final UUID ATTACK_DAMAGE_MODIFIER = UUIDConversionUtil.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    public static final UUID ATTACK_SPEED_MODIFIER = UUIDConversionUtil.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /**
     * Static, so every item and subclass draws from one shared sequence.
     */
    protected static final Random random = new Random();
    /**
     * Defaults to 64. isDamageable, isEnchantable2 and isSingleStack all compare it against
     * exactly 1.
     */
    protected int maxStackSize = 64;
    /**
     * Stays 0 until setMaxDamage is called, and 0 makes isDamageable false.
     */
    private int maxDamage;
    protected boolean fullThreeD;
    protected boolean hasSubtypes;
    /**
     * Null means no container; hasContainerItem tests exactly this.
     */
    private BaseItem containerItem;
    /**
     * Null keeps the item out of every creative listing, including the ALL tab, through isInTab.
     */
    private CreativeTabs creativeTab;
    /**
     * Null until setUnlocalizedName runs. getTranslationKey and getName both prepend "item." to
     * it.
     */
    private String unlocalizedName;

    /**
     * Public and written by register. Any later write changes what getIdOf and getId report
     * without touching REGISTRY.
     */
    public int id;
    /**
     * Written by register together with id. getKey returns this field, while getLocation asks
     * REGISTRY, so the two differ if the field is reassigned later.
     */
    public NamespacedId key;
    /**
     * Every item starts with ItemTintRegistry.DEFAULT.
     */
    public ItemTintProvider useAction = ItemTintRegistry.DEFAULT;
    public ItemModel model;

    /**
     * A null item counts as id 0. An item never passed to register() also reports 0, because id
     * keeps its default.
     */
    public static int getIdOf(BaseItem item) {
        return item == null ? 0 : item.id;
    }

    public static BaseItem getById(int id) {
        // The cast relies on every entry in REGISTRY being a BaseItem, which register ensures by
        // taking only BaseItem. The result for an unused id is whatever MappedRegistry.getById
        // gives.
        return (BaseItem) REGISTRY.getById(id);
    }

    /**
     * Never returns null: blocks with no registered item give Items.AIR.
     */
    public static BaseItem getByBlock(Block2 block) {
        // An identity map, so only the same Block2 instance passed to registerBlockItem matches;
        // an equal but distinct block falls through to AIR.
        BaseItem item = REGISTRY_BY_LOCATION.get(block);
        return item == null ? Items.AIR : item;
    }

    /**
     * This alias and the ones below only forward to getByBlock, getById or getIdOf, with no logic
     * of their own.
     */
    public static BaseItem getItemFromBlock(Block2 block) {
        return getByBlock(block);
    }

    public static BaseItem fromBlock(Block2 block) {
        return getByBlock(block);
    }

    public static BaseItem getItemById(int id) {
        return getById(id);
    }

    public static int getId(BaseItem item) {
        return getIdOf(item);
    }

    public static int getIdFromItem(BaseItem item) {
        return getIdOf(item);
    }

    public static int getItemId(BaseItem item) {
        return getIdOf(item);
    }

    /**
     * Tries the name as a resource key first. If that fails, it reads the name as a numeric id, so
     * "1" is looked up as getById(1). A name that is neither a known key nor an integer returns
     * null.
     */
    public static BaseItem getByName(String name) {
        // The key lookup always runs first, so a registered key made only of digits wins over the
        // numeric fallback.
        BaseItem item = (BaseItem) REGISTRY.get(new NamespacedId(name));
        if (item == null) {
            try {
                // parseInt accepts a leading sign, so "-5" reaches getById(-5). An id with nothing
                // stored returns whatever getById gives.
                return getById(Integer.parseInt(name));
            } catch (NumberFormatException ignored) {}
        }
        return item;
    }

    /**
     * Every item gets the left-hand and cooldown properties. setProperty is final, so a subclass
     * cannot step into these calls, which run before its own constructor body.
     */
    public BaseItem() {
        // Both getters are shared static instances, so every item holds the same two objects under
        // these keys.
        setProperty(LEFTHANDED_PROPERTY, LEFT_HAND_GETTER);
        setProperty(COOLDOWN_PROPERTY, STAT_GETTER);
    }

    public NamespacedId getKey() {
        return key;
    }

    /**
     * A later call with the same name goes through the same put on the holder, e.g. setMaxDamage
     * adding its two entries.
     */
    public final void setProperty(NamespacedId name, ItemPropertyFunction function) {
        properties.put(name, function);
    }

    /**
     * Both aliases forward to the final setProperty. Overriding them does not change what the
     * constructor or setMaxDamage register, because those call setProperty directly.
     */
    public void addPropertyOverride(NamespacedId name, ItemPropertyFunction function) {
        setProperty(name, function);
    }

    public void addPropertyGetter(NamespacedId name, ItemPropertyFunction function) {
        setProperty(name, function);
    }

    public ItemPropertyFunction getProperty(NamespacedId name) {
        // The cast relies on every stored value being an ItemPropertyFunction, which holds for
        // entries added through setProperty.
        return (ItemPropertyFunction) properties.get(name);
    }

    public boolean hasCustomProperties() {
        // Reads the holder's key set, so the constructor's defaults count as well as entries added
        // later.
        return !properties.keySet().isEmpty();
    }

    public boolean isAllowedNbt(NBTTagCompound nbt) {
        // The base item accepts no NBT compound; a subclass must override this to accept one.
        return false;
    }

    /**
     * No bounds check; the value is returned as-is by getItemStackLimit and used by isDamageable
     * and canEnchant.
     */
    public BaseItem setMaxStackSize(int maxStackSize) {
        this.maxStackSize = maxStackSize;
        return this;
    }

    /**
     * Subclasses override this or useOn; the base passes on to useOn.
     */
    public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction dir, float hitX, float hitY, float hitZ) {
        // Chain: onItemUse, then useOn with a BlockVector, then useOn with a BlockPos2, which
        // returns PASS. Overriding any link cuts off the links after it.
        return useOn(player, world, pos, hand, dir, hitX, hitY, hitZ);
    }

    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction dir, float hitX, float hitY, float hitZ) {
        // The cast selects the BlockPos2 overload, so this call does not recurse into itself. It
        // needs the argument to also be a BlockPos2 at runtime.
        return useOn(player, world, (BlockPos2) pos, hand, dir, hitX, hitY, hitZ);
    }

    public ActionResultType useOn(EntityPlayer2 player, World2 world, BlockPos2 pos, Hand hand, Direction dir, float hitX, float hitY, float hitZ) {
        return ActionResultType.PASS;
    }

    // Mining speed: subclasses override one of getDestroySpeed, getDestroySpeed2, getDestroySpeed6
    // or getBaseStrength; each passes on to the next.
    public float getStrength(ItemStack2 stack, MutableBlockState state) {
        return getDestroySpeed(stack, state);
    }

    public float getDestroySpeed(ItemStack2 stack, MutableBlockState state) {
        return getDestroySpeed2(stack, state);
    }

    public float getDestroySpeed2(ItemStack2 stack, MutableBlockState state) {
        return getDestroySpeed6(stack, state);
    }

    public float getDestroySpeed6(ItemStack2 stack, MutableBlockState state) {
        return getBaseStrength(stack, state);
    }

    public float getBaseStrength(ItemStack2 stack, MutableBlockState state) {
        // The speed returned when no link of the chain is overridden.
        return 1.0f;
    }

    /**
     * Subclasses override this or use; the base passes on to use.
     */
    public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        return use(world, player, hand);
    }

    public ActionResult<ItemStack2> use(World2 world, EntityPlayer2 player, Hand hand) {
        // Gives back the held stack unchanged with PASS. player must not be null, since
        // getHeldItem is called on it.
        return new ActionResult<>(ActionResultType.PASS, player.getHeldItem(hand));
    }

    // The end of a use (eating, drinking): overridden as finishUsingItem or onItemUseFinish.
    public ItemStack2 finishUsing(ItemStack2 stack, World2 world, EntityLivingBase2 user) {
        // Chain: finishUsing, then finishUsingItem, then onItemUseFinish.
        return finishUsingItem(stack, world, user);
    }

    public ItemStack2 finishUsingItem(ItemStack2 stack, World2 world, EntityLivingBase2 user) {
        return onItemUseFinish(stack, world, user);
    }

    public ItemStack2 onItemUseFinish(ItemStack2 stack, World2 world, EntityLivingBase2 user) {
        // By default the caller gets back the same stack it passed in.
        return stack;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }

    /**
     * The base version maps every damage value to metadata 0.
     */
    public int getMetadata(int damage) {
        return 0;
    }

    public boolean hasSubtypes2() {
        // Reads the field set by setHasSubtypes. The API hasSubtypes() delegates here.
        return hasSubtypes;
    }

    public final BaseItem setHasSubtypes(boolean hasSubtypes) {
        // Final, so subclasses cannot hook it. Setting true makes isDamageable false unless the
        // stack limit is exactly 1.
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /**
     * The damage properties are added only for a positive maximum. Setting 0 afterwards does not
     * remove properties added earlier.
     */
    protected BaseItem setMaxDamage(int maxDamage) {
        // The field is written before the check, so a zero or negative value is still stored and
        // makes isDamageable false.
        this.maxDamage = maxDamage;
        if (maxDamage > 0) {
            setProperty(DAMAGED_PROPERTY, DAMAGED_GETTER);
            setProperty(DAMAGE_PROPERTY, DAMAGE_FRACTION_GETTER);
        }
        return this;
    }

    /**
     * Needs a positive maximum, and either no subtypes or a stack limit of 1. For example,
     * maxDamage 250 with hasSubtypes true and maxStackSize 64 gives false. The same item with
     * maxStackSize 1 gives true.
     */
    public boolean isDamageable() {
        return maxDamage > 0 && (!hasSubtypes || maxStackSize == 1);
    }

    public boolean hitEntity(ItemStack2 stack, EntityLivingBase2 target, EntityLivingBase2 attacker) {
        // By default no hit is reported as handled.
        return false;
    }

    public boolean onBlockDestroyed(ItemStack2 stack, World2 world, MutableBlockState state, BlockPos2 pos, EntityLivingBase2 entity) {
        // A BlockPos2 that is already a BlockVector is passed through unchanged. Otherwise a new
        // BlockVector is built from its x, y and z, so canDestroyBlock always receives a
        // BlockVector.
        return canDestroyBlock(stack, world, state, pos instanceof BlockVector ? (BlockVector) pos : new BlockVector(pos.x, pos.y, pos.z), entity);
    }

    public boolean canDestroyBlock(ItemStack2 stack, World2 world, MutableBlockState state, BlockVector pos, EntityLivingBase2 entity) {
        return false;
    }

    public boolean canHarvest(MutableBlockState blockIn) {
        // Harvest chain: canHarvest, then canHarvestBlock, then canHarvestBlock4, which is false
        // in the base.
        return canHarvestBlock(blockIn);
    }

    public boolean canHarvestBlock(MutableBlockState blockIn) {
        return canHarvestBlock4(blockIn);
    }

    public boolean canHarvestBlock4(MutableBlockState blockIn) {
        return false;
    }

    // Right click on a living entity: overridden as interactWithEntity or interactLivingEntity.
    public boolean itemInteractionForEntity(ItemStack2 stack, EntityPlayer2 player, EntityLivingBase2 entity, Hand hand) {
        return interactWithEntity(stack, player, entity, hand);
    }

    public boolean interactWithEntity(ItemStack2 stack, EntityPlayer2 player, EntityLivingBase2 entity, Hand hand) {
        return interactLivingEntity(stack, player, entity, hand);
    }

    public boolean interactLivingEntity(ItemStack2 stack, EntityPlayer2 player, EntityLivingBase2 entity, Hand hand) {
        return false;
    }

    public BaseItem setFull3D() {
        // Only ever sets the flag to true; nothing here clears it.
        fullThreeD = true;
        return this;
    }

    public boolean isFull3D() {
        return fullThreeD;
    }

    public boolean shouldRotateAroundWhenRendering() {
        return false;
    }

    /**
     * The name is stored as given. Both translation keys prefix it with "item.", and a null name
     * turns into "item.null" through string concatenation.
     */
    public BaseItem setUnlocalizedName(String name) {
        unlocalizedName = name;
        return this;
    }

    public String getLocalizedName(ItemStack2 stack) {
        // Returns the translated key without any suffix. getDisplayName appends ".name" to this
        // already translated text and translates it again.
        return Translations.translate(getItemStackTranslationKey(stack));
    }

    public String getTranslationKey() {
        // Builds the same string as getName but needs no stack, e.g. "item.stone" for the stone
        // item registered below.
        return "item." + unlocalizedName;
    }

    /**
     * The base version ignores the stack, so every stack of this item shares one key.
     */
    public String getItemStackTranslationKey(ItemStack2 stack) {
        return getDescriptionId(stack);
    }

    public String getDescriptionId(ItemStack2 stack) {
        // Chain: getItemStackTranslationKey, then getDescriptionId, then getName.
        return getName(stack);
    }

    public String getName(ItemStack2 stack) {
        // Example: setUnlocalizedName("log") gives "item.log" for both log items registered below.
        return "item." + unlocalizedName;
    }

    public BaseItem setContainerItem(BaseItem container) {
        // Stored as given; passing null clears the container, so hasContainerItem becomes false.
        containerItem = container;
        return this;
    }

    public boolean isEnabled() {
        return true;
    }

    public BaseItem getContainerItem2() {
        return containerItem;
    }

    public boolean hasContainerItem() {
        return containerItem != null;
    }

    /**
     * These hooks are empty in the base; subclasses fill in only the ones they need.
     */
    public void onInventoryTick(ItemStack2 stack, World2 world, Entity2 entityIn, int itemSlot, boolean isSelected) {}

    public void onCreated(ItemStack2 stack, World2 worldIn, EntityPlayer2 player) {}

    public void onPickedUp(ItemStack2 stack) {}

    public boolean isComplex() {
        return false;
    }

    public ItemUseAction getUseActionFor(ItemStack2 stack) {
        // Use-action chain: getUseActionFor, then getItemUseAction, then getUseAnimation, which
        // gives NONE.
        return getItemUseAction(stack);
    }

    public ItemUseAction getItemUseAction(ItemStack2 stack) {
        return getUseAnimation(stack);
    }

    public ItemUseAction getUseAnimation(ItemStack2 stack) {
        return ItemUseAction.NONE;
    }

    public int getMaxUseDurationFor(ItemStack2 stack) {
        // Duration chain ending in getUseDuration, which is 0 in the base. The API
        // getMaxUseDuration enters here.
        return getMaxItemUseDuration(stack);
    }

    public int getMaxItemUseDuration(ItemStack2 stack) {
        return getUseDuration(stack);
    }

    public int getUseDuration(ItemStack2 stack) {
        return 0;
    }

    // The player let go of the use button with count ticks of use left.
    public void onUsing(ItemStack2 stack, World2 worldIn, EntityLivingBase2 player, int count) {
        // count is passed on as timeLeft.
        onPlayerStoppedUsing(stack, worldIn, player, count);
    }

    public void onPlayerStoppedUsing(ItemStack2 stack, World2 worldIn, EntityLivingBase2 entity, int timeLeft) {
        // Non-player entities are ignored, and timeLeft is not passed on to releaseUsing.
        if (entity instanceof EntityPlayer2) {
            releaseUsing(stack, worldIn, (EntityPlayer2) entity);
        }
    }

    public void releaseUsing(ItemStack2 stack, World2 worldIn, EntityPlayer2 player) {}

    public void addInformation(ItemStack2 stack, World2 worldIn, List<String> tooltip, TooltipAdvancedFlag advanced) {
        appendHoverText(stack, worldIn, tooltip, advanced);
    }

    public void appendHoverText(ItemStack2 stack, World2 worldIn, List<String> tooltip, TooltipAdvancedFlag advanced) {}

    public String getDisplayName(ItemStack2 stack) {
        // trim removes leading and trailing whitespace from the result of the second translation.
        return Translations.translate(getLocalizedName(stack) + ".name").trim();
    }

    public boolean hasGlint(ItemStack2 stack) {
        // Glint chain: hasGlint, then isFoil, then the stack's own enchanted check.
        return isFoil(stack);
    }

    public boolean isFoil(ItemStack2 stack) {
        return stack.isItemEnchanted();
    }

    public ItemRarity getItemRarity(ItemStack2 stack) {
        return getRarity(stack);
    }

    public ItemRarity getRarity(ItemStack2 stack) {
        return getRarity4(stack);
    }

    public ItemRarity getRarity4(ItemStack2 stack) {
        // Enchanted stacks report RARE and all others COMMON; no other rarity comes from the base.
        return stack.isItemEnchanted() ? ItemRarity.RARE : ItemRarity.COMMON;
    }

    /**
     * The stack is not consulted. It needs a stack limit of exactly 1 and isDamageable() to be
     * true.
     */
    public boolean canEnchant(ItemStack2 stack) {
        return isEnchantable2(stack);
    }

    public boolean isEnchantable2(ItemStack2 stack) {
        // Example: the default limit of 64 gives false even with a positive max damage.
        // setMaxStackSize(1) together with setMaxDamage(250) gives true.
        return getItemStackLimit() == 1 && isDamageable();
    }

    // Traces from the player's eyes along the look direction, up to 5 blocks.
    public static HitResult rayTrace(World2 world, EntityPlayer2 player, boolean useLiquids) {
        // 0.017453292 converts degrees to radians (pi / 180). Subtracting pi from the yaw turns it
        // so that yaw 0 faces +Z.
        float pitch = player.rotationPitch;
        float yaw = player.rotationYaw;
        double x = player.posX;
        // The start is at eye height, not at the feet position.
        double y = player.posY + player.getEyeHeight();
        double z = player.posZ;
        Vec3 start = new Vec3(x, y, z);
        // Example: yaw 90 gives an angle of -3π/2, so cosYaw ≈ 0 and sinYaw = 1. With pitch 0,
        // horizontal = -1, so dirX = -1 and dirZ ≈ 0, and the ray points along -X.
        float cosYaw = MathHelper.cos(-yaw * 0.017453292f - (float) Math.PI);
        float sinYaw = MathHelper.sin(-yaw * 0.017453292f - (float) Math.PI);
        // Worked example. At yaw 0 and pitch 0: cosYaw = -1, sinYaw ≈ 0, horizontal = -1, so the
        // direction is (0, 0, 1). At pitch 90: horizontal = 0 and sinPitch = -1, so the ray points
        // straight down.
        float horizontal = -MathHelper.cos(-pitch * 0.017453292f);
        float sinPitch = MathHelper.sin(-pitch * 0.017453292f);
        // The components always form a unit vector: horizontal² + sinPitch² = 1. So the end point
        // is exactly 5 blocks from the eye.
        float dirX = sinYaw * horizontal;
        float dirZ = cosYaw * horizontal;
        // The reach is fixed here and is not read from the player.
        double reach = 5.0;
        Vec3 end = start.add(dirX * reach, sinPitch * reach, dirZ * reach);
        // useLiquids is passed as the first flag and its negation as the second, so exactly one of
        // the two is true.
        return world.rayTraceBlocks(start, end, useLiquids, !useLiquids, false);
    }

    public int getEnchantability2() {
        // Base enchantability is 0. The API getEnchantability enters here.
        return 0;
    }

    public void getSubItems(CreativeTabs tab, FilledList<ItemStack2> items) {
        // Listing chain: getSubItems, then fillItemCategory, which checks isInTab.
        fillItemCategory(tab, items);
    }

    public void fillItemCategory(CreativeTabs tab, FilledList<ItemStack2> items) {
        if (isInTab(tab)) {
            // Adds one stack built with the single-argument constructor, so the base lists one
            // entry whatever hasSubtypes says.
            items.add(new ItemStack2(this));
        }
    }

    public boolean isInCreativeTab(CreativeTabs tab) {
        return isInTab(tab);
    }

    /**
     * An item with no tab is never listed, not even under ALL. ALL matches any item that has a
     * tab.
     */
    protected boolean isInTab(CreativeTabs tabs) {
        CreativeTabs creativetabs = getCreativeTab2();
        return creativetabs != null && (tabs == CreativeTabs.ALL || tabs == creativetabs);
    }

    public CreativeTabs getCreativeTab2() {
        return creativeTab;
    }

    public BaseItem setCreativeTab(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public boolean isSpecial() {
        return false;
    }

    public boolean canRepair(ItemStack2 toRepair, ItemStack2 repair) {
        // Repair chain ending in isValidRepairItem, false in the base, so nothing is repairable
        // unless a subclass overrides a link.
        return getIsRepairable(toRepair, repair);
    }

    public boolean getIsRepairable(ItemStack2 toRepair, ItemStack2 repair) {
        return isValidRepairItem(toRepair, repair);
    }

    public boolean isValidRepairItem(ItemStack2 toRepair, ItemStack2 repair) {
        return false;
    }

    // Weapon and tool stats; only swords and tools have them.
    public float getAttackDamage() {
        return 0.0F;
    }

    public float getAttackSpeed() {
        return 0.0F;
    }

    public float getEfficiency() {
        return 1.0F;
    }

    // Food values; only foods have them.
    public int getNutrition(ItemStack2 stack) {
        return 0;
    }

    public float getSaturationModifier(ItemStack2 stack) {
        return 0.0F;
    }

    public boolean isAlwaysEdible() {
        return false;
    }

    public boolean isWolfsFavoriteMeat() {
        return false;
    }

    public boolean isSingleStack(ItemStack2 stack) {
        // True only for a stack limit of exactly 1; the stack is not read.
        return getItemStackLimit() == 1;
    }

    public Multimap<String, AttributeModifierImpl> getAttributeModifiers(EquipmentSlot equipmentSlot) {
        // The same empty result is returned for every slot.
        return EmptyMultimap.emptyMultimap();
    }

    /**
     * Each block item takes the block's numeric id and key, so this order does not decide the ids.
     * Some unlocalized names repeat, e.g. "log" and "leaves", which gives different blocks the
     * same translation key. Items.init() runs only after every block item is in the registry.
     */
    public static void registerItems() {
        registerBlockItem(Blocks.b, new VariantItem(Blocks.b, Blocks.b, new StoneNameGetter()).setUnlocalizedName("stone"));
        registerBlockItem(Blocks.a_2, new SubtypeBlockItem(Blocks.a_2, false));
        registerBlockItem(Blocks.c, new VariantItem(Blocks.c, Blocks.c, new DirtNameGetter()).setUnlocalizedName("dirt"));
        registerDefaultItem(Blocks.d);
        registerBlockItem(Blocks.e, new VariantItem(Blocks.e, Blocks.e, new PlankNameGetter()).setUnlocalizedName("wood"));
        registerBlockItem(Blocks.f, new VariantItem(Blocks.f, Blocks.f, new SaplingNameGetter()).setUnlocalizedName("sapling"));
        registerDefaultItem(Blocks.g);
        registerBlockItem(Blocks.a_5, new VariantItem(Blocks.a_5, Blocks.a_5, new ColorNameGetter()).setUnlocalizedName("sand"));
        registerDefaultItem(Blocks.h);
        registerDefaultItem(Blocks.i);
        registerDefaultItem(Blocks.j);
        registerDefaultItem(Blocks.k);
        registerBlockItem(Blocks.l, new VariantItem(Blocks.l, Blocks.l, new LogNameGetter()).setUnlocalizedName("log"));
        registerBlockItem(Blocks.m, new VariantItem(Blocks.m, Blocks.m, new Log2NameGetter()).setUnlocalizedName("log"));
        registerBlockItem(Blocks.a_6, new LeavesItem(Blocks.a_6).setUnlocalizedName("leaves"));
        registerBlockItem(Blocks.b_4, new LeavesItem(Blocks.b_4).setUnlocalizedName("leaves"));
        registerBlockItem(Blocks.n, new VariantItem(Blocks.n, Blocks.n, new WetnessNameGetter()).setUnlocalizedName("sponge"));
        registerDefaultItem(Blocks.o);
        registerDefaultItem(Blocks.p);
        registerDefaultItem(Blocks.q);
        registerDefaultItem(Blocks.DISPENSER);
        // Gets its own new StoneNameGetter, a getter of the same type as the stone item above.
        registerBlockItem(Blocks.s, new VariantItem(Blocks.s, Blocks.s, new StoneNameGetter()).setUnlocalizedName("sandStone"));
        registerDefaultItem(Blocks.NOTEBLOCK);
        registerDefaultItem(Blocks.u);
        registerDefaultItem(Blocks.v);
        registerBlockItem(Blocks.a_8, new ConstantMetadataItem(Blocks.a_8));
        registerDefaultItem(Blocks.w);
        // Subtype names come from a literal array here rather than from a name-getter object.
        registerBlockItem(Blocks.a_10, new SubtypeBlockItem(Blocks.a_10, true).setSubtypeNames(new String[]{"shrub", "grass", "fern"}));
        registerDefaultItem(Blocks.a_11);
        registerBlockItem(Blocks.b_5, new ConstantMetadataItem(Blocks.b_5));
        registerBlockItem(Blocks.x, new MetaBlockItem(Blocks.x).setUnlocalizedName("cloth"));
        registerBlockItem(Blocks.a_14, new VariantItem(Blocks.a_14, Blocks.a_14, new YellowNameGetter()).setUnlocalizedName("flower"));
        registerBlockItem(Blocks.b_6, new VariantItem(Blocks.b_6, Blocks.b_6, new RedNameGetter()).setUnlocalizedName("rose"));
        registerDefaultItem(Blocks.a_15);
        registerDefaultItem(Blocks.b_8);
        registerDefaultItem(Blocks.y);
        registerDefaultItem(Blocks.z);
        // SlabItem takes the slab block twice plus one other block. The purpur, wood and
        // stoneSlab2 registrations below use the same shape.
        registerBlockItem(Blocks.b_9, new SlabItem(Blocks.b_9, Blocks.b_9, Blocks.a_16).setUnlocalizedName("stoneSlab"));
        registerDefaultItem(Blocks.A);
        registerDefaultItem(Blocks.B);
        registerDefaultItem(Blocks.C);
        registerDefaultItem(Blocks.D);
        registerDefaultItem(Blocks.E);
        registerDefaultItem(Blocks.TORCH);
        registerDefaultItem(Blocks.bI);
        registerDefaultItem(Blocks.bJ);
        registerDefaultItem(Blocks.bK);
        registerDefaultItem(Blocks.PURPUR_BLOCK);
        registerDefaultItem(Blocks.PURPUR_PILLAR);
        registerDefaultItem(Blocks.PURPUR_STAIRS);
        registerBlockItem(Blocks.h_3, new SlabItem(Blocks.h_3, Blocks.h_3, Blocks.g_4).setUnlocalizedName("purpurSlab"));
        registerDefaultItem(Blocks.G);
        registerDefaultItem(Blocks.H);
        registerDefaultItem(Blocks.a_18);
        registerDefaultItem(Blocks.I);
        registerDefaultItem(Blocks.J);
        registerDefaultItem(Blocks.K);
        registerDefaultItem(Blocks.L);
        registerDefaultItem(Blocks.M);
        registerDefaultItem(Blocks.LADDER);
        registerDefaultItem(Blocks.Q);
        registerDefaultItem(Blocks.STONE_STAIRS);
        registerDefaultItem(Blocks.LEVER);
        registerDefaultItem(Blocks.T);
        registerDefaultItem(Blocks.WOODEN_PRESSURE_PLATE);
        registerDefaultItem(Blocks.V);
        registerDefaultItem(Blocks.Y);
        registerDefaultItem(Blocks.Z);
        registerBlockItem(Blocks.aa, new SimpleBlockItem(Blocks.aa));
        registerDefaultItem(Blocks.ab);
        registerDefaultItem(Blocks.ac);
        registerDefaultItem(Blocks.a_21);
        registerDefaultItem(Blocks.ad);
        registerDefaultItem(Blocks.ae);
        registerDefaultItem(Blocks.af);
        registerDefaultItem(Blocks.ag);
        registerDefaultItem(Blocks.ah);
        registerDefaultItem(Blocks.ai);
        registerDefaultItem(Blocks.aj);
        registerDefaultItem(Blocks.ak);
        registerDefaultItem(Blocks.al);
        registerDefaultItem(Blocks.am);
        registerDefaultItem(Blocks.an);
        registerDefaultItem(Blocks.ao);
        registerDefaultItem(Blocks.ap);
        registerDefaultItem(Blocks.ar);
        registerBlockItem(Blocks.as, new VariantItem(Blocks.as, Blocks.as, new FlowerNameGetter()).setUnlocalizedName("monsterStoneEgg"));
        registerBlockItem(Blocks.at, new VariantItem(Blocks.at, Blocks.at, new StoneBrickNameGetter()).setUnlocalizedName("stonebricksmooth"));
        registerDefaultItem(Blocks.au);
        registerDefaultItem(Blocks.av);
        registerDefaultItem(Blocks.IRON_BARS);
        registerDefaultItem(Blocks.GLASS_PANE);
        registerDefaultItem(Blocks.ay);
        registerBlockItem(Blocks.aB, new SubtypeBlockItem(Blocks.aB, false));
        registerDefaultItem(Blocks.aC);
        registerDefaultItem(Blocks.aD);
        registerDefaultItem(Blocks.aE);
        registerDefaultItem(Blocks.aF);
        registerDefaultItem(Blocks.aG);
        registerDefaultItem(Blocks.aH);
        registerDefaultItem(Blocks.BRICK_STAIRS);
        registerDefaultItem(Blocks.STONE_BRICK_STAIRS);
        registerDefaultItem(Blocks.a_25);
        registerBlockItem(Blocks.aK, new LilyPadItem(Blocks.aK));
        registerDefaultItem(Blocks.NETHER_BRICK);
        registerDefaultItem(Blocks.NETHER_BRICK_FENCE);
        registerDefaultItem(Blocks.NETHER_BRICK_STAIRS);
        registerDefaultItem(Blocks.aO);
        registerDefaultItem(Blocks.aQ);
        registerDefaultItem(Blocks.END_STONE);
        registerDefaultItem(Blocks.END_BRICKS);
        registerDefaultItem(Blocks.aS);
        registerDefaultItem(Blocks.REDSTONE_LAMP);
        registerBlockItem(Blocks.d_5, new SlabItem(Blocks.d_5, Blocks.d_5, Blocks.c_4).setUnlocalizedName("woodSlab"));
        registerDefaultItem(Blocks.SANDSTONE_STAIRS);
        registerDefaultItem(Blocks.aX);
        registerDefaultItem(Blocks.aY);
        registerDefaultItem(Blocks.a_27);
        registerDefaultItem(Blocks.ba);
        registerDefaultItem(Blocks.bb);
        registerDefaultItem(Blocks.bc);
        registerDefaultItem(Blocks.bd);
        registerDefaultItem(Blocks.be);
        registerDefaultItem(Blocks.a_28);
        registerBlockItem(Blocks.bf, new VariantItem(Blocks.bf, Blocks.bf, new WallNameGetter()).setUnlocalizedName("cobbleWall"));
        registerDefaultItem(Blocks.WOODEN_BUTTON);
        registerBlockItem(Blocks.ANVIL, new DamageStateItem(Blocks.ANVIL).setUnlocalizedName("anvil"));
        registerDefaultItem(Blocks.bj);
        registerDefaultItem(Blocks.LIGHT_WEIGHTED_PRESSURE_PLATE);
        registerDefaultItem(Blocks.HEAVY_WEIGHTED_PRESSURE_PLATE);
        registerDefaultItem(Blocks.a_31);
        registerDefaultItem(Blocks.bm);
        registerDefaultItem(Blocks.bn);
        registerDefaultItem(Blocks.a_32);
        // The only VariantItem here built with a literal name array instead of a getter object.
        registerBlockItem(Blocks.QUARTZ_BLOCK, new VariantItem(Blocks.QUARTZ_BLOCK, Blocks.QUARTZ_BLOCK, new String[]{"default", "chiseled", "lines"}).setUnlocalizedName("quartzBlock"));
        registerDefaultItem(Blocks.QUARTZ_STAIRS);
        registerDefaultItem(Blocks.bq);
        registerDefaultItem(Blocks.DROPPER);
        registerBlockItem(Blocks.bs, new MetaBlockItem(Blocks.bs).setUnlocalizedName("clayHardenedStained"));
        registerDefaultItem(Blocks.bt);
        registerDefaultItem(Blocks.IRON_TRAPDOOR);
        registerDefaultItem(Blocks.bv);
        registerBlockItem(Blocks.bw, new MetaBlockItem(Blocks.bw).setUnlocalizedName("woolCarpet"));
        registerDefaultItem(Blocks.bx);
        registerDefaultItem(Blocks.by);
        registerDefaultItem(Blocks.bz);
        registerDefaultItem(Blocks.bA);
        registerDefaultItem(Blocks.bB);
        registerDefaultItem(Blocks.bC);
        registerDefaultItem(Blocks.bP);
        registerBlockItem(Blocks.a_33, new VariantItem(Blocks.a_33, Blocks.a_33, new WoodNameGetter()).setUnlocalizedName("doublePlant"));
        registerBlockItem(Blocks.a_34, new MetaBlockItem(Blocks.a_34).setUnlocalizedName("stainedGlass"));
        registerBlockItem(Blocks.a_35, new MetaBlockItem(Blocks.a_35).setUnlocalizedName("stainedGlassPane"));
        registerBlockItem(Blocks.PRISMARINE, new VariantItem(Blocks.PRISMARINE, Blocks.PRISMARINE, new PrismarineNameGetter()).setUnlocalizedName("prismarine"));
        registerDefaultItem(Blocks.bE);
        registerBlockItem(Blocks.bG, new VariantItem(Blocks.bG, Blocks.bG, new DoublePlantNameGetter()).setUnlocalizedName("redSandStone"));
        registerDefaultItem(Blocks.RED_SANDSTONE_STAIRS);
        registerBlockItem(Blocks.f_5, new SlabItem(Blocks.f_5, Blocks.f_5, Blocks.e_4).setUnlocalizedName("stoneSlab2"));
        registerDefaultItem(Blocks.bQ);
        registerDefaultItem(Blocks.bR);
        registerDefaultItem(Blocks.MAGMA);
        registerDefaultItem(Blocks.NETHER_WART_BLOCK);
        registerDefaultItem(Blocks.RED_NETHER_BRICK);
        registerDefaultItem(Blocks.BONE_BLOCK);
        registerDefaultItem(Blocks.bW);
        registerDefaultItem(Blocks.OBSERVER);
        // Sixteen consecutive blocks, from bY to cn, each get their own SingleStackItem2.
        registerBlockItem(Blocks.bY, new SingleStackItem2(Blocks.bY));
        registerBlockItem(Blocks.bZ, new SingleStackItem2(Blocks.bZ));
        registerBlockItem(Blocks.ca, new SingleStackItem2(Blocks.ca));
        registerBlockItem(Blocks.cb, new SingleStackItem2(Blocks.cb));
        registerBlockItem(Blocks.cc, new SingleStackItem2(Blocks.cc));
        registerBlockItem(Blocks.cd, new SingleStackItem2(Blocks.cd));
        registerBlockItem(Blocks.ce, new SingleStackItem2(Blocks.ce));
        registerBlockItem(Blocks.cf, new SingleStackItem2(Blocks.cf));
        registerBlockItem(Blocks.cg, new SingleStackItem2(Blocks.cg));
        registerBlockItem(Blocks.ch, new SingleStackItem2(Blocks.ch));
        registerBlockItem(Blocks.ci, new SingleStackItem2(Blocks.ci));
        registerBlockItem(Blocks.cj, new SingleStackItem2(Blocks.cj));
        registerBlockItem(Blocks.ck, new SingleStackItem2(Blocks.ck));
        registerBlockItem(Blocks.cl, new SingleStackItem2(Blocks.cl));
        registerBlockItem(Blocks.cm, new SingleStackItem2(Blocks.cm));
        registerBlockItem(Blocks.cn, new SingleStackItem2(Blocks.cn));
        registerDefaultItem(Blocks.co);
        registerDefaultItem(Blocks.cp);
        registerDefaultItem(Blocks.cq);
        registerDefaultItem(Blocks.cr);
        registerDefaultItem(Blocks.cs);
        registerDefaultItem(Blocks.ct);
        registerDefaultItem(Blocks.cu);
        registerDefaultItem(Blocks.cv);
        registerDefaultItem(Blocks.cw);
        registerDefaultItem(Blocks.cx);
        registerDefaultItem(Blocks.cy);
        registerDefaultItem(Blocks.cz);
        registerDefaultItem(Blocks.cA);
        registerDefaultItem(Blocks.cB);
        registerDefaultItem(Blocks.cC);
        registerDefaultItem(Blocks.cD);
        registerBlockItem(Blocks.cE, new MetaBlockItem(Blocks.cE).setUnlocalizedName("concrete"));
        registerBlockItem(Blocks.CONCRETE_POWDER, new MetaBlockItem(Blocks.CONCRETE_POWDER).setUnlocalizedName("concrete_powder"));
        registerDefaultItem(Blocks.cG);
        Items.init();
    }

    /**
     * Used for blocks that need no special item behaviour.
     */
    public static void registerDefaultItem(Block2 block) {
        // A new BlockItemWrapper is created for each call, so no two blocks share an item
        // instance.
        registerBlockItem(block, new BlockItemWrapper(block));
    }

    /**
     * The item's id and key are always the block's own. A second call for the same block replaces
     * the entry in the block map.
     */
    public static void registerBlockItem(Block2 block, BaseItem item) {
        // Inserts into REGISTRY first and the block map second. If register throws, the block map
        // is left unchanged.
        register(BaseBlock.getIdFromBlock(block), block.getRegistryName(), item);
        REGISTRY_BY_LOCATION.put(block, item);
    }

    /**
     * id and key are written onto the item after the registry insert. getIdOf and getKey read
     * these fields, not the registry.
     */
    public static void register(int id, NamespacedId key, BaseItem item) {
        // If putWithId throws, the item's id and key fields are never written and keep their
        // previous values.
        REGISTRY.putWithId(id, key, item);
        item.id = id;
        item.key = key;
    }

    public ItemStack2 newStack2() {
        // A stack made with the single-argument ItemStack2 constructor.
        return new ItemStack2(this);
    }

    /**
     * getLocation asks the registry for this item's key instead of reading the key field.
     */
    @Override
    public ResourceLocation getLocation() {
        // Casts this to the registry's value type and the returned key to ResourceLocation. For an
        // item never registered, the result is whatever REGISTRY.getKey gives for an unknown
        // value.
        return Casts.cast(REGISTRY.getKey(Casts.cast(this)));
    }

    @Override
    public int getId() {
        // Goes through getIdOf, so it reads the id field rather than REGISTRY.
        return getIdOf(Casts.cast(this));
    }

    @Override
    public String getTranslationKey(ItemStack stack) {
        // Enters the translation-key chain at getItemStackTranslationKey, so overriding any of its
        // links changes the API result.
        return getItemStackTranslationKey(Casts.cast(stack));
    }

    @Override
    public Item getContainerItem() {
        // Reads the field directly rather than getContainerItem2, so overriding getContainerItem2
        // does not change this result.
        return Casts.cast(containerItem);
    }

    @Override
    public ItemProperty getPropertyOverride(ResourceLocation location) {
        // The ResourceLocation is cast to NamespacedId for the holder lookup.
        return Casts.cast(getProperty(Casts.cast(location)));
    }

    /**
     * API methods only cast and delegate. A subclass should override the internal method, e.g.
     * getStrength, so both paths see the change.
     */
    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return getStrength(Casts.cast(stack), Casts.cast(state));
    }

    @Override
    public boolean canHarvestBlock(BlockState state) {
        // Enters the harvest chain at canHarvest, so overriding any of its three links changes
        // this result.
        return canHarvest(Casts.cast(state));
    }

    @Override
    public UseAction getUseAction(ItemStack stack) {
        // Enters the use-action chain at its start; the result is cast to the API UseAction type.
        return Casts.cast(getUseActionFor(Casts.cast(stack)));
    }

    @Override
    public int getMaxUseDuration(ItemStack stack) {
        // Enters the duration chain at getMaxUseDurationFor.
        return getMaxUseDurationFor(Casts.cast(stack));
    }

    @Override
    public boolean hasEffect(ItemStack stack) {
        // Enters the glint chain at hasGlint, which ends in the stack's enchanted check.
        return hasGlint(Casts.cast(stack));
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        // Enters the rarity chain at getItemRarity and casts the result to the API Rarity type.
        return Casts.cast(getItemRarity(Casts.cast(stack)));
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        // Goes through canEnchant and isEnchantable2; the stack is cast but never read.
        return canEnchant(Casts.cast(stack));
    }

    @Override
    public CreativeTab getCreativeTab() {
        // Reads the field directly rather than getCreativeTab2, so overriding getCreativeTab2 does
        // not change this result.
        return Casts.cast(creativeTab);
    }

    @Override
    public boolean isRepairable(ItemStack toRepair, ItemStack repair) {
        // Enters the repair chain at canRepair after casting both stacks.
        return canRepair(Casts.cast(toRepair), Casts.cast(repair));
    }

    @Override
    public int getEnchantability() {
        // Forwards to getEnchantability2, which is 0 in the base.
        return getEnchantability2();
    }

    /**
     * Builds the internal stack and casts it to the API type; count and damage go to the
     * constructor unchanged.
     */
    @Override
    public ItemStack newStack(int count, int damage) {
        return Casts.cast(new ItemStack2(this, count, damage));
    }

    @Override
    public boolean hasSubtypes() {
        // Delegates to hasSubtypes2, so an override there also changes this API method.
        return hasSubtypes2();
    }
}
