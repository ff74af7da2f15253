/*
 * Base renderer for leashable mobs that adds three things on top of the living-entity renderer. It
 * sets a stricter name-tag rule, and it keeps a leashed mob rendered whenever its leash holder's
 * box is in view. After the mob itself is drawn, it draws the leash as two coloured strips from
 * the mob to the holder. canRenderName routes the generic name check through the same name-tag
 * rule.
 */
package unnamed;

public abstract class LeashingMobRenderer<T extends Mob> extends LivingEntityRenderer<T> {

	public LeashingMobRenderer(final RenderManager renderManagerIn, final ModelBase modelBaseIn, final float shadowSizeIn) {
		super(renderManagerIn, modelBaseIn, shadowSizeIn);
	}

	/**
	 * Returns true if the renderer should render a nametag tag for the entity specified
	 */
	@Override
	protected boolean shouldRenderNameTag(final T entity) {
		// Beyond the base check, a tag needs the always-render flag, or a custom name while the
		// mob is the pointed entity.
		return super.shouldRenderNameTag(entity) && (entity.getAlwaysRenderNameTagForRender() || entity.hasCustomName() && entity == this.renderManager.pointedEntity);
	}

	/**
	 * Returns whether the specified entity can be rendered in the given frustum; a leashed mob is also
	 * rendered when its leash holder is visible.
	 */
	@Override
	public boolean shouldRender(final T mob, final Frustum world, final double x, final double y, final double z) {
		if (super.shouldRender(mob, world, x, y, z)) {
			return true;
		} else {
			if (mob.getLeashed() && mob.getLeashingEntity() != null) {
				// A mob outside the frustum is still drawn when its leash holder's render box is
				// visible, so a leash running into view does not end at nothing.
				return world.isVisible(mob.getLeashingEntity().getRenderBoundingBox());
			} else {
				return false;
			}
		}
	}

	@Override
	public void doRender(final T mob, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
		super.doRender(mob, x, y, z, entityYaw, partialTicks);

		// The leash is skipped during the outline pass so that it does not get the team-colour
		// outline.
		if (!renderOutlines) {
			renderLeash(mob, x, y, z, entityYaw, partialTicks);
		}
	}

	/**
	 * Sets the lightmap texture coords from the entity's brightness
	 */
	public void setLightmap(final T entity) {
		// The packed value is split at 65536: for i = 15728880, j = 240 and k = 240.
		final int i = entity.getBrightnessForRender();
		final int j = i % 65536;
		final int k = i / 65536;
			GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, j, k);
	}

	/**
	 * A delta of 0 returns start and 1 returns end.
	 */
	private static double lerp(final double start, final double end, final double delta) {
		return start + (end - start) * delta;
	}

	protected void renderLeash(final T entityLivingIn, double x, final double y, double z, final float entityYaw, final float partialTicks) {
		// The leash is skipped only when fancy graphics are on and the GUI is hidden at the same
		// time.
		if (!Config.fancyGraphics() || !GameSettings.hideGUI) {
			final Entity2 entity = entityLivingIn.getLeashingEntity();

			if (entity != null) {
				// The mob end of the leash starts below y by half of (1.6 minus the mob's eye
				// height).
				final double d0 = y - (1.6 - entityLivingIn.getEyeHeight()) * 0.5;
				final Tessellator tessellator = renderManager.renderContext;
				final BufferBuilder bufferbuilder = tessellator.getBuffer();
				// The holder's yaw and pitch are interpolated with half the partial tick, then
				// converted from degrees to radians.
				final double d1 = lerp(entity.prevRotationYaw, entity.rotationYaw, partialTicks * 0.5F) * 0.01745329238474369;
				final double d2 = lerp(entity.prevRotationPitch, entity.rotationPitch, partialTicks * 0.5F) * 0.01745329238474369;
				double d3 = Math.cos(d1);
				double d4 = Math.sin(d1);
				double d5 = Math.sin(d2);

				// A hanging holder gets no yaw offset and d5 = -1, so its attach point is its own
				// position raised by 0.7 eye height plus 0.25.
				if (entity instanceof HangingEntity) {
					d3 = 0.0D;
					d4 = 0.0D;
					d5 = -1.0D;
				}

				final double d6 = Math.cos(d2);
				// The holder attach point lies 0.7 back along its yaw and 0.5 sideways scaled by
				// the cosine of the pitch, at 0.7 of its eye height.
				final double d7 = lerp(entity.prevPosX, entity.posX, partialTicks) - d3 * 0.7 - d4 * 0.5 * d6;
				final double d8 = lerp(entity.prevPosY + entity.getEyeHeight() * 0.7, entity.posY + entity.getEyeHeight() * 0.7, partialTicks) - d5 * 0.5 - 0.25;
				final double d9 = lerp(entity.prevPosZ, entity.posZ, partialTicks) - d4 * 0.7 + d3 * 0.5 * d6;
				// d3 and d4 are reused here as an offset of 0.4 times the mob's width,
				// perpendicular to its body yaw, so the leash hangs from the mob's side.
				final double d10 = lerp(entityLivingIn.prevRenderYawOffset, entityLivingIn.renderYawOffset, partialTicks) * 0.01745329238474369 + Math.PI / 2D;
				d3 = Math.cos(d10) * entityLivingIn.width.get() * 0.4;
				d4 = Math.sin(d10) * entityLivingIn.width.get() * 0.4;
				final double d11 = lerp(entityLivingIn.prevPosX, entityLivingIn.posX, partialTicks) + d3;
				final double d12 = lerp(entityLivingIn.prevPosY, entityLivingIn.posY, partialTicks);
				final double d13 = lerp(entityLivingIn.prevPosZ, entityLivingIn.posZ, partialTicks) + d4;
				x = x + d3;
				z = z + d4;
				// d14 to d16 are the vector from the mob attach point to the holder attach point,
				// rounded through float.
				final double d14 = (float)(d7 - d11);
				final double d15 = (float)(d8 - d12);
				final double d16 = (float)(d9 - d13);
				GlStateManager.disableLighting();
				GlStateManager.enableBlend();
				GlStateManager.disableCull();

				if (Config.fancyGraphics()) {
					I18n.setRenderDebugBoxes(renderManager.minecraft);
				}
				bufferbuilder.begin(5, VertexFormats.lineFormat);

				// There are 25 steps from the mob (f3=0) to the holder (f3=1). Height follows
				// d15*(f3²+f3)/2, so at f3=0.5 it is 0.375 of d15, plus a term that falls from
				// about 1.46 to 0.125.
				for (int i = 0; i <= 24; ++i) {
					float f = 0.5F;
					float f1 = 0.4F;
					float f2 = 0.3F;

					// Even steps are darkened by 0.7 (0.5 becomes 0.35), which gives the leash
					// alternating bands.
					if (i % 2 == 0) {
						f *= 0.7F;
						f1 *= 0.7F;
						f2 *= 0.7F;
					}

					final float f3 = i / 24.0F;
					bufferbuilder.pos(x + d14 * f3 + 0.0, d0 + d15 * (f3 * f3 + f3) * 0.5 + ((24.0F - i) / 18.0F + 0.125F), z + d16 * f3).color(f, f1, f2, 1.0F).endVertex();
					bufferbuilder.pos(x + d14 * f3 + 0.025D, d0 + d15 * (f3 * f3 + f3) * 0.5 + ((24.0F - i) / 18.0F + 0.125F) + 0.025D, z + d16 * f3).color(f, f1, f2, 1.0F).endVertex();
				}

				tessellator.draw();
				// The second strip is offset in y and z instead of x and y, so the leash keeps
				// some width when seen edge-on to the first strip.
				bufferbuilder.begin(5, VertexFormats.lineFormat);

				for (int j = 0; j <= 24; ++j) {
					float f = 0.5F;
					float f1 = 0.4F;
					float f2 = 0.3F;

					if (j % 2 == 0) {
						f *= 0.7F;
						f1 *= 0.7F;
						f2 *= 0.7F;
					}

					final float f5 = j / 24.0F;
					bufferbuilder.pos(x + d14 * f5 + 0.0, d0 + d15 * (f5 * f5 + f5) * 0.5 + ((24.0F - j) / 18.0F + 0.125F) + 0.025, z + d16 * f5).color(f, f1, f2, 1.0F).endVertex();
					bufferbuilder.pos(x + d14 * f5 + 0.025D, d0 + d15 * (f5 * f5 + f5) * 0.5 + ((24.0F - j) / 18.0F + 0.125F), z + d16 * f5 + 0.025D).color(f, f1, f2, 1.0F).endVertex();
				}

				tessellator.draw();
				// The unset call pairs with the set call made before the strips, under the same
				// fancy-graphics check.
				if (Config.fancyGraphics()) {
					I18n.unsetRenderDebugBoxes(renderManager.minecraft);
				}
				GlStateManager.disableBlend();
				GlStateManager.enableLighting();
				GlStateManager.enableCull();
			}
		}
	}

	@Override
	protected boolean canRenderName(Entity2 entityIn) {
		return shouldRenderNameTag((T) entityIn);
	}
}
