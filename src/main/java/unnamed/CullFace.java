/*
 * Maps each face choice to the integer code held in mode.
 */
package unnamed;

public enum CullFace {
	FRONT(1028),
	BACK(1029),
	FRONT_AND_BACK(1032);

	public final int mode;

	CullFace(int mode) {
		this.mode = mode;
	}
}
