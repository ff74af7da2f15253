/*
 * A final MoveHelper that adds nothing, built for the given Mob.
 */
package unnamed;

public final class DefaultMovementControl extends MoveHelper {
    public DefaultMovementControl(Mob mob) {
        super(mob);
    }
}
