/*
 * Slider button for a game option. Pressing or dragging turns the mouse x into a 0..1 position
 * across the track, stores it in the option, and rebuilds the label. The drag pass also draws the
 * knob at the current position.
 */
package unnamed;

public final class OptionSlider2 extends ButtonWidget {
	private float value;
	public boolean dragging;
	private GameOption2 option;

	public OptionSlider2(FontRenderer fontRenderer, int x, int y, int width, int height, int id, GameOption2 option,
		String displayString) {
		super(id, x, y, width, height, displayString);
		value = 1.0F;
		this.option = null;
		this.option = option;
		value = option.getSliderPosition();
		text = OptionLabelFactory.createLabel(fontRenderer, option, this.width);
	}

	@Override
	protected int getHoverState(boolean mouseOver) {
		// Always reports hover state 0, whatever the mouse position.
		return 0;
	}

	@Override
	protected void onDragged(GameClient client, int mouseX, int mouseY) {
		if (visible) {
			// While shift is held, the value stays frozen but the knob is still drawn.
			if (dragging  && !BaseScreen.isShiftKeyDown()) {
				// The track runs from x+4 over width-8 pixels. With x 0, width 150 and mouse 77,
				// the value is (77-4)/142 ≈ 0.514.
				value = (float) (mouseX - (x + 4)) / (width - 8);
				value = MathHelper.clamp(value, 0.0F, 1.0F);
				option.setSliderPosition(value);
				// Reads the position back from the option, so the knob is drawn where the option
				// actually holds it.
				value = option.getSliderPosition();
				text = OptionLabelFactory.createLabel(client.fontRenderer, option, width);
			}

			client.getTextureManager().bindTexture(widgetsTexture);
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			// The knob is drawn as two 4-pixel-wide, 20-pixel-tall slices placed side by side.
			drawTexturedModalRect(x + (int) (value * (width - 8)), y, 0, 66, 4, 20);
			drawTexturedModalRect(x + (int) (value * (width - 8)) + 4, y, 196, 66, 4, 20);
		}
	}

	@Override
	public boolean onPressed(GameClient client, int mouseX, int mouseY) {
		// The superclass decides whether the press counts; only then does the value jump to the
		// mouse and dragging begin.
		if (super.onPressed(client, mouseX, mouseY)) {
			value = (float) (mouseX - (x + 4)) / (width - 8);
			value = MathHelper.clamp(value, 0.0F, 1.0F);
			option.setSliderPosition(value);
			text = OptionLabelFactory.createLabel(client.fontRenderer, option, width);
			dragging = true;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		dragging = false;
	}

	/**
	 * Re-reads the position from the option, for when it changed outside this slider.
	 */
	@Override
	public void refresh() {
		value = option.getSliderPosition();
	}

	@Override
	public boolean isPressable() {
		return false;
	}
}
