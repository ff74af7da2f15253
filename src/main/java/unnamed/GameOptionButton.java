/*
 * Button tied to one GameOption2, returned by getOption. It always reports itself clickable, and
 * updateText has an empty body, so the label never changes.
 */
package unnamed;

public class GameOptionButton extends ButtonWidget {
    private GameOption2 option = null;

    public GameOptionButton(int buttonId, int x, int y, int width, int height, GameOption2 option, String text) {
        super(buttonId, x, y, width, height, text);
        this.option = option;
    }

    public GameOption2 getOption() {
        return this.option;
    }

    public void updateText() {
    }

    public boolean isClickable() {
        return true;
    }
}
