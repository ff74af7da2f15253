/*
 * Move control for TimedFlyingMinion that adds nothing to the inherited MoveHelper behaviour.
 */
package unnamed;

final class FlyMoveHelper extends MoveHelper {

    public FlyMoveHelper(TimedFlyingMinion minion) {
        super(minion);
    }
}
