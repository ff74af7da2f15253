/*
 * Base of the renderers for each entity class: subclasses give the texture and draw the model, and
 * this class handles visibility, the name label, the ground shadow and fire. shouldRender
 * frustum-tests a padded box before any drawing, and doRender draws only the name, and only
 * outside the outline pass. Labels go from renderName through renderLivingLabel to drawNameplate,
 * which puts a quad facing the camera and text into the RenderManager's shared Tessellator. Each
 * drawing method turns off at the end the GlStateManager state it turned on, so the methods can
 * run one after another.
 */
package unnamed;

/**
 * Draws one kind of entity. RenderManager picks the renderer by the entity's class and calls
 * doRender with the position relative to the camera; doRenderShadowAndFire adds the ground shadow
 * and the flames of a burning entity.
 */
public abstract class EntityRenderer<T extends Entity2> implements Renderer {

	/**
	 * Bound only by renderShadow; the whole texture is stretched over the shadow square.
	 */
	private static final NamespacedId SHADOW_TEXTURE = new NamespacedId("textures/misc/shadow.png");
	protected final RenderManager renderManager;
	/**
	 * Half the side of the shadow square in blocks; zero or less skips the shadow in
	 * doRenderShadowAndFire.
	 */
	public float shadowSize;
	/** How dark the shadow is, 0 to 1. */
	public float shadowOpacity = 1.0F;
	/** Set while the entity is drawn for the glowing outline pass. */
	public boolean renderOutlines;

	protected EntityRenderer(RenderManager renderManager) {
		this.renderManager = renderManager;
	}

	public void setRenderOutlines(boolean renderOutlines) {
		this.renderOutlines = renderOutlines;
	}

	/** Whether the entity is in range and its render box in the camera's view. */
	public boolean shouldRender(T entity, Frustum camera, double camX, double camY, double camZ) {
		// The render box is padded by half a block on every side so entities at the frustum edge
		// are not clipped early.
		AxisAlignedBB2 box = entity.getRenderBoundingBox().grow(0.5D);
		// A NaN or flat box cannot be tested, so a 4-block cube around the entity's position takes
		// its place.
		if (Double.isNaN(box.minX) || box.maxX - box.minX == 0.0D) {
			box = new AxisAlignedBB2(entity.posX - 2.0D, entity.posY - 2.0D, entity.posZ - 2.0D, entity.posX + 2.0D, entity.posY + 2.0D, entity.posZ + 2.0D);
		}
		// Both tests must pass: an entity in view but out of range is skipped, and so is one in
		// range but off screen.
		return entity.isInRenderRange(camX, camY, camZ) && camera.isVisible(box);
	}

	public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// The outline pass draws only silhouettes, so the label would show as a coloured block.
		if (!this.renderOutlines) {
			renderName(entity, x, y, z);
		}
	}

	/** The team colour, as RGB, for the outline pass; white without a coloured team. */
	protected int getTeamColor(T entity) {
		// All RGB bits set: white, kept when there is no team, no colour or no font.
		int color = 16777215;
		Team team = entity.getTeam();
		if (team != null) {
			ChatFormatting formatting = team.getColor();
			if (formatting != null && formatting.isColor()) {
				int code = formatting.getColorIndex();
				FontRenderer font = getFontRenderer();
				if (font != null && code >= 0) {
					// The masked index picks one of the sixteen colour-code characters; index 12,
					// for example, gives 'c', which the font turns into RGB.
					color = font.getColorCode("0123456789abcdef".charAt(code & 15));
				}
			}
		}
		return color;
	}

	protected void renderName(T entity, double x, double y, double z) {
		if (canRenderName(entity)) {
			renderLivingLabel(entity, entity.getDisplayName().getFormattedText(), x, y, z, 64);
		}
	}

	protected boolean canRenderName(Entity2 entity) {
		// Both conditions must hold: a custom-named entity gets a label only while the camera
		// points at it.
		return entity.hasCustomName() && entity == this.renderManager.pointedEntity;
	}

	protected abstract NamespacedId getEntityTexture(T entity);

	/** Binds the entity's texture; false when it has none. */
	protected boolean bindEntityTexture(T entity) {
		// A null location means no texture; the caller then skips the bind.
		NamespacedId location = getEntityTexture(entity);
		if (location == null) {
			return false;
		}
		bindTexture(location);
		return true;
	}

	public void bindTexture(NamespacedId location) {
		this.renderManager.textureManager.bindTexture(location);
	}

	public int getBrightnessForRender(T entity) {
		return entity.getBrightnessForRender();
	}

	public FontRenderer getFontRenderer() {
		return this.renderManager.getFontRenderer();
	}

	public RenderManager getRenderManager() {
		return this.renderManager;
	}

	/** Renderers with a second pass (drawn after all others) say so here. */
	public boolean isMultipass() {
		return false;
	}

	public void renderMultipass(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
	}

	/** The label over an entity within maxDistance blocks of the camera. */
	protected void renderLivingLabel(T entity, String text, double x, double y, double z, int maxDistance) {
		// Squared distance to the render-view entity, matched against the squared limit so no
		// square root is taken.
		double distanceSq = entity.getDistanceSq(this.renderManager.renderViewEntity);
		// The limit is squared in int arithmetic: maxDistance 64 gives 4096, so an entity 64
		// blocks away still gets a label and one 65 blocks away does not.
		if (distanceSq <= (double) (maxDistance * maxDistance)) {
			// The label floats half a block above the entity's height, measured from y, the feet
			// position relative to the camera.
			drawNameplate(text, (float) x, (float) y + entity.height.get() + 0.5F, (float) z, entity.isSneaking());
		}
	}

	/** The label over an entity whose squared distance to the camera is already known. */
	protected void renderLivingLabel(T entity, double x, double y, double z, String text, double distanceSq) {
		// Unlike the other overload, this one draws without comparing any distance.
		drawNameplate(text, (float) x, (float) y + entity.height.get() + 0.5F, (float) z, entity.isSneaking());
	}

	/** A text on a dark backdrop facing the camera; a sneaking entity's label is not seen through walls. */
	protected void drawNameplate(String text, float x, float y, float z, boolean sneaking) {
		FontRenderer font = getFontRenderer();
		// Without a font there is neither backdrop nor text to size, so nothing is drawn.
		if (font == null) {
			return;
		}
		GlStateManager.pushMatrix();
		GlStateManager.translate(x, y, z);
		// Yaw and then pitch of the view turn the label plane to face the camera.
		GlStateManager.rotate(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(this.renderManager.playerViewX, 1.0F, 0.0F, 0.0F);
		// The negative x and y scales flip the plane so text reads left to right and upright; one
		// font pixel becomes 1/40 block.
		GlStateManager.scale(-0.025F, -0.025F, 0.025F);
		GlStateManager.disableLighting();
		// The backdrop and the first text pass do not write depth, so they never hide what is
		// drawn after them.
		GlStateManager.depthMask(false);
		if (!sneaking) {
			// With depth testing off the label shows through walls; a sneaking entity keeps depth
			// on, so its label hides behind blocks.
			GlStateManager.disableDepth();
		}
		GlStateManager.enableBlend();
		GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
		// Half the text width in font pixels; drawing from -half centres the text on the entity.
		int half = font.getStringWidth(text) / 2;
		GlStateManager.disableTexture2D();
		Tessellator tessellator = this.renderManager.renderContext;
		BufferBuilder buffer = tessellator.getBuffer();
		buffer.begin(7, VertexFormats.lineFormat);
		// Backdrop quad from -half-1 to half+1 wide and -1 to 8 tall, black at quarter alpha, with
		// texturing off so the colour alone shows.
		buffer.pos((double) (-half - 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
		buffer.pos((double) (-half - 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
		buffer.pos((double) (half + 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
		buffer.pos((double) (half + 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).endVertex();
		tessellator.draw();
		GlStateManager.enableTexture2D();
		if (!sneaking) {
			font.drawString(text, -half, 0, 553648127);
			GlStateManager.enableDepth();
		}
		GlStateManager.depthMask(true);
		// Sneaking gets only the faint colour, drawn with depth testing on.
		font.drawString(text, -half, 0, sneaking ? 553648127 : -1);
		GlStateManager.enableLighting();
		GlStateManager.disableBlend();
		// Resets the tint so the next draw is not coloured by this one.
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.popMatrix();
	}

	/** The round shadow under the entity and, while it burns, its flames. */
	public void doRenderShadowAndFire(Entity2 entity, double x, double y, double z, float yaw, float partialTicks) {
		// The shadow needs options loaded, shadows turned on, a positive size and a visible
		// entity; fire is drawn even when these fail.
		if (this.renderManager.options != null && this.renderManager.renderShadow && this.shadowSize > 0.0F && !entity.isInvisible()) {
			double distanceSq = this.renderManager.getDistanceToCamera(entity.posX, entity.posY, entity.posZ);
			// Opacity falls linearly with the camera distance value: 64 gives 0.75 times
			// shadowOpacity, and 256 or more gives zero or less, so no shadow is drawn.
			float opacity = (float) ((1.0D - distanceSq / 256.0D) * (double) this.shadowOpacity);
			if (opacity > 0.0F) {
				renderShadow(x, y, z, opacity);
			}
		}
		if (entity.isBurning()) {
			renderEntityOnFire(entity, x, y, z);
		}
	}

	private void renderShadow(double x, double y, double z, float opacity) {
		GlStateManager.enableBlend();
		GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
		this.renderManager.textureManager.bindTexture(SHADOW_TEXTURE);
		// Depth writes are off so the translucent shadow does not hide geometry drawn later.
		GlStateManager.depthMask(false);
		float size = this.shadowSize;
		Tessellator tessellator = this.renderManager.renderContext;
		BufferBuilder buffer = tessellator.getBuffer();
		buffer.begin(7, VertexFormats.chunkFormat);
		// The quad sits 1/64 block above y so it does not fight for depth with the ground face.
		double top = y + 0.015625D;
		// Half the opacity, capped at 1: opacity 0.75 gives alpha 0.375.
		float alpha = Math.min(opacity * 0.5F, 1.0F);
		// The four corners span 2 times size on each horizontal axis, with the full 0..1 texture
		// range.
		buffer.pos(x - size, top, z - size).tex(0.0D, 0.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
		buffer.pos(x - size, top, z + size).tex(0.0D, 1.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
		buffer.pos(x + size, top, z + size).tex(1.0D, 1.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
		buffer.pos(x + size, top, z - size).tex(1.0D, 0.0D).color(1.0F, 1.0F, 1.0F, alpha).endVertex();
		tessellator.draw();
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
		GlStateManager.depthMask(true);
	}

	private void renderEntityOnFire(Entity2 entity, double x, double y, double z) {
		GlStateManager.disableLighting();
		IconRegistry atlas = this.renderManager.minecraft.getIconRegistry();
		AtlasSprite fire0 = atlas.getSprite("minecraft:blocks/fire_layer_0");
		AtlasSprite fire1 = atlas.getSprite("minecraft:blocks/fire_layer_1");
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, (float) z);
		// Flames are 1.4 times the entity's width, and the scale is applied to all three axes.
		float width = entity.width.get() * 1.4F;
		GlStateManager.scale(width, width, width);
		Tessellator tessellator = this.renderManager.renderContext;
		BufferBuilder buffer = tessellator.getBuffer();
		float halfWidth = 0.5F;
		// Height is divided by the scale so the layer loop counts in scaled units.
		float height = entity.height.get() / width;
		// How far posY is above the box bottom; subtracting it makes the first layer start at the
		// box bottom.
		float yOffset = (float) (entity.posY - entity.getEntityBoundingBox().minY);
		GlStateManager.rotate(-this.renderManager.playerViewY, 0.0F, 1.0F, 0.0F);
		// Pushes the layers 0.3 back from the camera, then 0.02 forward for each whole unit of
		// scaled height.
		GlStateManager.translate(0.0F, 0.0F, -0.3F + (float) ((int) height) * 0.02F);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		float depth = 0.0F;
		int layer = 0;
		// Both fire sprites are read from the block atlas, so it must be bound before the quads
		// are drawn.
		this.renderManager.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
		buffer.begin(7, VertexFormats.fogFormat);
		// One quad per 0.45 units of scaled height, each higher, 10% narrower and 0.03 deeper. A
		// 0.6 wide, 1.8 tall entity gives scale 0.84 and height 2.14, so layers are drawn at 2.14,
		// 1.69, 1.24, 0.79 and 0.34: five in all.
		while (height > 0.0F) {
			// Even layers use the first sprite and odd layers the second.
			AtlasSprite sprite = layer % 2 == 0 ? fire0 : fire1;
			float minU = sprite.getMinU();
			float minV = sprite.getMinV();
			float maxU = sprite.getMaxU();
			float maxV = sprite.getMaxV();
			// Layers 0 and 1 are mirrored by swapping U, 2 and 3 are not, 4 and 5 are again, so
			// neighbouring layers do not look the same.
			if (layer / 2 % 2 == 0) {
				float swap = maxU;
				maxU = minU;
				minU = swap;
			}
			buffer.pos(halfWidth, 0.0F - yOffset, depth).tex(maxU, maxV).endVertex();
			buffer.pos(-halfWidth, 0.0F - yOffset, depth).tex(minU, maxV).endVertex();
			buffer.pos(-halfWidth, 1.4F - yOffset, depth).tex(minU, minV).endVertex();
			buffer.pos(halfWidth, 1.4F - yOffset, depth).tex(maxU, minV).endVertex();
			height -= 0.45F;
			yOffset -= 0.45F;
			halfWidth *= 0.9F;
			depth += 0.03F;
			++layer;
		}
		// All layers are batched into one draw, made only after the loop.
		tessellator.draw();
		GlStateManager.popMatrix();
		GlStateManager.enableLighting();
	}
}
