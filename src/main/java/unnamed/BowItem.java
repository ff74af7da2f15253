/*
 * Bow with 384 durability and the pull and pulling properties. onItemRightClick starts use in
 * creative mode or when ammo exists. onPlayerStoppedUsing turns held ticks into a draw strength
 * and consumes one arrow when the draw is strong enough. Both use findAmmo's search order.
 */
package unnamed;

public final class BowItem extends BaseItem {
    public BowItem() {
        maxStackSize = 1;
        this.setMaxDamage(384);
        this.setCreativeTab(CreativeTabs.COMBAT);
        this.addPropertyGetter(new NamespacedId("pull"), new BowPullGetter(this));
        this.addPropertyGetter(new NamespacedId("pulling"), new BowPullingGetter(this));
    }

    /**
     * Checks the off hand, then the main hand, then inventory slots from index 0, and returns the
     * first ArrowItem stack or EMPTY.
     */
    private ItemStack2 findAmmo(EntityPlayer2 player) {
        if (isAmmo(player.getHeldItem(Hand.OFF_HAND)))
            return player.getHeldItem(Hand.OFF_HAND);
        if (isAmmo(player.getHeldItem(Hand.MAIN_HAND)))
            return player.getHeldItem(Hand.MAIN_HAND);
        for (int i = 0; i < player.inventory.getSizeInventory(); ++i) {
            ItemStack2 stack = player.inventory.getStackInSlot(i);
            if (isAmmo(stack)) {
                return stack;
            }
        }

        return ItemStack2.EMPTY;
    }

    /**
     * Only stacks whose item is an ArrowItem count as ammo here.
     */
    protected boolean isAmmo(ItemStack2 stack) {
        return stack.getItem() instanceof ArrowItem;
    }

    @Override
    public void onPlayerStoppedUsing(ItemStack2 stack, World2 world, EntityLivingBase2 entity, int timeLeft) {
        if (entity instanceof EntityPlayer2) {
            EntityPlayer2 player = (EntityPlayer2) entity;
            // Creative or Infinity lets use go on without ammo, with a fresh plain arrow stack
            // taking its place.
            boolean flag = player.capabilities.isCreativeMode || EnchantmentHelper.getItemEnchantmentLevel(Enchantments.INFINITY, stack) > 0;
            ItemStack2 ammo = this.findAmmo(player);

            if (!ammo.isEmpty() || flag) {
                if (ammo.isEmpty()) {
                    ammo = new ItemStack2(Items.ARROW);
                }

                // Elapsed ticks are 72000 minus the time left: a timeLeft of 71990 gives 10.
                int i = this.getMaxItemUseDuration(stack) - timeLeft;
                float velocity = getArrowVelocity(i);

                // Two ticks give 0.07 and three about 0.108, so nothing is consumed for a release
                // under three ticks.
                if (velocity >= 0.1D) {
                    // Plain ARROW stacks are never consumed with creative or Infinity; other arrow
                    // items are consumed outside creative mode.
                    boolean isArrow = flag && ammo.getItem() == Items.ARROW;

                    if (!isArrow && !player.capabilities.isCreativeMode) {
                        ammo.shrink(1);

                        if (ammo.isEmpty()) {
                            player.inventory.setItemStack(ammo);
                        }
                    }
                }
            }
        }
    }

    /**
     * f = t/20, then (f² + 2f)/3, capped at 1. Ten ticks give (0.25 + 1)/3 ≈ 0.417, and twenty or
     * more give 1.
     */
    public static float getArrowVelocity(int ticks) {
        float f = (float) ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;

        if (f > 1.0F) {
            f = 1.0F;
        }

        return f;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack2 stack) {
        return 72000;
    }

    @Override
    public ItemUseAction getItemUseAction(ItemStack2 stack) {
        return ItemUseAction.BOW;
    }

    @Override
    public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
        ItemStack2 stack = player.getHeldItem(hand);
        boolean hasAmmo = !this.findAmmo(player).isEmpty();

        if (player.capabilities.isCreativeMode || hasAmmo) {
            player.setActiveHand(hand);
            return new ActionResult<>(ActionResultType.SUCCESS, stack);
        } else {
            return hasAmmo ? new ActionResult<>(ActionResultType.PASS, stack) : new ActionResult<>(ActionResultType.FAIL, stack);
        }
    }

    @Override
    public int getEnchantability2() {
        return 1;
    }
}
