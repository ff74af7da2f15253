/*
 * Holds one tab of the advancement screen: a root advancement plus one widget per displayable
 * descendant, shown in a 234 by 113 viewport. Widgets are registered through addWidget, which
 * grows the bounding box and relinks parents. render centres the tree on that box the first time
 * it runs, then tiles the background and draws connectors and icons by recursing from the root
 * widget. drawOverlay runs after render to dim the view and show the hovered widget's description,
 * while scroll pans originX/originY within the box.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdvancementTab extends DrawableGui {

	private final GameClient game;
	private final AdvancementsGui screen;
	private final AdvancementTabType type;
	private final int index;
	private final Advancement advancement;
	private final AdvancementDisplay displayInfo;
	private final ItemStack2 criteria;
	private final String title;
	private final AdvancementWidget root;
	/**
	 * Keyed by advancement in insertion order; drawOverlay hit-tests in this order and stops at
	 * the first match.
	 */
	private final Map<Advancement, AdvancementWidget> widgets = new LinkedHashMap<>();
	/**
	 * Pixel offset of tree coordinates inside the viewport; set once by render's centring, then
	 * only moved by scroll.
	 */
	private int originX;
	private int originY;
	/**
	 * Bounding box of all widget cells, seeded so the first addWidget replaces each bound.
	 */
	private int minX = Integer.MAX_VALUE;
	private int minY = Integer.MAX_VALUE;
	private int maxX = Integer.MIN_VALUE;
	private int maxY = Integer.MIN_VALUE;
	/**
	 * Dimming strength, eased up or down on each overlay frame.
	 */
	private float fade;
	private boolean centered;

	public AdvancementTab(GameClient game, AdvancementsGui screen, AdvancementTabType type, int index, Advancement advancement, AdvancementDisplay displayInfo) {
		this.game = game;
		this.screen = screen;
		this.type = type;
		this.index = index;
		this.advancement = advancement;
		this.displayInfo = displayInfo;
		criteria = displayInfo.getIcon();
		title = displayInfo.getTitle().getFormattedText();
		root = new AdvancementWidget(this, game, advancement, displayInfo);
		addWidget(root, advancement);
	}

	 public Advancement initTessellator() {
		return advancement;
	}

	public String getTitle() {
		return title;
	}

	public void drawLayer(int offsetX, int offsetY, boolean selected) {
		type.draw(this, offsetX, offsetY, selected, index);
	}

	public void drawForeground(int offsetX, int offsetY, ItemRenderer renderer) {
		type.drawIcon(offsetX, offsetY, index, renderer, criteria);
	}

	public void render() {
		if (!centered) {
			// 117 and 56 are half the viewport size; e.g. minX 0 and maxX 280 give originX 117 -
			// 140 = -23, which puts the box's middle at the viewport's middle.
			originX = 117 - (maxX + minX) / 2;
			originY = 56 - (maxY + minY) / 2;
			centered = true;
		}

		GlStateManager.depthFunc(518);
		drawRect(0, 0, 234, 113, -16777216);
		GlStateManager.depthFunc(515);
		NamespacedId resourcelocation = displayInfo.getBackground();
		if (resourcelocation != null) {
			game.getTextureManager().bindTexture(resourcelocation);
		} else {
			game.getTextureManager().bindTexture(TextureManager.EMPTY);
		}

		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		// Java's remainder keeps the sign, so originX -23 gives i = -7; starting one tile early (k
		// = -1), the 17 by 10 grid of 16px tiles spans -23 to 249 and still covers all 234 by 113
		// pixels as the tree scrolls.
		int i = originX % 16;
		int j = originY % 16;

		for (int k = -1; k <= 15; ++k) {
			for (int l = -1; l <= 8; ++l) {
				drawTexturedRect(i + 16 * k, j + 16 * l, 0.0F, 0.0F, 16, 16, 16.0F, 16.0F);
			}
		}

		// Every connector's shadow is drawn first, so the lines of the second pass land over all
		// shadows; icons are drawn last, on top.
		root.drawConnectors(originX, originY, true);
		root.drawConnectors(originX, originY, false);
		root.drawIcon(originX, originY);
	}

	public void drawOverlay(int mouseX, int mouseY, int offsetX, int offsetY) {
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0F, 0.0F, 200.0F);
		// fade becomes the alpha byte of the fill colour; fade 0.3 gives alpha 76.
		drawRect(0, 0, 234, 113, MathHelper.floor(fade * 255.0F) << 24);
		boolean flag = false;
		if (mouseX > 0 && mouseX < 234 && mouseY > 0 && mouseY < 113) {
			for (AdvancementWidget advancementwidget : widgets.values()) {
				if (advancementwidget.isMouseOver(originX, originY, mouseX, mouseY)) {
					flag = true;
					advancementwidget.drawDescription(originX, originY, fade, offsetX, offsetY);
					break;
				}
			}
		}

		GlStateManager.popMatrix();
		// While a widget is hovered the dimming rises 0.02 per call up to 0.3; otherwise it falls
		// 0.04 per call down to 0.
		if (flag) {
			fade = MathHelper.clamp(fade + 0.02F, 0.0F, 0.3F);
		} else {
			fade = MathHelper.clamp(fade - 0.04F, 0.0F, 1.0F);
		}

	}

	public boolean isMouseOver(int offsetX, int offsetY, int mouseX, int mouseY) {
		return type.isMouseOver(offsetX, offsetY, index, mouseX, mouseY);
	}

	/**
	 * Maps a running index onto the tab types in order, subtracting each type's capacity; e.g. if
	 * the first type held 8, index 10 would become slot 2 of the second type. Returns null for
	 * advancements without display info or once every type is full.
	 */
	public static AdvancementTab create(GameClient game, AdvancementsGui screen, int index, Advancement advancement) {
		if (advancement.getDisplay() == null) {
			return null;
		} else {
			for (AdvancementTabType advancementtabtype : AdvancementTabType.values()) {
				if (index < advancementtabtype.getMax()) {
					return new AdvancementTab(game, screen, advancementtabtype, index, advancement, advancement.getDisplay());
				}

				index -= advancementtabtype.getMax();
			}

			return null;
		}
	}

	public void scroll(int deltaX, int deltaY) {
		// Each axis pans only when the content is larger than the viewport; with maxX 300, originX
		// is kept between -66 and 0.
		if (maxX - minX > 234) {
			originX = MathHelper.clamp(originX + deltaX, -(maxX - 234), 0);
		}

		if (maxY - minY > 113) {
			originY = MathHelper.clamp(originY + deltaY, -(maxY - 113), 0);
		}
	}

	public void addAdvancement(Advancement advancementIn) {
		if (advancementIn.getDisplay() != null) {
			AdvancementWidget advancementwidget = new AdvancementWidget(this, game, advancementIn, advancementIn.getDisplay());
			addWidget(advancementwidget, advancementIn);
		}
	}

	/**
	 * Each widget takes a 28 by 27 cell starting at its (x, y). Every widget is then relinked,
	 * because a child added before its parent found no parent widget and would otherwise stay
	 * unlinked.
	 */
	private void addWidget(AdvancementWidget widget, Advancement advancementIn) {
		widgets.put(advancementIn, widget);
		int i = widget.getX();
		int j = i + 28;
		int k = widget.getY();
		int l = k + 27;
		minX = Math.min(minX, i);
		maxX = Math.max(maxX, j);
		minY = Math.min(minY, k);
		maxY = Math.max(maxY, l);
		for (AdvancementWidget advancementwidget : widgets.values()) {
			advancementwidget.initTessellator();
		}

	}

	public AdvancementWidget getWidget(Advancement advancementIn) {
		return widgets.get(advancementIn);
	}

	public AdvancementsGui getScreen() {
		return screen;
	}
}
