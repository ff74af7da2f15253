/*
 * A 20x20 button without text whose look is chosen from six ButtonTexture states. The choice
 * depends on the locked flag, the enabled flag and whether the mouse is over the button.
 */
package unnamed;

public class LockableButton extends ButtonWidget {

	private boolean locked;
	
	public LockableButton(int id, int xPos, int yPos) {
		super(id, xPos, yPos, 20, 20, "");
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public void render(GameClient mc, int mouseX, int mouseY, float partialTicks) {
		if (visible) {
			mc.getTextureManager().bindTexture(widgetsTexture);
			GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
			// The hit area is half-open; with x 10 and width 20, mouse x values 10 to 29 count as
			// hover.
			boolean hover = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
			ButtonTexture texture;
			if(locked) {
				// A disabled button uses its disabled texture even under the mouse.
				if(!enabled) {
					texture = ButtonTexture.LOCKED_DISABLED;
				} else {
					if(hover) {
						texture = ButtonTexture.LOCKED_HOVER;
					} else {
						texture = ButtonTexture.LOCKED;
					}
				}
			} else {
				if(!enabled) {
					texture = ButtonTexture.UNLOCKED_DISABLED;
				} else {
					if(hover) {
						texture = ButtonTexture.UNLOCKED_HOVER;
					} else {
						texture = ButtonTexture.UNLOCKED;
					}
				}
			}
			// The chosen texture's U and V select the source region, drawn at the button's full
			// width and height.
			drawTexturedModalRect(x, y, texture.getU(), texture.getV(), width, height);
		}
	}
}
