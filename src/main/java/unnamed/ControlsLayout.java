/*
 * Static holder for one shared width value; it cannot be instantiated.
 */
package unnamed;

/**
 * Layout shared by the rows of the controls list: the widest key description, which the list
 * measures when it is built.
 */
public final class ControlsLayout {
	public static int maxLabelWidth;

	private ControlsLayout() {
	}
}
