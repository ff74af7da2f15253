/*
 * Two tooltip flags, each reporting a fixed advanced setting.
 */
package unnamed;

public enum TooltipMode implements TooltipAdvancedFlag {
	NORMAL(false),
	ADVANCED(true);

	/**
	 * Cached once because values() returns a new array on every call.
	 */
	public static final TooltipMode[] VALUES = values();

	final boolean isAdvanced;

	TooltipMode(boolean isAdvanced) {
		this.isAdvanced = isAdvanced;
	}

	@Override
	public boolean isAdvanced() {
		return isAdvanced;
	}
}
