/*
 * Finds the renderer for each entity and draws entities relative to the camera. prepare is called
 * once per frame to store the world, frustum, view angles and the view entity's interpolated
 * position. setRenderPosition supplies the offset subtracted from every entity position before its
 * renderer's doRender. Renderer lookup goes through the class map, walking up superclasses and
 * caching what it finds; client players are picked by skin type instead.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the entity renderers by entity class (players by skin model) and draws entities with
 * them, relative to the camera position set for the frame.
 */
public class RenderManager {

	/**
	 * Keyed by exact entity class; lookups for unregistered subclasses add entries here as they
	 * resolve, so the map grows during play.
	 */
	private final Map<Class<?>, EntityRenderer<?>> renderers = new HashMap<>();
	/**
	 * Maps a skin type to a player renderer; any unknown type falls back to playerRenderer.
	 */
	private final Map<String, PlayerRenderer> skinMap = new HashMap<>();
	private final PlayerRenderer playerRenderer;
	public final GameClient minecraft;
	public final TextureManager textureManager;
	public final Tessellator renderContext;
	public GameSettings options;
	public World2 world;
	/** The entity the camera is at. */
	public Entity2 renderViewEntity;
	/** The entity under the crosshair, whose name is shown. */
	public Entity2 pointedEntity;
	/** The view frustum of the frame. */
	public ICamera camera;
	public float playerViewX;
	public float playerViewY;
	/** The camera position; entities are drawn relative to it. */
	public double renderPosX;
	public double renderPosY;
	public double renderPosZ;
	/**
	 * Interpolated position of the view entity, set by prepare; getDistanceToCamera measures from
	 * here, not from renderPos.
	 */
	public double viewerPosX;
	public double viewerPosY;
	public double viewerPosZ;
	/**
	 * When true, renderEntity skips shadows and fire, and each renderer is told to draw outlines.
	 */
	private boolean renderOutlines;
	public boolean renderShadow = true;

	public RenderManager(GameClient minecraft, TextureManager textureManager, ItemRenderer itemRenderer) {
		this.minecraft = minecraft;
		this.textureManager = textureManager;
		this.renderContext = minecraft.tessellator;
		this.options = minecraft.gameSettings;
		this.renderers.put(FangsEntity.class, new EvokerFangsRenderer(this));
		this.renderers.put(FishingHook.class, new FishingHookRenderer(this));
		this.renderers.put(ItemFrameEntity.class, new ItemFrameRenderer(this, itemRenderer));
		this.renderers.put(DroppedItemEntity.class, new DroppedItemRenderer(this, itemRenderer));
		this.renderers.put(LightningBolt.class, new LightningBoltRenderer(this));
		this.renderers.put(Painting.class, new PaintingRenderer(this));
		this.renderers.put(LeadKnotEntity.class, new LeadKnotRenderer(this));
		this.renderers.put(IronGolem.class, new IronGolemRenderer(this));
		this.renderers.put(FireSlime.class, new MagmaCubeRenderer(this));
		this.renderers.put(Pig.class, new PigRenderer(this));
		this.renderers.put(Minecart.class, new MinecartEntityRenderer(this));
		this.renderers.put(Sheep.class, new SheepRenderer(this));
		this.renderers.put(Silverfish.class, new SilverfishRenderer(this));
		this.renderers.put(Slime.class, new SlimeRenderer(this));
		this.renderers.put(SnowGolem.class, new SnowmanRenderer(this));
		this.renderers.put(Guardian.class, new GuardianRenderer(this));
		this.renderers.put(Horse.class, new HorseEntityRenderer(this));
		this.renderers.put(GiantMob.class, new GiantRenderer(this, 6.0F));
		this.renderers.put(Husk.class, new HuskRenderer(this));
		this.renderers.put(ZombiePigman.class, new ZombiePigmanRenderer(this));
		this.renderers.put(Skeleton.class, new SkeletonRenderer(this));
		this.renderers.put(Enderman.class, new EndermanRenderer(this));
		this.renderers.put(Evoker.class, new EvokerRenderer(this));
		this.renderers.put(IllusionIllager.class, new IllusionistRenderer(this));
		this.renderers.put(Mooshroom.class, new MooshroomEntityRenderer(this));
		this.renderers.put(Llama.class, new LlamaEntityRenderer(this));
		this.renderers.put(Mule.class, new MuleEntityRenderer(this));
		this.renderers.put(PolarBear.class, new PolarBearRenderer(this));
		this.renderers.put(EndCrystalEntity.class, new EndCrystalRenderer(this));
		this.renderers.put(LlamaSpit.class, new LlamaSpitRenderer(this));
		this.renderers.put(SpectralArrow.class, new SpectralArrowRenderer(this));
		this.renderers.put(LargeFireball.class, new FireballRenderer(this, 2.0F));
		this.renderers.put(ThrowableProjectile.class, new FireballRenderer(this, 0.5F));
		// Thrown items get a DroppedItemRenderer instance of their own, separate from the one
		// registered for dropped items.
		this.renderers.put(ThrownItemEntity.class, new ThrownItemStackRenderer(this, new DroppedItemRenderer(this, itemRenderer)));
		this.renderers.put(SpawnerMinecart.class, new SpawnerMinecartEntityRenderer(this));
		this.renderers.put(TntMinecart.class, new TntMinecartEntityRenderer(this));
		this.playerRenderer = new PlayerRenderer(this);
		// The default renderer is also kept in playerRenderer so getEntityRenderObject has a
		// fallback.
		this.skinMap.put("default", this.playerRenderer);
		this.skinMap.put("slim", new PlayerRenderer(this, true));
	}

	public Map<Class<?>, EntityRenderer<?>> getRenderers() {
		return this.renderers;
	}

	/** The renderer of the entity's class or its nearest superclass with one; null if none. */
	public EntityRenderer<?> getEntityRenderObject(Entity2 entity) {
		if (entity instanceof ClientPlayerBase) {
			PlayerRenderer renderer = this.skinMap.get(((ClientPlayerBase) entity).getSkinType());
			// A skin type not in skinMap, including null, still gets the default renderer.
			return renderer != null ? renderer : this.playerRenderer;
		}
		return getEntityClassRenderObject(entity.getClass());
	}

	/** The renderer found for this entity, which takes the entity's own class. */
	@SuppressWarnings("unchecked")
	private EntityRenderer<Entity2> rendererOf(Entity2 entity) {
		// The cast is unchecked; it rests on the map pairing each class with a renderer for that
		// class or one of its superclasses.
		return (EntityRenderer<Entity2>) getEntityRenderObject(entity);
	}

	private EntityRenderer<?> getEntityClassRenderObject(Class<?> entityClass) {
		EntityRenderer<?> renderer = this.renderers.get(entityClass);
		// The walk stops at Entity2 or at a class with no superclass; a class with no renderer
		// anywhere up its chain returns null and is not cached, so it is searched again next time.
		if (renderer == null && entityClass != Entity2.class && entityClass.getSuperclass() != null) {
			renderer = getEntityClassRenderObject(entityClass.getSuperclass());
			if (renderer != null) {
				// For example, an unregistered subclass of Husk resolves to the Husk renderer,
				// which is then stored under the subclass so the next lookup is a single map hit.
				this.renderers.put(entityClass, renderer);
			}
		}
		return renderer;
	}

	/** Sets the camera for the frame from the view entity. */
	public void prepare(World2 world, Entity2 viewEntity, ICamera camera, float partialTicks) {
		this.world = world;
		this.renderViewEntity = viewEntity;
		this.camera = camera;
		this.pointedEntity = this.minecraft.pointedEntity;
		if (viewEntity instanceof EntityLivingBase2 && ((EntityLivingBase2) viewEntity).isPlayerSleeping()) {
			// A sleeping view entity gets a fixed yaw of 180 and a pitch of 0 instead of its own
			// rotation.
			this.playerViewY = 180.0F;
			this.playerViewX = 0.0F;
		} else {
			// Linear interpolation between ticks: prevRotationYaw 10, rotationYaw 20 and
			// partialTicks 0.25 give 12.5.
			this.playerViewY = viewEntity.prevRotationYaw + (viewEntity.rotationYaw - viewEntity.prevRotationYaw) * partialTicks;
			this.playerViewX = viewEntity.prevRotationPitch + (viewEntity.rotationPitch - viewEntity.prevRotationPitch) * partialTicks;
		}
		this.viewerPosX = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * (double) partialTicks;
		this.viewerPosY = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * (double) partialTicks;
		this.viewerPosZ = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * (double) partialTicks;
	}

	public void setPlayerViewY(float playerViewY) {
		this.playerViewY = playerViewY;
	}

	public void setRenderPosition(double x, double y, double z) {
		this.renderPosX = x;
		this.renderPosY = y;
		this.renderPosZ = z;
	}

	public void setRenderShadow(boolean renderShadow) {
		this.renderShadow = renderShadow;
	}

	public void setRenderOutlines(boolean renderOutlines) {
		this.renderOutlines = renderOutlines;
	}

	public void setWorld(World2 world) {
		this.world = world;
		if (world == null) {
			// Without a world the view entity is dropped too, so no entity from the old world
			// stays referenced.
			this.renderViewEntity = null;
		}
	}

	public double getDistanceToCamera(double x, double y, double z) {
		double dx = x - this.viewerPosX;
		double dy = y - this.viewerPosY;
		double dz = z - this.viewerPosZ;
		// Squared distance, with no square root: dx 3, dy 4 and dz 0 give 25, so callers must
		// compare it with squared limits.
		return dx * dx + dy * dy + dz * dz;
	}

	public FontRenderer getFontRenderer() {
		return this.minecraft.fontRenderer;
	}

	public boolean shouldRenderEntity(Entity2 entity, Frustum camera, double camX, double camY, double camZ) {
		EntityRenderer<Entity2> renderer = rendererOf(entity);
		// With no renderer found, the entity is reported as not to be rendered.
		return renderer != null && renderer.shouldRender(entity, camera, camX, camY, camZ);
	}

	/** Whether the entity's renderer has a second pass (see renderSecondPass). */
	public boolean hasOutline(Entity2 entity) {
		EntityRenderer<Entity2> renderer = rendererOf(entity);
		return renderer != null && renderer.isMultipass();
	}

	/** Draws the entity at its position interpolated for the frame, lit by its own light. */
	public void renderEntity(Entity2 entity, float partialTicks, boolean debug) {
		// On an entity's first tick the previous position is set to the current one, so
		// interpolation cannot start from an old or unset position.
		if (entity.ticksExisted == 0) {
			entity.lastTickPosX = entity.posX;
			entity.lastTickPosY = entity.posY;
			entity.lastTickPosZ = entity.posZ;
		}
		double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
		double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
		double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
		float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
		// Burning entities use a fixed light value. Either way the value is split into its low and
		// high 16-bit parts for the lightmap coordinates, so 131077 would give 5 and 2.
		int light = entity.isBurning() ? 15728880 : entity.getBrightnessForRender();
		GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float) (light % 65536), (float) (light / 65536));
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		// Subtracting renderPos turns the world position into one relative to the camera, which is
		// what the renderers receive.
		renderEntity(entity, x - this.renderPosX, y - this.renderPosY, z - this.renderPosZ, yaw, partialTicks, debug);
	}

	public void renderSecondPass(Entity2 entity, float partialTicks) {
		double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double) partialTicks;
		double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double) partialTicks;
		double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double) partialTicks;
		float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
		int light = entity.isBurning() ? 15728880 : entity.getBrightnessForRender();
		GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float) (light % 65536), (float) (light / 65536));
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		EntityRenderer<Entity2> renderer = rendererOf(entity);
		// Nothing is drawn before prepare has set a view entity, or after setWorld(null) has
		// cleared it.
		if (renderer != null && this.renderViewEntity != null) {
			renderer.renderMultipass(entity, x - this.renderPosX, y - this.renderPosY, z - this.renderPosZ, yaw, partialTicks);
		}
	}

	/** Draws the entity at a position relative to the camera; debug adds its hit box. */
	public void renderEntity(Entity2 entity, double x, double y, double z, float yaw, float partialTicks, boolean debug) {
		EntityRenderer<Entity2> renderer = rendererOf(entity);
		// With no renderer or no texture manager, the call draws nothing and returns.
		if (renderer == null || this.textureManager == null) {
			return;
		}
		// Set on every call, since one renderer serves all entities of a class and must follow the
		// current outline mode.
		renderer.setRenderOutlines(this.renderOutlines);
		renderer.doRender(entity, x, y, z, yaw, partialTicks);
		if (!this.renderOutlines) {
			renderer.doRenderShadowAndFire(entity, x, y, z, yaw, partialTicks);
		}
		if (debug) {
			renderDebugBoundingBox(entity, x, y, z);
		}
	}

	private void renderDebugBoundingBox(Entity2 entity, double x, double y, double z) {
		// Depth writes, texturing, lighting and culling are switched off for the box lines and
		// switched back on afterwards.
		GlStateManager.depthMask(false);
		GlStateManager.disableTexture2D();
		GlStateManager.disableLighting();
		GlStateManager.disableCull();
		GlStateManager.disableBlend();
		AxisAlignedBB2 box = entity.getEntityBoundingBox();
		// The box is moved from world space to the given relative position: box.minX 99.7, posX
		// 100 and x 2 give 1.7.
		WorldRenderer.drawBoundingBox(this.renderContext, box.minX - entity.posX + x, box.minY - entity.posY + y, box.minZ - entity.posZ + z,
				box.maxX - entity.posX + x, box.maxY - entity.posY + y, box.maxZ - entity.posZ + z, 1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.enableTexture2D();
		GlStateManager.enableLighting();
		GlStateManager.enableCull();
		GlStateManager.disableBlend();
		GlStateManager.depthMask(true);
	}
}
