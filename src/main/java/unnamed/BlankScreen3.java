/*
 * A screen that adds nothing to what BaseScreen provides.
 */
package unnamed;

public final class BlankScreen3 extends BaseScreen {
}
