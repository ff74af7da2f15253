package unnamed;

import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ToolMaterial;

/**
 * Vanilla tool materials.
 */
public class VanillaToolMaterial implements ToolMaterial {

  /**
   * Arguments in order: harvest level, max uses, efficiency, attack damage, enchantability.
   */
  public static final VanillaToolMaterial WOOD = new VanillaToolMaterial(0, 59, 2f, 0f, 15);

  public static final VanillaToolMaterial STONE = new VanillaToolMaterial(1, 131, 4f, 1f, 5);

  public static final VanillaToolMaterial IRON = new VanillaToolMaterial(2, 250, 6f, 2f, 14);

  public static final VanillaToolMaterial DIAMOND = new VanillaToolMaterial(3, 1561, 8f, 3f, 10);

  /**
   * Gold has wood's harvest level 0 and only 32 uses, but the highest efficiency (12) and
   * enchantability (22) of the five.
   */
  public static final VanillaToolMaterial GOLD = new VanillaToolMaterial(0, 32, 12f, 0f, 22);

  private final int harvestLevel;
  private final int maxUses;
  private final float efficiency;
  private final float attackDamage;
  private final int enchantability;

  public VanillaToolMaterial(
      int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability) {
    this.harvestLevel = harvestLevel;
    this.maxUses = maxUses;
    this.efficiency = efficiency;
    this.attackDamage = attackDamage;
    this.enchantability = enchantability;
  }

  /** Returns how many uses before a tool of this material breaks */
  @Override
  public int getMaxUses() {
    return maxUses;
  }

  /** Returns the speed of this tool. */
  @Override
  public float getEfficiency() {
    return efficiency;
  }

  /** Returns the base damage against Entities. */
  @Override
  public float getAttackDamage() {
    return attackDamage;
  }

  /**
   * Harvest level. Wood/Gold: 0, Stone: 1, Iron: 2, Diamond: 3.
   */
  @Override
  public int getHarvestLevel() {
    return harvestLevel;
  }

  /** Returns the enchantability of this material. */
  @Override
  public int getEnchantability() {
    return enchantability;
  }

  /**
   * Returns the item used to repair tools of this material.
   *
   * @return The repair item, or null if there is none.
   */
  public BaseItem getRepairIngredient() {
    // Compared by identity, so a material built through the public constructor gets null even if
    // its values equal a constant's.
    if (this == WOOD) {
      return BaseItem.fromBlock(Blocks.PLANKS);
    } else if (this == STONE) {
      return BaseItem.fromBlock(Blocks.COBBLESTONE);
    } else if (this == GOLD) {
      return Items.GOLD_INGOT;
    } else if (this == IRON) {
      return Items.IRON_INGOT;
    } else {
      return this == DIAMOND ? Items.DIAMOND : null;
    }
  }

  /**
   * The same repair ingredient, seen through the Item interface via the adapter.
   */
  public Item getRepairItem() {
    return (Item) Adapters.adapt(getRepairIngredient());
  }
}
