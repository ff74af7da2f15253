/*
 * Gives ChargedBlaster a MoveHelper subtype of its own; it adds no behaviour.
 */
package unnamed;

class BlasterMoveHelper extends MoveHelper {
    
    public BlasterMoveHelper(ChargedBlaster mob) {
        super(mob);
    }
}
