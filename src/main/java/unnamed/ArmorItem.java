/*
 * Builds each armor item from its tier and slot, reading armor points and durability from the tier
 * once, at construction. Worn in its own slot, the item yields one armor attribute modifier. That
 * modifier is keyed by a UUID fixed per slot, so the four pieces carry four distinct modifiers.
 * Enchantability comes straight from the tier, and leather stacks also report a tint read from
 * their tag.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

/**
 * A piece of armor for one equipment slot. Leather pieces can be dyed: their colour is
 * display.color in the tag.
 */
public class ArmorItem extends BaseItem {
    /**
     * Empty-slot icons of the armor slots, by slot index (feet, legs, chest, head).
     */
    public static final String[] emptyArmorSlotTextures = new String[]{"minecraft:items/empty_armor_slot_boots", "minecraft:items/empty_armor_slot_leggings", "minecraft:items/empty_armor_slot_chestplate", "minecraft:items/empty_armor_slot_helmet"};
    /**
     * Indexed by EquipmentSlot.getIndex(), in the same slot order as emptyArmorSlotTextures.
     */
    private static final UUID[] ARMOR_MODIFIERS = new UUID[]{UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"), UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"), UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"), UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")};
    // Undyed leather.
    private static final int DEFAULT_LEATHER_COLOR = 10511680;

    private final ArmorTier material;
    private final EquipmentSlot armorType;
    private final int damageReduceAmount;

    public ArmorItem(ArmorTier material, EquipmentSlot armorType) {
        this.material = material;
        this.armorType = armorType;
        // Read once here; e.g. IRON in the chest slot (index 2) gives 6 points and durability 16 *
        // 15 = 240.
        this.damageReduceAmount = material.getDamageReduction(armorType);
        this.setMaxDamage(material.getDurability(armorType));
        // A stack holds a single piece.
        this.maxStackSize = 1;
        this.setCreativeTab(CreativeTabs.COMBAT);
    }

    public ArmorTier getMaterial() {
        return material;
    }

    public EquipmentSlot getEquipmentSlot() {
        return armorType;
    }

    /**
     * Leather takes the dyed colour, or the undyed brown; other materials are not tinted.
     */
    public int getColor(ItemStack2 stack) {
        if (material != ArmorTier.LEATHER) {
            return 16777215;
        }
        NBTTagCompound display = stack.getSubTag("display");
        // A color key of any tag type other than 3, or a missing display tag, gives the undyed
        // value.
        return display != null && display.hasKey("color", 3) ? display.getInteger("color") : DEFAULT_LEATHER_COLOR;
    }

    @Override
    public int getEnchantability2() {
        return material.getEnchantability();
    }

    @Override
    public Multimap<String, AttributeModifierImpl> getAttributeModifiers(EquipmentSlot equipmentSlot) {
        Multimap<String, AttributeModifierImpl> modifiers = HashMultimap.create();
        // Any other slot gets an empty multimap, so the piece adds armor only in the slot it
        // belongs to.
        if (equipmentSlot == armorType) {
            // Example: a DIAMOND chestplate gives a modifier of 8 under ARMOR_MODIFIERS[2].
            modifiers.put(Attributes.ARMOR.getName(), new AttributeModifierImpl(ARMOR_MODIFIERS[equipmentSlot.getIndex()], "Armor modifier", damageReduceAmount, 0));
        }
        return modifiers;
    }
}
