/*
 * Lets a held item place a hanging entity on the side of a block. onItemUse checks the clicked
 * face and the player's edit rights at the neighbouring position, then createEntity builds a
 * Painting or an item frame depending on the class given to the constructor, or null for any other
 * class.
 */
package unnamed;

public final class ItemHangingEntity extends BaseItem {

	private final Class<? extends HangingEntity> entityClass;

	public ItemHangingEntity(Class<? extends HangingEntity> entityClass) {
		this.entityClass = entityClass;
		setCreativeTab(CreativeTabs.DECORATIONS);
	}

	@Override
	public ActionResultType onItemUse(EntityPlayer2 player, World2 world, BlockVector pos, Hand hand, Direction facing, float hitX, float hitY, float hitZ) {
		ItemStack2 stack = player.getHeldItem(hand);
		BlockVector offsetPos = pos.step(facing);
		if (facing != Direction.DOWN && facing != Direction.UP && player.canPlayerEdit(offsetPos, facing, stack)) {
			HangingEntity entity = createEntity(world, offsetPos, facing);
			// The stack loses one item only when an entity was built and canPlace accepts the
			// spot, but SUCCESS is returned either way once the face and permission checks have
			// passed.
			if (entity != null && entity.canPlace()) {
				stack.shrink(1);
			}

			return ActionResultType.SUCCESS;
		} else {
			return ActionResultType.FAIL;
		}
	}

	private HangingEntity createEntity(World2 world, BlockVector pos, Direction facing) {
		if (entityClass == Painting.class) {
			return new Painting(world, pos, facing);
		} else {
			return entityClass == ItemFrameEntity.class ? new ItemFrameEntity(world, pos, facing) : null;
		}
	}
}
