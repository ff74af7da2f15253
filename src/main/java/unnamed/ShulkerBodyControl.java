/*
 * Body rotation helper whose update does nothing, so body angles never change.
 */
package unnamed;

final class ShulkerBodyControl extends BodyRotationHelper {
	public ShulkerBodyControl(final EntityLivingBase2 entity) {
		super(entity);
	}

	@Override
	public void updateRenderAngles() {
	}
}
