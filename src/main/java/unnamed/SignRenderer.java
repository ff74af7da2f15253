/*
 * Draws signs: the model oriented from block metadata, then up to four lines of text, with dashes
 * and a cursor while the sign is being edited. render casts and delegates to renderSign.
 * getTextScale enlarges the text when no more than two lines are used. The static
 * maxRenderDistanceSq, set by updateRenderDistance, limits how far shouldRender lets signs that
 * are not being edited show.
 */
package unnamed;

public final class SignRenderer extends BlockEntityRenderer2
{
	private static final TypedResourceLocation SIGN_TEXTURE = new TypedResourceLocation("textures/entity/sign.png");
	public SignModel signModel;
	/**
	 * 4096 is 64 squared; updateRenderDistance replaces this value.
	 */
	private static double maxRenderDistanceSq = 4096.0D;

	public SignRenderer(GameClient client) {
		super(client);
		this.signModel = new SignModel(client);
	}

	private static boolean shouldRender(GameClient client, SignTileEntity tile) {
		if(I18n.signsDisabled) {
			return false;
		} else if(!CollectionUtil.alwaysRenderSigns && tile.selectedLine < 0) {
			Entity2 camera = client.getRenderViewEntity();
			return tile.distanceSqTo(camera.posX, camera.posY, camera.posZ) > maxRenderDistanceSq?false:true;
		} else {
			return true;
		}
	}

	public static void updateRenderDistance(GameClient client) {
		GameSettings settings = client.gameSettings;
		double fovf = CollectionUtil.clampOption(GameSettings.fov, 1.0F, 120.0F);
		// The distance scales with screen height over field of view, with a floor of 16: height
		// 1080 and fov 70 give 1.5 * 1080 / 70 ≈ 23.1, stored squared as about 535.
		double renDist = Math.max(1.5D * (double)client.displayHeight / fovf, 16.0D);
		maxRenderDistanceSq = renDist * renDist;
	}

	public float getTextScale(String line1, String line2) {
		FontRenderer font = this.client.fontRenderer;
		int lineLen = Math.max(font.getStringWidth(line1), font.getStringWidth(line2));
		// Picks a scale from the wider of the two lines: a width of 40 is not under 30 but is
		// under 51, so the result is 1.8.
		return lineLen < 30?2.2F:(lineLen < 51?1.8F:(lineLen < 66?1.4F:1.0F));
	}

	public void renderSign(SignTileEntity te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
		Block2 block = te.getBlock();
		GlStateManager.pushMatrix();
		float textScale = 0.6666667F;
		if(block == Blocks.STANDING_SIGN) {
			GlStateManager.translate((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
			// Metadata counts sixteenths of a turn: 4 gives 4 * 360 / 16 = 90 degrees.
			float rot = (float)(te.getBlockMetadata() * 360) / 16.0F;
			GlStateManager.rotate(-rot, 0.0F, 1.0F, 0.0F);
			this.signModel.board.showModel = true;
		} else {
			int meta = te.getBlockMetadata();
			float rot = 0.0F;
			// Wall signs turn 180 for 2, 90 for 4 and -90 for 5; any other value stays at 0. The
			// fixed offset that follows is applied along the rotated axes.
			if(meta == 2) {
				rot = 180.0F;
			}

			if(meta == 4) {
				rot = 90.0F;
			}

			if(meta == 5) {
				rot = -90.0F;
			}

			GlStateManager.translate((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F);
			GlStateManager.rotate(-rot, 0.0F, 1.0F, 0.0F);
			GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
			this.signModel.board.showModel = false;
		}

		// The break overlay pushes a matrix in another matrix mode. The matching pop at the end
		// tests the same condition, so that stack stays balanced.
		if(destroyStage >= 0) {
			this.bindTexture(breakStages[destroyStage]);
			GlStateManager.matrixMode(5890);
			GlStateManager.pushMatrix();
			GlStateManager.scale(4.0F, 2.0F, 1.0F);
			GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
			GlStateManager.matrixMode(5888);
		} else {
			this.bindTexture(SIGN_TEXTURE);
		}

		GlStateManager.enableAlpha();
		GlStateManager.pushMatrix();
		GlStateManager.scale(textScale, -textScale, -textScale);
		this.signModel.render();
		GlStateManager.popMatrix();
		FontRenderer font = this.getFontRenderer();
		// 0.016666668 * 2/3 is about 0.0111 units per font pixel, before getTextScale is applied.
		float baseScale = 0.016666668F * textScale;
		GlStateManager.translate(0.0D, 0.5 * textScale, 0.07 * textScale);
		GlStateManager.depthMask(false);
		float scale = baseScale;
		// te.lines must have four entries: the copy loop reads four, and the trim loop starts at
		// te.lines.length - 1 in the four-slot copy.
		int cl = te.lines.length;
		String[] lines = new String[4];

		for(int cn = 0; cn < 4; ++cn) {
			if(te.lines[cn] != null) {
				lines[cn] = te.lines[cn].getFormattedText();
			} else {
				lines[cn] = "";
			}
		}

		// Leaves cl at the last non-empty line, or at 0. With lines a, b, empty, empty, cl goes 3,
		// then 2, then stops at 1.
		while(--cl > 0 && lines[cl].length() == 0) {
			;
		}

		if(te.selectedLine < 0) {
			// The larger text scale applies only when at most two lines are used. In the example
			// above, lineCount is 2, startY is -10 and the rows sit at -10 and 0.
			if(cl < 2) {
				scale = baseScale * this.getTextScale(lines[0], lines[1]);
			}

			GlTextureCalls.scale(scale, -scale, scale);
			GlTextureCalls.translate(0.0F, 0.0F, -scale);
			int lineCount = cl + 1;
			int startY = -5 * lineCount;

			for(int line = 0; line < lineCount; ++line) {
				((FontRenderer) font).setBidiFlag(false);
				GlStateManager.pushAttrib();
				int lineX = -font.getStringWidth(lines[line]) / 2;
				font.drawStringWithShadow(lines[line], lineX, startY + line * 10, 2147483647);
				GlStateManager.popAttrib();
				((FontRenderer) font).setBidiFlag(true);
			}
		} else {
			// selectedLine packs the cursor flag (bit 0), the edited line (bits 1-15) and the cursor column (bits 16-30)
			int cursorShown = (te.selectedLine & 1) == 1?1:0;
			int selected = te.selectedLine >> 1 & 32767;
			int cursorColumn = te.selectedLine >> 16 & 32767;
			// An edited line past the last non-empty one is still drawn, so an empty line being
			// typed stays visible.
			if(selected > cl) {
				cl = selected;
			}

			if(cl < 2) {
				scale = baseScale * this.getTextScale(lines[0], lines[1]);
			}

			GlTextureCalls.scale(scale, -scale, scale);
			GlTextureCalls.translate(0.0F, 0.0F, -scale);
			int lineCount = cl + 1;
			int startY = -5 * lineCount;

			for(int line = 0; line < lineCount; ++line) {
				String text = lines[line];
				// Wraps each line in dashes, grey below 15 characters and red from 15 up.
				String decorated = "" + (text.length() < 15?ChatFormatting.GRAY:ChatFormatting.RED) + "- " + ChatFormatting.RESET + text + ChatFormatting.RESET + (text.length() < 15?ChatFormatting.GRAY:ChatFormatting.RED) + " -";
				((FontRenderer) font).setBidiFlag(false);
				int lineX = -font.getStringWidth(decorated) / 2;
				font.drawStringWithShadow(decorated, lineX, startY + line * 10, 2147483647);
				((FontRenderer) font).setBidiFlag(true);
				if(line == selected && cursorShown != 0) {
					// The cursor sits at the centred line start plus the width of the text before
					// cursorColumn; cursorColumn must not exceed the line length, or substring
					// fails.
					int cursorX = -font.getStringWidth(lines[line]) / 2 + font.getStringWidth(lines[line].substring(0, cursorColumn));
					int cursorY = startY + line * 10 - 1;
					DrawableGui.drawRect(this.client.tessellator, cursorX, cursorY, cursorX + 1, cursorY + font.fontHeight + 1, -3092272);
				}
			}
		}

		// Depth writes, turned off for the text, are restored here.
		GlStateManager.depthMask(true);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
		if(destroyStage >= 0) {
			GlStateManager.matrixMode(5890);
			GlStateManager.popMatrix();
			GlStateManager.matrixMode(5888);
		}

	}

	@Override
	public void render(TileEntity2 tileEntity,
					   double x, double y, double z,
					   float partialTicks, int destroyStage, float alpha) {
		renderSign((SignTileEntity) tileEntity, x, y, z, partialTicks, destroyStage, alpha);
	}
}
