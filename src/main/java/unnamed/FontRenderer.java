package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.text.Bidi;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws text from the font textures of the resource packs: the 16 x 16 glyph grid of the ASCII
 * page, and for other characters (or in Unicode mode) the 256-glyph Unicode pages with their
 * widths from glyph_sizes.bin. '\u00a7' codes switch colour and style. Where a font texture is
 * missing, its glyphs come out blank (the texture manager's placeholder) with default widths.
 */
public class FontRenderer {

	private static final String ASCII_CHARS = "\u00c0\u00c1\u00c2\u00c8\u00ca\u00cb\u00cd\u00d3\u00d4\u00d5\u00da\u00df\u00e3\u00f5\u011f\u0130\u0131\u0152\u0153\u015e\u015f\u0174\u0175\u017e\u0207\u0000\u0000\u0000\u0000\u0000\u0000\u0000 !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~\u0000\u00c7\u00fc\u00e9\u00e2\u00e4\u00e0\u00e5\u00e7\u00ea\u00eb\u00e8\u00ef\u00ee\u00ec\u00c4\u00c5\u00c9\u00e6\u00c6\u00f4\u00f6\u00f2\u00fb\u00f9\u00ff\u00d6\u00dc\u00f8\u00a3\u00d8\u00d7\u0192\u00e1\u00ed\u00f3\u00fa\u00f1\u00d1\u00aa\u00ba\u00bf\u00ae\u00ac\u00bd\u00bc\u00a1\u00ab\u00bb\u2591\u2592\u2593\u2502\u2524\u2561\u2562\u2556\u2555\u2563\u2551\u2557\u255d\u255c\u255b\u2510\u2514\u2534\u252c\u251c\u2500\u253c\u255e\u255f\u255a\u2554\u2569\u2566\u2560\u2550\u256c\u2567\u2568\u2564\u2565\u2559\u2558\u2552\u2553\u256b\u256a\u2518\u250c\u2588\u2584\u258c\u2590\u2580\u03b1\u03b2\u0393\u03c0\u03a3\u03c3\u03bc\u03c4\u03a6\u0398\u03a9\u03b4\u221e\u2205\u2208\u2229\u2261\u00b1\u2265\u2264\u2320\u2321\u00f7\u2248\u00b0\u2219\u00b7\u221a\u207f\u00b2\u25a0\u0000";
	private static final String FORMAT_CODES = "0123456789abcdefklmnor";
	private static final NamespacedId[] UNICODE_PAGES = new NamespacedId[256];

	/** Line height in pixels. */
	public int fontHeight = 9;
	public final Random fontRandom = new Random();
	private final int[] charWidth = new int[256];
	private final byte[] glyphWidth = new byte[65536];
	/** The 16 colours of codes 0-f, then their shadows. */
	private final int[] colorCode = new int[32];
	private final NamespacedId locationFontTexture;
	private final TextureManager renderEngine;
	private float posX;
	private float posY;
	private boolean unicodeFlag;
	private boolean bidiFlag;
	private float red;
	private float green;
	private float blue;
	private float alpha;
	private int textColor;
	private boolean randomStyle;
	private boolean boldStyle;
	private boolean italicStyle;
	private boolean underlineStyle;
	private boolean strikethroughStyle;

	public FontRenderer(NamespacedId location, TextureManager textureManager, boolean unicode) {
		this.locationFontTexture = location;
		this.renderEngine = textureManager;
		this.unicodeFlag = unicode;
		for (int i = 0; i < 32; ++i) {
			int shade = (i >> 3 & 1) * 85;
			int r = (i >> 2 & 1) * 170 + shade;
			int g = (i >> 1 & 1) * 170 + shade;
			int b = (i & 1) * 170 + shade;
			if (i == 6) {
				r += 85;
			}
			if (i >= 16) {
				r /= 4;
				g /= 4;
				b /= 4;
			}
			this.colorCode[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
		}
		// Until the textures are read: 6 px ASCII glyphs (space 4) and half-width Unicode ones.
		for (int i = 0; i < 256; ++i) {
			this.charWidth[i] = i == 32 ? 4 : 6;
		}
		for (int i = 0; i < this.glyphWidth.length; ++i) {
			this.glyphWidth[i] = (byte) 0x0F;
		}
	}

	/** Reads the glyph widths from the current resource packs. */
	public void reload(GameResourceManager resourceManager) {
		readFontTexture(resourceManager);
		readGlyphSizes(resourceManager);
	}

	private void readFontTexture(GameResourceManager resourceManager) {
		BufferedImage image;
		try {
			image = resourceManager.getTextureImage(this.locationFontTexture).image;
		} catch (Exception e) {
			return;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = new int[width * height];
		image.getRGB(0, 0, width, height, pixels, 0, width);
		int cellHeight = height / 16;
		int cellWidth = width / 16;
		float scale = 8.0F / (float) cellWidth;
		for (int c = 0; c < 256; ++c) {
			int col = c % 16;
			int row = c / 16;
			if (c == 32) {
				this.charWidth[c] = 4;
				continue;
			}
			// The glyph's width is its rightmost column with an opaque pixel.
			int x;
			for (x = cellWidth - 1; x >= 0; --x) {
				int px = col * cellWidth + x;
				boolean empty = true;
				for (int y = 0; y < cellHeight && empty; ++y) {
					if ((pixels[px + (row * cellHeight + y) * width] >> 24 & 255) != 0) {
						empty = false;
					}
				}
				if (!empty) {
					break;
				}
			}
			++x;
			this.charWidth[c] = (int) (0.5D + (double) ((float) x * scale)) + 1;
		}
	}

	private void readGlyphSizes(GameResourceManager resourceManager) {
		try (InputStream in = resourceManager.getInputStream(new NamespacedId("font/glyph_sizes.bin"))) {
			int read = 0;
			while (read < this.glyphWidth.length) {
				int n = in.read(this.glyphWidth, read, this.glyphWidth.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
		} catch (Exception e) {
			// No glyph sizes: the defaults stay.
		}
	}

	private NamespacedId getUnicodePageLocation(int page) {
		if (UNICODE_PAGES[page] == null) {
			UNICODE_PAGES[page] = new NamespacedId(String.format("textures/font/unicode_page_%02x.png", page));
		}
		return UNICODE_PAGES[page];
	}

	// Drawing

	private float renderChar(char ch, boolean italic) {
		if (ch == 160 || ch == ' ') {
			return 4.0F;
		}
		int i = ASCII_CHARS.indexOf(ch);
		return i != -1 && !this.unicodeFlag ? renderDefaultChar(i, italic) : renderUnicodeChar(ch, italic);
	}

	private float renderDefaultChar(int ch, boolean italic) {
		int texX = ch % 16 * 8;
		int texY = ch / 16 * 8;
		int skew = italic ? 1 : 0;
		this.renderEngine.bindTexture(this.locationFontTexture);
		int width = this.charWidth[ch];
		float glyph = (float) width - 0.01F;
		drawGlyph(texX / 128.0F, texY / 128.0F, (texX + glyph - 1.0F) / 128.0F, (texY + 7.99F) / 128.0F, glyph - 1.0F, 7.99F, skew);
		return (float) width;
	}

	private float renderUnicodeChar(char ch, boolean italic) {
		int size = this.glyphWidth[ch] & 255;
		if (size == 0) {
			return 0.0F;
		}
		int page = ch / 256;
		this.renderEngine.bindTexture(getUnicodePageLocation(page));
		int start = size >>> 4;
		int end = (size & 15) + 1;
		float texX = (float) (ch % 16 * 16) + (float) start;
		float texY = (float) ((ch & 255) / 16 * 16);
		float width = (float) end - (float) start - 0.02F;
		float skew = italic ? 1.0F : 0.0F;
		drawGlyph(texX / 256.0F, texY / 256.0F, (texX + width) / 256.0F, (texY + 15.98F) / 256.0F, width / 2.0F, 7.99F, skew);
		return ((float) end - (float) start) / 2.0F + 1.0F;
	}

	private void drawGlyph(float u0, float v0, float u1, float v1, float width, float height, float skew) {
		GlTextureCalls.begin(5);
		GlTextureCalls.texCoord2(u0, v0);
		GlTextureCalls.vertex3(this.posX + skew, this.posY, 0.0F);
		GlTextureCalls.texCoord2(u0, v1);
		GlTextureCalls.vertex3(this.posX - skew, this.posY + height, 0.0F);
		GlTextureCalls.texCoord2(u1, v0);
		GlTextureCalls.vertex3(this.posX + width + skew, this.posY, 0.0F);
		GlTextureCalls.texCoord2(u1, v1);
		GlTextureCalls.vertex3(this.posX + width - skew, this.posY + height, 0.0F);
		GlTextureCalls.end();
	}

	public int drawStringWithShadow(String text, float x, float y, int color) {
		return drawString(text, x, y, color, true);
	}

	public int drawString(String text, int x, int y, int color) {
		return drawString(text, (float) x, (float) y, color, false);
	}

	/** Draws the text (with its shadow first, if asked); returns the x where it ended. */
	public int drawString(String text, float x, float y, int color, boolean dropShadow) {
		GlStateManager.enableAlpha();
		resetStyles();
		int end;
		if (dropShadow) {
			end = renderString(text, x + 1.0F, y + 1.0F, color, true);
			resetStyles();
			end = Math.max(end, renderString(text, x, y, color, false));
		} else {
			end = renderString(text, x, y, color, false);
		}
		return end;
	}

	private String bidiReorder(String text) {
		try {
			Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
			if (!bidi.isMixed() && !bidi.isRightToLeft()) {
				return text;
			}
			int runs = bidi.getRunCount();
			byte[] levels = new byte[runs];
			String[] parts = new String[runs];
			for (int i = 0; i < runs; ++i) {
				int start = bidi.getRunStart(i);
				int limit = bidi.getRunLimit(i);
				levels[i] = (byte) bidi.getRunLevel(i);
				String part = text.substring(start, limit);
				parts[i] = (levels[i] & 1) != 0 ? new StringBuilder(part).reverse().toString() : part;
			}
			Bidi.reorderVisually(levels, 0, parts, 0, runs);
			StringBuilder sb = new StringBuilder();
			for (String part : parts) {
				sb.append(part);
			}
			return sb.toString();
		} catch (RuntimeException e) {
			return text;
		}
	}

	private void resetStyles() {
		this.randomStyle = false;
		this.boldStyle = false;
		this.italicStyle = false;
		this.underlineStyle = false;
		this.strikethroughStyle = false;
	}

	private int renderString(String text, float x, float y, int color, boolean dropShadow) {
		if (text == null) {
			return 0;
		}
		if (this.bidiFlag) {
			text = bidiReorder(text);
		}
		// A colour with no alpha bits is drawn opaque.
		if ((color & -67108864) == 0) {
			color |= -16777216;
		}
		if (dropShadow) {
			color = (color & 16579836) >> 2 | color & -16777216;
		}
		this.red = (float) (color >> 16 & 255) / 255.0F;
		this.green = (float) (color >> 8 & 255) / 255.0F;
		this.blue = (float) (color & 255) / 255.0F;
		this.alpha = (float) (color >> 24 & 255) / 255.0F;
		GlStateManager.color(this.red, this.green, this.blue, this.alpha);
		this.posX = x;
		this.posY = y;
		renderStringAtPos(text, dropShadow);
		return (int) this.posX;
	}

	private void renderStringAtPos(String text, boolean shadow) {
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			if (c == '\u00a7' && i + 1 < text.length()) {
				int code = FORMAT_CODES.indexOf(Character.toLowerCase(text.charAt(i + 1)));
				if (code < 16) {
					resetStyles();
					if (code < 0) {
						code = 15;
					}
					if (shadow) {
						code += 16;
					}
					int rgb = this.colorCode[code];
					this.textColor = rgb;
					GlStateManager.color((float) (rgb >> 16) / 255.0F, (float) (rgb >> 8 & 255) / 255.0F, (float) (rgb & 255) / 255.0F, this.alpha);
				} else if (code == 16) {
					this.randomStyle = true;
				} else if (code == 17) {
					this.boldStyle = true;
				} else if (code == 18) {
					this.strikethroughStyle = true;
				} else if (code == 19) {
					this.underlineStyle = true;
				} else if (code == 20) {
					this.italicStyle = true;
				} else {
					resetStyles();
					GlStateManager.color(this.red, this.green, this.blue, this.alpha);
				}
				++i;
				continue;
			}
			int index = ASCII_CHARS.indexOf(c);
			if (this.randomStyle && index != -1) {
				// Obfuscated text: another glyph of the same width.
				int width = getCharWidth(c);
				char other;
				do {
					index = this.fontRandom.nextInt(ASCII_CHARS.length());
					other = ASCII_CHARS.charAt(index);
				} while (width != getCharWidth(other));
				c = other;
			}
			float offset = index == -1 || this.unicodeFlag ? 0.5F : 1.0F;
			boolean small = (c == 0 || index == -1 || this.unicodeFlag) && shadow;
			if (small) {
				this.posX -= offset;
				this.posY -= offset;
			}
			float advance = renderChar(c, this.italicStyle);
			if (small) {
				this.posX += offset;
				this.posY += offset;
			}
			if (this.boldStyle) {
				this.posX += offset;
				if (small) {
					this.posX -= offset;
					this.posY -= offset;
				}
				renderChar(c, this.italicStyle);
				this.posX -= offset;
				if (small) {
					this.posX += offset;
					this.posY += offset;
				}
				++advance;
			}
			if (this.strikethroughStyle) {
				drawLine(this.posX, this.posY + (float) (this.fontHeight / 2), this.posX + advance, this.posY + (float) (this.fontHeight / 2) - 1.0F);
			}
			if (this.underlineStyle) {
				drawLine(this.posX - 1.0F, this.posY + (float) this.fontHeight, this.posX + advance, this.posY + (float) this.fontHeight - 1.0F);
			}
			this.posX += (float) ((int) advance);
		}
	}

	private void drawLine(float x0, float y0, float x1, float y1) {
		GlStateManager.disableTexture2D();
		GlTextureCalls.begin(7);
		GlTextureCalls.vertex3(x0, y0, 0.0F);
		GlTextureCalls.vertex3(x1, y0, 0.0F);
		GlTextureCalls.vertex3(x1, y1, 0.0F);
		GlTextureCalls.vertex3(x0, y1, 0.0F);
		GlTextureCalls.end();
		GlStateManager.enableTexture2D();
	}

	/** Draws the text wrapped to the width, one line under another. */
	public void drawSplitString(String text, int x, int y, int wrapWidth, int color) {
		resetStyles();
		this.textColor = color;
		for (String line : listFormattedStringToWidth(trimTrailingNewlines(text), wrapWidth)) {
			renderString(line, (float) x, (float) y, color, false);
			y += this.fontHeight;
		}
	}

	private static String trimTrailingNewlines(String text) {
		while (text != null && text.endsWith("\n")) {
			text = text.substring(0, text.length() - 1);
		}
		return text;
	}

	// Measuring

	public int getStringWidth(String text) {
		if (text == null) {
			return 0;
		}
		int width = 0;
		boolean bold = false;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			int w = getCharWidth(c);
			if (w < 0 && i < text.length() - 1) {
				++i;
				c = text.charAt(i);
				if (c != 'l' && c != 'L') {
					if (c == 'r' || c == 'R') {
						bold = false;
					}
				} else {
					bold = true;
				}
				w = 0;
			}
			width += w;
			if (bold && w > 0) {
				++width;
			}
		}
		return width;
	}

	/** The advance of one character; -1 for the formatting sign. */
	public int getCharWidth(char c) {
		if (c == 160 || c == ' ') {
			return 4;
		}
		if (c == '\u00a7') {
			return -1;
		}
		int i = ASCII_CHARS.indexOf(c);
		if (c > 0 && i != -1 && !this.unicodeFlag) {
			return this.charWidth[i];
		}
		if (this.glyphWidth[c] != 0) {
			int size = this.glyphWidth[c] & 255;
			int start = size >>> 4;
			int end = (size & 15) + 1;
			return (end - start) / 2 + 1;
		}
		return 0;
	}

	public String trimStringToWidth(String text, int width) {
		StringBuilder sb = new StringBuilder();
		int used = 0;
		boolean formatNext = false;
		boolean bold = false;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			int w = getCharWidth(c);
			if (formatNext) {
				formatNext = false;
				if (c != 'l' && c != 'L') {
					if (c == 'r' || c == 'R') {
						bold = false;
					}
				} else {
					bold = true;
				}
			} else if (w < 0) {
				formatNext = true;
			} else {
				used += w;
				if (bold) {
					++used;
				}
			}
			if (used > width) {
				break;
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** The text broken into lines no wider than the width; formatting carries over breaks. */
	public List<String> listFormattedStringToWidth(String text, int width) {
		List<String> lines = new ArrayList<>();
		if (text == null) {
			return lines;
		}
		String rest = text;
		while (true) {
			int split = sizeStringToWidth(rest, width);
			if (split < rest.length() && getStringWidth(rest.substring(0, split)) == 0 && rest.charAt(split) != '\n' && rest.charAt(split) != ' ') {
				// Narrower than one character: put one per line rather than none.
				++split;
			}
			if (rest.length() <= split) {
				lines.add(rest);
				return lines;
			}
			String line = rest.substring(0, split);
			char next = rest.charAt(split);
			boolean skip = next == ' ' || next == '\n';
			lines.add(line);
			rest = getFormatCodes(line) + rest.substring(split + (skip ? 1 : 0));
		}
	}

	private int sizeStringToWidth(String text, int width) {
		int length = text.length();
		int used = 0;
		int i = 0;
		int lastSpace = -1;
		boolean bold = false;
		for (; i < length; ++i) {
			char c = text.charAt(i);
			switch (c) {
				case '\n':
					--i;
					break;
				case ' ':
					lastSpace = i;
				default:
					used += getCharWidth(c);
					if (bold) {
						++used;
					}
					break;
				case '\u00a7':
					if (i < length - 1) {
						++i;
						char code = text.charAt(i);
						if (code != 'l' && code != 'L') {
							if (code == 'r' || code == 'R' || isFormatColor(code)) {
								bold = false;
							}
						} else {
							bold = true;
						}
					}
			}
			if (c == '\n') {
				++i;
				lastSpace = i;
				break;
			}
			if (used > width) {
				break;
			}
		}
		return i != length && lastSpace != -1 && lastSpace < i ? lastSpace : i;
	}

	private static boolean isFormatColor(char c) {
		return c >= '0' && c <= '9' || c >= 'a' && c <= 'f' || c >= 'A' && c <= 'F';
	}

	private static boolean isFormatSpecial(char c) {
		return c >= 'k' && c <= 'o' || c >= 'K' && c <= 'O' || c == 'r' || c == 'R';
	}

	/** The colour and style codes in effect at the end of the text, to continue it. */
	public static String getFormatCodes(String text) {
		StringBuilder codes = new StringBuilder();
		int i = -1;
		int length = text.length();
		while ((i = text.indexOf('\u00a7', i + 1)) != -1) {
			if (i < length - 1) {
				char c = text.charAt(i + 1);
				if (isFormatColor(c)) {
					codes.setLength(0);
					codes.append('\u00a7').append(c);
				} else if (isFormatSpecial(c)) {
					codes.append('\u00a7').append(c);
				}
			}
		}
		return codes.toString();
	}

	/** The RGB of a colour code character ('0'-'9', 'a'-'f'). */
	public int getColorCode(char code) {
		int i = "0123456789abcdef".indexOf(Character.toLowerCase(code));
		return i >= 0 ? this.colorCode[i] : -1;
	}

	public void setUnicodeFlag(boolean unicode) {
		this.unicodeFlag = unicode;
	}

	public boolean getUnicodeFlag() {
		return this.unicodeFlag;
	}

	/** Right-to-left runs are reordered for display while this is on. */
	public void setBidiFlag(boolean bidi) {
		this.bidiFlag = bidi;
	}

	public boolean getBidiFlag() {
		return this.bidiFlag;
	}
}
