package unnamed;

class TentacleMoveHelper extends MoveHelper {

    public TentacleMoveHelper(WaterTentacleMob mob) {
        // Adds nothing to MoveHelper. It only gives WaterTentacleMob a helper of its own type.
        super(mob);
    }
}
