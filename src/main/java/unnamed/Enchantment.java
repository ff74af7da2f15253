/*
 * Subclasses override the level, cost, damage, compatibility and item checks. The defaults here
 * describe a single-level enchantment with no combat effect. registerEnchantments fills REGISTRY
 * once, and getById, getId and the Enchantments constants all read from it, so it must run before
 * any of them. Compatibility is asked in both directions. canEnchant, doPostAttack and
 * getTranslationKey each pass straight to a second method, so a subclass can override either one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base enchantment: its rarity, the items it goes on (enchantmentType), the equipment slots it
 * works from, and its translation name. REGISTRY holds every enchantment by key and by the numeric
 * id that item NBT stores.
 */
public abstract class Enchantment {
    public static final MappedRegistry REGISTRY = new MappedRegistry();

    private final RarityLevel rarity;
    private final EquipmentSlot[] slots;
    /**
     * Public and mutable, so the item check used by canApplyTo can be changed after construction.
     */
    public EnchantmentType enchantmentType;
    /**
     * Set through setName; getName reads it with the "enchantment." prefix.
     */
    protected String name;

    protected Enchantment(RarityLevel rarity, EnchantmentType type, EquipmentSlot... slots) {
        this.rarity = rarity;
        this.enchantmentType = type;
        this.slots = slots;
    }

    public static Enchantment getById(int id) {
        // Returns whatever the registry holds for the id, cast to Enchantment.
        return (Enchantment) REGISTRY.getById(id);
    }

    /**
     * -1 for an enchantment that was never registered.
     */
    public static short getId(Enchantment enchantment) {
        return (short) REGISTRY.getId(enchantment);
    }

    public RarityLevel getRarity() {
        return rarity;
    }

    /**
     * The non-empty stacks the entity holds in this enchantment's slots.
     */
    public List<ItemStack2> getEquippedItems(EntityLivingBase2 entity) {
        // The list follows the order of the slots given to the constructor and may be empty.
        List<ItemStack2> list = new ArrayList<>();
        for (EquipmentSlot slot : slots) {
            ItemStack2 stack = entity.getItemStackFromSlot(slot);
            if (!stack.isEmpty()) {
                list.add(stack);
            }
        }
        return list;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return 1;
    }

    public int getMinCost(int level) {
        // With the defaults, level 1 gives a cost window of 11 to 16.
        return 1 + level * 10;
    }

    public int getMaxCost(int level) {
        return getMinCost(level) + 5;
    }

    public int getDamageProtection(int level, DamageSource2 source) {
        return 0;
    }

    public float getDamageBonus(int level, MobType type) {
        return 0.0F;
    }

    /**
     * Two enchantments fit together only when each accepts the other.
     */
    public boolean isCompatibleWith(Enchantment other) {
        // For example, if A's check rejects B while B's check accepts A, the pair is still
        // incompatible.
        return checkCompatibility(other) && other.checkCompatibility(this);
    }

    protected boolean checkCompatibility(Enchantment other) {
        return isCompatible(other);
    }

    protected boolean isCompatible(Enchantment other) {
        // By default the only incompatible enchantment is this same object.
        return this != other;
    }

    public Enchantment setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return "enchantment." + name;
    }

    public String getTranslationKey() {
        return getName();
    }

    /**
     * The translated name, red for curses, followed by the level in roman numerals unless the
     * enchantment has a single level.
     */
    public String getFormattedName(int level) {
        String text = Translations.translate(getTranslationKey());
        if (isCurse()) {
            text = ChatFormatting.RED + text;
        }
        // Level 1 of a single-level enchantment shows the bare name. Every other case appends the
        // translated level key, for example "enchantment.level.2".
        return level == 1 && getMaxLevel() == 1 ? text : text + " " + Translations.translate("enchantment.level." + level);
    }

    /**
     * Whether the stack may take this enchantment; the enchanting table and the anvil both ask.
     */
    public boolean canApplyTo(ItemStack2 stack) {
        return enchantmentType.canEnchant(stack.getItem());
    }

    public boolean canEnchant(ItemStack2 stack) {
        return canApplyTo(stack);
    }

    public void doPostAttack(EntityLivingBase2 user, Entity2 target, int level) {
        // By default the hit passes to onTargetDamaged, which does nothing unless overridden.
        onTargetDamaged(user, target, level);
    }

    public void onTargetDamaged(EntityLivingBase2 user, Entity2 target, int level) {
    }

    public void doPostHurt(EntityLivingBase2 user, Entity2 attacker, int level) {
    }

    public boolean isTreasure() {
        return false;
    }

    public boolean isCurse() {
        return false;
    }

    /**
     * Registers every enchantment under the id that item NBT uses for it.
     */
    public static void registerEnchantments() {
        // All armor enchantments here share this one array; getEquippedItems only reads it.
        EquipmentSlot[] armor = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // The ids come in groups with gaps: 0 to 10 armor, 16 to 22 weapons, 32 to 35 tools, 48 to
        // 51 bows, 61 and 62 fishing, 70 and 71 any slot. Item NBT stores these ids, so changing
        // one changes what saved items read as.
        register(0, "protection", new Protection(RarityLevel.COMMON, ProtectionType.ALL, armor));
        register(1, "fire_protection", new Protection(RarityLevel.UNCOMMON, ProtectionType.FIRE, armor));
        register(2, "feather_falling", new Protection(RarityLevel.UNCOMMON, ProtectionType.FALL, armor));
        register(3, "blast_protection", new Protection(RarityLevel.RARE, ProtectionType.EXPLOSION, armor));
        register(4, "projectile_protection", new Protection(RarityLevel.UNCOMMON, ProtectionType.PROJECTILE, armor));
        register(5, "respiration", new Respiration(RarityLevel.RARE, armor));
        register(6, "aqua_affinity", new AquaAffinity(RarityLevel.RARE, armor));
        register(7, "thorns", new Thorns(RarityLevel.VERY_RARE, armor));
        register(8, "depth_strider", new DepthStrider(RarityLevel.RARE, armor));
        register(9, "frost_walker", new FrostWalker(RarityLevel.RARE, EquipmentSlot.FEET));
        register(10, "binding_curse", new BindingCurseEnchantment(RarityLevel.VERY_RARE, armor));
        register(16, "sharpness", new DamageEnchantment(RarityLevel.COMMON, 0, EquipmentSlot.MAINHAND));
        register(17, "smite", new DamageEnchantment(RarityLevel.UNCOMMON, 1, EquipmentSlot.MAINHAND));
        register(18, "bane_of_arthropods", new DamageEnchantment(RarityLevel.UNCOMMON, 2, EquipmentSlot.MAINHAND));
        register(19, "knockback", new Knockback(RarityLevel.UNCOMMON, EquipmentSlot.MAINHAND));
        register(20, "fire_aspect", new FireAspect(RarityLevel.RARE, EquipmentSlot.MAINHAND));
        register(21, "looting", new LootBonus(RarityLevel.RARE, EnchantmentType.WEAPON, EquipmentSlot.MAINHAND));
        register(22, "sweeping", new SweepingEdge(RarityLevel.RARE, EquipmentSlot.MAINHAND));
        register(32, "efficiency", new DiggingEnchantment(RarityLevel.COMMON, EquipmentSlot.MAINHAND));
        register(33, "silk_touch", new SilkTouch(RarityLevel.VERY_RARE, EquipmentSlot.MAINHAND));
        register(34, "unbreaking", new Unbreaking(RarityLevel.UNCOMMON, EquipmentSlot.MAINHAND));
        register(35, "fortune", new LootBonus(RarityLevel.RARE, EnchantmentType.DIGGER, EquipmentSlot.MAINHAND));
        register(48, "power", new ArrowDamageEnchantment(RarityLevel.COMMON, EquipmentSlot.MAINHAND));
        register(49, "punch", new ArrowKnockbackEnchantment(RarityLevel.RARE, EquipmentSlot.MAINHAND));
        register(50, "flame", new ArrowFireEnchantment(RarityLevel.RARE, EquipmentSlot.MAINHAND));
        register(51, "infinity", new ArrowInfiniteEnchantment(RarityLevel.VERY_RARE, EquipmentSlot.MAINHAND));
        register(61, "luck_of_the_sea", new LootBonus(RarityLevel.RARE, EnchantmentType.FISHING_ROD, EquipmentSlot.MAINHAND));
        register(62, "lure", new Lure(RarityLevel.RARE, EnchantmentType.FISHING_ROD, EquipmentSlot.MAINHAND));
        // Mending and the vanishing curse work from every equipment slot.
        register(70, "mending", new Mending(RarityLevel.RARE, EquipmentSlot.values()));
        register(71, "vanishing_curse", new VanishingCurse(RarityLevel.VERY_RARE, EquipmentSlot.values()));
    }

    private static void register(int id, String key, Enchantment enchantment) {
        // The key becomes the NamespacedId that Enchantments.get looks up.
        REGISTRY.putWithId(id, new NamespacedId(key), enchantment);
    }
}
