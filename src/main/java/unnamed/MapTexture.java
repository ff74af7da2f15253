/*
 * Keeps a 128 by 128 dynamic texture for one map state. updateTexture turns the map's color bytes
 * into its pixels, and render draws that texture as a square quad, then draws the map's markers
 * from the shared icon atlas. The owning MapTextureManager supplies the texture manager and
 * tessellator.
 */
package unnamed;

import java.util.Arrays;

final class MapTexture {
	final MapState mapData;
	private final DynamicTexture texture;
	final NamespacedId textureLocation;
	private final int[] pixels;
	final MapTextureManager manager;

	MapTexture(MapTextureManager manager, MapState mapData) {
		this.manager = manager;
		this.mapData = mapData;
		this.texture = new DynamicTexture(128, 128);
		this.pixels = this.texture.getTextureData();
		// The texture is registered under a name built from the map id, and the manager deletes
		// this location on clear.
		this.textureLocation = manager.textureManager.getDynamicTextureLocation("map/" + mapData.id, this.texture);
		Arrays.fill(this.pixels, 0);
	}

	final void updateTexture() {
		byte[] colors = this.mapData.colors;
		int[] pixels = this.pixels;
		for (int i = 0; i < 16384; ++i) {
			// Masking makes the byte unsigned. Its upper six bits pick a MapColorEntry and the low
			// two bits a brightness, so 45 selects entry 11 at brightness 1.
			int colorIndex = colors[i] & 0xFF;

			// Color indexes 0 to 3 are empty: the color is zero and the alpha is 16 or 24, set by
			// (i + i/128) & 1, so pixel 0 gets 16 and pixels 1 and 128 get 24.
			if (colorIndex / 4 == 0) {
				// empty pixel: faint checkerboard in the alpha channel
				pixels[i] = (i + i / 128 & 1) * 8 + 16 << 24;
			} else {
				pixels[i] = MapColorEntry.BY_ID[colorIndex / 4].getBrightness(colorIndex & 3);
			}
		}

		this.texture.updateDynamicTexture();
	}

	final void render(boolean onlyVisible) {
		Tessellator tessellator = this.manager.tessellator;
		BufferBuilder bufferBuilder = tessellator.getBuffer();
		this.manager.textureManager.bindTexture(this.textureLocation);
		GlStateManager.enableBlend();
		GlStateManager.tryBlendFuncSeparate(SourceFactor.ONE, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ZERO, DestFactor.ONE);
		GlStateManager.disableAlpha();
		bufferBuilder.begin(7, VertexFormats.fogFormat);
		bufferBuilder.pos(0.0D, 128.0D, -0.009999999776482582D).tex(0.0D, 1.0D).endVertex();
		bufferBuilder.pos(128.0D, 128.0D, -0.009999999776482582D).tex(1.0D, 1.0D).endVertex();
		bufferBuilder.pos(128.0D, 0.0D, -0.009999999776482582D).tex(1.0D, 0.0D).endVertex();
		bufferBuilder.pos(0.0D, 0.0D, -0.009999999776482582D).tex(0.0D, 0.0D).endVertex();
		tessellator.draw();
		GlStateManager.enableAlpha();
		GlStateManager.disableBlend();
		this.manager.textureManager.bindTexture(MapTextureManager.MAP_ICONS_TEXTURE);
		int index = 0;
		for (MapDecoration decoration : this.mapData.markers.values()) {
			// Skipped markers do not advance index, so depth offsets stay consecutive among the
			// markers that are drawn.
			if (onlyVisible && !decoration.isSolid()) {
				continue;
			}
			GlStateManager.pushMatrix();
			GlStateManager.translate(0.0F + decoration.getLight() / 2.0F + 64.0F, 0.0F + decoration.getSkyLight() / 2.0F + 64.0F, -0.02F);
			// Rotation steps are sixteenths of a turn, so a getBlockLight of 4 turns the icon 90
			// degrees.
			GlStateManager.rotate(decoration.getBlockLight() * 360 / 16.0F, 0.0F, 0.0F, 1.0F);
			GlStateManager.scale(4.0F, 4.0F, 3.0F);
			GlStateManager.translate(-0.125F, 0.125F, 0.0F);
			byte id = decoration.getId();
			// The icon atlas is a 4 by 4 grid, so id 6 maps to u 0.5 to 0.75 and v 0.25 to 0.5.
			float u0 = (id % 4) / 4.0F;
			float v0 = (id / 4) / 4.0F;
			float u1 = (id % 4 + 1) / 4.0F;
			float v1 = (id / 4 + 1) / 4.0F;
			bufferBuilder.begin(7, VertexFormats.fogFormat);
			bufferBuilder.pos(-1.0D, 1.0D, (index * -0.001F)).tex(u0, v0).endVertex();
			bufferBuilder.pos(1.0D, 1.0D, (index * -0.001F)).tex(u1, v0).endVertex();
			bufferBuilder.pos(1.0D, -1.0D, (index * -0.001F)).tex(u1, v1).endVertex();
			bufferBuilder.pos(-1.0D, -1.0D, (index * -0.001F)).tex(u0, v1).endVertex();
			tessellator.draw();
			GlStateManager.popMatrix();
			index += 1;
		}
		GlStateManager.pushMatrix();
		GlStateManager.translate(0.0F, 0.0F, -0.04F);
		GlStateManager.scale(1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
	}
}
