/*
 * Makes any move request for a rabbit in water use speed 1.5, whatever speed was asked for.
 */
package unnamed;

class RabbitMoveHelper extends MoveHelper {

    private final Rabbit2 rabbit;

    public RabbitMoveHelper(Rabbit2 rabbit) {
        super(rabbit);
        this.rabbit = rabbit;
    }

    @Override
    public void setMoveTo(double i, double j, double k, double speed) {
        if (rabbit.isInWater()) {
            speed = 1.5;
        }
        super.setMoveTo(i, j, k, speed);
    }
}
