/*
 * Groups the generation state for the S, T, R and Q coordinates, each built with its own pname and
 * capability id.
 */
package unnamed;

final class TexGenState {

	public final TexGenCoordState sGen = new TexGenCoordState(8192, 3168);
	public final TexGenCoordState tGen = new TexGenCoordState(8193, 3169);
	public final TexGenCoordState rGen = new TexGenCoordState(8194, 3170);
	public final TexGenCoordState qGen = new TexGenCoordState(8195, 3171);

}
