/*
 * Button whose face is a region of one texture. render works out the hover state each frame and
 * uses it to pick the row of the texture to draw from. It draws nothing while invisible.
 */
package unnamed;

/**
 * A button drawn from one texture: the face at (u, v), moved down by hoverOffset while the mouse
 * is over it.
 */
public class HoverTextureButton extends ButtonWidget {
    private final NamespacedId texture;
    private final int u;
    private final int v;
    private final int hoverOffset;

    public HoverTextureButton(int id, int x, int y, int width, int height, int u, int v, int hoverOffset, NamespacedId texture) {
        super(id, x, y, width, height, "");
        this.u = u;
        this.v = v;
        this.hoverOffset = hoverOffset;
        this.texture = texture;
    }

    /**
     * Lets a layout move the button after construction; width and height stay fixed.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void render(GameClient client, int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            // The left and top edges count as inside and the right and bottom edges don't: with x
            // 10 and width 20, mouse x 10 through 29 hovers.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            client.getTextureManager().bindTexture(this.texture);
            // Depth testing is off only for this draw and is turned back on afterwards.
            GlStateManager.disableDepth();
            // A local copy, so the hover shift never changes the stored v.
            int v = this.v;
            if (this.hovered) {
                v += this.hoverOffset;
            }
            this.drawTexturedModalRect(this.x, this.y, this.u, v, this.width, this.height);
            GlStateManager.enableDepth();
        }
    }
}
