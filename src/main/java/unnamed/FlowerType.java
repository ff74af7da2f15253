/*
 * getTypes scans every constant on each call and returns a new list in declaration order.
 * byMetadata indexes that group list, but fromMetadata indexes all constants, so the same number
 * picks different flowers. For example, fromMetadata(1) gives POPPY, while byMetadata(RED, 1)
 * gives BLUE_ORCHID.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A flower kind. Each belongs to one FlowerColor group (one flower block each); the meta is the
 * index within that group.
 */
public enum FlowerType implements NamedValue {
	DANDELION(FlowerColor.YELLOW, 0, "dandelion"),
	POPPY(FlowerColor.RED, 0, "poppy"),
	BLUE_ORCHID(FlowerColor.RED, 1, "blue_orchid"),
	ALLIUM(FlowerColor.RED, 2, "allium"),
	HOUSTONIA(FlowerColor.RED, 3, "houstonia"),
	RED_TULIP(FlowerColor.RED, 4, "red_tulip"),
	ORANGE_TULIP(FlowerColor.RED, 5, "orange_tulip"),
	WHITE_TULIP(FlowerColor.RED, 6, "white_tulip"),
	PINK_TULIP(FlowerColor.RED, 7, "pink_tulip"),
	OXEYE_DAISY(FlowerColor.RED, 8, "oxeye_daisy");

	public static final FlowerType[] VALUES = values();

	private final FlowerColor color;
	private final int meta;
	private final String name;

	FlowerType(FlowerColor color, int meta, String name) {
		this.color = color;
		this.meta = meta;
		this.name = name;
	}

	public FlowerColor getFlowerColor() {
		return this.color;
	}

	public int getMeta() {
		return this.meta;
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Same string as getName.
	 */
	public String getUnlocalizedName() {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * Declaration order matches each group's meta (YELLOW 0; RED 0 to 8), so a list index equals
	 * the flower's meta.
	 */
	public static List<FlowerType> getTypes(FlowerColor color) {
		List<FlowerType> types = new ArrayList<>();
		for (FlowerType type : VALUES) {
			if (type.color == color) {
				types.add(type);
			}
		}
		return types;
	}

	/**
	 * Metadata outside the group gives the group's first flower.
	 */
	public static FlowerType byMetadata(FlowerColor color, int meta) {
		List<FlowerType> types = getTypes(color);
		return meta >= 0 && meta < types.size() ? types.get(meta) : types.get(0);
	}

	public static FlowerType fromMetadata(int meta) {
		// Out of range gives DANDELION, the first constant.
		return meta >= 0 && meta < VALUES.length ? VALUES[meta] : VALUES[0];
	}
}
