/*
 * Three-level enchantment whose registered name is chosen by the item type passed in: DIGGER,
 * FISHING_ROD, or any other type. Its minimum cost is 15 plus 9 per level above 1, so level 3
 * needs 33. It refuses to combine with LOOT_BONUS_MOBS.
 */
package unnamed;

public final class LootBonus extends Enchantment {
    protected LootBonus(RarityLevel rarity, EnchantmentType type, EquipmentSlot... slots) {
        super(rarity, type, slots);
        if (type == EnchantmentType.DIGGER) {
            this.setName("lootBonusDigger");
        } else if (type == EnchantmentType.FISHING_ROD) {
            this.setName("lootBonusFishing");
        } else {
            this.setName("lootBonus");
        }
    }

    @Override
    public int getMinCost(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxCost(int level) {
        return super.getMinCost(level) + 50;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public boolean checkCompatibility(Enchantment target) {
        return super.checkCompatibility(target) && target != Enchantments.LOOT_BONUS_MOBS;
    }
}
