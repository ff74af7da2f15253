/*
 * On right-click, the bottle first tries a qualifying area-effect cloud near the player: it
 * shrinks the cloud by 0.5 and gives an Items.LEAD stack. Otherwise it fills with water from a
 * water block the player is looking at. A failed attempt passes the stack back unchanged.
 * consumeAndGive decides whether the result goes into the hand, the inventory or onto the ground.
 */
package unnamed;

import dev.xdark.feder.RecyclableArrayList;

public final class GlassBottleItem extends BaseItem {

	public GlassBottleItem() {
		setCreativeTab(CreativeTabs.MISC);
	}

	@Override
	public ActionResult<ItemStack2> onItemRightClick(World2 world, EntityPlayer2 player, Hand hand) {
		// Clouds within 2 blocks of the player's box, kept only if DragonBreathCloudPredicate accepts
		// them (living, from an EntityDragon).
		RecyclableArrayList list = world.getEntitiesWithinAABB(
				AreaEffectCloud.class,
				player.getEntityBoundingBox().grow(2.0),
				new DragonBreathCloudPredicate(this)
		);
		ItemStack2 stack = player.getHeldItem(hand);
		if (!list.isEmpty()) {
			// Takes the first match and releases the pooled list in one call, so the list is not
			// recycled again.
			AreaEffectCloud cloud = (AreaEffectCloud) list.getAndRecycle(0);
			// Each use takes 0.5 off the cloud's radius.
			cloud.setRadius(cloud.getRadius() - 0.5F);
			return new ActionResult<>(ActionResultType.SUCCESS, consumeAndGive(stack, player, new ItemStack2(Items.LEAD)));
		} else {
			// This branch returns without reading the list, so it is released here.
			list.recycle();
			HitResult hitResult = rayTrace(world, player, true);
			if (hitResult != null && hitResult.type == HitResultType.BLOCK) {
				BlockVector pos = hitResult.getBlockPos();
				// Edit permission is checked on the neighbouring block on the hit side, not the
				// water block itself.
				if (!player.canPlayerEdit(pos.step(hitResult.sideHit), hitResult.sideHit, stack)) {
					// PASS returns the held stack untouched, so nothing is consumed.
					return new ActionResult<>(ActionResultType.PASS, stack);
				}

				// The water check runs only after the permission check, so where the player may
				// not edit, no sound plays and no bottle is used.
				if (world.getBlockState(pos).getMaterial() == BlockMaterial.WATER) {
					world.playSound(player, player.posX, player.posY, player.posZ, SoundEvents.ITEM_BOTTLE_FILL, SoundCategory.NEUTRAL, 1.0F, 1.0F);
					return new ActionResult<>(ActionResultType.SUCCESS, consumeAndGive(stack, player, PotionUtils.addPotionToItemStack(new ItemStack2(Items.GLASS_BOTTLE), PotionTypes.WATER)));
				}
			}

			return new ActionResult<>(ActionResultType.PASS, stack);
		}
	}

	/**
	 * Takes one item from the stack. If that empties it, the result takes its place in the hand.
	 * Otherwise the result goes to the inventory, or is dropped when it does not fit.
	 */
	private static ItemStack2 consumeAndGive(ItemStack2 stack, EntityPlayer2 player, ItemStack2 result) {
		// With a stack of 3, the stack drops to 2 and the result goes to the inventory. With a
		// stack of 1, the stack empties and the result is returned in its place.
		stack.shrink(1);
		if (stack.isEmpty()) {
			return result;
		} else {
			if (!player.inventory.addItemStackToInventory(result)) {
				player.dropItem(result, false);
			}

			return stack;
		}
	}
}
