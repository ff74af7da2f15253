/*
 * Ties a slider to one GameSettings option. Pressing it sets the value from the mouse and starts a
 * drag, drawing moves the knob and keeps following the mouse while dragging, and releasing ends
 * the drag. Every change is written to the settings and read back with its label, and refresh
 * resyncs after an outside change.
 */
package unnamed;

/**
 * A 150x20 slider for a float game option. The knob position is the option's value between 0 and
 * 1, as GameSettings stores it; dragging sets it and relabels the slider.
 */
public class SettingSlider extends ButtonWidget {
    private final GameSettings settings;
    private final GameOption option;
    private float value;
    public boolean dragging;

    public SettingSlider(GameSettings settings, int id, int x, int y, GameOption option) {
        super(id, x, y, 150, 20, "");
        this.settings = settings;
        this.option = option;
        // The value and label come from the settings, so the slider opens on the stored value.
        this.value = settings.getOptionFloatValue(option);
        this.text = settings.getDisplayString(option);
    }

    @Override
    protected int getHoverState(boolean mouseOver) {
        // Always 0, whatever the hover state.
        return 0;
    }

    @Override
    public boolean isPressable() {
        return false;
    }

    @Override
    protected void onDragged(GameClient client, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                this.setFromMouse(mouseX);
            }
            client.getTextureManager().bindTexture(widgetsTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            int knobX = this.x + (int) (this.value * (float) (this.width - 8));
            // The knob is drawn as two 4 px halves, taken from u 0 and u 196 at v 66.
            this.drawTexturedModalRect(knobX, this.y, 0, 66, 4, 20);
            this.drawTexturedModalRect(knobX + 4, this.y, 196, 66, 4, 20);
        }
    }

    @Override
    public boolean onPressed(GameClient client, int mouseX, int mouseY) {
        // Only a press that the base button accepts sets the value and starts dragging.
        if (super.onPressed(client, mouseX, mouseY)) {
            this.setFromMouse(mouseX);
            this.dragging = true;
            return true;
        }
        return false;
    }

    private void setFromMouse(int mouseX) {
        // The mouse is mapped over the knob's travel and clamped. mouseX = x + 4 gives 0, x + 146
        // gives 1, and x + 75 gives 71 / 142 = 0.5.
        this.value = MathHelper.clamp((float) (mouseX - (this.x + 4)) / (float) (this.width - 8), 0.0F, 1.0F);
        this.settings.setOptionFloatValue(this.option, this.value);
        // The value is read back so the knob shows what the settings hold after the set.
        this.value = this.settings.getOptionFloatValue(this.option);
        this.text = this.settings.getDisplayString(this.option);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        // Ends the drag, so onDragged stops moving the value.
        this.dragging = false;
    }

    @Override
    public void refresh() {
        // Resyncs the value and label after the option changed elsewhere.
        this.value = this.settings.getOptionFloatValue(this.option);
        this.text = this.settings.getDisplayString(this.option);
    }
}
