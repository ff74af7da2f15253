/*
 * Defines a single-stack combat weapon whose durability, enchantability, repair item and damage
 * come from its tool material. Hit, mining, harvest and attribute behaviour are delegated to
 * ItemHelper. Blocking is gated by ConstantFlags.swordBlocking: the flag sets the use action, the
 * use duration and whether right-click starts using the item. A "blocking" property override is
 * registered in the constructor and reports when the stack is in use.
 */
package unnamed;

import com.google.common.collect.Multimap;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ItemSword2 extends BaseItem implements SwordItem, ItemMaterialHolderAlt {

    /**
     * The tool material this sword is made out of
     */
    private final VanillaToolMaterial material;

    /**
     * The amount of damage that is dealt when a player attacks with this sword
     */
    private final float attackDamage;

    public ItemSword2(VanillaToolMaterial tier) {
        material = tier;
        maxStackSize = 1;
        setMaxDamage(tier.getMaxUses());
        setCreativeTab(CreativeTabs.COMBAT);
        // The base of 3.0 is added to the tier bonus. For example, a tier damage of 2.0 gives 5.0.
        attackDamage = 3.0F + tier.getAttackDamage();
        registerBlockingProperty(tier, new CallbackInfo("<init>", false));
    }

    @Override
    public float getAttackDamage() {
        return this.attackDamage;
    }

    @Override
    public VanillaToolMaterial getMaterial() {
        return material;
    }

    @Override
    public float getDestroySpeed6(ItemStack2 stack, MutableBlockState state) {
        return ItemHelper.getEffectiveDamageMultiplier(stack, state);
    }

    @Override
    public boolean hitEntity(ItemStack2 itemstack, EntityLivingBase2 entityliving, EntityLivingBase2 attacker) {
        return ItemHelper.damageItemOnHit(itemstack, entityliving, attacker);
    }

    @Override
    public boolean onBlockDestroyed(ItemStack2 stack, World2 world, MutableBlockState state, BlockPos2 pos, EntityLivingBase2 miningEntity) {
        return ItemHelper.damageItemOnBreak(stack, world, state, pos, miningEntity);
    }

    @Override
    public boolean isFull3D() {
        return true;
    }

    @Override
    public boolean canHarvestBlock4(MutableBlockState blockIn) {
        return ItemHelper.isCobweb(blockIn);
    }

    @Override
    public int getEnchantability2() {
        return material.getEnchantability();
    }

    public String describeMaterial() {
        return material.toString();
    }

    @Override
    public boolean getIsRepairable(ItemStack2 toRepair, ItemStack2 repair) {
        // The repair stack qualifies when its item is the material's repair ingredient, compared
        // by identity. Otherwise the base class decides.
        return material.getRepairIngredient() == repair.getItem() || super.getIsRepairable(toRepair, repair);
    }

    @Override
    public Multimap<String, AttributeModifierImpl> getAttributeModifiers(EquipmentSlot equipmentSlot) {
        return ItemHelper.createWeaponModifiers(this, equipmentSlot);
    }

    // The "blocking" property is 1 while the entity is actively using this stack to block
    private void registerBlockingProperty(VanillaToolMaterial tier, CallbackInfo callbackInfo) {
        // Evaluates to 1.0 only when the entity is non-null, has an active hand, and is using this
        // exact stack instance. Players additionally need swordBlocking, while other entities do
        // not.
        this.addPropertyOverride(new NamespacedId("blocking"), (stack, world, entity) -> entity != null && entity.isHandActive() && entity.getActiveItemStack() == stack && (!(entity instanceof EntityPlayer2) || ConstantFlags.swordBlocking) ? 1.0F : 0.0F);
    }

    @Override
    public ItemUseAction getItemUseAction(ItemStack2 stack) {
        // The use action depends on the flag alone, so turning blocking off also removes the block
        // animation.
        return ConstantFlags.swordBlocking ? ItemUseAction.BLOCK : ItemUseAction.NONE;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack2 stack) {
        // 72000 ticks keeps the item in use until released. A value of 0 means right-click use has
        // no duration.
        return ConstantFlags.swordBlocking ? 72000 : 0;
    }

    @Override
    public ActionResult onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        // When blocking is enabled, the hand is marked active so the use duration and the blocking
        // property take effect.
        if (ConstantFlags.swordBlocking) {
            player.setActiveHand(hand);
            return new ActionResult(ActionResultType.FAIL, player.getHeldItem(hand));
        } else {
            return new ActionResult(ActionResultType.PASS, player.getHeldItem(hand));
        }
    }
}
