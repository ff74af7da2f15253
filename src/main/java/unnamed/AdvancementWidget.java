/*
 * Draws one advancement node: its frame and item icon in a grid cell, connector lines to its
 * parent, and on hover a title bar with progress and a wrapped description. Widgets form a tree
 * through parent and children, linked lazily by initTessellator through the owning tab's lookup;
 * drawConnectors and drawIcon recurse from the root into children. The constructor fixes the
 * layout width from the title, requirement count and description, and drawDescription uses that
 * width together with progress to split the bar into obtained and unobtained parts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdvancementWidget extends DrawableGui {

	private static final NamespacedId widgetsTexture = new NamespacedId("textures/gui/advancements/widgets.png");
	/**
	 * Matches a line with at least one character before a final space-separated word; group 1 is
	 * the line without that word.
	 */
	private static final Pattern titlePattern = Pattern.compile("(.+) \\S+");

	private final AdvancementTab tab;
	private final Advancement advancement;
	private final AdvancementDisplay displayInfo;

	private final String title;
	private final int width;
	private final List<String> descriptionLines;
	private final GameClient game;

	/**
	 * Nearest ancestor widget that has display info; null for roots and until that ancestor's
	 * widget exists.
	 */
	private AdvancementWidget parent;
	private final List<AdvancementWidget> children = new ArrayList<>();

	/**
	 * Null until setProgress is called; treated as no progress and, for hidden advancements, as
	 * not visible.
	 */
	private AdvancementProgress2 progress;
	private final int x, y;

	public AdvancementWidget(AdvancementTab tab, GameClient game, Advancement advancement, AdvancementDisplay displayInfo) {
		this.tab = tab;
		this.advancement = advancement;
		this.displayInfo = displayInfo;
		this.game = game;
		// The title is cut to 163 pixels; grid positions scale by 28 and 27 pixels, matching the
		// cell size AdvancementTab uses for its bounds.
		title = game.fontRenderer.trimStringToWidth(displayInfo.getTitle().getFormattedText(), 163);
		x = MathHelper.floor(displayInfo.getPosX() * 28.0F);
		y = MathHelper.floor(displayInfo.getPosY() * 27.0F);
		// With more than one requirement, room is reserved for a progress count: two spaces, a
		// slash, and twice the digit count in zeros; 12 requirements reserve four zero widths.
		int i = advancement.getRequirementCount();
		int j = IntCache.intToString(i).length();
		int k = i > 1
				? game.fontRenderer.getStringWidth("  ") + game.fontRenderer.getStringWidth("0") * j * 2
				+ game.fontRenderer.getStringWidth("/")
				: 0;
		// l starts as the header width (29 pixels plus title plus count) and serves as the wrap
		// width; it is then widened to the longest wrapped line, and width adds 8 pixels of
		// padding.
		int l = 29 + game.fontRenderer.getStringWidth(title) + k;
		descriptionLines = wrapLines(displayInfo.getDescription().getFormattedText(), l);

		for (String s : descriptionLines) {
			l = Math.max(l, game.fontRenderer.getStringWidth(s));
		}

		width = l + 3 + 5;
	}

	/**
	 * Wraps to width, then moves the first break to avoid a ragged first line. If the first line
	 * plus the next word overshoots by at most 10 pixels, it rewraps at that wider width (e.g.
	 * width 100 and 108 pixels rewraps at 108). Otherwise, if the first line without its last word
	 * is within 10 pixels of width, it rewraps narrower so that word moves down. Empty input
	 * yields an empty list, and single-line results are returned unchanged.
	 */
	private List<String> wrapLines(String str, int width) {
		if (str.isEmpty()) {
			return Collections.emptyList();
		} else {
			List<String> list = game.fontRenderer.listFormattedStringToWidth(str, width);
			if (list.size() < 2) {
				return list;
			} else {
				String s = list.get(0);
				String s1 = list.get(1);
				int i = game.fontRenderer.getStringWidth(s + ' ' + s1.split(" ")[0]);
				if (i - width <= 10) {
					return game.fontRenderer.listFormattedStringToWidth(str, i);
				} else {
					Matcher matcher = titlePattern.matcher(s);
					if (matcher.matches()) {
						int j = game.fontRenderer.getStringWidth(matcher.group(1));
						if (width - j <= 10) {
							return game.fontRenderer.listFormattedStringToWidth(str, j);
						}
					}

					return list;
				}
			}
		}
	}

	/**
	 * Walks up at least one level, skipping ancestors without display info since they get no
	 * widget, and returns the tab's widget for the first ancestor that has display info, or null.
	 */
	private AdvancementWidget findParent(Advancement advancementIn) {
		do {
			advancementIn = advancementIn.getParent();
		} while (advancementIn != null && advancementIn.getDisplay() == null);

		return advancementIn != null && advancementIn.getDisplay() != null ? tab.getWidget(advancementIn) : null;
	}

	/**
	 * The connector runs horizontally from the parent's centre to a bend column j 17 pixels to its
	 * right, vertically to this widget's centre row, then horizontally to this widget's centre.
	 * The shadow pass draws each segment three pixels thick; the other pass draws one pixel.
	 */
	public void drawConnectors(int originX, int originY, boolean shadow) {
		if (parent != null) {
			int i = originX + parent.x + 13;
			int j = originX + parent.x + 26 + 4;
			int k = originY + parent.y + 13;
			int l = originX + x + 13;
			int i1 = originY + y + 13;
			int j1 = shadow ? -16777216 : -1;
			if (shadow) {
				drawHorizontalLine(j, i, k - 1, j1);
				drawHorizontalLine(j + 1, i, k, j1);
				drawHorizontalLine(j, i, k + 1, j1);
				drawHorizontalLine(l, j - 1, i1 - 1, j1);
				drawHorizontalLine(l, j - 1, i1, j1);
				drawHorizontalLine(l, j - 1, i1 + 1, j1);
				drawVerticalLine(j - 1, i1, k, j1);
				drawVerticalLine(j + 1, i1, k, j1);
			} else {
				drawHorizontalLine(j, i, k, j1);
				drawHorizontalLine(l, j, i1, j1);
				drawVerticalLine(j, i1, k, j1);
			}
		}

		// Recursion continues into children even when this widget has no parent.
		for (AdvancementWidget advancementwidget : children) {
			advancementwidget.drawConnectors(originX, originY, shadow);
		}
	}

	public void drawIcon(int originX, int originY) {
		// Hidden advancements are drawn only once their progress is done; children are visited
		// either way, so visible descendants of a hidden node still appear.
		if (!displayInfo.isHidden() || progress != null && progress.isDone()) {
			float f = progress == null ? 0.0F : progress.getProgress();
			ObtainedState advancementstate;
			if (f >= 1.0F) {
				advancementstate = ObtainedState.OBTAINED;
			} else {
				advancementstate = ObtainedState.UNOBTAINED;
			}

			game.getTextureManager().bindTexture(widgetsTexture);
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.enableBlend();
			// The frame's texture row depends on the state: 128 plus 26 times the state's id.
			this.drawTexturedModalRect(originX + x + 3, originY + y, displayInfo.getFrame().getTextureOffset(), 128 + advancementstate.getId() * 26, 26, 26);
			RenderHelper.enableGUIStandardItemLighting();
			game.getItemRenderer().renderItemAndEffectIntoGui((EntityLivingBase2) null, displayInfo.getIcon(), originX + x + 8, originY + y + 5);
		}

		for (AdvancementWidget advancementwidget : children) {
			advancementwidget.drawIcon(originX, originY);
		}
	}

	public void setProgress(AdvancementProgress2 progress) {
		this.progress = progress;
	}

	public void addChild(AdvancementWidget child) {
		children.add(child);
	}

	/**
	 * Draws the hover box anchored at this widget. The box flips to extend left when it would pass
	 * the screen's right edge (flag), and opens upward when the space below, inside the 113-pixel
	 * viewport, cannot fit the description (flag1).
	 */
	public void drawDescription(int originX, int originY, float fade, int offsetX, int offsetY) {
		boolean flag = offsetX + originX + x + width + 26 >= tab.getScreen().width;
		String s = progress == null ? null : progress.getProgressText();
		int i = s == null ? 0 : game.fontRenderer.getStringWidth(s);
		boolean flag1 = 113 - originY - y - 26 <= 6 + descriptionLines.size() * game.fontRenderer.fontHeight;
		float f = progress == null ? 0.0F : progress.getProgress();
		// j is the obtained share of the bar. At full progress, or when the share is within 2
		// pixels of either end, it becomes an even split with both halves in one state, so no
		// sliver is drawn; e.g. width 120 and progress 0.5 give j 60, left half obtained and right
		// half not. The icon frame shows obtained only at full progress.
		int j = MathHelper.floor(f * width);
		ObtainedState advancementstate;
		ObtainedState advancementstate1;
		ObtainedState advancementstate2;
		if (f >= 1.0F) {
			j = width / 2;
			advancementstate = ObtainedState.OBTAINED;
			advancementstate1 = ObtainedState.OBTAINED;
			advancementstate2 = ObtainedState.OBTAINED;
		} else if (j < 2) {
			j = width / 2;
			advancementstate = ObtainedState.UNOBTAINED;
			advancementstate1 = ObtainedState.UNOBTAINED;
			advancementstate2 = ObtainedState.UNOBTAINED;
		} else if (j > width - 2) {
			j = width / 2;
			advancementstate = ObtainedState.OBTAINED;
			advancementstate1 = ObtainedState.OBTAINED;
			advancementstate2 = ObtainedState.UNOBTAINED;
		} else {
			advancementstate = ObtainedState.OBTAINED;
			advancementstate1 = ObtainedState.UNOBTAINED;
			advancementstate2 = ObtainedState.UNOBTAINED;
		}

		// The right piece is read from u = 200 - k so it ends at the texture's right edge; with k
		// 60 it reads u 140 to 200.
		int k = width - j;
		game.getTextureManager().bindTexture(widgetsTexture);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.enableBlend();
		int l = originY + y;
		int i1;
		if (flag) {
			// When flipped, the box's right end lies 32 pixels past the widget's x, so the icon
			// stays inside it.
			i1 = originX + x - width + 26 + 6;
		} else {
			i1 = originX + x;
		}

		// Box height is 32 pixels plus one text row per description line; when the box opens
		// upward, its bottom lines up with the bottom of the 26-pixel title bar.
		int j1 = 32 + descriptionLines.size() * game.fontRenderer.fontHeight;
		if (!descriptionLines.isEmpty()) {
			if (flag1) {
				// No box is drawn for an empty description, leaving only the bar.
				drawNineSlice(i1, l + 26 - j1, width, j1, 10, 200, 26, 0, 52);
			} else {
				drawNineSlice(i1, l, width, j1, 10, 200, 26, 0, 52);
			}
		}

		drawTexturedModalRect(i1, l, 0, advancementstate.getId() * 26, j, 26);
		drawTexturedModalRect(i1 + j, l, 200 - k, advancementstate1.getId() * 26, k, 26);
		drawTexturedModalRect(originX + x + 3, originY + y, displayInfo.getFrame().getTextureOffset(), 128 + advancementstate2.getId() * 26, 26, 26);
		if (flag) {
			game.fontRenderer.drawString(title, i1 + 5, originY + y + 9, -1, true);
			if (s != null) {
				// When flipped, the progress text ends at the widget's x, left of the icon;
				// otherwise it is right-aligned 5 pixels inside the box.
				game.fontRenderer.drawString(s, originX + x - i, originY + y + 9, -1, true);
			}
		} else {
			game.fontRenderer.drawString(title, originX + x + 32, originY + y + 9, -1, true);
			if (s != null) {
				game.fontRenderer.drawString(s, originX + x + width - i - 5, originY + y + 9, -1, true);
			}
		}

		if (flag1) {
			for (int k1 = 0; k1 < descriptionLines.size(); ++k1) {
				game.fontRenderer.drawString(descriptionLines.get(k1), i1 + 5, l + 26 - j1 + 7 + k1 * game.fontRenderer.fontHeight, -5592406, false);
			}
		} else {
			for (int k2 = 0; k2 < descriptionLines.size(); ++k2) {
				game.fontRenderer.drawString(descriptionLines.get(k2), i1 + 5, originY + y + 9 + 17 + k2 * game.fontRenderer.fontHeight, -5592406, false);
			}
		}

		RenderHelper.enableGUIStandardItemLighting();
		game.getItemRenderer().renderItemAndEffectIntoGui((EntityLivingBase2) null, displayInfo.getIcon(), originX + x + 8, originY + y + 5);
	}

	/**
	 * Draws a box of any size from one texture region: border-sized corners at the four corners,
	 * with the edges and centre tiled from the region's middle strips.
	 */
	protected void drawNineSlice(int x, int y, int width, int height, int border, int textureWidth, int textureHeight, int u, int v) {
		drawTexturedModalRect(x, y, u, v, border, border);
		drawTiledTexture(x + border, y, width - border - border, border, u + border, v, textureWidth - border - border, textureHeight);
		drawTexturedModalRect(x + width - border, y, u + textureWidth - border, v, border, border);
		drawTexturedModalRect(x, y + height - border, u, v + textureHeight - border, border, border);
		drawTiledTexture(x + border, y + height - border, width - border - border, border, u + border, v + textureHeight - border, textureWidth - border - border, textureHeight);
		drawTexturedModalRect(x + width - border, y + height - border, u + textureWidth - border, v + textureHeight - border, border, border);
		drawTiledTexture(x, y + border, border, height - border - border, u, v + border, textureWidth, textureHeight - border - border);
		drawTiledTexture(x + border, y + border, width - border - border, height - border - border, u + border, v + border, textureWidth - border - border, textureHeight - border - border);
		drawTiledTexture(x + width - border, y + border, border, height - border - border, u + textureWidth - border, v + border, textureWidth, textureHeight - border - border);
	}

	/**
	 * Repeats the tile across the area and cuts the last column and row to the remaining size, so
	 * a 25-pixel width with 10-pixel tiles draws 10, 10 and 5. A zero or negative size draws
	 * nothing.
	 */
	protected void drawTiledTexture(int x, int y, int width, int height, int u, int v, int tileWidth, int tileHeight) {
		for (int i = 0; i < width; i += tileWidth) {
			int j = x + i;
			int k = Math.min(tileWidth, width - i);

			for (int l = 0; l < height; l += tileHeight) {
				int i1 = y + l;
				int j1 = Math.min(tileHeight, height - l);
				drawTexturedModalRect(j, i1, u, v, k, j1);
			}
		}
	}

	/**
	 * The hit box spans 26 pixels from the widget's x and y with both edges inclusive; hidden
	 * widgets count only once done, matching drawIcon.
	 */
	public boolean isMouseOver(int originX, int originY, int mouseX, int mouseY) {
		if (!displayInfo.isHidden() || progress != null && progress.isDone()) {
			int i = originX + x;
			int j = i + 26;
			int k = originY + y;
			int l = k + 26;
			return mouseX >= i && mouseX <= j && mouseY >= k && mouseY <= l;
		} else {
			return false;
		}
	}

	/**
	 * Links only once: it does nothing for roots or after a parent is found, so AdvancementTab can
	 * call it on every widget after each addition without adding a child twice.
	 */
	public void initTessellator() {
		if (parent == null && advancement.getParent() != null) {
			parent = findParent(advancement);
			if (parent != null) {
				parent.addChild(this);
			}
		}
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}
}
