/*
 * Maps horse armor items to armor tiers, each with a protection value, a texture path and a short
 * hash, and maps ordinal ids back to tiers. fromStack and fromItem compare the item by identity
 * against three armor items and fall back to NONE. isArmor is built on fromItem.
 */
package unnamed;

/**
 * Horse に付ける鎧の種類を表します。
 * 
 */
public enum HorseArmorType {

   /**
    * Declaration order fixes the ids, because getId returns the ordinal and byId indexes VALUES:
    * NONE is 0 and DIAMOND is 3, so reordering changes every stored id.
    */
   NONE(0), IRON(5, "iron", "meo"), GOLD(7, "gold", "goo"), DIAMOND(11, "diamond", "dio");

   /**
    * Filled once, since each call to values() returns a new array.
    */
   public static final HorseArmorType[] VALUES = HorseArmorType.values();

   private final String textureName;
   private final String hash;
   private final int protection;

   /**
    * 指定した保護量の鎧を作成します。
    * 
    * @param protection_ 保護量
    */
   HorseArmorType(int protection_) {
      this.protection = protection_;
      // NONE keeps a null texture path and an empty hash, so callers of getTextureName must handle
      // null.
      this.textureName = null;
      this.hash = "";
   }

   HorseArmorType(int protection_, String name_, String hash_) {
      this.protection = protection_;
      // For example, name "iron" gives "textures/entity/horse/armor/horse_armor_iron.png".
      this.textureName = "textures/entity/horse/armor/horse_armor_" + name_ + ".png";
      this.hash = hash_;
   }

   public int getId() {
      return ordinal();
   }

   public String getHash() {
      return hash;
   }

   public int getProtection() {
      return protection;
   }

   public String getTextureName() {
      return textureName;
   }

   public static HorseArmorType byId(int id_) {
      // No range check is made; an id outside 0 to 3 throws ArrayIndexOutOfBoundsException.
      return VALUES[id_];
   }

   public static HorseArmorType fromStack(ItemStack2 stack_) {
      // An empty stack maps to NONE without its item being looked at.
      return stack_.isEmpty() ? NONE : fromItem(stack_.getItem());
   }

   public static HorseArmorType fromItem(BaseItem item_) {
      // Any other item, null included, yields NONE.
      return item_ == Items.IRON_HORSE_ARMOR ? IRON
            : item_ == Items.GOLD_HORSE_ARMOR ? GOLD
                  : item_ == Items.DIAMOND_HORSE_ARMOR ? DIAMOND : NONE;
   }

   /**
    * 指定した項目が Horse Armor の {@link BaseItem} 項目であるかどうかを取得します。
    * 
    * @param item_ 参照する項目
    * @return Horse Armor の {@link BaseItem} 項目であるかどうか
    */
   public static boolean isArmor(BaseItem item_) {
      return fromItem(item_) != NONE;
   }
}
