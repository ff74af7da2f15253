/*
 * Maps item metadata to a fish kind by position in the declaration order. The two-value
 * constructor marks a kind uncookable and leaves its cooked nutrition and saturation at zero.
 */
package unnamed;

/**
 * Kind of fish item, chosen by the stack metadata. Only cookable kinds have a cooked form.
 */
public enum FishType {
	COD(0, "cod", 2, 0.1F, 5, 0.6F),
	SALMON(1, "salmon", 2, 0.1F, 6, 0.8F),
	CLOWNFISH(2, "clownfish", 1, 0.1F),
	PUFFERFISH(3, "pufferfish", 1, 0.1F);

	/**
	 * Cached once, because values() returns a new copy on each call; constants are declared in
	 * meta order, so index equals meta.
	 */
	private static final FishType[] VALUES = values();

	private final int meta;
	private final String name;
	private final int rawNutrition;
	private final float rawSaturation;
	private final int cookedNutrition;
	private final float cookedSaturation;
	private final boolean cookable;

	FishType(int meta, String name, int rawNutrition, float rawSaturation, int cookedNutrition, float cookedSaturation) {
		this.meta = meta;
		this.name = name;
		this.rawNutrition = rawNutrition;
		this.rawSaturation = rawSaturation;
		this.cookedNutrition = cookedNutrition;
		this.cookedSaturation = cookedSaturation;
		this.cookable = true;
	}

	FishType(int meta, String name, int rawNutrition, float rawSaturation) {
		this.meta = meta;
		this.name = name;
		this.rawNutrition = rawNutrition;
		this.rawSaturation = rawSaturation;
		this.cookedNutrition = 0;
		this.cookedSaturation = 0.0F;
		this.cookable = false;
	}

	public int getMetadata() {
		return this.meta;
	}

	public String getName() {
		return this.name;
	}

	public int getRawNutrition() {
		return this.rawNutrition;
	}

	public float getRawSaturation() {
		return this.rawSaturation;
	}

	public int getCookedNutrition() {
		return this.cookedNutrition;
	}

	public float getCookedSaturation() {
		return this.cookedSaturation;
	}

	public boolean isCookable() {
		return this.cookable;
	}

	/**
	 * Same answer as isCookable.
	 */
	public boolean canCook() {
		return this.cookable;
	}

	public static FishType byMetadata(int meta) {
		// Negative or too-large metadata falls back to COD; for example, 7 gives COD, and 2 gives
		// CLOWNFISH.
		return meta >= 0 && meta < VALUES.length ? VALUES[meta] : COD;
	}

	public static FishType byItemStack(ItemStack2 stack) {
		return byMetadata(stack.getMetadata());
	}
}
