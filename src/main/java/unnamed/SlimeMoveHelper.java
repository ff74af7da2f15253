/*
 * Move control for slimes where setting a speed also requests a move.
 */
package unnamed;

class SlimeMoveHelper extends MoveHelper {
	public SlimeMoveHelper(final Slime slimeIn) {
		super(slimeIn);
	}

	public void setSpeed(final double speedIn) {
		this.speed = speedIn;
		this.action = MoveAction.MOVE_TO;
	}
}
