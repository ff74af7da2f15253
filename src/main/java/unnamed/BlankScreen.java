/*
 * A screen that adds nothing of its own to BaseScreen.
 */
package unnamed;

public class BlankScreen extends BaseScreen {
}
