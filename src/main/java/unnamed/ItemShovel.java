/*
 * Shovel tool item whose durability and attack damage come from its tool material. Right-clicking
 * the top or a side of grass, mycelium or dirt with air above picks a path or plain-dirt state and
 * hands it to changeBlock. Hitting a mob costs one point of durability, and in the main hand the
 * item adds attack damage and attack speed modifiers derived from attackDamage.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import dev.xdark.feder.collection.EmptyMultimap;

public final class ItemShovel extends BaseItem {

	/**
	 * Material damage plus 1.0; e.g. a material damage of 2.0 gives 3.0, which also makes the
	 * attack speed modifier 3.0 - 4.0 = -1.0.
	 */
	private final float attackDamage;
	protected VanillaToolMaterial toolMaterial;

	public ItemShovel(VanillaToolMaterial toolMaterial) {
		this.toolMaterial = toolMaterial;
		maxStackSize = 1;
		setMaxDamage(toolMaterial.getMaxUses());
		setCreativeTab(CreativeTabs.TOOLS);
		attackDamage = toolMaterial.getAttackDamage() + 1.0F;
	}

	@Override
	public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		ItemStack2 stack = player.getHeldItem(hand);
		// The edit check is on the block beside the clicked face, not on the clicked block;
		// failing it returns FAIL before any block state is read.
		if (!player.canPlayerEdit(pos.step(facing), facing, stack)) {
			return ActionResultType.FAIL;
		}
		MutableBlockState state = world.getBlockState(pos);
		Block2 block = state.getBlock();
		// A bottom-face click or any non-air block above returns PASS, so a covered block is never
		// turned into a path.
		if (facing == Direction.DOWN || world.getBlockState(pos.upNeighbor()).getMaterial() != BlockMaterial.AIR) {
			return ActionResultType.PASS;
		}
		if (block == Blocks.GRASS || block == Blocks.MYCELIUM) {
			changeBlock(stack, player, world, pos, Blocks.GRASS_PATH.getDefaultState());
			return ActionResultType.SUCCESS;
		}
		if (block == Blocks.DIRT) {
			// Plain dirt becomes a path like grass does, while coarse dirt becomes plain dirt; any
			// other variant falls through to PASS.
			switch ((DirtVariant) state.getPropertyValue(DirtBlock.variant)) {
				case DIRT:
					changeBlock(stack, player, world, pos, Blocks.GRASS_PATH.getDefaultState());
					return ActionResultType.SUCCESS;

				case COARSE_DIRT:
					changeBlock(stack, player, world, pos, Blocks.DIRT.getDefaultState().withPropertyValue(DirtBlock.variant, DirtVariant.DIRT));
					return ActionResultType.SUCCESS;

				default:
					break;
			}

		}
		return ActionResultType.PASS;
	}

	@Override
	public boolean hitEntity(ItemStack2 stack, EntityLivingBase2 target, EntityLivingBase2 attacker) {
		stack.damageItem(1, attacker);
		return true;
	}

	// Only plays the flatten sound; the block itself is not changed here
	protected void changeBlock(ItemStack2 stack, EntityPlayer2 player, World2 world, BlockVector pos, MutableBlockState state) {
		world.playSound(player, pos, SoundEvents.ITEM_SHOVEL_FLATTEN, SoundCategory.BLOCKS, 1.0F, 1.0F);
	}

	@Override
	public boolean isFull3D() {
		return true;
	}

	public String getToolMaterialName() {
		return toolMaterial.toString();
	}

	@Override
	public Multimap<String, AttributeModifierImpl> getAttributeModifiers(EquipmentSlot slot) {
		if (slot == EquipmentSlot.MAINHAND) {
			// Sized for two attribute keys with one modifier each; other slots get an empty
			// multimap.
			Multimap<String, AttributeModifierImpl> multimap = HashMultimap.create(2, 1);
			multimap.put(Attributes.ATTACK_DAMAGE.getName(), new AttributeModifierImpl(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", attackDamage, 0));
			multimap.put(Attributes.ATTACK_SPEED.getName(), new AttributeModifierImpl(ATTACK_SPEED_MODIFIER, "Weapon modifier", attackDamage - 4.0F, 0));
			return multimap;
		} else {
			return EmptyMultimap.emptyMultimap();
		}
	}
}
