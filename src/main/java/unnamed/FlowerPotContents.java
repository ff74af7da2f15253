/*
 * Each constant carries its lowercase name, which both getName and toString return.
 */
package unnamed;

/**
 * What a flower pot holds, the CONTENTS of FlowerPotBlock.
 */
public enum FlowerPotContents implements NamedValue {
	EMPTY("empty"),
	OAK_SAPLING("oak_sapling"),
	SPRUCE_SAPLING("spruce_sapling"),
	BIRCH_SAPLING("birch_sapling"),
	JUNGLE_SAPLING("jungle_sapling"),
	ACACIA_SAPLING("acacia_sapling"),
	DARK_OAK_SAPLING("dark_oak_sapling"),
	DEAD_BUSH("dead_bush"),
	FERN("fern"),
	DANDELION("dandelion"),
	POPPY("poppy"),
	BLUE_ORCHID("blue_orchid"),
	ALLIUM("allium"),
	HOUSTONIA("houstonia"),
	RED_TULIP("red_tulip"),
	ORANGE_TULIP("orange_tulip"),
	WHITE_TULIP("white_tulip"),
	PINK_TULIP("pink_tulip"),
	OXEYE_DAISY("oxeye_daisy"),
	MUSHROOM_RED("mushroom_red"),
	MUSHROOM_BROWN("mushroom_brown"),
	CACTUS("cactus");

	/**
	 * Shared array in declaration order, with EMPTY at index 0; it is public and can be written
	 * to, so callers should only read it.
	 */
	public static final FlowerPotContents[] VALUES = values();

	private final String name;

	FlowerPotContents(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
