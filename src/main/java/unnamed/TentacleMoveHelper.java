package unnamed;

class TentacleMoveHelper extends MoveHelper {

    public TentacleMoveHelper(Guardian mob) {
        // Adds nothing to MoveHelper. It only gives Guardian a helper of its own type.
        super(mob);
    }
}
