/*
 * Draws the player list overlay. renderPlayerList filters and sorts the connection's players,
 * sizes a grid of at most 80 slots in columns of up to 20 rows, and for each slot draws a skin
 * face, the name, an optional objective score or heart row, and the ping. Header and footer
 * components are formatted lazily and cached until replaced. setVisible stamps each opening with
 * the system time, and renderObjectiveScore compares that stamp with the id stored on each player
 * entry to tell a fresh opening from continued display, which drives the heart-blink state kept on
 * those entries.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import dev.xdark.feder.RecyclableArrayList;

import java.util.Comparator;

public class PlayerTabList extends DrawableGui {
	private final GameClient client;
	/**
	 * Supplies the tick count that times how long hearts keep blinking.
	 */
	private final HudOverlay ticker;
	private TextComponent2 header;
	private TextComponent2 footer;
	/**
	 * Formatted text of footer and header; null means it must be rebuilt from the component on
	 * next use.
	 */
	private String cachedFooter;
	private String cachedHeader;
	/**
	 * System time of the last hidden-to-visible change, used as an id for the current opening of
	 * the list.
	 */
	private long visibilityTimestamp;
	private boolean visible;

	public PlayerTabList(GameClient client, HudOverlay ticker) {
		this.client = client;
		this.ticker = ticker;
	}

	/**
	 * Prefers the entry's own formatted name and otherwise formats the profile name with the
	 * player's team data.
	 */
	public String getDisplayName(PlayerTextureHolder info) {
		String s = info.getFormattedDisplayName();
		return s != null ? s : ScorePlayerTeam.formatTeamName(info.findPlayerData(), info.getGameProfile().getName());
	}

	public void setVisible(boolean visible) {
		// Only a false-to-true change restamps, so calling setVisible(true) every frame keeps one
		// timestamp for the whole opening.
		if (visible && !this.visible) {
			this.visibilityTimestamp = this.client.getSystemTime();
		}

		this.visible = visible;
	}

	public void renderPlayerList(int screenWidth, Scoreboard scoreboardIn, ScoreObjective objective) {
        final GameClient client1 = this.client;
		final FontRenderer font = client1.fontRenderer;
		final RecyclableArrayList<PlayerTextureHolder> list = RecyclableArrayList.newInstance(client1.getConnection().playerInfoMap.values());
        // Entries with no raw display name or a response time of -2 are dropped before sorting by
        // formatted name.
        list.removeIf(f1 -> f1.getRawDisplayName() == null || f1.getResponseTime() == -2);
        list.sort(Comparator.comparing(PlayerTextureHolder::getFormattedDisplayName));
		// Widths are measured over the whole filtered list, before it is cut to 80 entries.
		int maxNameWidth = 0;
		int maxScoreWidth = 0;
		int i = 0;

		for (int s = list.size(); i < s; ++i) {
			final PlayerTextureHolder f = (PlayerTextureHolder) list.get(i);
            maxNameWidth = Math.max(maxNameWidth, font.getStringWidth(getDisplayName(f)));

			// Heart objectives get a fixed width later, so only text scores are measured here,
			// with a leading space as separator.
			if (objective != null && objective.getRenderType() != ScoreRenderType.HEARTS) {
				maxScoreWidth = Math.max(maxScoreWidth, font.getStringWidth(" " + scoreboardIn.getOrCreateScore(f.getGameProfile().getName(), objective).getScorePoints()));
			}
		}

		if (list.size() > 80) {
			list.setSize(80);
		}

		// Example: 45 players start at 45 rows in 1 column; 2 columns give (45+1)/2=23 rows, 3
		// columns give (45+2)/3=15, so the loop stops at 3 columns of 15. The 80-entry cap yields
		// at most 4 columns of 20.
		int playerCount = list.size();
		int rows = playerCount;

		int columns;

		// add columns until no column holds more than 20 rows
		for (columns = 1; rows > 20; rows = (playerCount + columns - 1) / columns) {
			++columns;
		}

		final int scoreWidth;

		if (objective != null) {
			if (objective.getRenderType() == ScoreRenderType.HEARTS) {
				scoreWidth = 90;
			} else {
				scoreWidth = maxScoreWidth;
			}
		} else {
			scoreWidth = 0;
		}

		// Each column holds a 9 px face slot, the widest name, the score area and 13 px for ping,
		// with the total capped at screenWidth-50. Example: names 60 px, no score, 2 columns:
		// min(2*82, 350)/2 = 82 px per column.
		final int columnWidth = Math.min(columns * (9 + maxNameWidth + scoreWidth + 13), screenWidth - 50) / columns;
		// Left edge that centres all columns plus their 5 px gaps on the screen.
		final int yPos = screenWidth / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
		int y = 10;
		// Starts as the grid width and grows to the widest header or footer line, so one
		// background width fits every section.
		int tableWidth = columnWidth * columns + (columns - 1) * 5;
		String[] footerLines = null;

		if (this.footer != null) {
			// getFooter dereferences the footer component, so it is only called when one is set.
			footerLines = font.listFormattedStringToWidth(getFooter(), screenWidth - 50).toArray(new String[0]);

			for (final String line : footerLines) {
				tableWidth = Math.max(tableWidth, font.getStringWidth(line));
			}
		}

		String[] headerLines = null;

		if (this.header != null) {
			headerLines = font.listFormattedStringToWidth(getHeader(), screenWidth - 50).toArray(new String[0]);

			for (final String line : headerLines) {
				tableWidth = Math.max(tableWidth, font.getStringWidth(line));
			}
		}

		if (footerLines != null) {
			drawRect(screenWidth / 2 - tableWidth / 2 - 1, y - 1, screenWidth / 2 + tableWidth / 2 + 1, y + footerLines.length * this.client.fontRenderer.fontHeight, Integer.MIN_VALUE);

			for (final String line : footerLines) {
				final int lineWidth = font.getStringWidth(line);
				font.drawStringWithShadow(line, screenWidth / 2 - lineWidth / 2, y, -1);
				y += font.fontHeight;
			}

			// Leaves a 1 px gap before the player grid.
			++y;
		}

		// Each row takes 9 px: an 8 px slot plus a 1 px gap.
		drawRect(screenWidth / 2 - tableWidth / 2 - 1, y - 1, screenWidth / 2 + tableWidth / 2 + 1, y + rows * 9, Integer.MIN_VALUE);

		for (int index = 0; index < playerCount; ++index) {
			// Slots fill column by column: with 15 rows, index 17 lands in column 1, row 2.
			final int column = index / rows;
			final int row = index % rows;
			final int xPos = yPos + column * columnWidth + column * 5;
			final int entryY = y + row * 9;
			drawRect(xPos, entryY, xPos + columnWidth, entryY + 8, 553648127);
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
			GlStateManager.enableBlend();
			GlStateManager.enableAlpha();
			GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);

			if (index < list.size()) {
				final PlayerTextureHolder networkplayerinfo1 = (PlayerTextureHolder) list.get(index);
				final GameProfile gameprofile = networkplayerinfo1.getGameProfile();
				final EntityPlayer2 entityplayer = this.client.world.getPlayerByUuid(gameprofile.getId());
				// True only when the player is loaded in the world, shows a cape and has one of
				// two specific profile names; it flips the face.
				final boolean flag = entityplayer != null && entityplayer.isWearing(SkinLayer.CAPE) && ("Dinnerbone".equals(gameprofile.getName()) || "Grumm".equals(gameprofile.getName()));
				client1.getTextureManager().bindTexture(networkplayerinfo1.getSkinTexture());
				// With the flag set the source starts 8 px lower and the height is negative, so
				// the face is drawn upside down.
				drawScaledTexturedRect(xPos, entryY, 8.0F, 8 + (flag ? 8 : 0), 8, 8 * (flag ? -1 : 1), 8, 8, 64.0F, 64.0F);

				if (entityplayer != null && entityplayer.isWearing(SkinLayer.HAT)) {
					drawScaledTexturedRect(xPos, entryY, 40.0F, 8 + (flag ? 8 : 0), 8, 8 * (flag ? -1 : 1), 8, 8, 64.0F, 64.0F);
				}

				final int xPos2 = xPos + 9;
				final String name = getDisplayName(networkplayerinfo1);

				// Spectators get an italic name in a separate colour and, below, no score.
				if (networkplayerinfo1.getTeam() == GameType.SPECTATOR) {
					font.drawStringWithShadow(ChatFormatting.ITALIC + name, xPos2, entryY, -1862270977);
				} else {
					font.drawStringWithShadow(name, xPos2, entryY, -1);
				}

				if (objective != null && networkplayerinfo1.getTeam() != GameType.SPECTATOR) {
					final int scoreLeft = xPos2 + maxNameWidth + 1;
					final int scoreRight = scoreLeft + scoreWidth;

					// Skips the score when fewer than 6 px are reserved for it.
					if (scoreRight - scoreLeft > 5) {
						renderObjectiveScore(objective, entryY, gameprofile.getName(), scoreLeft, scoreRight, networkplayerinfo1);
					}
				}

				// xPos2 - 9 is the slot's left edge, so renderPing can right-align the ping to the
				// end of the column.
				renderPing(columnWidth, xPos2 - 9, entryY, networkplayerinfo1);
			}
		}

		if (headerLines != null) {
			// The header goes below the grid, after its rows plus a 1 px gap.
			y = y + rows * 9 + 1;
			drawRect(screenWidth / 2 - tableWidth / 2 - 1, y - 1, screenWidth / 2 + tableWidth / 2 + 1, y + headerLines.length * this.client.fontRenderer.fontHeight, Integer.MIN_VALUE);

			for (final String line : headerLines) {
				final int lineWidth = font.getStringWidth(line);
				font.drawStringWithShadow(line, screenWidth / 2 - lineWidth / 2, y, -1);
				y += font.fontHeight;
			}
		}

		// Hands the pooled list back; it must not be used after this call.
		list.recycle();
	}

	/**
	 * Draws the numeric ping at half scale near the right end of a column, coloured by how high
	 * the response time is.
	 */
	protected void renderPing(int columnWidth, int x, int y, PlayerTextureHolder networkPlayerInfoIn) {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		this.client.getTextureManager().bindTexture(PlayerTabList.iconsTexture);
		final int i = networkPlayerInfoIn.getResponseTime();
		int j;

		// Raised so the ping text is drawn above the slot, and lowered by the same amount at the
		// end.
		zLevel += 100.0F;

		if (i > 500) {
			j = 11141120;
		} else if (i > 300) {
			j = 11184640;
		} else if (i > 200) {
			j = 11193344;
		} else if (i > 135) {
			j = 2128640;
		} else if (i > 70) {
			j = 39168;
		} else if (i > 0) {
			j = 47872;
		} else {
			j = 11141120;
		}

		// A response time of zero or less draws nothing.
		if (i > 0) {
			GlStateManager.pushMatrix();
			// Under half scale every position is doubled at the draw call so the text lands at the
			// unscaled x and y.
			GlStateManager.scale(0.5f, 0.5f, 0.5f);
			String str = IntCache.intToString(i);
			int a = x + columnWidth - (this.client.fontRenderer.getStringWidth(str) >> 1);
			a -= 2;
			int b = y + (this.client.fontRenderer.fontHeight >> 2);
			this.client.fontRenderer.drawStringWithShadow(str, a * 2, b * 2, j);
			GlStateManager.scale(2.0f, 2.0f, 2.0f);
			GlStateManager.popMatrix();
		}

		zLevel -= 100.0F;
	}

	/**
	 * Draws one player's score: hearts for heart objectives, otherwise yellow text right-aligned
	 * to right.
	 */
	private void renderObjectiveScore(ScoreObjective objective, int y, String playerName, int left, int right, PlayerTextureHolder playerInfo) {
		final int i = objective.getScoreboard().getOrCreateScore(playerName, objective).getScorePoints();

		if (objective.getRenderType() == ScoreRenderType.HEARTS) {
			this.client.getTextureManager().bindTexture(PlayerTabList.iconsTexture);

			// Changes are compared with the last seen health only within the same opening; a drop
			// blinks for 20 ticks and a rise for 10.
			if (this.visibilityTimestamp == playerInfo.getRenderVisibilityId()) {
				if (i < playerInfo.getLastHealth()) {
					playerInfo.setLastHealthTime(this.client.getSystemTime());
					playerInfo.setHealthBlinkTime(this.ticker.getTicks() + 20);
				} else if (i > playerInfo.getLastHealth()) {
					playerInfo.setLastHealthTime(this.client.getSystemTime());
					playerInfo.setHealthBlinkTime(this.ticker.getTicks() + 10);
				}
			}

			// After more than 1000 ms without change, or on a new opening, the displayed health
			// snaps to the current score.
			if (this.client.getSystemTime() - playerInfo.getLastHealthTime() > 1000L || this.visibilityTimestamp != playerInfo.getRenderVisibilityId()) {
				playerInfo.setLastHealth(i);
				playerInfo.setDisplayHealth(i);
				playerInfo.setLastHealthTime(this.client.getSystemTime());
			}

			playerInfo.setRenderVisibilityId(this.visibilityTimestamp);
			playerInfo.setLastHealth(i);
			// j is the number of heart slots that hold health, k the total slots, at least 10.
			// Example: score 15 with display health 15 gives j = ceil(7.5) = 8 and k = max(7, 7,
			// 10) = 10.
			final int j = MathHelper.ceil(Math.max(i, playerInfo.getDisplayHealth()) / 2.0F);
			final int k = Math.max(MathHelper.ceil(i / 2), Math.max(MathHelper.ceil(playerInfo.getDisplayHealth() / 2), 10));
			// Blinks only while the blink deadline is ahead, toggling every 3 ticks as the
			// remaining ticks divided by 3 alternate between odd and even.
			final boolean flag = playerInfo.getHealthBlinkTime() > this.ticker.getTicks() && (playerInfo.getHealthBlinkTime() - this.ticker.getTicks()) / 3L % 2L == 1L;

			if (j > 0) {
				// Heart spacing shares the width minus 4 px over k slots, capped at the 9 px icon
				// size.
				final float f = Math.min((float) (right - left - 4) / k, 9.0F);

				// Below 3 px per heart the hearts would overlap, so the score is drawn as text
				// instead.
				if (f > 3.0F) {
					// Empty containers past the filled ones are drawn first, up to slot k.
					for (int l = j; l < k; ++l) {
						drawTexturedRect(left + l * f, y, flag ? 25 : 16, 0, 9, 9);
					}

					for (int j1 = 0; j1 < j; ++j1) {
						drawTexturedRect(left + j1 * f, y, flag ? 25 : 16, 0, 9, 9);

						if (flag) {
							// While blinking, the previous display health is drawn under the
							// current one, as full or half hearts.
							if (j1 * 2 + 1 < playerInfo.getDisplayHealth()) {
								drawTexturedRect(left + j1 * f, y, 70, 0, 9, 9);
							}

							if (j1 * 2 + 1 == playerInfo.getDisplayHealth()) {
								drawTexturedRect(left + j1 * f, y, 79, 0, 9, 9);
							}
						}

						// Each slot j1 covers health points 2*j1+1 and 2*j1+2, so an odd score
						// ends on a half heart; slots from index 10 use other icons.
						if (j1 * 2 + 1 < i) {
							drawTexturedRect(left + j1 * f, y, j1 >= 10 ? 160 : 52, 0, 9, 9);
						}

						if (j1 * 2 + 1 == i) {
							drawTexturedRect(left + j1 * f, y, j1 >= 10 ? 169 : 61, 0, 9, 9);
						}
					}
				} else {
					// Text colour is mixed from the score's share of 20, clamped to 0..1.
					final float f1 = MathHelper.clamp(i / 20.0F, 0.0F, 1.0F);
					final int i1 = (int) ((1.0F - f1) * 255.0F) << 16 | (int) (f1 * 255.0F) << 8;
					// Shows half the score, e.g. 15 becomes "7.5", with "hp" appended only when
					// the longer text still fits between left and right.
					String s = i / 2.0F + "";

					if (right - this.client.fontRenderer.getStringWidth(s + "hp") >= left) {
						s = s + "hp";
					}

					this.client.fontRenderer.drawStringWithShadow(s, (right + left) / 2 - this.client.fontRenderer.getStringWidth(s) / 2, y, i1);
				}
			}
		} else {
			String s1 = ChatFormatting.YELLOW + IntCache.intToString(i);
			this.client.fontRenderer.drawStringWithShadow(s1, right - this.client.fontRenderer.getStringWidth(s1), y, 16777215);
		}
	}

	/**
	 * Clears the cached text so the next render formats the new component.
	 */
	public void setHeader(TextComponent2 header) {
		this.header = header;
		this.cachedHeader = null;
	}

	public void setFooter(TextComponent2 footer) {
		this.footer = footer;
		this.cachedFooter = null;
	}

	/**
	 * Formats the header once and reuses the result until setHeader replaces it; the header must
	 * not be null.
	 */
	private String getHeader() {
		String s = this.cachedHeader;

		if (s == null) {
			final TextComponent2 c = this.header;
			s = c.getFormattedText();
			this.cachedHeader = s;
			return s;
		} else {
			return s;
		}
	}

	private String getFooter() {
		String s = this.cachedFooter;

		if (s == null) {
			final TextComponent2 c = this.footer;
			s = c.getFormattedText();
			this.cachedFooter = s;
			return s;
		} else {
			return s;
		}
	}

	/**
	 * Nulls both components so renderPlayerList skips header and footer; the next setHeader or
	 * setFooter clears the stale cached text.
	 */
	public void clearHeaderFooter() {
		this.footer = this.header = null;
	}
}
