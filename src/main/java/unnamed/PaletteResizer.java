/*
 * Callback a palette uses when a new state needs more than its current bits; it receives the wider
 * bit count and returns that state's new id.
 */
package unnamed;

interface PaletteResizer {
	int onResize(int bits, MutableBlockState state);
}
