/*
 * Record of a dimension id and two coordinates, with final fields, that builds its two stat views
 * in the constructor.
 */
package unnamed;

public class TeleportTarget {
	public final NamespacedId dimension;
	public final int posX;
	public final int posY;
	public final Stat primaryView;
	public final Stat secondaryView;

	public TeleportTarget(NamespacedId NamespacedId, int posX, int posY) {
		this.dimension = NamespacedId;
		this.posX = posX;
		this.posY = posY;
		// The views are built last and receive this, so they see every field already set.
		this.primaryView = StatList.createPrimaryView(this);
		this.secondaryView = StatList.createSecondaryView(this);
	}
}
