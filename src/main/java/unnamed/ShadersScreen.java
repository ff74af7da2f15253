/*
 * Lists the shader packs that the shader manager finds, with an extra first row that turns shaders
 * off, and applies a clicked row at once. initGui reads the pack list and builds the buttons and
 * the list. A click in the list sets the manager's pack, applies it, and then re-evaluates whether
 * the Options button is enabled. Done returns to the parent screen, Options opens the options
 * screen for the current pack, and every other button id is passed on to the list.
 */
package unnamed;

import java.util.List;

/**
 * The shader packs of the shaderpacks folder, after OFF: a click chooses one, which the renderer
 * runs at once and the shader options file keeps. Options opens the chosen pack's options.
 */
public class ShadersScreen extends BaseScreen {

	private final BaseScreen parent;
	private List<ShaderManager.ShaderPack> packs;
	private PackList list;
	private ButtonWidget options;

	public ShadersScreen(BaseScreen parent) {
		this.parent = parent;
	}

	@Override
	public void initGui() {
		// The pack list is read here, so it is read again each time the screen is initialised; row
		// indices in PackList are offset by one into it.
		this.packs = this.minecraft.shaderManager.listShaderPacks();
		this.buttonList.add(new ButtonWidget(0, this.width / 2 + 5, this.height - 38, 150, 20, LanguageHelper.formatMessage("gui.done")));
		this.options = this.addButton(new ButtonWidget(1, this.width / 2 - 155, this.height - 38, 150, 20, LanguageHelper.formatMessage("options.shaders.options")));
		// Options stays disabled while no pack is chosen, and actionPerformed ignores disabled
		// buttons, so this button never opens the options screen with a null pack.
		this.options.enabled = this.minecraft.shaderManager.getShaderPack() != null;
		this.list = new PackList();
		// Ids 7 and 8 go to the list's scroll buttons; actionPerformed passes any id other than 0
		// and 1 to the list, which is how they reach it.
		this.list.setScrollButtonIds(7, 8);
	}

	@Override
	public void handleMouseInput() {
		super.handleMouseInput();
		this.list.handleInput();
	}

	@Override
	protected void actionPerformed(ButtonWidget button) {
		if (!button.enabled) {
			return;
		}
		if (button.id == 0) {
			this.minecraft.displayGuiScreen(this.parent);
		} else if (button.id == 1) {
			this.minecraft.displayGuiScreen(new ShaderOptionsScreen(this, this.minecraft.shaderManager.getShaderPack(), null));
		} else {
			this.list.actionPerformed(button);
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// The list is drawn first, so the title and buttons drawn after it appear on top.
		this.list.renderList(mouseX, mouseY, partialTicks);
		this.drawCenteredString(this.fontRenderer, LanguageHelper.formatMessage("options.shaders"), this.width / 2, 16, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	/** OFF and the packs, one a row; the chosen one is marked. */
	private final class PackList extends ScrollList {

		PackList() {
			super(ShadersScreen.this.minecraft, ShadersScreen.this.width, ShadersScreen.this.height, 32, ShadersScreen.this.height - 51, 18);
		}

		@Override
		protected int getItemCount() {
			return ShadersScreen.this.packs.size() + 1;
		}

		@Override
		protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
			ShaderManager manager = this.client.shaderManager;
			// Row 0 clears the pack; row n picks packs[n - 1], so row 2 selects the second pack.
			manager.setShaderPack(index == 0 ? null : ShadersScreen.this.packs.get(index - 1));
			manager.applyShaderPack(this.client.particles);
			// Keeps the Options button in step with the pack just chosen, as initGui does on
			// entry.
			ShadersScreen.this.options.enabled = manager.getShaderPack() != null;
		}

		@Override
		protected boolean isSelected(int index) {
			ShaderManager.ShaderPack chosen = this.client.shaderManager.getShaderPack();
			// Packs are compared by file rather than by object, so the current pack is marked even
			// when the listed entry is a different instance.
			return index == 0 ? chosen == null : chosen != null && chosen.getFile().equals(ShadersScreen.this.packs.get(index - 1).getFile());
		}

		@Override
		protected void drawBackground() {
			ShadersScreen.this.drawDefaultBackground();
		}

		@Override
		protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY, float partialTicks) {
			String name = index == 0 ? NullResourcePack.INSTANCE.getName() : ShadersScreen.this.packs.get(index - 1).getName();
			ShadersScreen.this.drawCenteredString(ShadersScreen.this.fontRenderer, name, this.width / 2, y + 1, 16777215);
		}
	}
}
