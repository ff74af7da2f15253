/*
 * The texture rectangle is set apart from construction, through setTextureData. Each frame, render
 * picks the frame by adding whichever offsets apply to the base u and v.
 */
package unnamed;

/**
 * A button with two states drawn from a texture: the checked state moves the frame right by
 * checkedOffset, the hover state moves it down by hoverOffset.
 */
public class ToggleTextureButton extends ButtonWidget {
    /**
     * Null until setTextureData is called; render binds it as it is.
     */
    protected NamespacedId texture;
    protected boolean checked;
    protected int u;
    protected int v;
    protected int checkedOffset;
    protected int hoverOffset;

    public ToggleTextureButton(int id, int x, int y, int width, int height, boolean checked) {
        // The empty label means the button shows only its texture.
        super(id, x, y, width, height, "");
        this.checked = checked;
    }

    public void setTextureData(int u, int v, int checkedOffset, int hoverOffset, NamespacedId texture) {
        this.u = u;
        this.v = v;
        this.checkedOffset = checkedOffset;
        this.hoverOffset = hoverOffset;
        this.texture = texture;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * Moves the button without touching its size or texture data.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void render(GameClient client, int mouseX, int mouseY, float partialTicks) {
        if (this.visible) {
            // Half-open bounds: with x 10 and width 20, mouse x 10 to 29 counts as inside and 30
            // does not.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            client.getTextureManager().bindTexture(this.texture);
            // Depth testing is off only while the frame is drawn, and is turned back on after.
            GlStateManager.disableDepth();
            int u = this.u;
            int v = this.v;
            if (this.checked) {
                // The offsets add: checked and hovered, with u and v at 0, 0, checkedOffset 20 and
                // hoverOffset 18, draws from 20, 18.
                u += this.checkedOffset;
            }
            if (this.hovered) {
                v += this.hoverOffset;
            }
            // Draws a width-by-height piece of the texture at the button's position.
            this.drawTexturedModalRect(this.x, this.y, u, v, this.width, this.height);
            GlStateManager.enableDepth();
        }
    }
}
