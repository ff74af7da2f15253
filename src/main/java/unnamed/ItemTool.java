package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

/**
 * Base tool: it mines its validBlocks at the tier's efficiency and everything else at 1.0.
 * Durability and enchantability come from the tier.
 */
public class ItemTool extends BaseItem implements ItemMaterialHolder {

    /**
     * The blocks that can be efficiently harvested with this tool
     */
    private final Set<Block2> validBlocks;

    /**
     * A float holding the value by which blocks are broken when this tool is used
     */
    protected MutableFloat efficiency;

    /**
     * A float holding the damage that is dealt when a player attacks with a tool
     */
    protected float attackDamage;

    /**
     * A float holding the speed at which a player attacks when they are using a tool
     */
    protected float attackSpeed;

    /**
     * The tool material this tool is made out of
     */
    protected VanillaToolMaterial material;

    /**
     * Creates a new tool with the given material and the given blocks effectiveness.
     */
    protected ItemTool(float damage, float speed, VanillaToolMaterial tier, Set<Block2> effectiveBlocks) {
        // Created only when still null, so an instance assigned before this point is kept and
        // receives the tier value.
        if (efficiency == null)
            efficiency = new MutableFloat(0.0f);

        material = tier;
        validBlocks = effectiveBlocks;
        maxStackSize = 1;
        setMaxDamage(tier.getMaxUses());
        float f = tier.getEfficiency();
        efficiency.set(f);
        // The tier bonus is added to the given base; for example, 1.0 plus a tier bonus of 2.0
        // gives 3.0.
        attackDamage = damage + tier.getAttackDamage();
        attackSpeed = speed;
        setCreativeTab(CreativeTabs.TOOLS);
    }

    /**
     * Passes 0 damage and 0 speed, so attack damage is the tier bonus alone and attack speed is 0.
     */
    protected ItemTool(VanillaToolMaterial material, Set<Block2> effectiveBlocks) {
        this(0F, 0F, material, effectiveBlocks);
    }

    @Override
    public float getDestroySpeed2(ItemStack2 stack, MutableBlockState state) {
        // Matched by owner block, so every state of a listed block is mined fast.
        return validBlocks.contains(state.getOwnerBlock()) ? efficiency.get() : 1.0F;
    }

    @Override
    public boolean hitEntity(ItemStack2 itemstack, EntityLivingBase2 entityliving, EntityLivingBase2 attacker) {
        // Each hit costs 2 durability, and the hit always counts.
        itemstack.damageItem(2, attacker);
        return true;
    }

    @Override
    public boolean onBlockDestroyed(ItemStack2 stack, World2 world, MutableBlockState state, BlockPos2 pos, EntityLivingBase2 miningEntity) {
        // Breaking blocks costs no durability here.
        return true;
    }

    @Override
    public boolean isFull3D() {
        return true;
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
        return material.getRepairIngredient() == repair.getItem() || super.getIsRepairable(toRepair, repair);
    }

    @Override
    public VanillaToolMaterial getMaterial() {
        return material;
    }

    @Override
    public float getAttackDamage() {
        return attackDamage;
    }

    @Override
    public float getAttackSpeed() {
        return attackSpeed;
    }

    @Override
    public float getEfficiency() {
        return efficiency.get();
    }

    @Override
    public Multimap<String, AttributeModifierImpl> getAttributeModifiers(EquipmentSlot equipmentSlot) {
        return ItemHelper.createToolModifiers(this, equipmentSlot);
    }
}
