/*
 * Skin layer toggle button that keeps its layer for click handling and takes its starting label
 * from the owner screen.
 */
package unnamed;

final class SkinPartButton extends ButtonWidget {
    final SkinLayer part;
    final SkinOptionsScreen owner;

    SkinPartButton(SkinOptionsScreen owner, int id, int x, int y, int width, int height, SkinLayer part) {
        super(id, x, y, width, height, owner.getPartLabel(part));
        this.owner = owner;
        this.part = part;
    }
}
