/*
 * The constructor builds the board and stick boxes once, and render draws both at 0.0625, a
 * sixteenth of a unit per model unit.
 */
package unnamed;

/**
 * The sign: a 24x12 board on a stick; wall signs hide the stick.
 */
public class SignModel extends ModelBase {
    public ModelPart board;
    public ModelPart stick;

    public SignModel(GameClient client) {
        this.board = new ModelPart(client, this, 0, 0);
        this.board.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        this.stick = new ModelPart(client, this, 0, 14);
        // The stick's top at y -2 is exactly where the board's bottom edge ends.
        this.stick.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }

    public void render() {
        this.board.render(0.0625F);
        this.stick.render(0.0625F);
    }
}
