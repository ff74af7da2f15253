/*
 * Each frame, updateCameraAndRender draws the world through renderWorld when both a world and a
 * view entity exist, runs any loaded post chain over the result, then switches to a GUI-pixel
 * orthographic projection for the HUD, the open screen and toasts. renderWorld keeps a fixed
 * order: lightmap and fog colour, sky, opaque and cutout terrain, entities, selection box, block
 * damage, particles, world border, translucent terrain, clouds, then the hand under its own
 * projection. tick only marks the lightmap stale and moves the torch flicker, and the next frame
 * rebuilds the lightmap. setupCameraTransform sets farPlaneDistance, which setupFog and renderHand
 * read, so it must run first in the frame.
 */
package unnamed;

import java.io.IOException;

import org.lwjgl.util.glu.Project;

/**
 * Draws each frame: the world (sky, terrain layers, entities, particles, weather border, clouds)
 * through the world renderer (WorldRenderer) and RenderManager from the view entity's eyes, the hand
 * through ItemInHandRenderer, then the HUD (HudOverlay) and the open screen. It also keeps the
 * lightmap texture (sky light x block light) and the fog colour up to date.
 */
public class GameRenderer {

	public final GameClient client;
	private final ItemInHandRenderer itemInHandRenderer;
	/**
	 * updateLightmap writes lightmapColors and then calls updateDynamicTexture to upload this
	 * texture.
	 */
	private final DynamicTexture lightmapTexture;
	/**
	 * Index i holds the colour for sky level i / 16 and block level i % 16; for example, index
	 * 0xF3 is full sky light with block light 3.
	 */
	private final int[] lightmapColors;
	private final NamespacedId locationLightMap;
	/**
	 * Set by tick and cleared by updateLightmap, so the lightmap is rebuilt at most once between
	 * ticks rather than every frame.
	 */
	private boolean lightmapUpdateNeeded;
	private float torchFlickerX;
	private float torchFlickerDX;
	/**
	 * Render distance in chunks times 16 blocks.
	 */
	private float farPlaneDistance;
	/**
	 * Grows by one on each renderWorld call and is passed to setupTerrain.
	 */
	private int frameCount;
	/** The fog colour of the frame, also the sky's clear colour. */
	public float fogRed;
	public float fogGreen;
	public float fogBlue;
	/** Whether the frame is drawn with fog. */
	public boolean fogActive = true;
	/** The post-processing chain drawn over the world, if one is loaded. */
	private ShaderGroup shaderGroup;

	public GameRenderer(GameClient client) {
		this.client = client;
		this.itemInHandRenderer = new ItemInHandRenderer(client);
		this.lightmapTexture = new DynamicTexture(16, 16);
		this.locationLightMap = client.getTextureManager().getDynamicTextureLocation("lightMap", this.lightmapTexture);
		this.lightmapColors = this.lightmapTexture.getTextureData();
	}

	public ItemInHandRenderer getItemInHandRenderer() {
		return this.itemInHandRenderer;
	}

	// Post-processing

	/** Loads a post chain (shaders/post/*.json) of the given resources to draw over the world; false if it failed. */
	public boolean loadShader(GameResourceManager resourceManager, NamespacedId location) {
		stopUseShader();
		if (!GlProgramFunctions.areShadersSupported()) {
			return false;
		}
		try {
			this.shaderGroup = new ShaderGroup(this.client.getTextureManager(), resourceManager, this.client.getFramebuffer(), location, this.client,
					this.client.tessellator);
			this.shaderGroup.createBindFramebuffers(this.client.displayWidth, this.client.displayHeight);
			return true;
		} catch (IOException | RuntimeException e) {
			ShaderLog.error("Failed to load " + location + ": " + e + (e.getCause() != null ? " (" + e.getCause() + ")" : ""));
			this.shaderGroup = null;
			return false;
		}
	}

	public void stopUseShader() {
		if (this.shaderGroup != null) {
			this.shaderGroup.close();
			this.shaderGroup = null;
		}
	}

	public boolean isShaderActive() {
		return this.shaderGroup != null;
	}

	/** The post chain's targets follow the window size. */
	public void updateShaderGroupSize(int width, int height) {
		if (this.shaderGroup != null) {
			this.shaderGroup.createBindFramebuffers(width, height);
		}
	}

	/** Once a tick: the torch flicker, the held-item swing and a new lightmap. */
	public void tick() {
		// Random walk: the difference of two uniform values is scaled by two more, then decayed by
		// 0.9 so it stays near zero.
		this.torchFlickerDX = (float) ((double) this.torchFlickerDX + (Math.random() - Math.random()) * Math.random() * Math.random());
		this.torchFlickerDX = (float) ((double) this.torchFlickerDX * 0.9D);
		// Adding DX - X makes X equal to DX outright.
		this.torchFlickerX += this.torchFlickerDX - this.torchFlickerX;
		this.lightmapUpdateNeeded = true;
		// The held-item swing only advances while a world is loaded.
		if (this.client.world != null) {
			this.itemInHandRenderer.updateEquipProgress();
		}
	}

	// Lightmap

	/** Binds the lightmap on the second texture unit, scaled so light coordinates 0-240 map to it. */
	public void enableLightmap() {
		GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
		// On the texture matrix, scaling by 1/256 after a +8 translate maps light coordinate c to
		// (c + 8) / 256. For example, 240 lands on 248/256, the centre of texel 15.
		GlStateManager.matrixMode(5890);
		GlStateManager.loadIdentity();
		float scale = 0.00390625F;
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.translate(8.0F, 8.0F, 8.0F);
		GlStateManager.matrixMode(5888);
		this.client.getTextureManager().bindTexture(this.locationLightMap);
		// These are GL linear min and mag filtering and clamp wrapping on S and T. Light values
		// between levels blend, and edge texels don't wrap around to the opposite side.
		GlStateManager.texParameteri(3553, 10241, 9729);
		GlStateManager.texParameteri(3553, 10240, 9729);
		GlStateManager.texParameteri(3553, 10242, 10496);
		GlStateManager.texParameteri(3553, 10243, 10496);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.enableTexture2D();
		// Restores the default unit so later texture binds don't land on the lightmap unit.
		GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
	}

	public void disableLightmap() {
		GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
		GlStateManager.disableTexture2D();
		GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
	}

	/** How bright each of the 16 light levels looks. */
	private static float levelBrightness(int level) {
		// Level 0 gives 0 and 15 gives 1, and low levels stay dark: level 8 gives 0.533 / 1.933,
		// about 0.28.
		float f = (float) level / 15.0F;
		return f / (3.0F - 2.0F * f);
	}

	private void updateLightmap(float partialTicks) {
		if (!this.lightmapUpdateNeeded || this.client.world == null) {
			return;
		}
		World2 world = this.client.world;
		float angle = world.getCelestialAngle(partialTicks);
		// cos * 2 + 0.5 is clamped: angle 0 gives 2.5, clamped to 1; angle 0.5 gives -1.5, clamped
		// to 0.
		float daylight = MathHelper.cos(angle * ((float) Math.PI * 2.0F)) * 2.0F + 0.5F;
		daylight = Math.max(0.0F, Math.min(1.0F, daylight));
		// The 0.05 floor keeps sky light from going fully black at night.
		float sun = daylight * 0.95F + 0.05F;
		// A lightning flash lights the sky at full strength whatever the time.
		if (world.getLightningTicks() > 0) {
			sun = 1.0F;
		}
		// About 1.5, so bright block light overshoots 1 until the clamp below.
		float torch = this.torchFlickerX * 0.1F + 1.5F;
		float gamma = (float) GameSettings.gamma;
		for (int i = 0; i < 256; ++i) {
			float sky = levelBrightness(i / 16) * sun;
			float block = levelBrightness(i % 16) * torch;
			float skyRed = sky * (daylight * 0.65F + 0.35F);
			float skyGreen = sky * (daylight * 0.65F + 0.35F);
			float blockRed = block;
			// Green and blue shrink faster at low block light, giving warm torchlight. For
			// example, at block 0.5 green is 0.41 and blue 0.275.
			float blockGreen = block * ((block * 0.6F + 0.4F) * 0.6F + 0.4F);
			float blockBlue = block * (block * block * 0.6F + 0.4F);
			float red = skyRed + blockRed;
			float green = skyGreen + blockGreen;
			// Blue takes the full sky value while red and green drop to 35% at night, so night sky
			// light looks blue.
			float blue = sky + blockBlue;
			// Lifts every channel to at least 0.03.
			red = red * 0.96F + 0.03F;
			green = green * 0.96F + 0.03F;
			blue = blue * 0.96F + 0.03F;
			red = Math.min(1.0F, red);
			green = Math.min(1.0F, green);
			blue = Math.min(1.0F, blue);
			// Brightening curve 1 - (1 - x)^4: for example, 0.5 becomes 0.9375.
			float redGamma = 1.0F - (1.0F - red) * (1.0F - red) * (1.0F - red) * (1.0F - red);
			float greenGamma = 1.0F - (1.0F - green) * (1.0F - green) * (1.0F - green) * (1.0F - green);
			float blueGamma = 1.0F - (1.0F - blue) * (1.0F - blue) * (1.0F - blue) * (1.0F - blue);
			// Gamma blends the linear value with that curve: gamma 0 keeps it linear, gamma 1 uses
			// the curve, and the result is clamped to 0-1.
			red = Math.max(0.0F, Math.min(1.0F, red * (1.0F - gamma) + redGamma * gamma));
			green = Math.max(0.0F, Math.min(1.0F, green * (1.0F - gamma) + greenGamma * gamma));
			blue = Math.max(0.0F, Math.min(1.0F, blue * (1.0F - gamma) + blueGamma * gamma));
			// Opaque ARGB pixel.
			this.lightmapColors[i] = -16777216 | (int) (red * 255.0F) << 16 | (int) (green * 255.0F) << 8 | (int) (blue * 255.0F);
		}
		this.lightmapTexture.updateDynamicTexture();
		this.lightmapUpdateNeeded = false;
	}

	// Frame

	/** Draws one frame; finishTimeNano bounds the time spent on chunk updates. */
	public void updateCameraAndRender(float partialTicks, long finishTimeNano) {
		int width = this.client.displayWidth;
		int height = this.client.displayHeight;
		GlStateManager.viewport(0, 0, width, height);
		// Without a world and a view entity, the frame is cleared to black (colour and depth) and
		// depth testing is turned off.
		if (this.client.world != null && this.client.getRenderViewEntity() != null) {
			renderWorld(partialTicks, finishTimeNano);
			this.client.renderGlobal.renderEntityOutlines();
			if (this.shaderGroup != null) {
				// Runs the chain under an identity texture matrix and restores the matrix
				// afterwards.
				GlStateManager.matrixMode(5890);
				GlStateManager.pushMatrix();
				GlStateManager.loadIdentity();
				this.shaderGroup.render(partialTicks);
				GlStateManager.popMatrix();
				// Rebinds the client framebuffer so the HUD and screen draw into it.
				this.client.getFramebuffer().bindFramebuffer(true);
			}
		} else {
			GlStateManager.clearColor(0.0F, 0.0F, 0.0F, 0.0F);
			GlTextureCalls.clear(16640);
			GlStateManager.disableDepth();
		}
		AutoScaledResolution resolution = this.client.getScaledResolution();
		setupOverlayRendering(resolution);
		// The HUD is skipped while hideGUI is on.
		if (this.client.world != null && !GameSettings.hideGUI) {
			GlStateManager.alphaFunc(516, 0.1F);
			this.client.ingameGui.render(partialTicks);
		}
		BaseScreen screen = this.client.currentScreen;
		if (screen != null) {
			// Clears only depth, so the screen isn't hidden behind HUD depth.
			GlTextureCalls.clear(256);
			// Window pixels are scaled to GUI pixels, with Y flipped because mouse Y counts from
			// the bottom. For example, at height 480 and scaled height 240, mouse y 0 gives 239.
			// Math.max guards a zero-size window.
			int mouseX = MouseInput.getX() * resolution.getScaledWidth() / Math.max(1, width);
			int mouseY = resolution.getScaledHeight() - MouseInput.getY() * resolution.getScaledHeight() / Math.max(1, height) - 1;
			try {
				screen.drawScreen(mouseX, mouseY, partialTicks);
			} catch (Throwable t) {
				CrashReport report = CrashReport.makeCrashReport(t, "Rendering screen");
				CrashReportCategory category = report.makeCategory("Screen render details");
				category.addDetail("Screen name", new ObjectClassNameCallable(this));
				category.addDetail("Mouse location", new ScaledCoordsCallable(this, mouseX, mouseY));
				category.addDetail("Screen size", new ScaleFactorCallable(this, resolution));
				throw new WrappedErrorException(report);
			}
		}
		this.client.getToastManager().update(resolution);
		RenderHelper.disableStandardItemLighting();
	}

	/** A 2D projection in GUI pixels for the HUD and screens. */
	public void setupOverlayRendering(AutoScaledResolution resolution) {
		GlTextureCalls.clear(256);
		GlStateManager.matrixMode(5889);
		GlStateManager.loadIdentity();
		// Near plane 1000, far plane 3000, and the -2000 translate below put GUI z 0 mid-range, so
		// GUI drawing can use z from -1000 to +1000.
		GlTextureCalls.ortho(0.0D, resolution.getScaledWidth_double(), resolution.getScaledHeight_double(), 0.0D, 1000.0D, 3000.0D);
		GlStateManager.matrixMode(5888);
		GlStateManager.loadIdentity();
		GlStateManager.translate(0.0F, 0.0F, -2000.0F);
	}

	public void renderWorld(float partialTicks, long finishTimeNano) {
		updateLightmap(partialTicks);
		GlStateManager.enableDepth();
		GlStateManager.enableAlpha();
		// Alpha threshold 0.5 here; the passes below lower it to 0.1.
		GlStateManager.alphaFunc(516, 0.5F);
		WorldRenderer worldRenderer = this.client.renderGlobal;
		Entity2 viewEntity = this.client.getRenderViewEntity();
		updateFogColor(partialTicks);
		// Clearing to the fog colour lets distant fog blend into the background.
		GlStateManager.clearColor(this.fogRed, this.fogGreen, this.fogBlue, 0.0F);
		GlTextureCalls.clear(16640);
		setupCameraTransform(partialTicks);
		Frustum frustum = new Frustum();
		// Position interpolated between the last tick and now; partialTicks 0.5 is halfway.
		double x = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * (double) partialTicks;
		double y = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * (double) partialTicks;
		double z = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * (double) partialTicks;
		frustum.setPosition(x, y, z);
		// The sky is drawn only at a render distance of 4 chunks or more.
		if (GameSettings.getRenderDistance() >= 4) {
			setupFog(-1, partialTicks);
			worldRenderer.renderSky(partialTicks, 2);
		}
		GlStateManager.shadeModel(7425);
		setupFog(0, partialTicks);
		boolean spectator = viewEntity instanceof EntityPlayer2 && ((EntityPlayer2) viewEntity).isSpectator();
		worldRenderer.setupTerrain(viewEntity, (double) partialTicks, frustum, this.frameCount++, spectator);
		worldRenderer.updateChunks(finishTimeNano);
		GlStateManager.matrixMode(5888);
		GlStateManager.pushMatrix();
		// The solid layer draws without alpha testing; the cutout layers need it.
		GlStateManager.disableAlpha();
		worldRenderer.renderBlockLayer(BlockRenderLayer.SOLID, (double) partialTicks, 2, viewEntity);
		GlStateManager.enableAlpha();
		worldRenderer.renderBlockLayer(BlockRenderLayer.CUTOUT_MIPPED, (double) partialTicks, 2, viewEntity);
		worldRenderer.renderBlockLayer(BlockRenderLayer.CUTOUT, (double) partialTicks, 2, viewEntity);
		GlStateManager.shadeModel(7424);
		GlStateManager.alphaFunc(516, 0.1F);
		GlStateManager.popMatrix();
		GlStateManager.pushMatrix();
		RenderHelper.enableStandardItemLighting();
		worldRenderer.renderEntities(viewEntity, frustum, partialTicks);
		RenderHelper.disableStandardItemLighting();
		// Entities are done with the lightmap, and particles switch it back on for their own pass.
		disableLightmap();
		GlStateManager.popMatrix();
		// Only a player view entity with a hit result gets the selection box.
		if (this.client.hitResult != null && viewEntity instanceof EntityPlayer2) {
			GlStateManager.disableAlpha();
			worldRenderer.drawSelectionBox(viewEntity, this.client.hitResult, 0, partialTicks);
			GlStateManager.enableAlpha();
		}
		GlStateManager.enableBlend();
		// Colour uses source-alpha blending, while written alpha is the source alpha alone.
		GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
		worldRenderer.drawBlockDamageTexture(this.client.tessellator, this.client.tessellator.getBuffer(), viewEntity, partialTicks);
		GlStateManager.disableBlend();
		ParticleEngine particles = this.client.particleManager;
		if (particles != null) {
			enableLightmap();
			particles.renderLitParticles(viewEntity, partialTicks);
			RenderHelper.disableStandardItemLighting();
			setupFog(0, partialTicks);
			particles.renderParticles(viewEntity, partialTicks);
			disableLightmap();
		}
		// The world border draws without writing depth.
		GlStateManager.depthMask(false);
		GlStateManager.enableCull();
		worldRenderer.renderWorldBorder(viewEntity, partialTicks);
		GlStateManager.disableBlend();
		GlStateManager.enableCull();
		GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
		GlStateManager.alphaFunc(516, 0.1F);
		setupFog(0, partialTicks);
		GlStateManager.enableBlend();
		// Translucent terrain comes after everything opaque. Depth writes stay off so overlapping
		// translucent faces don't hide one another.
		GlStateManager.depthMask(false);
		this.client.getTextureManager().bindTexture(IconRegistry.BLOCK_ATLAS);
		GlStateManager.shadeModel(7425);
		worldRenderer.renderBlockLayer(BlockRenderLayer.TRANSLUCENT, (double) partialTicks, 2, viewEntity);
		GlStateManager.shadeModel(7424);
		// Depth writes are back on before clouds and later passes.
		GlStateManager.depthMask(true);
		GlStateManager.enableCull();
		GlStateManager.disableBlend();
		GlStateManager.disableFog();
		// Clouds are drawn only while the eyes are below y 128.
		if (viewEntity.posY + (double) viewEntity.getEyeHeight() < 128.0D) {
			worldRenderer.renderClouds(partialTicks, 2, x, y, z);
		}
		// Clearing depth before the hand keeps nearby blocks from cutting into it.
		GlTextureCalls.clear(256);
		renderHand(partialTicks);
	}

	/** The perspective projection and the camera at the view entity's eyes. */
	private void setupCameraTransform(float partialTicks) {
		// For example, 8 chunks gives 128 blocks. The projection's far plane is 1.414 times this,
		// so the corners of the square view area stay inside.
		this.farPlaneDistance = (float) (GameSettings.getRenderDistance() * 16);
		GlStateManager.matrixMode(5889);
		GlStateManager.loadIdentity();
		Project.gluPerspective(getFov(partialTicks), (float) this.client.displayWidth / (float) Math.max(1, this.client.displayHeight), 0.05F,
				this.farPlaneDistance * 1.4142135F);
		GlStateManager.matrixMode(5888);
		GlStateManager.loadIdentity();
		orientCamera(partialTicks);
	}

	float getFov(float partialTicks) {
		Entity2 entity = this.client.getRenderViewEntity();
		// Only a ClientPlayerBase view entity applies its FOV modifier.
		return entity instanceof ClientPlayerBase ? GameSettings.fov * ((ClientPlayerBase) entity).getFovModifier() : GameSettings.fov;
	}

	private void orientCamera(float partialTicks) {
		Entity2 entity = this.client.getRenderViewEntity();
		float eyeHeight = entity.getEyeHeight();
		float pitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
		float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
		// Matrix calls apply to vertices in reverse order: drop by the eye height, turn by yaw +
		// 180 and pitch, then pull the view back.
		if (GameSettings.thirdPersonView > 0) {
			// Behind (1) or in front of (2) the entity, 4 blocks away.
			GlStateManager.translate(0.0F, 0.0F, -4.0F);
			if (GameSettings.thirdPersonView == 2) {
				GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
			}
		} else {
			GlStateManager.translate(0.0F, 0.0F, 0.05F);
		}
		GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
		GlStateManager.rotate(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.translate(0.0F, -eyeHeight, 0.0F);
	}

	private void renderHand(float partialTicks) {
		GlStateManager.matrixMode(5889);
		GlStateManager.loadIdentity();
		// The hand uses a fixed 70 degree FOV, so the FOV setting and modifiers don't stretch it.
		Project.gluPerspective(70.0F, (float) this.client.displayWidth / (float) Math.max(1, this.client.displayHeight), 0.05F, this.farPlaneDistance * 2.0F);
		GlStateManager.matrixMode(5888);
		GlStateManager.loadIdentity();
		GlStateManager.pushMatrix();
		// Hands are drawn only in first person with the GUI shown. The first-person overlays below
		// skip the hideGUI check.
		if (GameSettings.thirdPersonView == 0 && !GameSettings.hideGUI) {
			enableLightmap();
			this.itemInHandRenderer.renderHands(partialTicks);
			disableLightmap();
		}
		GlStateManager.popMatrix();
		if (GameSettings.thirdPersonView == 0) {
			this.itemInHandRenderer.renderFirstPersonOverlays(partialTicks);
		}
	}

	// Fog

	private void updateFogColor(float partialTicks) {
		// Assumes the client world is a ClientWorld; any other world type fails the cast.
		ClientWorld world = (ClientWorld) this.client.world;
		Entity2 entity = this.client.getRenderViewEntity();
		Vec3 sky = world.getSkyColor(entity, partialTicks);
		// This is the sky colour's weight. At 32 chunks, 1 - 1^0.25 = 0, so the colour is all base
		// fog; at 2 chunks, 0.297^0.25 is about 0.738, giving a weight of about 0.26.
		float distance = 0.25F + 0.75F * (float) GameSettings.getRenderDistance() / 32.0F;
		distance = 1.0F - (float) Math.pow((double) distance, 0.25D);
		float angle = world.getCelestialAngle(partialTicks);
		float daylight = Math.max(0.0F, Math.min(1.0F, MathHelper.cos(angle * ((float) Math.PI * 2.0F)) * 2.0F + 0.5F));
		// At night the base fog falls to 6% of its red and green and 9% of its blue.
		float fogRed = 0.7529412F * (daylight * 0.94F + 0.06F);
		float fogGreen = 0.84705883F * (daylight * 0.94F + 0.06F);
		float fogBlue = 1.0F * (daylight * 0.91F + 0.09F);
		this.fogRed = fogRed + ((float) sky.x - fogRed) * distance;
		this.fogGreen = fogGreen + ((float) sky.y - fogGreen) * distance;
		this.fogBlue = fogBlue + ((float) sky.z - fogBlue) * distance;
		float rain = world.getRainStrength(partialTicks);
		// Full rain halves red and green and cuts blue to 60%.
		if (rain > 0.0F) {
			float dim = 1.0F - rain * 0.5F;
			this.fogRed *= dim;
			this.fogGreen *= dim;
			this.fogBlue *= 1.0F - rain * 0.4F;
		}
	}

	/** Linear fog from the far plane inwards; -1 is the sky's own, closer fog. */
	private void setupFog(int mode, float partialTicks) {
		// With fogActive false, no pass gets fog.
		if (!this.fogActive) {
			GlStateManager.disableFog();
			return;
		}
		FloatBufferHolder.FOG_COLOR.clear();
		// flip sets the limit after the four values the GL fog-colour call reads.
		FloatBufferHolder.FOG_COLOR.put(this.fogRed).put(this.fogGreen).put(this.fogBlue).put(1.0F).flip();
		GlTextureCalls.fog(2918, FloatBufferHolder.FOG_COLOR);
		GlTextureCalls.normal3(0.0F, -1.0F, 0.0F);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.setFog(9729);
		// Sky fog starts at the eye. Terrain fog starts at 75% of the far plane; for example, far
		// 128 means fog from 96 to 128.
		if (mode == -1) {
			GlStateManager.setFogStart(0.0F);
		} else {
			GlStateManager.setFogStart(this.farPlaneDistance * 0.75F);
		}
		GlStateManager.setFogEnd(this.farPlaneDistance);
		GlStateManager.enableColorMaterial();
		GlStateManager.enableFog();
		GlTextureCalls.colorMaterial(1028, 4608);
	}

	/**
	 * The buffer is created when the holder class is first used, then reused by every setupFog
	 * call instead of being allocated per frame.
	 */
	private static final class FloatBufferHolder {
		static final java.nio.FloatBuffer FOG_COLOR = GlBuffers.createFloatBuffer(16);
	}
}
