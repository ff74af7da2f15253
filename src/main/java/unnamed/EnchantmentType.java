/*
 * Each constant overrides canEnchant with its own test on the item, and Enchantment.canApplyTo
 * calls the test of its enchantmentType. The tests look at item class, equipment slot,
 * damageability or identity. One item may pass several of them.
 */
package unnamed;

/**
 * Which items an enchantment can go on.
 */
public enum EnchantmentType {
    ALL {
        @Override
        public boolean canEnchant(BaseItem item) {
            // Skips itself, since calling its own test here would recurse without end.
            for (EnchantmentType type : values()) {
                if (type != ALL && type.canEnchant(item)) {
                    return true;
                }
            }
            // So ALL accepts exactly the items some other type accepts.
            return false;
        }
    },
    ARMOR {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof ArmorItem;
        }
    },
    ARMOR_FEET {
        @Override
        public boolean canEnchant(BaseItem item) {
            // The four slot types also require an armor item. For example, a chest plate passes
            // ARMOR and ARMOR_CHEST but not ARMOR_FEET.
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot() == EquipmentSlot.FEET;
        }
    },
    ARMOR_LEGS {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot() == EquipmentSlot.LEGS;
        }
    },
    ARMOR_CHEST {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot() == EquipmentSlot.CHEST;
        }
    },
    ARMOR_HEAD {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot() == EquipmentSlot.HEAD;
        }
    },
    WEAPON {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof ItemSword2;
        }
    },
    DIGGER {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof ItemTool;
        }
    },
    FISHING_ROD {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof FishingRodItem;
        }
    },
    BREAKABLE {
        @Override
        public boolean canEnchant(BaseItem item) {
            // Goes by damageability alone, not by item class.
            return item.isDamageable();
        }
    },
    BOW {
        @Override
        public boolean canEnchant(BaseItem item) {
            return item instanceof BowItem;
        }
    },
    WEARABLE {
        @Override
        public boolean canEnchant(BaseItem item) {
            // Besides armor and elytra, the skull item and the pumpkin block's item count,
            // compared by identity.
            return item instanceof ArmorItem || item instanceof ElytraItem || item == Items.SKULL
                || item == BaseItem.getItemFromBlock(Blocks.PUMPKIN);
        }
    };

    public abstract boolean canEnchant(BaseItem item);
}
