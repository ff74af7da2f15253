/*
 * Runs the advancements screen as a listener of the tracker: callbacks build one AdvancementTab
 * per root advancement and route each descendant and progress update to its tab by walking up to
 * the root. Each frame centres a 252 by 140 window and lets a mouse drag pan the selected tab. It
 * then draws the tree, the frame with tab buttons, and the hover overlays, in that order. Clicks
 * ask the tracker to change the tab; the field changes only in onSelectedTabChanged, initGui and
 * advancementsCleared.
 */
package unnamed;

import dev.xdark.clientapi.gui.ingame.AdvancementsScreen;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdvancementsGui extends BaseScreen implements AdvancementsScreen, AdvancementListener2 {

	private static final NamespacedId windowTexture = new NamespacedId("textures/gui/advancements/window.png");
	private static final NamespacedId tabsTexture = new NamespacedId("textures/gui/advancements/tabs.png");
	private final AdvancementTracker manager;
	/**
	 * Keyed by root advancement; insertion order fixes each tab's index and drawing order.
	 */
	private final Map<Advancement, AdvancementTab> tabs = new LinkedHashMap<>();
	private AdvancementTab selectedTab;
	private int lastMouseX;
	private int lastMouseY;
	private boolean dragging;

	public AdvancementsGui(AdvancementTracker manager) {
		this.manager = manager;
	}

	@Override
	public void initGui() {
		// State is reset before registering; tabs can be non-empty at the check below only if
		// setListener fed entries back through this object's listener methods, in which case the
		// first tab is selected.
		tabs.clear();
		selectedTab = null;
		manager.setListener(this);
		if (selectedTab == null && !tabs.isEmpty()) {
			manager.setSelectedTab(tabs.values().iterator().next().initTessellator(), true);
		} else {
			manager.setSelectedTab(selectedTab == null ? null : selectedTab.initTessellator(), true);
		}

	}

	@Override
	public void onGuiClosed() {
		manager.setListener(null);
		// The listener is detached first, so no callbacks reach a closed screen; the close packet
		// is skipped when there is no connection.
		final NetworkConnection connection = minecraft.getConnection();
		if (connection != null) {
			connection.sendPacket(TabPacket.closedScreen());
		}
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton == 0) {
			// Only the left button selects tabs, and the first tab under the mouse wins.
			int i = (width - 252) / 2;
			int j = (height - 140) / 2;

			for (AdvancementTab advancementtab : tabs.values()) {
				if (advancementtab.isMouseOver(i, j, mouseX, mouseY)) {
					manager.setSelectedTab(advancementtab.initTessellator(), true);
					break;
				}
			}
		}

		super.mouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		// The key bound to advancements closes the screen and hands focus back to the game.
		if (keyCode == minecraft.gameSettings.keyBindAdvancements.getKeyCode()) {
			minecraft.displayGuiScreen(null);
			minecraft.setIngameFocus();
		} else {
			super.keyTyped(typedChar, keyCode);
		}

	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		int i = (width - 252) / 2;
		int j = (height - 140) / 2;

		// The first frame of a press only records the position; later frames scroll by the
		// movement since the previous frame, so the view does not jump when a drag starts.
		if (MouseInput.isButtonDown(0)) {
			if (!dragging) {
				dragging = true;
			} else if (selectedTab != null) {
				selectedTab.scroll(mouseX - lastMouseX, mouseY - lastMouseY);
			}

			lastMouseX = mouseX;
			lastMouseY = mouseY;
		} else {
			dragging = false;
		}

		// Order matters: the tree is drawn first, then the frame over its edges, then tooltips on
		// top.
		drawDefaultBackground();
		drawTree(mouseX, mouseY, i, j);
		drawFrame(i, j);
		drawTooltips(mouseX, mouseY, i, j);
	}

	private void drawTree(int mouseX, int mouseY, int offsetX, int offsetY) {
		AdvancementTab advancementtab = selectedTab;
		if (advancementtab == null) {
			// Without a tab, the 234 by 113 area inside the window (offset 9, 18) shows a centred
			// message with a face at the bottom.
			drawRect(offsetX + 9, offsetY + 18, offsetX + 9 + 234, offsetY + 18 + 113, -16777216);
			String s = LanguageHelper.formatMessage("advancements.empty", new Object[0]);
			int i = fontRenderer.getStringWidth(s);
			fontRenderer.drawString(s, offsetX + 9 + 117 - i / 2, offsetY + 18 + 56 - fontRenderer.fontHeight / 2, -1);
			fontRenderer.drawString(":(", offsetX + 9 + 117 - fontRenderer.getStringWidth(":(") / 2, offsetY + 18 + 113 - fontRenderer.fontHeight, -1);
		} else {
			GlStateManager.pushMatrix();
			// Pushed back in depth so the frame drawn afterwards stays in front; the depth state
			// is restored after render.
			GlStateManager.translate(offsetX + 9, offsetY + 18, -400.0F);
			GlStateManager.enableDepth();
			advancementtab.render();
			GlStateManager.popMatrix();
			GlStateManager.depthFunc(515);
			GlStateManager.disableDepth();
		}

	}

	public void drawFrame(int offsetX, int offsetY) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.enableBlend();
		RenderHelper.disableStandardItemLighting();
		minecraft.getTextureManager().bindTexture(windowTexture);
		drawTexturedModalRect(offsetX, offsetY, 0, 0, 252, 140);
		// Tab buttons appear only with two or more tabs. All backgrounds are drawn before any
		// icon, because the icons need the item lighting and blend state set in between.
		if (tabs.size() > 1) {
			minecraft.getTextureManager().bindTexture(tabsTexture);

			for (AdvancementTab advancementtab : tabs.values()) {
				advancementtab.drawLayer(offsetX, offsetY, advancementtab == selectedTab);
			}

			GlStateManager.enableRescaleNormal();
			GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
			RenderHelper.enableGUIStandardItemLighting();

			for (AdvancementTab advancementtab1 : tabs.values()) {
				advancementtab1.drawForeground(offsetX, offsetY, itemRenderer);
			}

			GlStateManager.disableBlend();
		}

		fontRenderer.drawString(LanguageHelper.formatMessage("gui.advancements", new Object[0]), offsetX + 8, offsetY + 6, 4210752);
	}

	private void drawTooltips(int mouseX, int mouseY, int offsetX, int offsetY) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		if (selectedTab != null) {
			GlStateManager.pushMatrix();
			GlStateManager.enableDepth();
			GlStateManager.translate(offsetX + 9, offsetY + 18, 400.0F);
			// The mouse position is made relative to the tree area, so widget hit-tests use
			// viewport coordinates; the depth offset of 400 keeps the overlay above the tree.
			selectedTab.drawOverlay(mouseX - offsetX - 9, mouseY - offsetY - 18, offsetX, offsetY);
			GlStateManager.disableDepth();
			GlStateManager.popMatrix();
		}

		if (tabs.size() > 1) {
			for (AdvancementTab advancementtab : tabs.values()) {
				if (advancementtab.isMouseOver(offsetX, offsetY, mouseX, mouseY)) {
					drawHoveringText(advancementtab.getTitle(), mouseX, mouseY);
				}
			}
		}

	}

	@Override
	public void rootAdvancementAdded(Advancement advancementIn) {
		// The new tab's index is the current tab count; a null result from create is dropped.
		final AdvancementTab tab = AdvancementTab.create(minecraft, this, tabs.size(), advancementIn);
		if (tab != null) {
			tabs.put(advancementIn, tab);
		}
	}

	@Override
	public void rootAdvancementRemoved(Advancement advancementIn) {
	}

	@Override
	public void nonRootAdvancementAdded(Advancement advancementIn) {
		// Descendants whose root has no tab are ignored.
		AdvancementTab tab = findTab(advancementIn);
		if (tab != null) {
			tab.addAdvancement(advancementIn);
		}

	}

	@Override
	public void nonRootAdvancementRemoved(Advancement advancementIn) {
	}

	@Override
	public void onProgressUpdated(Advancement advancementIn, AdvancementProgress2 progress) {
		AdvancementWidget widget = findWidget(advancementIn);
		if (widget != null) {
			widget.setProgress(progress);
		}

	}

	@Override
	public void onSelectedTabChanged(Advancement advancementIn) {
		selectedTab = tabs.get(advancementIn);
	}

	@Override
	public void advancementsCleared() {
		tabs.clear();
		selectedTab = null;
	}

	public AdvancementWidget findWidget(Advancement advancementIn) {
		AdvancementTab tab = findTab(advancementIn);
		return tab == null ? null : tab.getWidget(advancementIn);
	}

	/**
	 * Tabs are keyed by root, so any descendant maps to its tab after walking up the parent chain.
	 */
	private AdvancementTab findTab(Advancement advancementIn) {
		while (advancementIn.getParent() != null) {
			advancementIn = advancementIn.getParent();
		}

		return tabs.get(advancementIn);
	}
}
