/*
 * Static helpers that take the item as an explicit argument, covering pickaxe harvest rules and
 * mining speed, sword multipliers and durability costs, main-hand attribute modifiers, eating,
 * equipping wearables and bucket use. Eating is two-step: useFood only makes the hand active, and
 * finishEating later applies the food and removes one item. Results come back as ActionResult
 * values: PASS when the bucket hit no block, FAIL when an action is refused or impossible, and
 * SUCCESS carrying the stack the hand should now hold.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

/**
 * Behaviour shared by the tool, weapon, food, bucket and wearable items.
 */
public final class ItemHelper {
    private ItemHelper() {
    }

    /**
     * Obsidian needs a diamond pickaxe, diamond/emerald/gold ore and redstone ore iron, iron and
     * lapis ore stone; any other rock or metal block any pickaxe.
     */
    public static boolean canHarvestBlock(PickaxeItem pickaxe, MutableBlockState state) {
        Block2 block = state.getOwnerBlock();
        int level = pickaxe.getMaterial().getHarvestLevel();
        if (block == Blocks.OBSIDIAN) {
            // Only harvest level 3 qualifies; unlike the other tiers this is an exact match.
            return level == 3;
        } else if (block == Blocks.DIAMOND_BLOCK || block == Blocks.DIAMOND_ORE || block == Blocks.EMERALD_ORE
            || block == Blocks.GOLD_BLOCK || block == Blocks.GOLD_ORE || block == Blocks.REDSTONE_ORE || block == Blocks.LIT_REDSTONE_ORE) {
            return level >= 2;
        } else if (block == Blocks.IRON_BLOCK || block == Blocks.IRON_ORE || block == Blocks.LAPIS_BLOCK || block == Blocks.LAPIS_ORE) {
            return level >= 1;
        }
        // Blocks not named above fall back to material: any pickaxe level harvests rock or iron
        // material, and nothing else.
        return state.getMaterial() == BlockMaterial.ROCK || state.getMaterial() == BlockMaterial.IRON;
    }

    /**
     * Rock and metal blocks mine at the pickaxe's full efficiency; others as any tool would.
     */
    public static float getDestroySpeed(PickaxeItem pickaxe, ItemStack2 stack, MutableBlockState state) {
        // Blocks of other materials defer to the pickaxe's own getDestroySpeed2.
        return state.getMaterial() != BlockMaterial.IRON && state.getMaterial() != BlockMaterial.ROCK
            ? pickaxe.getDestroySpeed2(stack, state) : pickaxe.getEfficiency();
    }

    public static boolean isCobweb(MutableBlockState state) {
        return state.getOwnerBlock() == Blocks.WEB;
    }

    /**
     * A sword cuts cobweb fast and plants, vines, leaves and gourds a little faster.
     */
    public static float getEffectiveDamageMultiplier(ItemStack2 stack, MutableBlockState state) {
        if (isCobweb(state)) {
            // Cobweb is checked first, so its 15 wins over the material test.
            return 15.0F;
        }
        dev.xdark.clientapi.block.material.Material material = state.getMaterial();
        return material != BlockMaterial.PLANTS && material != BlockMaterial.VINE && material != BlockMaterial.LEAVES
            && material != BlockMaterial.GOURD ? 1.0F : 1.5F;
    }

    public static boolean damageItemOnHit(ItemStack2 stack, EntityLivingBase2 target, EntityLivingBase2 attacker) {
        // One point of durability per hit; always reports true.
        stack.damageItem(1, attacker);
        return true;
    }

    /**
     * Breaking a block that is not instantly broken costs a sword 2 durability.
     */
    public static boolean damageItemOnBreak(ItemStack2 stack, World2 world, MutableBlockState state, BlockPos2 pos, EntityLivingBase2 entity) {
        // A hardness of exactly 0 costs nothing.
        if (state.getBlockHardness(world, pos.x, pos.y, pos.z) != 0.0D) {
            stack.damageItem(2, entity);
        }
        return true;
    }

    public static Multimap<String, AttributeModifierImpl> createToolModifiers(ItemTool tool, EquipmentSlot slot) {
        return createModifiers(slot, "Tool modifier", tool.getAttackDamage(), tool.getAttackSpeed());
    }

    public static Multimap<String, AttributeModifierImpl> createWeaponModifiers(ItemSword2 sword, EquipmentSlot slot) {
        // Sword attack speed is the fixed -2.4 modifier, not read from the sword.
        return createModifiers(slot, "Weapon modifier", sword.getAttackDamage(), -2.4000000953674316D);
    }

    // Attack damage and speed apply only from the main hand.
    private static Multimap<String, AttributeModifierImpl> createModifiers(EquipmentSlot slot, String name, double damage, double speed) {
        Multimap<String, AttributeModifierImpl> modifiers = HashMultimap.create();
        // Any slot but the main hand gets an empty map, so a tool held elsewhere adds no
        // modifiers.
        if (slot == EquipmentSlot.MAINHAND) {
            modifiers.put(Attributes.ATTACK_DAMAGE.getName(), new AttributeModifierImpl(BaseItem.ATTACK_DAMAGE_MODIFIER, name, damage, 0));
            modifiers.put(Attributes.ATTACK_SPEED.getName(), new AttributeModifierImpl(BaseItem.ATTACK_SPEED_MODIFIER, name, speed, 0));
        }
        return modifiers;
    }

    /**
     * A player eats only when hungry, unless the food is always edible.
     */
    public static ActionResult<ItemStack2> useFood(FoodItem food, World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        if (player.canEat(food.isAlwaysEdible())) {
            // On SUCCESS the hand is set active and the stack is returned unchanged; nothing is
            // eaten here.
            player.setActiveHand(hand);
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }
        return new ActionResult<>(ActionResultType.FAIL, stack);
    }

    /**
     * A player gains the food's nutrition and saturation; one item is used up.
     */
    public static ItemStack2 finishEating(FoodItem food, ItemStack2 stack, World2 world, EntityLivingBase2 entity) {
        // Non-players still lose one item but gain no food stats.
        if (entity instanceof EntityPlayer2) {
            EntityPlayer2 player = (EntityPlayer2) entity;
            player.getFoodStats().addStats(food.getNutrition(stack), food.getSaturationModifier(stack));
        }
        stack.shrink(1);
        return stack;
    }

    /**
     * Puts a wearable (armor, elytra) straight into its slot when that slot is empty.
     */
    public static ActionResult<ItemStack2> storeHeldItem(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        EquipmentSlot slot = Mob.getSlotForStack(stack);
        if (player.getItemStackFromSlot(slot).isEmpty()) {
            // The held stack is set to count 0 after its copy is equipped, so the returned stack
            // is empty.
            player.setItemStackToSlot(slot, stack.copy());
            stack.setCount(0);
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        }
        return new ActionResult<>(ActionResultType.FAIL, stack);
    }

    /**
     * An empty bucket picks up the liquid source it points at; a full one places its liquid on the
     * face it points at.
     */
    public static ActionResult<ItemStack2> useItemOnBlock(BucketItem bucket, World2 world, EntityPlayer2 player, Hand hand) {
        // The emptiness test also chooses the rayTrace flag: true for an empty bucket.
        boolean empty = bucket.getContainedBlock() == Blocks.AIR;
        ItemStack2 stack = player.getHeldItem(hand);
        HitResult hit = BaseItem.rayTrace(world, player, empty);
        if (hit == null || hit.type != HitResultType.BLOCK) {
            return new ActionResult<>(ActionResultType.PASS, stack);
        }
        BlockVector pos = hit.getBlockPos();
        // Edit permission is checked on the block next to the hit face, for filling as well as
        // emptying.
        if (!player.canPlayerEdit(pos.step(hit.sideHit), hit.sideHit, stack)) {
            return new ActionResult<>(ActionResultType.FAIL, stack);
        }
        if (empty) {
            MutableBlockState state = world.getBlockState(pos);
            dev.xdark.clientapi.block.material.Material material = state.getMaterial();
            // Only a level-0 water or lava block is picked up; other liquid states and solids give
            // FAIL.
            if (material == BlockMaterial.WATER && state.getPropertyValue(LiquidBlock.LEVEL) == 0) {
                world.setBlockState(pos, Blocks.AIR.getDefaultState(), 11);
                return new ActionResult<>(ActionResultType.SUCCESS, bucket.consumeAndReturn(stack, player, Items.WATER_BUCKET));
            } else if (material == BlockMaterial.LAVA && state.getPropertyValue(LiquidBlock.LEVEL) == 0) {
                world.setBlockState(pos, Blocks.AIR.getDefaultState(), 11);
                return new ActionResult<>(ActionResultType.SUCCESS, bucket.consumeAndReturn(stack, player, Items.LAVA_BUCKET));
            }
            return new ActionResult<>(ActionResultType.FAIL, stack);
        }
        boolean replaceable = world.getBlockState(pos).getOwnerBlock().isReplaceable(world, pos);
        // Example: clicking the top of a replaceable block places the liquid in that block itself;
        // any other face, or a block that is not replaceable, places it in the neighbour on that
        // side.
        BlockVector target = replaceable && hit.sideHit == Direction.UP ? pos : pos.step(hit.sideHit);
        if (bucket.placeLiquid(player, world, target)) {
            // Creative players keep the full bucket; others get a new empty bucket.
            return new ActionResult<>(ActionResultType.SUCCESS, player.capabilities.isCreativeMode ? stack : new ItemStack2(Items.BUCKET));
        }
        return new ActionResult<>(ActionResultType.FAIL, stack);
    }
}
