/*
 * Shaped 3-by-3 recipe of paper around a filled map that produces a map. Its match also inspects
 * the filled map's data and rejects maps whose data cannot be loaded, maps carrying a mansion or
 * monument marker, and maps already at scale 4 or higher.
 */
package unnamed;

public final class RecipeMapExtending extends ShapedRecipe {

	public RecipeMapExtending() {
		super(
				"",
				3,
				3,
				FilledList.of(
						Ingredient.EMPTY,
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.FILLED_MAP),
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.PAPER),
						Ingredient.fromItem(Items.PAPER)
				),
				new ItemStack2(Items.MAP));
	}

	@Override
	public boolean matches(CraftingInventory inventory, World2 world) {
		if (!super.matches(inventory, world)) {
			return false;
		} else {
			ItemStack2 mapStack = ItemStack2.EMPTY;

			// The shaped pattern has already matched at this point; the loop stops at the first
			// filled map it finds.
			for (int slot = 0; slot < inventory.getSizeInventory() && mapStack.isEmpty(); ++slot) {
				ItemStack2 stack = inventory.getStackInSlotRaw(slot);
				if (stack.getItem() == Items.FILLED_MAP) {
					mapStack = stack;
				}
			}

			if (mapStack.isEmpty()) {
				return false;
			} else {
				MapState mapState = Items.FILLED_MAP.getMapData(mapStack, world);
				if (mapState == null) {
					return false;
				} else if (containsStructure(mapState)) {
					return false;
				} else {
					return mapState.scale < 4;
				}
			}
		}
	}

	/**
	 * Returns true as soon as any marker is a mansion or monument; a null marker table counts as
	 * no structure.
	 */
	private boolean containsStructure(MapState mapState) {
		if (mapState.markers != null) {
			for (MapDecoration decoration : mapState.markers.values()) {
				if (decoration.getState() == MapDecorationType.MANSION || decoration.getState() == MapDecorationType.MONUMENT) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean isDynamic() {
		return true;
	}
}
