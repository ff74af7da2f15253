package unnamed;

import com.google.gson.JsonSyntaxException;

import dev.xdark.clientapi.entity.Entity;
import dev.xdark.clientapi.event.render.BlockLayerRender;
import dev.xdark.clientapi.particle.Particle;
import dev.xdark.clientapi.render.RenderGlobal;
import dev.xdark.clientapi.util.BlockRenderLayer;
import dev.xdark.clientapi.util.ParticleType;
import dev.xdark.feder.RecyclableArrayList;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectCollection;
import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLinkedOpenHashSet;
import it.unimi.dsi.fastutil.objects.ReferenceOpenHashSet;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.logging.log4j.Logger;
import org.lwjgl.util.vector.Vector3f;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Renders the client world. It keeps the render-chunk grid and visibility lists, schedules chunk
 * rebuilds, and draws sky, clouds, entities, tile entities, block damage, the world border and the
 * selection box. It also reacts to world events as a WorldListener. globalTileEntities is the only
 * collection here guarded by a lock.
 */
public class WorldRenderer implements ReloadListener, WorldListener, RenderGlobal {
   private static final Logger logger = GameClient.LOGGER;
   private static final TypedResourceLocation moonPhasesTexture = new TypedResourceLocation("textures/environment/moon_phases.png");
   private static final TypedResourceLocation sunTexture = new TypedResourceLocation("textures/environment/sun.png");
   private static final TypedResourceLocation cloudsTexture = new TypedResourceLocation("textures/environment/clouds.png");
   private static final TypedResourceLocation endSkyTexture = new TypedResourceLocation("textures/environment/end_sky.png");
   private static final TypedResourceLocation forcefieldTexture = new TypedResourceLocation("textures/misc/forcefield.png");
   public final GameClient minecraft;
   private final TextureManager textureManager;
   private final RenderManager renderManager;
   private ClientWorld world;
   /**
    * Chunks waiting for updateChunks to hand them to the dispatcher. Swapped with nextDirtyChunks
    * each non-shadow frame in setupTerrain.
    */
   private Set<RenderChunk> dirtyChunks = new ReferenceLinkedOpenHashSet();
   /**
    * Replaced by spareRenderInfos or shadowRenderInfos on the first setupTerrain call.
    */
   private List<NeighborCache> renderInfos = new ReferenceArrayList(69696);
   public final Set<TileEntity2> globalTileEntities = new ReferenceOpenHashSet();
   private ChunkSource chunkContainer;
   private int starList = -1;
   private int skyTopList = -1;
   private int skyBottomList = -1;
   private final VertexFormat vertexBuffer;
   private VertexBuffer starVbo;
   private VertexBuffer skyTopVbo;
   private VertexBuffer skyBottomVbo;
   private int ticks;
   /**
    * Keyed by the id of the breaking entity, so each entity has at most one damaged block.
    */
   public final Int2ObjectMap<BlockDamageProgress> destroyBlockProgress = (Int2ObjectMap)(new Int2ObjectOpenHashMap());
   private final Map<BlockVector, SoundInstance> trackedTileEntities = new HashMap<>();
   /**
    * One sprite per damage stage. onBlockBreakProgress accepts only stages 0 to 9, the valid indices
    * here.
    */
   private final AtlasSprite[] destroyStageTextures = new AtlasSprite[10];
   private Framebuffer entityOutlineFramebuffer;
   private ShaderGroup entityOutlineShader;
   private double lastViewX = Double.MIN_VALUE;
   private double lastViewY = Double.MIN_VALUE;
   private double lastViewZ = Double.MIN_VALUE;
   /**
    * Integer.MIN_VALUE never equals a real chunk coordinate, so the next setRenderOrigin moves the
    * grid unless loadRenderers has already recorded the view chunk.
    */
   private int lastChunkX = Integer.MIN_VALUE;
   private int lastChunkY = Integer.MIN_VALUE;
   private int lastChunkZ = Integer.MIN_VALUE;
   /**
    * Position and rotation from the previous setupTerrain; any difference marks the view dirty.
    */
   private double lastEntityX = Double.MIN_VALUE;
   private double lastEntityY = Double.MIN_VALUE;
   private double lastEntityZ = Double.MIN_VALUE;
   private double lastEntityYaw = Double.MIN_VALUE;
   private double lastEntityPitch = Double.MIN_VALUE;
   private ChunkRenderDispatcher chunkRenderDispatcher;
   private ChunkRenderList chunkRenderer;
   private int renderDistanceChunks = -1;
   /**
    * Number of renderEntities calls that draw nothing after loadRenderers.
    */
   private int framesToSkip = 2;
   private int totalEntities;
   private int renderedEntities;
   private int renderedBlocks;
   private boolean vboEnabled;
   RenderChunkFactory chunkRendererFactory;
   private double translucentSortX;
   private double translucentSortY;
   private double translucentSortZ;
   public boolean renderDirty = true;
   private boolean outlineRenderedLastFrame;
   private final CloudRenderer cloudRenderer;
   public Entity2 renderingEntity;
   public final Set<RenderChunk> translucentChunks;
   public final Set<RenderChunk> deferredChunks;
   private Set<RenderChunk> nextDirtyChunks;
   private final Deque<NeighborCache> renderQueue;
   private List<NeighborCache> renderInfosEntities;
   private List<NeighborCache> renderInfosTileEntities;
   private final List spareRenderInfos;
   private final List spareRenderInfosEntities;
   private final List spareRenderInfosTileEntities;
   private final List shadowRenderInfos;
   private final List shadowRenderInfosEntities;
   private final List shadowRenderInfosTileEntities;
   private int renderDistanceBlocks;
   private int renderDistanceBlocksSq;
   private int renderedTileEntities;
   private int lastLightLevel;
   private final FaceRenderState blockDamageRenderer;
   public boolean renderingDestroyProgress;
   public boolean tileEntityFlag;
   /**
    * Nesting depth of renderEntities. While it is above zero, clearRenderQueues allocates new
    * lists instead of clearing the ones being iterated.
    */
   private static int entityRenderDepth = 0;
   private final ThirdPersonSettings thirdPersonSettings = ThirdPersonSettingsRegistry.getInstance().settings;
   /**
    * thirdPersonView saved by onRenderEntitiesHead and restored by onRenderEntitiesTail.
    */
   private int savedThirdPersonView;

   /**
    * Sky and star geometry is built here while renderDistanceBlocks is still 0, so the sky planes
    * cover the smallest extent until loadRenderers rebuilds them.
    */
   public WorldRenderer(GameClient minecraft) {
      this.translucentChunks = new LinkedHashSet<>();
      this.deferredChunks = new LinkedHashSet<>();
      this.nextDirtyChunks = new ObjectLinkedOpenHashSet();
      this.renderQueue = new ArrayDeque<>();
      this.renderInfosEntities = new ArrayList<>(1024);
      this.renderInfosTileEntities = new ArrayList<>(1024);
      this.spareRenderInfos = new ArrayList<>(1024);
      this.spareRenderInfosEntities = new ArrayList<>(1024);
      this.spareRenderInfosTileEntities = new ArrayList<>(1024);
      this.shadowRenderInfos = new ArrayList<>(1024);
      this.shadowRenderInfosEntities = new ArrayList<>(1024);
      this.shadowRenderInfosTileEntities = new ArrayList<>(1024);
      this.renderDistanceBlocks = 0;
      this.renderDistanceBlocksSq = 0;
      this.lastLightLevel = 0;
      this.blockDamageRenderer = new FaceRenderState();
      this.renderingDestroyProgress = false;
      this.tileEntityFlag = false;
      this.cloudRenderer = new CloudRenderer(minecraft);
      this.minecraft = minecraft;
      this.renderManager = minecraft.getRenderManager();
      this.textureManager = minecraft.getTextureManager();
      // These texture parameters are set while the forcefield texture is bound. renderWorldBorder
      // binds it later without setting them again.
      this.textureManager.bindTexture(forcefieldTexture);
      GlStateManager.texParameteri(3553, 10242, 10497);
      GlStateManager.texParameteri(3553, 10243, 10497);
      GlStateManager.bindTexture(0);
      this.loadDestroyStages();
      // The chunk list and chunk factory must match the VBO decision; loadRenderers swaps both
      // together.
      this.vboEnabled = GlProgramFunctions.isVboSupported();
      if (this.vboEnabled) {
         this.chunkRenderer = new ChunkRenderListVbo();
         this.chunkRendererFactory = new DefaultRenderChunkFactory();
      } else {
         this.chunkRenderer = new ChunkRenderListLegacy();
         this.chunkRendererFactory = new RenderChunkFactoryLegacy();
      }

      this.vertexBuffer = new VertexFormat();
      // Position-only format of three floats, 12 bytes per vertex. This is the stride passed to
      // vertexPointer when the sky and star VBOs are drawn.
      this.vertexBuffer.addElement(new VertexFormatElement(0, VertexFormatType.FLOAT, VertexFormatUsage.POSITION, 3));
      this.buildStarList();
      this.buildSkyTopList();
      this.buildSkyBottomList();
   }

   @Override
   public void onResourceManagerReload(GameResourceManager resourceManager) {
      this.loadDestroyStages();
      this.loadEntityOutlineShader();
   }

   /**
    * Also called on resource reload, so the sprites come from the current atlas.
    */
   private void loadDestroyStages() {
      IconRegistry textureMap = this.minecraft.getIconRegistry();

      for(int i = 0; i < this.destroyStageTextures.length; ++i) {
         this.destroyStageTextures[i] = textureMap.getSprite("minecraft:blocks/destroy_stage_" + i);
      }

   }

   /**
    * Without shader support, or when loading fails, both outline fields are null. isShaderActive
    * is then false and outlines go through renderOutlines.
    */
   public void loadEntityOutlineShader() {
      if (GlProgramFunctions.areShadersSupported()) {
         NamespacedId shaderLocation = new NamespacedId("shaders/post/entity_outline.json");

         try {
            this.entityOutlineShader = new ShaderGroup(this.minecraft.getTextureManager(), this.minecraft.getResourceManager(), this.minecraft.getFramebuffer(), shaderLocation, this.minecraft, this.minecraft.tessellator);
            this.entityOutlineShader.createBindFramebuffers(this.minecraft.displayWidth, this.minecraft.displayHeight);
            this.entityOutlineFramebuffer = this.entityOutlineShader.getFramebuffer("final");
         } catch (IOException | JsonSyntaxException exception) {
            logger.warn("Failed to load shader: {}", shaderLocation, exception);
            this.entityOutlineShader = null;
            this.entityOutlineFramebuffer = null;
         }
      } else {
         this.entityOutlineShader = null;
         this.entityOutlineFramebuffer = null;
      }

   }

   public void renderEntityOutlines() {
      if (this.isShaderActive()) {
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ZERO, DestFactor.ONE);
         this.entityOutlineFramebuffer.framebufferRenderExt(this.minecraft.displayWidth, this.minecraft.displayHeight, false);
         GlStateManager.disableBlend();
      }

   }

   /**
    * True only when fast render, shaders and antialiasing are all off, both outline objects exist
    * and a player is present.
    */
   protected boolean isShaderActive() {
      return !Config.isFastRender() && !Config.isShaders() && !Config.isAntialiasing() ? this.entityOutlineFramebuffer != null && this.entityOutlineShader != null && this.minecraft.player != null : false;
   }

   /**
    * Frees the previous VBO or display list before building a new one; skyBottomList of -1 means
    * no list is held. This plane sits at y -16 and is built with reversed winding.
    */
   private void buildSkyBottomList() {
      Tessellator renderContext = this.minecraft.tessellator;
      BufferBuilder buffer = renderContext.getBuffer();
      if (this.skyBottomVbo != null) {
         this.skyBottomVbo.delete();
      }

      if (this.skyBottomList >= 0) {
         GlBuffers.deleteList(this.skyBottomList);
         this.skyBottomList = -1;
      }

      if (this.vboEnabled) {
         this.skyBottomVbo = new VertexBuffer(this.vertexBuffer);
         this.drawSkyPlane(buffer, -16.0F, true);
         buffer.finishDrawing();
         buffer.reset();
         this.skyBottomVbo.upload(buffer.getByteBuffer());
      } else {
         this.skyBottomList = GlBuffers.genDisplayLists(1);
         GlStateManager.newList(this.skyBottomList, 4864);
         this.drawSkyPlane(buffer, -16.0F, true);
         renderContext.draw();
         GlStateManager.endList();
      }

   }

   /**
    * Same as buildSkyBottomList, but at y 16 with normal winding.
    */
   private void buildSkyTopList() {
      Tessellator renderContext = this.minecraft.tessellator;
      BufferBuilder buffer = renderContext.getBuffer();
      if (this.skyTopVbo != null) {
         this.skyTopVbo.delete();
      }

      if (this.skyTopList >= 0) {
         GlBuffers.deleteList(this.skyTopList);
         this.skyTopList = -1;
      }

      if (this.vboEnabled) {
         this.skyTopVbo = new VertexBuffer(this.vertexBuffer);
         this.drawSkyPlane(buffer, 16.0F, false);
         buffer.finishDrawing();
         buffer.reset();
         this.skyTopVbo.upload(buffer.getByteBuffer());
      } else {
         this.skyTopList = GlBuffers.genDisplayLists(1);
         GlStateManager.newList(this.skyTopList, 4864);
         this.drawSkyPlane(buffer, 16.0F, false);
         renderContext.draw();
         GlStateManager.endList();
      }

   }

   /**
    * Tiles a square of 64-block quads centred on the origin, reaching one tile past the render
    * distance rounded up to 64. For renderDistanceBlocks 192, extent is (3 + 1) * 64 + 64 = 320,
    * and each axis runs from -320 to 320 in 11 tiles.
    */
   private void drawSkyPlane(BufferBuilder buffer, float height, boolean reverse) {
      buffer.begin(7, VertexFormats.skyFormat);
      int extent = (this.renderDistanceBlocks / 64 + 1) * 64 + 64;

      for(int x = -extent; x <= extent; x += 64) {
         for(int z = -extent; z <= extent; z += 64) {
            float x1 = (float)x;
            float x2 = (float)(x + 64);
            // Swapping x1 and x2 reverses the vertex order, which flips which side of the quad is
            // the front.
            if (reverse) {
               x2 = (float)x;
               x1 = (float)(x + 64);
            }

            buffer.pos((double)x1, (double)height, (double)z).endVertex();
            buffer.pos((double)x2, (double)height, (double)z).endVertex();
            buffer.pos((double)x2, (double)height, (double)(z + 64)).endVertex();
            buffer.pos((double)x1, (double)height, (double)(z + 64)).endVertex();
         }
      }

   }

   /**
    * Rebuilt on every loadRenderers. The old VBO or list is freed first.
    */
   private void buildStarList() {
      Tessellator renderContext = this.minecraft.tessellator;
      BufferBuilder buffer = renderContext.getBuffer();
      if (this.starVbo != null) {
         this.starVbo.delete();
      }

      if (this.starList >= 0) {
         GlBuffers.deleteList(this.starList);
         this.starList = -1;
      }

      if (this.vboEnabled) {
         this.starVbo = new VertexBuffer(this.vertexBuffer);
         this.drawStars(buffer);
         buffer.finishDrawing();
         buffer.reset();
         this.starVbo.upload(buffer.getByteBuffer());
      } else {
         this.starList = GlBuffers.genDisplayLists(1);
         GlStateManager.pushMatrix();
         GlStateManager.newList(this.starList, 4864);
         this.drawStars(buffer);
         renderContext.draw();
         GlStateManager.endList();
         GlStateManager.popMatrix();
      }

   }

   /**
    * Draws up to 1500 star quads at radius 100. A random point in the cube is kept only if it lies
    * inside the unit sphere and its squared length exceeds 0.01. This gives evenly spread
    * directions and avoids normalising a near-zero vector. Rejected samples still consume random
    * numbers.
    */
   private void drawStars(BufferBuilder buffer) {
      // A fixed seed rebuilds the same stars every time. Changing the seed or the order of random
      // calls moves every star.
      Random random = new Random(10842L);
      buffer.begin(7, VertexFormats.skyFormat);

      for(int i = 0; i < 1500; ++i) {
         double d1 = (double)(random.nextFloat() * 2.0F - 1.0F);
         double d2 = (double)(random.nextFloat() * 2.0F - 1.0F);
         double d3 = (double)(random.nextFloat() * 2.0F - 1.0F);
         double size = (double)(0.15F + random.nextFloat() * 0.1F);
         double d5 = d1 * d1 + d2 * d2 + d3 * d3;
         if (d5 < 1.0D && d5 > 0.01D) {
            // d5 becomes the inverse length. d6 to d8 is the unit direction, and d9 to d11 is that
            // direction scaled to 100.
            d5 = 1.0D / Math.sqrt(d5);
            double d6 = d1 * d5;
            double d7 = d2 * d5;
            double d8 = d3 * d5;
            double d9 = d6 * 100.0D;
            double d10 = d7 * 100.0D;
            double d11 = d8 * 100.0D;
            // d12 and d15 are the two angles of the direction. Together with the random roll d18,
            // they turn the flat quad so it lies across that direction.
            double d12 = Math.atan2(d6, d8);
            double d13 = Math.sin(d12);
            double d14 = Math.cos(d12);
            double d15 = Math.atan2(Math.sqrt(d6 * d6 + d8 * d8), d7);
            double d16 = Math.sin(d15);
            double d17 = Math.cos(d15);
            double d18 = random.nextDouble() * 3.141592653589793D * 2.0D;
            double d19 = Math.sin(d18);
            double d20 = Math.cos(d18);

            // corner 0 to 3 gives (d22, d23) = (-s, -s), (-s, s), (s, s), (s, -s), where s is
            // size. This walks a square with half-side s in order.
            for(int corner = 0; corner < 4; ++corner) {
               double d22 = (double)((corner & 2) - 1) * size;
               double d23 = (double)((corner + 1 & 2) - 1) * size;
               double d25 = d22 * d20 - d23 * d19;
               double d26 = d23 * d20 + d22 * d19;
               double d27 = d25 * d16 + 0.0D * d17;
               double d28 = 0.0D * d16 - d25 * d17;
               double d29 = d28 * d13 - d26 * d14;
               double d30 = d26 * d13 + d28 * d14;
               buffer.pos(d9 + d29, d10 + d27, d11 + d30).endVertex();
            }
         }
      }

   }

   /**
    * Detaches from the previous world before switching, so that world stops reporting events here.
    * RenderHooks receives both the old and new world. A null world releases the chunk grid and
    * shuts the dispatcher down, but the dispatcher object is kept.
    */
   public void setWorldAndLoad(ClientWorld world) {
      if (this.world != null) {
         this.world.removeWorldListener(this);
      }

      // Reset so the next setupTerrain moves the chunk grid onto the new view.
      this.lastViewX = Double.MIN_VALUE;
      this.lastViewY = Double.MIN_VALUE;
      this.lastViewZ = Double.MIN_VALUE;
      this.lastChunkX = Integer.MIN_VALUE;
      this.lastChunkY = Integer.MIN_VALUE;
      this.lastChunkZ = Integer.MIN_VALUE;
      this.renderManager.setWorld(world);
      ClientWorld oldWorld = this.world;
      this.world = world;
      if (Config.isEntityLighting()) {
         EntityLighting.clear();
      }

      this.blockDamageRenderer.setTarget((MutableBlockState)null, (BlockVector)null);
      RenderHooks.onWorldChanged(this.minecraft, oldWorld, world);
      if (world != null) {
         world.addWorldListener(this);
         this.loadRenderers();
      } else {
         this.dirtyChunks.clear();
         this.nextDirtyChunks.clear();
         this.clearRenderQueues();
         if (this.chunkContainer != null) {
            this.chunkContainer.release();
            this.chunkContainer = null;
         }

         if (this.chunkRenderDispatcher != null) {
            this.chunkRenderDispatcher.shutdown();
         }
      }

   }

   /**
    * Rebuilds everything that depends on render distance or graphics settings; does nothing
    * without a world. The dispatcher is created first because stopChunkRebuilds dereferences it.
    */
   public void loadRenderers() {
      if (this.world != null) {
         if (this.chunkRenderDispatcher == null) {
            this.chunkRenderDispatcher = new ChunkRenderDispatcher(this.minecraft);
         }

         this.renderDirty = true;
         Blocks.grass.setFancy(Config.isLeavesFancy());
         Blocks.leaves.setFancy(Config.isLeavesFancy());
         BlockRenderDispatcherHolder.refresh();
         if (Config.isEntityLighting()) {
            EntityLighting.clear();
         }

         RenderCache.reset();
         this.renderDistanceChunks = GameSettings.getRenderDistance();
         // 12 chunks gives 192 blocks and a squared distance of 36864, used by getNeighborChunk's
         // distance culling.
         this.renderDistanceBlocks = this.renderDistanceChunks * 16;
         this.renderDistanceBlocksSq = this.renderDistanceBlocks * this.renderDistanceBlocks;
         // The chunk list and factory are swapped only when VBO support changes; otherwise the
         // current ones are kept.
         boolean vboWas = this.vboEnabled;
         this.vboEnabled = GlProgramFunctions.isVboSupported();
         if (vboWas && !this.vboEnabled) {
            this.chunkRenderer = new ChunkRenderListLegacy();
            this.chunkRendererFactory = new RenderChunkFactoryLegacy();
         } else if (!vboWas && this.vboEnabled) {
            this.chunkRenderer = new ChunkRenderListVbo();
            this.chunkRendererFactory = new DefaultRenderChunkFactory();
         }

         // The sky is rebuilt after renderDistanceBlocks is updated because the plane extent
         // depends on it.
         this.buildStarList();
         this.buildSkyTopList();
         this.buildSkyBottomList();
         // The old grid is released before rebuilds are stopped and the grid is replaced.
         if (this.chunkContainer != null) {
            this.chunkContainer.release();
         }

         this.stopChunkRebuilds();
         // Every access to globalTileEntities in this class holds its lock.
         synchronized(this.globalTileEntities) {
            this.globalTileEntities.clear();
         }

         this.chunkContainer = new ChunkSource(this.world, GameSettings.getRenderDistance(), this);
         double viewX = 0.0D;
         double viewZ = 0.0D;
         boolean hasViewEntity = false;
         if (this.world != null) {
            Entity2 viewEntity = this.minecraft.getRenderViewEntity();
            if (viewEntity != null) {
               hasViewEntity = true;
               viewX = viewEntity.posX;
               viewZ = viewEntity.posZ;
               // Recording the view chunk here keeps setRenderOrigin's chunk check from moving a
               // grid that createChunks has just placed around this position.
               this.lastChunkX = viewEntity.chunkX;
               this.lastChunkZ = viewEntity.chunkZ;
            }
         }

         this.chunkContainer.createChunks(this.chunkRendererFactory, viewX, viewZ, hasViewEntity);
         // The next two renderEntities calls draw nothing.
         this.framesToSkip = 2;
      }

   }

   /**
    * Requires chunkRenderDispatcher to be non-null.
    */
   protected void stopChunkRebuilds() {
      this.dirtyChunks.clear();
      this.chunkRenderDispatcher.stopChunkUpdates();
   }

   public void onResize(int width, int height) {
      if (this.entityOutlineShader != null) {
         this.entityOutlineShader.createBindFramebuffers(width, height);
      }

   }

   /**
    * The head and tail hooks run on every call, skipped frames included. Drawing order: entities
    * (collected while drawn), the second-pass list, outlines, tile entities, global tile entities,
    * then damage overlays. The counters are reset on each call that draws.
    */
   public void renderEntities(Entity2 entity, Frustum frustum, float partialTicks) {
      this.onRenderEntitiesHead(entity, frustum, partialTicks, new CallbackInfo("renderEntities", false));
      if (this.framesToSkip > 0) {
         --this.framesToSkip;
      } else {
         double d1 = (double)partialTicks;
         // d2 to d4 is the partially ticked position of the passed entity, used for frustum and
         // range checks. d5 to d7 belongs to the view entity and becomes the render origin.
         double d2 = entity.prevPosX + (entity.posX - entity.prevPosX) * d1;
         double d3 = entity.prevPosY + (entity.posY - entity.prevPosY) * d1;
         double d4 = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * d1;
         GameClient minecraft = this.minecraft;
         GameRenderer particles = minecraft.particles;
         World2 world = this.world;
         RenderManager renderManager = this.renderManager;
         Entity2 viewEntity = minecraft.getRenderViewEntity();
         minecraft.blockEntityDispatcher.prepare(world, viewEntity, minecraft.hitResult, partialTicks);
         renderManager.prepare(world, viewEntity, frustum, partialTicks);
         // Raised for the whole entity pass so clearRenderQueues replaces, rather than clears, the
         // lists iterated below.
         ++entityRenderDepth;
         this.totalEntities = 0;
         this.renderedEntities = 0;
         this.renderedBlocks = 0;
         this.renderedTileEntities = 0;
         double d5 = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * d1;
         double d6 = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * d1;
         double d7 = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * d1;
         BlockEntityRenderDispatcher.camX = d5;
         BlockEntityRenderDispatcher.camY = d6;
         BlockEntityRenderDispatcher.camZ = d7;
         renderManager.setRenderPosition(d5, d6, d7);
         particles.enableLightmap();
         this.totalEntities = world.getEntities().size();
         if (Config.isFogOff() && particles.fogActive) {
            GlStateManager.disableFog();
         }

         this.renderSpecialEntities(partialTicks, d2, d3, d4);
         boolean shaders = Config.isShaders();
         if (shaders) {
            RenderHooks.beginEntities(this.minecraft);
         }

         EntityPass.begin(minecraft);
         // The global fancy flag is overridden for entities only and restored once the entity
         // lists are drawn.
         boolean fancyGraphics = GameSettings.fancyGraphics;
         GameSettings.fancyGraphics = Config.isEntitiesFancy();
         // Both lists are recycled after their last use below and must not be touched afterwards.
         RecyclableArrayList outlineList = RecyclableArrayList.newInstance();
         RecyclableArrayList secondPassList = RecyclableArrayList.newInstance();
         this.collectRenderEntities(frustum, partialTicks, d2, d3, d4, viewEntity, shaders, outlineList, secondPassList);
         this.renderEntitiesList(partialTicks, shaders, secondPassList);
         secondPassList.recycle();
         // Only one of these two draws: the framebuffer path when isShaderActive is true,
         // renderOutlines when it is false.
         this.renderEntityOutlinesFramebuffer(partialTicks, shaders, outlineList);
         this.renderOutlines(partialTicks, shaders, outlineList);
         outlineList.recycle();
         GameSettings.fancyGraphics = fancyGraphics;
         if (shaders) {
            RenderHooks.endEntities(minecraft);
            RenderHooks.beginBlockEntities(minecraft);
         }

         RenderHelper.enableStandardItemLighting();
         TileEntityPass.begin(minecraft);
         this.renderTileEntities(partialTicks, shaders);
         this.renderGlobalTileEntities(partialTicks, shaders);
         // renderingDestroyProgress is true only while damage overlays are being drawn.
         if (!this.destroyBlockProgress.isEmpty()) {
            this.renderingDestroyProgress = true;
            this.startDestroyOverlay();
            this.renderDestroyProgress(partialTicks, shaders);
            this.endDestroyOverlay();
            this.renderingDestroyProgress = false;
         }

         if (shaders) {
            RenderHooks.endBlockEntities(this.minecraft);
         }

         --entityRenderDepth;
         particles.disableLightmap();
      }

      this.onRenderEntitiesTail(entity, frustum, partialTicks, new CallbackInfo("renderEntities", false));
   }

   /**
    * Draws damage for blocks with tile entities whose state has custom breaking progress. The loop
    * counts down the collection size instead of calling hasNext. A chest with a west neighbour
    * chest is drawn through that neighbour; otherwise a north neighbour is used.
    */
   private void renderDestroyProgress(float partialTicks, boolean shaders) {
      ObjectCollection collection = this.destroyBlockProgress.values();
      int size = collection.size();
      if (size != 0) {
         GameClient minecraft = this.minecraft;
         BlockEntityRenderDispatcher renderer = minecraft.blockEntityDispatcher;
         Iterator iterator = collection.iterator();
         World2 world = this.world;

         while(size-- > 0) {
            BlockDamageProgress progress = (BlockDamageProgress)iterator.next();
            BlockVector pos = progress.getPos();
            MutableBlockState state = world.getBlockState(pos);
            if (state.getBlock().hasTileEntity()) {
               TileEntity2 tileEntity = world.getTileEntity(pos);
               if (tileEntity instanceof ChestTileEntity) {
                  ChestTileEntity chest = (ChestTileEntity)tileEntity;
                  if (chest.westChest != null) {
                     BlockVector neighbor = pos.step(Direction.WEST);
                     state = world.getBlockState(neighbor);
                     tileEntity = world.getTileEntity(neighbor);
                  } else if (chest.northChest != null) {
                     BlockVector neighbor = pos.step(Direction.NORTH);
                     state = world.getBlockState(neighbor);
                     tileEntity = world.getTileEntity(neighbor);
                  }
               }

               if (tileEntity != null && state.hasCustomBreakingProgress()) {
                  if (shaders) {
                     RenderHooks.nextBlockEntity(minecraft, tileEntity);
                  }

                  renderer.render(tileEntity, partialTicks, progress.getDestroyProgress());
               }
            }
         }
      }
   }

   /**
    * Draws every tile entity of the chunks in renderInfosTileEntities at stage -1, outside the 0
    * to 9 range used for damage.
    */
   private void renderTileEntities(float partialTicks, boolean shaders) {
      List renderInfos = this.renderInfosTileEntities;
      GameClient minecraft = this.minecraft;
      BlockEntityRenderDispatcher renderer = minecraft.blockEntityDispatcher;
      int size = renderInfos.size();

      for(int i = 0; i < size; ++i) {
         List list = ((NeighborCache)renderInfos.get(i)).chunk.getRenderData().getTileEntities();
         if (!list.isEmpty()) {
            int count = list.size();

            for(int j = 0; j < count; ++j) {
               TileEntity2 tileEntity = (TileEntity2)list.get(j);
               if (shaders) {
                  RenderHooks.nextBlockEntity(minecraft, tileEntity);
               }

               renderer.render(tileEntity, partialTicks, -1);
            }

            this.renderedTileEntities += count;
         }
      }

   }

   /**
    * Held under the set's lock, which updateGlobalTileEntities also takes.
    */
   private void renderGlobalTileEntities(float partialTicks, boolean shaders) {
      Set globalTileEntities = this.globalTileEntities;
      synchronized(globalTileEntities) {
         int size = globalTileEntities.size();
         if (size != 0) {
            GameClient minecraft = this.minecraft;
            BlockEntityRenderDispatcher renderer = minecraft.blockEntityDispatcher;
            Iterator iterator = globalTileEntities.iterator();

            while(size-- > 0) {
               TileEntity2 tileEntity = (TileEntity2)iterator.next();
               if (shaders) {
                  RenderHooks.nextBlockEntity(minecraft, tileEntity);
               }

               renderer.render(tileEntity, partialTicks, -1);
            }
         }

      }
   }

   /**
    * Used when the outline shader is not active. Draws the listed entities again in outline mode
    * with depth test, fog and lighting off, then restores that state. When the list becomes empty,
    * the flag is cleared one frame later without drawing.
    */
   private void renderOutlines(float partialTicks, boolean shaders, RecyclableArrayList list) {
      if (!this.isShaderActive() && (!list.isEmpty() || this.outlineRenderedLastFrame)) {
         this.outlineRenderedLastFrame = !list.isEmpty();
         if (!list.isEmpty()) {
            if (shaders) {
               RenderHooks.beginEntitiesGlowing();
            }

            GlStateManager.disableFog();
            GlStateManager.disableDepth();
            this.minecraft.particles.disableLightmap();
            RenderHelper.disableStandardItemLighting();
            this.renderManager.setRenderOutlines(true);

            for(int i = 0; i < list.size(); ++i) {
               Entity2 entity = (Entity2)list.get(i);
               if (shaders) {
                  RenderHooks.nextEntity(this.minecraft, entity);
               }

               this.renderManager.renderEntity(entity, partialTicks, false);
            }

            this.renderManager.setRenderOutlines(false);
            RenderHelper.enableStandardItemLighting();
            this.minecraft.particles.enableLightmap();
            GlStateManager.enableDepth();
            GlStateManager.enableFog();
            if (shaders) {
               RenderHooks.endEntitiesGlowing();
            }
         }
      }

   }

   /**
    * The outline framebuffer is cleared whenever outlines were drawn last frame, even if the list
    * is now empty. The main framebuffer is bound again before leaving in every case that enters
    * the block.
    */
   private void renderEntityOutlinesFramebuffer(float partialTicks, boolean shaders, RecyclableArrayList list) {
      boolean notEmpty;
      if (this.isShaderActive() && ((notEmpty = !list.isEmpty()) || this.outlineRenderedLastFrame)) {
         Framebuffer entityOutlineFramebuffer = this.entityOutlineFramebuffer;
         entityOutlineFramebuffer.framebufferClear();
         this.outlineRenderedLastFrame = notEmpty;
         if (notEmpty) {
            RenderManager renderManager = this.renderManager;
            GlStateManager.depthFunc(519);
            GlStateManager.disableFog();
            entityOutlineFramebuffer.bindFramebuffer(false);
            RenderHelper.disableStandardItemLighting();
            renderManager.setRenderOutlines(true);

            for(int i = 0; i < list.size(); ++i) {
               Entity2 entity = (Entity2)list.get(i);
               if (shaders) {
                  RenderHooks.nextEntity(this.minecraft, entity);
               }

               renderManager.renderEntity(entity, partialTicks, false);
            }

            renderManager.setRenderOutlines(false);
            RenderHelper.enableStandardItemLighting();
            GlStateManager.depthMask(false);
            this.entityOutlineShader.render(partialTicks);
            GlStateManager.enableLighting();
            GlStateManager.depthMask(true);
            GlStateManager.enableFog();
            GlStateManager.enableBlend();
            GlStateManager.enableColorMaterial();
            GlStateManager.depthFunc(515);
            GlStateManager.enableDepth();
            GlStateManager.enableAlpha();
         }

         this.minecraft.getFramebuffer().bindFramebuffer(false);
      }

   }

   /**
    * Calls renderSecondPass for each entity in list1 from collectRenderEntities.
    */
   private void renderEntitiesList(float partialTicks, boolean shaders, RecyclableArrayList list) {
      if (!list.isEmpty()) {
         RenderManager renderManager = this.renderManager;
         int size = list.size();

         for(int i = 0; i < size; ++i) {
            Entity2 entity = (Entity2)list.get(i);
            if (shaders) {
               RenderHooks.nextEntity(this.minecraft, entity);
            }

            renderManager.renderSecondPass(entity, partialTicks);
         }
      }

   }

   /**
    * Draws visible entities of the collected chunks and sorts them into two lists. list takes
    * those accepted by shouldRenderEntity, and list1 those for which renderManager.hasOutline is
    * true. An entity riding with the player is drawn even when the frustum test fails.
    */
   private void collectRenderEntities(Frustum frustum, float partialTicks, double d1, double d2, double d3, Entity2 viewEntity, boolean shaders, RecyclableArrayList list, RecyclableArrayList list1) {
      List renderInfosEntities = this.renderInfosEntities;
      GameClient minecraft = this.minecraft;
      RenderManager renderManager = this.renderManager;
      int size = renderInfosEntities.size();

      for(int i = 0; i < size; ++i) {
         NeighborCache info = (NeighborCache)renderInfosEntities.get(i);
         Set[] sets = info.chunk.getSnapshot().getEntityLists();
         // Picks the entity set for the chunk's vertical section, block y >> 4 clamped to the
         // array. y 64 gives index 4, and a negative y gives 0.
         Set set = sets[MathHelper.clamp(info.chunk.getPosition().y >> 4, 0, sets.length - 1)];
         if (!set.isEmpty()) {
            for(Entity2 entity : (Set<Entity2>)set) {
               if (renderManager.shouldRenderEntity(entity, frustum, d1, d2, d3) || entity.isRidingWith(minecraft.player)) {
                  boolean sleeping = minecraft.getRenderViewEntity() instanceof EntityLivingBase2 && ((EntityLivingBase2)minecraft.getRenderViewEntity()).isPlayerSleeping();
                  // The view entity is skipped in first person unless it is sleeping.
                  // onRenderEntitiesHead can force thirdPersonView to 1 so it is drawn.
                  if (entity == minecraft.getRenderViewEntity() && GameSettings.thirdPersonView == 0 && !sleeping) {
                     continue;
                  }

                  ++this.renderedEntities;
                  // renderingEntity is non-null only while this entity's render call runs.
                  this.renderingEntity = entity;
                  if (shaders) {
                     RenderHooks.nextEntity(minecraft, entity);
                  }

                  renderManager.renderEntity(entity, partialTicks, false);
                  this.renderingEntity = null;
                  if (this.shouldRenderEntity(entity, viewEntity, frustum)) {
                     list.add(entity);
                  }

                  if (renderManager.hasOutline(entity)) {
                     list1.add(entity);
                  }
               }
            }
         }
      }

   }

   /**
    * Draws world effect entities within range. renderedEntities grows by the full list size,
    * whether each entity was drawn or not.
    */
   private void renderSpecialEntities(float partialTicks, double d1, double d2, double d3) {
      List specialEntities = this.world.effectEntities;
      RenderManager renderManager = this.renderManager;
      int size = specialEntities.size();

      for(int i = 0; i < size; ++i) {
         Entity2 entity = (Entity2)specialEntities.get(i);
         if (entity.isInRenderRange(d1, d2, d3)) {
            renderManager.renderEntity(entity, partialTicks, false);
         }
      }

      this.renderedEntities += size;
   }

   /**
    * Accepts glowing entities. For a spectator holding sneak, it also accepts other players that
    * are spectator-visible, inside the frustum or riding with the player. The view entity in first
    * person is refused unless it is sleeping.
    */
   private boolean shouldRenderEntity(Entity2 entity, Entity2 viewEntity, Frustum frustum) {
      boolean sleeping = viewEntity instanceof EntityLivingBase2 && ((EntityLivingBase2)viewEntity).isPlayerSleeping();
      if (entity == viewEntity && GameSettings.thirdPersonView == 0 && !sleeping) {
         return false;
      } else if (entity.isGlowing()) {
         return true;
      } else if (this.minecraft.player.isSpectator() && this.minecraft.gameSettings.keyBindSneak.isKeyDown() && entity instanceof EntityPlayer2) {
         return entity.spectatorVisible || frustum.isVisible(entity.getBoundingBox()) || entity.isRidingWith(this.minecraft.player);
      } else {
         return false;
      }
   }

   /**
    * Requires a loaded chunk grid.
    */
   public String getDebugInfoRenders() {
      int length = this.chunkContainer.chunks.length;
      int visible = this.countVisibleChunks();
      return String.format("C: %d/%d %sD: %d, L: %d, %s", visible, length, this.minecraft.fancyMode ? "(s) " : "", this.renderDistanceChunks, 0, this.chunkRenderDispatcher == null ? "null" : this.chunkRenderDispatcher.getDebugInfo());
   }

   /**
    * Counts chunks in renderInfos with real render data. The shared EMPTY_DATA instance and empty
    * data are not counted.
    */
   protected int countVisibleChunks() {
      int count = 0;
      List renderInfos = this.renderInfos;
      int size = renderInfos.size();

      for(int i = 0; i < size; ++i) {
         ChunkRenderData data = ((NeighborCache)renderInfos.get(i)).chunk.renderData;
         if (data != ChunkRenderData.EMPTY && !data.isEmpty()) {
            ++count;
         }
      }

      return count;
   }

   public String getDebugInfoEntities() {
      return "E: " + this.renderedEntities + '/' + this.totalEntities + ", B: " + this.renderedBlocks;
   }

   /**
    * Runs each frame before block layers are drawn. A render distance change reloads every
    * renderer before anything else.
    */
   public void setupTerrain(Entity2 viewEntity, double partialTicks, Frustum frustum, int frameCount, boolean playerSpectator) {
      if (GameSettings.getRenderDistance() != this.renderDistanceChunks) {
         this.loadRenderers();
      }

      // Offsets from the position of the last grid move. setRenderOrigin compares them with 4
      // blocks.
      this.setRenderOrigin(viewEntity, viewEntity.posX - this.lastViewX, viewEntity.posY - this.lastViewY, viewEntity.posZ - this.lastViewZ);
      if (Config.isEntityLighting()) {
         EntityLighting.update(this);
      }

      double d2 = viewEntity.lastTickPosX + (viewEntity.posX - viewEntity.lastTickPosX) * partialTicks;
      double d3 = viewEntity.lastTickPosY + (viewEntity.posY - viewEntity.lastTickPosY) * partialTicks;
      double d4 = viewEntity.lastTickPosZ + (viewEntity.posZ - viewEntity.lastTickPosZ) * partialTicks;
      this.chunkRenderer.setCamera(d2, d3, d4);
      int x = MathHelper.floor(d2);
      // The start chunk is looked up at eye height, not feet height.
      int y = MathHelper.floor(d3 + (double)viewEntity.getEyeHeight());
      int z = MathHelper.floor(d4);
      RenderChunk chunk = this.chunkContainer.getRenderChunk(d2, d3 + (double)viewEntity.getEyeHeight(), d4);
      // A pending dirty chunk, or any change of position or rotation, forces the visibility walk
      // to run again this frame.
      this.renderDirty = this.renderDirty || !this.dirtyChunks.isEmpty() || viewEntity.posX != this.lastEntityX || viewEntity.posY != this.lastEntityY || viewEntity.posZ != this.lastEntityZ || viewEntity.rotationYaw != this.lastEntityYaw || viewEntity.rotationPitch != this.lastEntityPitch;
      this.saveLastEntityPosition(viewEntity);
      // A change in the world's update counter also forces a new walk.
      int lightLevel = this.getLightUpdateCount();
      if (lightLevel != this.lastLightLevel) {
         this.lastLightLevel = lightLevel;
         this.renderDirty = true;
      }

      int height = this.world.getHeight();
      // Chunk at the feet. It keeps entities visible when the eye chunk is missing or above the
      // world height.
      RenderChunk feetChunk = this.chunkContainer.getChunkAt(MathHelper.floor(viewEntity.posX), MathHelper.floor(viewEntity.posY), MathHelper.floor(viewEntity.posZ));
      if (RenderHooks.isShadowPass) {
         this.prepareRenderInfos(viewEntity, partialTicks, false, height, feetChunk);
      } else {
         // Outside the shadow pass the spare lists become the live ones. The lists made in the
         // constructor serve only calls made before the first frame.
         this.renderInfos = this.spareRenderInfos;
         this.renderInfosEntities = this.spareRenderInfosEntities;
         this.renderInfosTileEntities = this.spareRenderInfosTileEntities;
      }

      this.buildRenderQueue(frustum, frameCount, playerSpectator, x, y, z, chunk, height, feetChunk);
      if (!RenderHooks.isShadowPass) {
         Set oldDirty = this.dirtyChunks;
         this.dirtyChunks = this.nextDirtyChunks;
         this.nextDirtyChunks = oldDirty;
         this.dirtyChunks.clear();
         this.rebuildChunks((double)x, (double)y, (double)z, oldDirty);
      }

   }

   /**
    * Breadth-first walk from the camera chunk through neighbouring render chunks. It fills
    * renderInfos, renderInfosEntities and renderInfosTileEntities in visit order, so chunks near
    * the start come first.
    */
   private void buildRenderQueue(Frustum frustum, int frameCount, boolean playerSpectator, int x, int y, int z, RenderChunk chunk, int height, RenderChunk feetChunk) {
      // The walk is redone only when something has marked the view dirty, and never during the
      // shadow pass, which fills its own lists in prepareRenderInfos.
      if (this.renderDirty && !RenderHooks.isShadowPass) {
         this.renderDirty = false;
         this.clearRenderQueues();
         Deque renderQueue = this.renderQueue;
         renderQueue.clear();
         // Scales entity render distance with chunk distance. 4 chunks gives 0.5, clamped to 1.0;
         // 12 gives 1.5; 32 gives 4, clamped to 2.5.
         Entity2.setRenderDistanceWeight(MathHelper.clamp((double)GameSettings.getRenderDistance() / 8.0D, 1.0D, 2.5D));
         boolean checkFacing = this.minecraft.fancyMode;
         // With the camera inside the grid, the walk starts from its chunk alone. Otherwise every
         // grid column that passes the frustum test is seeded at a single height.
         if (chunk != null && chunk.getPosition().y <= height) {
            NeighborCache info = new NeighborCache(chunk, null, 0);
            // A spectator inside an opaque block would see no faces through it, so face-to-face
            // visibility checks are turned off for this walk.
            if (playerSpectator && this.world.getBlockState(x, y, z).isOpaqueCube()) {
               checkFacing = false;
            }

            chunk.setFrameIndex(frameCount);
            renderQueue.add(info);
         } else {
            // When the camera is above y 0, the seed height is the world height capped at 248. At
            // or below y 0 it is 8.
            int seedY = y > 0 ? Math.min(height, 248) : 8;
            if (feetChunk != null) {
               // The feet chunk is listed so its entities are still drawn even though the walk
               // does not start from it.
               this.renderInfosEntities.add(feetChunk.getNeighborCache());
            }

            this.seedRenderQueue(frustum, frameCount, renderQueue, seedY);
         }

         boolean checkDistance = Config.isDistanceCulling();

         while(!renderQueue.isEmpty()) {
            this.processChunkNode(frustum, frameCount, x, y, z, height, renderQueue, checkFacing, checkDistance);
         }

      }
   }

   /**
    * Takes one node off the queue, files its chunk in the lists it belongs to, and enqueues its
    * neighbours. A chunk with no render data is still listed when it needs an update, so
    * rebuildChunks can schedule it.
    */
   private void processChunkNode(Frustum frustum, int frameCount, int x, int y, int z, int maxY, Deque deque, boolean checkFacing, boolean checkDistance) {
      NeighborCache info = (NeighborCache)deque.poll();
      RenderChunk chunk = info.chunk;
      Direction facing = info.facing;
      ChunkRenderData renderData = chunk.renderData;
      if (!renderData.isEmpty() || chunk.needsUpdate()) {
         this.renderInfos.add(info);
      }

      if (chunk.getSnapshot().hasEntities) {
         this.renderInfosEntities.add(info);
      }

      if (!renderData.getTileEntities().isEmpty()) {
         this.renderInfosTileEntities.add(info);
      }

      // With facing checks, the directions tried come from the mask of directions already taken.
      // Without them, every direction is tried.
      for(Direction direction : checkFacing ? EnumMaskTable.getMasks(info.directionMask) : Direction.VALUES) {
         // A neighbour is reached only if the chunk's render data shows it visible from the face
         // the walk entered through. The starting chunk has no facing and tries every direction.
         if (!checkFacing || facing == null || renderData.isVisible(facing.getOpposite(), direction)) {
            RenderChunk neighbor = this.getNeighborChunk(x, y, z, chunk, direction, checkDistance, maxY);
            // setFrameIndex runs before the frustum test. A false result from either one skips the
            // neighbour.
            if (neighbor != null && neighbor.setFrameIndex(frameCount) && neighbor.isVisibleTo(frustum, frameCount)) {
               // Each step adds the bit for its direction's ordinal. For example, a mask of 1
               // extended with ordinal 3 becomes 1 | 8 = 9.
               int mask = info.directionMask | 1 << direction.ordinal();
               NeighborCache next = neighbor.getNeighborCache();
               // The neighbour's cached NeighborCache is reused, and setFacing overwrites its
               // facing and mask.
               next.setFacing(direction, mask);
               deque.add(next);
            }
         }
      }

   }

   /**
    * Seeds one node per grid column at block coordinates (cx << 4) + 8, the middle of a 16-block
    * column. cx -2 gives -24 and cx 0 gives 8. Seeded nodes have no facing and an empty mask.
    */
   private void seedRenderQueue(Frustum frustum, int frameCount, Deque deque, int y) {
      ChunkSource chunkContainer = this.chunkContainer;
      int renderDistanceChunks = this.renderDistanceChunks;

      for(int cx = -renderDistanceChunks; cx <= renderDistanceChunks; ++cx) {
         for(int cz = -renderDistanceChunks; cz <= renderDistanceChunks; ++cz) {
            RenderChunk chunk = chunkContainer.getChunkAt((cx << 4) + 8, y, (cz << 4) + 8);
            if (chunk != null && chunk.isVisibleTo(frustum, frameCount)) {
               chunk.setFrameIndex(frameCount);
               NeighborCache info = chunk.getNeighborCache();
               info.setFacing(null, 0);
               deque.add(info);
            }
         }
      }

   }

   /**
    * Moves the chunk grid when the view entity enters another chunk column or has moved more than
    * 4 blocks (squared distance over 16) since the last move. Chunk y is not compared.
    */
   private void setRenderOrigin(Entity2 viewEntity, double dx, double dy, double dz) {
      if (this.lastChunkX != viewEntity.chunkX || this.lastChunkZ != viewEntity.chunkZ || dx * dx + dy * dy + dz * dz > 16.0D) {
         this.lastViewX = viewEntity.posX;
         this.lastViewY = viewEntity.posY;
         this.lastViewZ = viewEntity.posZ;
         this.lastChunkX = viewEntity.chunkX;
         this.lastChunkZ = viewEntity.chunkZ;
         this.chunkContainer.updateChunkPositions(viewEntity.posX, viewEntity.posZ);
      }

   }

   private void saveLastEntityPosition(Entity2 viewEntity) {
      this.lastEntityX = viewEntity.posX;
      this.lastEntityY = viewEntity.posY;
      this.lastEntityZ = viewEntity.posZ;
      this.lastEntityYaw = viewEntity.rotationYaw;
      this.lastEntityPitch = viewEntity.rotationPitch;
   }

   /**
    * Schedules listed chunks that need an update or were dirty last frame. Then it carries all of
    * last frame's dirty chunks into the new set, whether scheduled or not.
    */
   private void rebuildChunks(double x, double y, double z, Set<RenderChunk> set) {
      List renderInfos = this.renderInfos;
      int size = renderInfos.size();

      for(int i = 0; i < size; ++i) {
         RenderChunk chunk = ((NeighborCache)renderInfos.get(i)).chunk;
         if (chunk.needsUpdate() || set.contains(chunk)) {
            this.scheduleChunkRebuild(x, y, z, chunk);
         }
      }

      this.dirtyChunks.addAll(set);
   }

   /**
    * Any scheduled rebuild marks the view dirty, so the walk reruns. Chunks whose centre is
    * farther than about 27.7 blocks (squared distance 768) join dirtyChunks for budgeted updates.
    * Nearer chunks are built at once when they need an immediate update and are otherwise deferred
    * to updateChunks.
    */
   private void scheduleChunkRebuild(double x, double y, double z, RenderChunk chunk) {
      this.renderDirty = true;
      BlockVector pos = chunk.getPosition();
      // Distance is measured to the chunk centre, 8 blocks in from its corner on each axis.
      double dx = x - (double)(pos.x + 8);
      double dy = y - (double)(pos.y + 8);
      double dz = z - (double)(pos.z + 8);
      boolean near = dx * dx + dy * dy + dz * dz < 768.0D;
      if (!near) {
         this.dirtyChunks.add(chunk);
      } else if (!chunk.isUpdateForced()) {
         this.deferredChunks.add(chunk);
      } else {
         this.chunkRenderDispatcher.updateChunkNow(chunk);
         chunk.clearUpdate();
      }

   }

   /**
    * Used only in the shadow pass. Switches to the shadow lists and refills them from
    * ShadowChunkIterator when the view is dirty. skip is false at its one call site. renderDirty
    * stays set here, and buildRenderQueue clears it on the next normal pass.
    */
   private void prepareRenderInfos(Entity2 viewEntity, double partialTicks, boolean skip, int height, RenderChunk feetChunk) {
      this.renderInfos = this.shadowRenderInfos;
      this.renderInfosEntities = this.shadowRenderInfosEntities;
      this.renderInfosTileEntities = this.shadowRenderInfosTileEntities;
      if (!skip && this.renderDirty) {
         this.clearRenderQueues();
         // Here the feet chunk's entities are kept only when that chunk lies above the world
         // height, since chunks there are filtered out of the iterator results below.
         if (feetChunk != null && feetChunk.getPosition().y > height) {
            this.renderInfosEntities.add(feetChunk.getNeighborCache());
         }

         Iterator iterator = ShadowChunkIterator.iterate(this.world, partialTicks, viewEntity, this.renderDistanceChunks, this.chunkContainer);

         while(iterator.hasNext()) {
            RenderChunk chunk = (RenderChunk)iterator.next();
            // Chunks above the world height are ignored, matching the walk's maxY limit.
            if (chunk != null && chunk.getPosition().y <= height) {
               NeighborCache info = chunk.getNeighborCache();
               if (!chunk.renderData.isEmpty()) {
                  this.renderInfos.add(info);
               }

               if (chunk.getSnapshot().hasEntities) {
                  this.renderInfosEntities.add(info);
               }

               if (!chunk.getRenderData().getTileEntities().isEmpty()) {
                  this.renderInfosTileEntities.add(info);
               }
            }
         }
      }

   }

   /**
    * Returns null when there is no neighbour, when the neighbour is above maxY, or, with distance
    * culling, when its corner is horizontally beyond the render distance. x and z are compared
    * with the neighbour's corner, not its centre.
    */
   private RenderChunk getNeighborChunk(int x, int y, int z, RenderChunk chunk, Direction facing, boolean checkDistance, int maxY) {
      RenderChunk neighbor = chunk.getValidNeighbor(facing);
      if (neighbor == null) {
         return null;
      } else {
         BlockVector pos;
         if ((pos = neighbor.getPosition()).y > maxY) {
            return null;
         } else {
            if (checkDistance) {
               int dx = x - pos.x;
               int dz = z - pos.z;
               // With 8 chunks, renderDistanceBlocksSq is 128 * 128 = 16384.
               if (dx * dx + dz * dz > this.renderDistanceBlocksSq) {
                  return null;
               }
            }

            return neighbor;
         }
      }
   }

   private RenderChunk getNeighborChunkAt(BlockVector pos, RenderChunk chunk, Direction facing, boolean checkDistance, int maxY) {
      return this.getNeighborChunk(pos.x, pos.y, pos.z, chunk, facing, checkDistance, maxY);
   }

   /**
    * 0.017453292 converts degrees to radians. In thirdPersonView 2 the yaw is turned by 180
    * degrees.
    */
   protected Vector3f getLookVector(Entity2 entity, double partialTicks) {
      float yaw = (float)(entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks);
      float pitch = (float)(entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks);
      if (GameSettings.thirdPersonView == 2) {
         yaw += 180.0F;
      }

      float cos = MathHelper.cos(-yaw * 0.017453292F - 3.1415927F);
      float sin = MathHelper.sin(-yaw * 0.017453292F - 3.1415927F);
      float f2 = -MathHelper.cos(-pitch * 0.017453292F);
      float sinYaw = MathHelper.sin(-pitch * 0.017453292F);
      return new Vector3f(sin * f2, sinYaw, cos * f2);
   }

   /**
    * Returns the number of chunks submitted for the layer, or 0 when a listener cancels the layer.
    */
   public int renderBlockLayer(unnamed.BlockRenderLayer layer, double partialTicks, int pass, Entity2 entity) {
      if (!this.isBlockLayerAllowed(layer, partialTicks, pass, entity)) {
         return 0;
      } else {
         RenderHelper.disableStandardItemLighting();
         List renderInfos = this.renderInfos;
         // Translucent resort candidates are gathered only outside the shadow pass, and only after
         // the view entity moves more than 1 block (squared distance over 1).
         boolean sort = layer == unnamed.BlockRenderLayer.TRANSLUCENT && !RenderHooks.isShadowPass;
         if (sort) {
            double dx = entity.posX - this.translucentSortX;
            double dy = entity.posY - this.translucentSortY;
            double dz = entity.posZ - this.translucentSortZ;
            if (dx * dx + dy * dy + dz * dz > 1.0D) {
               this.translucentSortX = entity.posX;
               this.translucentSortY = entity.posY;
               this.translucentSortZ = entity.posZ;
               int count = 0;
               Set translucentChunks = this.translucentChunks;
               translucentChunks.clear();
               int size = renderInfos.size();

               for(int i = 0; i < size; ++i) {
                  NeighborCache info = (NeighborCache)renderInfos.get(i);
                  if (info.chunk.renderData.hasLayer(layer)) {
                     // At most 15 chunks with this layer are queued for resorting per refresh,
                     // taken from the start of visit order.
                     if (count++ >= 15) {
                        break;
                     }

                     translucentChunks.add(info.chunk);
                  }
               }
            }
         }

         int rendered = 0;
         boolean translucent = layer == unnamed.BlockRenderLayer.TRANSLUCENT;
         // The translucent layer is submitted in reverse visit order. renderInfos is filled
         // outward from the camera chunk, so farther chunks come first.
         int start = translucent ? renderInfos.size() - 1 : 0;
         int end = translucent ? -1 : renderInfos.size();
         int step = translucent ? -1 : 1;
         ChunkRenderList chunkRenderer = this.chunkRenderer;

         for(int i = start; i != end; i += step) {
            RenderChunk chunk = ((NeighborCache)renderInfos.get(i)).chunk;
            if (!chunk.getRenderData().isLayerEmpty(layer)) {
               ++rendered;
               chunkRenderer.addChunk(chunk, layer);
            }
         }

         if (rendered != 0) {
            if (Config.isFogOff() && this.minecraft.particles.fogActive) {
               GlStateManager.disableFog();
            }

            this.drawBlockLayer(layer);
         }

         return rendered;
      }
   }

   /**
    * Client states enabled before drawing are disabled afterwards, one element of the block vertex
    * format at a time. Texture coordinate state is switched per texture unit, and the active
    * client texture ends on the default unit.
    */
   private void drawBlockLayer(unnamed.BlockRenderLayer layer) {
      this.minecraft.particles.enableLightmap();
      boolean vbo = GlProgramFunctions.isVboSupported();
      if (vbo) {
         GlStateManager.enableClientState(32884);
         GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit);
         GlStateManager.enableClientState(32888);
         GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.lightmapTexUnit);
         GlStateManager.enableClientState(32888);
         GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit);
         GlStateManager.enableClientState(32886);
      }

      boolean shaders = Config.isShaders();
      if (shaders) {
         ShaderHooks.preRenderChunkLayer(layer);
      }

      this.chunkRenderer.renderLayer(layer);
      if (shaders) {
         ShaderHooks.postRenderChunkLayer(layer);
      }

      if (vbo) {
         List list = VertexFormats.blockFormat.getElements();
         int size = list.size();

         for(int i = 0; i < size; ++i) {
            VertexFormatElement element = (VertexFormatElement)list.get(i);
            VertexFormatUsage usage = element.getUsage();
            int index = element.getIndex();
            switch(usage) {
            case POSITION:
               GlStateManager.disableClientState(32884);
               break;
            case UV:
               GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit + index);
               GlStateManager.disableClientState(32888);
               GlProgramFunctions.setClientActiveTexture(GlProgramFunctions.defaultTexUnit);
               break;
            case COLOR:
               GlStateManager.disableClientState(32886);
               GlStateManager.resetColor();
               break;
            default:
               break;
            }
         }
      }

      this.minecraft.particles.disableLightmap();
   }

   /**
    * Drops entries whose last update is more than 400 ticks old. With ticks 520 and breakTime 100,
    * the gap is 420, so the entry is removed.
    */
   private void removeStaleDestroyProgress(Iterator<BlockDamageProgress> iterator) {
      int ticks = this.ticks;

      while(iterator.hasNext()) {
         if (ticks - iterator.next().getBreakTime() > 400) {
            iterator.remove();
         }
      }

   }

   public void tick() {
      ++this.ticks;
      // Pruning runs every 20 ticks.
      if (this.ticks % 20 == 0) {
         this.removeStaleDestroyProgress(this.destroyBlockProgress.values().iterator());
      }

   }

   /**
    * Draws one textured quad six times under different rotations, forming the faces of a box with
    * half-size 100. The colour is grey 40 unless custom colours supply one.
    */
   private void renderEndSkybox() {
      if (Config.isSkyEnabled()) {
         GlStateManager.disableFog();
         GlStateManager.disableAlpha();
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         RenderHelper.disableStandardItemLighting();
         GlStateManager.depthMask(false);
         this.textureManager.bindTexture(endSkyTexture);
         Tessellator renderContext = this.minecraft.tessellator;
         BufferBuilder buffer = renderContext.getBuffer();

         for(int i = 0; i < 6; ++i) {
            GlStateManager.pushMatrix();
            if (i == 1) {
               GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            }

            if (i == 2) {
               GlStateManager.rotate(-90.0F, 1.0F, 0.0F, 0.0F);
            }

            if (i == 3) {
               GlStateManager.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            }

            if (i == 4) {
               GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            }

            if (i == 5) {
               GlStateManager.rotate(-90.0F, 0.0F, 0.0F, 1.0F);
            }

            buffer.begin(7, VertexFormats.chunkFormat);
            int red = 40;
            int green = 40;
            int blue = 40;
            if (Config.isCustomColors()) {
               Vec3 color = new Vec3((double)red / 255.0D, (double)green / 255.0D, (double)blue / 255.0D);
               Vec3 customColor = ColorCalculator.getEndSkyColor(this.minecraft, color, this.world, this.minecraft.getRenderViewEntity(), 0.0F);
               red = (int)(customColor.x * 255.0D);
               green = (int)(customColor.y * 255.0D);
               blue = (int)(customColor.z * 255.0D);
            }

            buffer.pos(-100.0D, -100.0D, -100.0D).tex(0.0D, 0.0D).color(red, green, blue, 255).endVertex();
            buffer.pos(-100.0D, -100.0D, 100.0D).tex(0.0D, 16.0D).color(red, green, blue, 255).endVertex();
            buffer.pos(100.0D, -100.0D, 100.0D).tex(16.0D, 16.0D).color(red, green, blue, 255).endVertex();
            buffer.pos(100.0D, -100.0D, -100.0D).tex(16.0D, 0.0D).color(red, green, blue, 255).endVertex();
            renderContext.draw();
            GlStateManager.popMatrix();
         }

         GlStateManager.depthMask(true);
         GlStateManager.enableTexture2D();
         GlStateManager.enableAlpha();
         GlStateManager.disableBlend();
      }

   }

   /**
    * The End uses the textured box, and other non-surface dimensions draw nothing. Passes other
    * than 2 remix colours; renderCloudsFancy shows pass 0 writing only green, blue and alpha, and
    * pass 1 only red and alpha.
    */
   public void renderSky(float partialTicks, int pass) {
      GameClient minecraft = this.minecraft;
      ClientWorld world = minecraft.world;
      WorldProvider provider = world.provider;
      if (provider.getDimensionType() == DimensionType.THE_END) {
         this.renderEndSkybox();
      } else if (provider.isSurfaceWorld()) {
         GlStateManager.disableTexture2D();
         boolean shaders = Config.isShaders();
         if (shaders) {
            RenderHooks.disableTexture2D(minecraft);
         }

         Entity2 viewEntity = minecraft.getRenderViewEntity();
         Vec3 skyColor = ColorCalculator.getSkyColor(world.getSkyColor(viewEntity, partialTicks), world, viewEntity.posX, viewEntity.posY + 1.0D, viewEntity.posZ);
         float f1 = (float)skyColor.x;
         float f2 = (float)skyColor.y;
         float f3 = (float)skyColor.z;
         if (shaders) {
            RenderHooks.setSkyColor(f1, f2, f3);
         }

         if (pass != 2) {
            // Pure red (1, 0, 0) becomes r = 0.3, g = 0.3, b = 0.3.
            float r = (f1 * 30.0F + f2 * 59.0F + f3 * 11.0F) / 100.0F;
            float g = (f1 * 30.0F + f2 * 70.0F) / 100.0F;
            float b = (f1 * 30.0F + f3 * 70.0F) / 100.0F;
            f1 = r;
            f2 = g;
            f3 = b;
         }

         GlStateManager.color(f1, f2, f3);
         Tessellator renderContext = minecraft.tessellator;
         BufferBuilder buffer = renderContext.getBuffer();
         GlStateManager.depthMask(false);
         GlStateManager.enableFog();
         if (shaders) {
            RenderHooks.enableFog();
         }

         GlStateManager.color(f1, f2, f3);
         if (shaders) {
            RenderHooks.drawHorizon(minecraft.gameSettings, renderContext);
         }

         if (Config.isSkyEnabled()) {
            if (this.vboEnabled) {
               VertexBuffer skyTopVbo = this.skyTopVbo;
               skyTopVbo.bind();
               GlStateManager.enableClientState(32884);
               GlStateManager.vertexPointer(3, 5126, 12, 0);
               skyTopVbo.draw(7);
               skyTopVbo.unbind();
               GlStateManager.disableClientState(32884);
            } else {
               GlStateManager.callList(this.skyTopList);
            }
         }

         GlStateManager.disableFog();
         if (shaders) {
            RenderHooks.disableFog();
         }

         GlStateManager.disableAlpha();
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         RenderHelper.disableStandardItemLighting();
         float[] sunrise = provider.calcSunriseColors(world.getCelestialAngle(partialTicks), partialTicks);
         if (sunrise != null && Config.isSunriseEnabled()) {
            GlStateManager.disableTexture2D();
            if (shaders) {
               RenderHooks.disableTexture2D(minecraft);
            }

            GlStateManager.shadeModel(7425);
            GlStateManager.pushMatrix();
            GlStateManager.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            // Flips the sunrise fan 180 degrees when the sine of the celestial angle is negative.
            GlStateManager.rotate(MathHelper.sin(world.getCelestialAngleRadians(partialTicks)) < 0.0F ? 180.0F : 0.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.rotate(90.0F, 0.0F, 0.0F, 1.0F);
            float f4 = sunrise[0];
            float f5 = sunrise[1];
            float f6 = sunrise[2];
            if (pass != 2) {
               float r = (f4 * 30.0F + f5 * 59.0F + f6 * 11.0F) / 100.0F;
               float g = (f4 * 30.0F + f5 * 70.0F) / 100.0F;
               float b = (f4 * 30.0F + f6 * 70.0F) / 100.0F;
               f4 = r;
               f5 = g;
               f6 = b;
            }

            buffer.begin(6, VertexFormats.lineFormat);
            buffer.pos(0.0D, 100.0D, 0.0D).color(f4, f5, f6, sunrise[3]).endVertex();

            // One centre vertex plus 17 rim vertices, i from 0 to 16 inclusive, so the last rim
            // vertex repeats the first and closes the ring. Rim alpha is 0.
            for(int i = 0; i <= 16; ++i) {
               float angle = (float)i * 6.2831855F / 16.0F;
               float sin = MathHelper.sin(angle);
               float cos = MathHelper.cos(angle);
               buffer.pos((double)(sin * 120.0F), (double)(cos * 120.0F), (double)(-cos * 40.0F * sunrise[3])).color(sunrise[0], sunrise[1], sunrise[2], 0.0F).endVertex();
            }

            renderContext.draw();
            GlStateManager.popMatrix();
            GlStateManager.shadeModel(7424);
         }

         GlStateManager.enableTexture2D();
         if (shaders) {
            RenderHooks.enableTexture2D(minecraft);
         }

         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE, SourceFactor.ONE, DestFactor.ZERO);
         GlStateManager.pushMatrix();
         // Rain dims sun, moon and stars. Rain strength 0.25 gives brightness 0.75.
         float brightness = 1.0F - world.getRainStrength();
         GlStateManager.color(1.0F, 1.0F, 1.0F, brightness);
         GlStateManager.rotate(-90.0F, 0.0F, 1.0F, 0.0F);
         CelestialRenderer.render(world, minecraft, renderContext, partialTicks);
         if (shaders) {
            RenderHooks.preCelestialRotate();
         }

         GlStateManager.rotate(world.getCelestialAngle(partialTicks) * 360.0F, 1.0F, 0.0F, 0.0F);
         if (shaders) {
            RenderHooks.postCelestialRotate(minecraft);
         }

         float sunSize = 30.0F;
         if (Config.isSunEnabled()) {
            this.textureManager.bindTexture(sunTexture);
            buffer.begin(7, VertexFormats.fogFormat);
            buffer.pos((double)(-sunSize), 100.0D, (double)(-sunSize)).tex(0.0D, 0.0D).endVertex();
            buffer.pos((double)sunSize, 100.0D, (double)(-sunSize)).tex(1.0D, 0.0D).endVertex();
            buffer.pos((double)sunSize, 100.0D, (double)sunSize).tex(1.0D, 1.0D).endVertex();
            buffer.pos((double)(-sunSize), 100.0D, (double)sunSize).tex(0.0D, 1.0D).endVertex();
            renderContext.draw();
         }

         float moonSize = 20.0F;
         if (Config.isMoonEnabled()) {
            this.textureManager.bindTexture(moonPhasesTexture);
            int moonPhase = world.getMoonPhase();
            // The moon texture is a 4 by 2 grid of phases. Phase 5 gives column 1, row 1, so u
            // runs 0.25 to 0.5 and v 0.5 to 1.
            int column = moonPhase % 4;
            int row = moonPhase / 4 % 2;
            float u1 = (float)column / 4.0F;
            float v1 = (float)row / 2.0F;
            float u2 = (float)(column + 1) / 4.0F;
            float v2 = (float)(row + 1) / 2.0F;
            buffer.begin(7, VertexFormats.fogFormat);
            buffer.pos((double)(-moonSize), -100.0D, (double)moonSize).tex((double)u2, (double)v2).endVertex();
            buffer.pos((double)moonSize, -100.0D, (double)moonSize).tex((double)u1, (double)v2).endVertex();
            buffer.pos((double)moonSize, -100.0D, (double)(-moonSize)).tex((double)u1, (double)v1).endVertex();
            buffer.pos((double)(-moonSize), -100.0D, (double)(-moonSize)).tex((double)u2, (double)v1).endVertex();
            renderContext.draw();
         }

         GlStateManager.disableTexture2D();
         if (shaders) {
            RenderHooks.disableTexture2D(minecraft);
         }

         // Stars are skipped when a custom sky is active for this world.
         float starBrightness = world.getStarBrightness(partialTicks) * brightness;
         if (starBrightness > 0.0F && Config.isStarsEnabled() && !CelestialRenderer.hasCustomSky(this.world)) {
            GlStateManager.color(starBrightness, starBrightness, starBrightness, starBrightness);
            if (this.vboEnabled) {
               VertexBuffer starVbo = this.starVbo;
               starVbo.bind();
               GlStateManager.enableClientState(32884);
               GlStateManager.vertexPointer(3, 5126, 12, 0);
               starVbo.draw(7);
               starVbo.unbind();
               GlStateManager.disableClientState(32884);
            } else {
               GlStateManager.callList(this.starList);
            }
         }

         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateManager.disableBlend();
         GlStateManager.enableAlpha();
         GlStateManager.enableFog();
         if (shaders) {
            RenderHooks.enableFog();
         }

         GlStateManager.popMatrix();
         GlStateManager.disableTexture2D();
         if (shaders) {
            RenderHooks.disableTexture2D(minecraft);
         }

         GlStateManager.color(0.0F, 0.0F, 0.0F);
         // Negative when the camera is below the horizon. Then the lower plane and a black box
         // reaching down from it are drawn.
         double horizonDistance = minecraft.getRenderViewEntity().getVec(partialTicks).y - world.getHorizon();
         if (horizonDistance < 0.0D) {
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0F, 12.0F, 0.0F);
            if (this.vboEnabled) {
               VertexBuffer skyBottomVbo = this.skyBottomVbo;
               skyBottomVbo.bind();
               GlStateManager.enableClientState(32884);
               GlStateManager.vertexPointer(3, 5126, 12, 0);
               skyBottomVbo.draw(7);
               skyBottomVbo.unbind();
               GlStateManager.disableClientState(32884);
            } else {
               GlStateManager.callList(this.skyBottomList);
            }

            GlStateManager.popMatrix();
            // The box top follows the camera. horizonDistance -10 gives top -55.
            float top = -((float)(horizonDistance + 65.0D));
            buffer.begin(7, VertexFormats.lineFormat);
            buffer.pos(-1.0D, (double)top, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, (double)top, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, -1.0D, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, -1.0D, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, -1.0D, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, -1.0D, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, (double)top, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, (double)top, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, -1.0D, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, -1.0D, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, (double)top, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, (double)top, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, (double)top, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, (double)top, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, -1.0D, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, -1.0D, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, -1.0D, -1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(-1.0D, -1.0D, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, -1.0D, 1.0D).color(0, 0, 0, 255).endVertex();
            buffer.pos(1.0D, -1.0D, -1.0D).color(0, 0, 0, 255).endVertex();
            renderContext.draw();
         }

         if (!provider.isNoSky()) {
            GlStateManager.color(f1 * 0.2F + 0.04F, f2 * 0.2F + 0.04F, f3 * 0.6F + 0.1F);
         } else {
            GlStateManager.color(f1, f2, f3);
         }

         // At render distance 4 or less, the lower plane uses the fog colour.
         if (GameSettings.getRenderDistance() <= 4) {
            GameRenderer particles = this.minecraft.particles;
            GlStateManager.color(particles.fogRed, particles.fogGreen, particles.fogBlue);
         }

         GlStateManager.pushMatrix();
         // Places the lower plane 16 blocks above the horizon. horizonDistance 40 translates it
         // down by 24.
         GlStateManager.translate(0.0F, -((float)(horizonDistance - 16.0D)), 0.0F);
         if (Config.isSkyEnabled()) {
            if (this.vboEnabled) {
               VertexBuffer skyBottomVbo = this.skyBottomVbo;
               skyBottomVbo.bind();
               GlStateManager.enableClientState(32884);
               GlStateManager.vertexPointer(3, 5126, 12, 0);
               skyBottomVbo.draw(7);
               skyBottomVbo.unbind();
               GlStateManager.disableClientState(32884);
            } else {
               GlStateManager.callList(this.skyBottomList);
            }
         }

         GlStateManager.popMatrix();
         GlStateManager.enableTexture2D();
         if (shaders) {
            RenderHooks.enableTexture2D(minecraft);
         }

         GlStateManager.depthMask(true);
      }

   }

   /**
    * Fast clouds form one flat 512 by 512 layer around the camera. The geometry goes into the
    * cloud renderer's GL list only when that renderer asks for a rebuild.
    */
   public void renderClouds(float partialTicks, int pass, double x, double y, double z) {
      if (!Config.isCloudsOff() && this.minecraft.world.provider.isSurfaceWorld()) {
         if (Config.isShaders()) {
            RenderHooks.beginClouds(this.minecraft);
         }

         if (Config.isCloudsFancy()) {
            this.renderCloudsFancy(partialTicks, pass, x, y, z);
         } else {
            float f1 = partialTicks;
            float f2 = 0.0F;
            GlStateManager.disableCull();
            Tessellator renderContext = this.minecraft.tessellator;
            BufferBuilder buffer = renderContext.getBuffer();
            this.textureManager.bindTexture(cloudsTexture);
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
            Vec3 cloudColor = this.world.getCloudColor(f2);
            float f3 = (float)cloudColor.x;
            float f4 = (float)cloudColor.y;
            float f5 = (float)cloudColor.z;
            this.cloudRenderer.prepareToRender(false, this.ticks, f1, cloudColor);
            if (this.cloudRenderer.shouldUpdateGlList()) {
               this.cloudRenderer.startUpdateGlList();
               if (pass != 2) {
                  float r = (f3 * 30.0F + f4 * 59.0F + f5 * 11.0F) / 100.0F;
                  float g = (f3 * 30.0F + f4 * 70.0F) / 100.0F;
                  float b = (f3 * 30.0F + f5 * 70.0F) / 100.0F;
                  f3 = r;
                  f4 = g;
                  f5 = b;
               }

               // Clouds drift 0.03 blocks per tick along x, so 1000 ticks add 30 blocks.
               double d4 = x + (double)(f2 + (float)this.ticks) * 0.029999999329447746D;
               // Positions are reduced modulo 2048 to keep float texture coordinates small.
               // 0.00048828125 is 1/2048, so the texture repeats every 2048 blocks.
               int b = MathHelper.floor(d4 / 2048.0D);
               int b1 = MathHelper.floor(z / 2048.0D);
               double d5 = d4 - (double)(b * 2048);
               double d6 = z - (double)(b1 * 2048);
               // Cloud height relative to the camera, raised by cloudHeightOffset times 128.
               float height = this.world.provider.getCloudHeight() - (float)y + 0.33F + GameSettings.cloudHeightOffset * 128.0F;
               float u = (float)(d5 * 0.00048828125D);
               float v = (float)(d6 * 0.00048828125D);
               buffer.begin(7, VertexFormats.chunkFormat);

               // i1 and i2 run from -256 to 224 in steps of 32, giving 16 by 16 quads of 32
               // blocks.
               for(int i1 = -256; i1 < 256; i1 += 32) {
                  for(int i2 = -256; i2 < 256; i2 += 32) {
                     buffer.pos((double)i1, (double)height, (double)(i2 + 32)).tex((double)((float)i1 * 0.00048828125F + u), (double)((float)(i2 + 32) * 0.00048828125F + v)).color(f3, f4, f5, 0.8F).endVertex();
                     buffer.pos((double)(i1 + 32), (double)height, (double)(i2 + 32)).tex((double)((float)(i1 + 32) * 0.00048828125F + u), (double)((float)(i2 + 32) * 0.00048828125F + v)).color(f3, f4, f5, 0.8F).endVertex();
                     buffer.pos((double)(i1 + 32), (double)height, (double)i2).tex((double)((float)(i1 + 32) * 0.00048828125F + u), (double)((float)i2 * 0.00048828125F + v)).color(f3, f4, f5, 0.8F).endVertex();
                     buffer.pos((double)i1, (double)height, (double)i2).tex((double)((float)i1 * 0.00048828125F + u), (double)((float)i2 * 0.00048828125F + v)).color(f3, f4, f5, 0.8F).endVertex();
                  }
               }

               renderContext.draw();
               this.cloudRenderer.endUpdateGlList();
            }

            this.cloudRenderer.renderGlList();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.disableBlend();
            GlStateManager.enableCull();
         }

         if (Config.isShaders()) {
            RenderHooks.endClouds(this.minecraft);
         }

      }
   }

   public boolean isInFluid(double x, double y, double z, float partialTicks) {
      return false;
   }

   /**
    * Fancy clouds: 8 by 8 tiles of 8-unit cells, scaled by 12 horizontally, each 4 units thick.
    * The stored GL list is drawn before any rebuild below, so a rebuild appears from the next call
    * on.
    */
   private void renderCloudsFancy(float partialTicks, int pass, double x, double y, double z) {
      float f1 = 0.0F;
      GlStateManager.disableCull();
      Tessellator renderContext = this.minecraft.tessellator;
      BufferBuilder buffer = renderContext.getBuffer();
      // Divided by 12 to match the 12x horizontal scale applied to the geometry. z is also shifted
      // by 0.33 cloud units.
      double d4 = (x + (double)(f1 + (float)this.ticks) * 0.029999999329447746D) / 12.0D;
      double d5 = z / 12.0D + 0.33000001311302185D;
      float f2 = this.world.provider.getCloudHeight() - (float)y + 0.33F + GameSettings.cloudHeightOffset * 128.0F;
      int b = MathHelper.floor(d4 / 2048.0D);
      int b1 = MathHelper.floor(d5 / 2048.0D);
      d4 -= (double)(b * 2048);
      d5 -= (double)(b1 * 2048);
      this.textureManager.bindTexture(cloudsTexture);
      GlStateManager.enableBlend();
      GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
      Vec3 cloudColor = this.world.getCloudColor(f1);
      float f3 = (float)cloudColor.x;
      float f4 = (float)cloudColor.y;
      float f5 = (float)cloudColor.z;
      this.cloudRenderer.prepareToRender(true, this.ticks, partialTicks, cloudColor);
      if (pass != 2) {
         float r = (f3 * 30.0F + f4 * 59.0F + f5 * 11.0F) / 100.0F;
         float g = (f3 * 30.0F + f4 * 70.0F) / 100.0F;
         float bl = (f3 * 30.0F + f5 * 70.0F) / 100.0F;
         f3 = r;
         f4 = g;
         f5 = bl;
      }

      float f6 = f3 * 0.9F;
      float f7 = f4 * 0.9F;
      float f8 = f5 * 0.9F;
      float f9 = f3 * 0.7F;
      float f10 = f4 * 0.7F;
      float f11 = f5 * 0.7F;
      float f12 = f3 * 0.8F;
      float f13 = f4 * 0.8F;
      float f14 = f5 * 0.8F;
      // 0.00390625 is 1/256. f15 and f16 hold the whole-unit texture offset. f17 and f18 hold the
      // fractional part, applied to vertex positions so the clouds move smoothly between whole
      // units.
      float f15 = (float)MathHelper.floor(d4) * 0.00390625F;
      float f16 = (float)MathHelper.floor(d5) * 0.00390625F;
      float f17 = (float)(d4 - (double)MathHelper.floor(d4));
      float f18 = (float)(d5 - (double)MathHelper.floor(d5));
      GlStateManager.scale(12.0F, 1.0F, 12.0F);

      // The first pass writes depth only, with the colour mask off. The second writes colour for
      // the pass's channels, and because depth is already set, hidden inner faces are not blended
      // over the front ones.
      for(int i1 = 0; i1 < 2; ++i1) {
         if (i1 == 0) {
            GlStateManager.colorMask(false, false, false, false);
         } else {
            switch(pass) {
            case 0:
               GlStateManager.colorMask(false, true, true, true);
               break;
            case 1:
               GlStateManager.colorMask(true, false, false, true);
               break;
            case 2:
               GlStateManager.colorMask(true, true, true, true);
               break;
            default:
               break;
            }
         }

         this.cloudRenderer.renderGlList();
      }

      if (this.cloudRenderer.shouldUpdateGlList()) {
         this.cloudRenderer.startUpdateGlList();

         for(int i1 = -3; i1 <= 4; ++i1) {
            for(int i2 = -3; i2 <= 4; ++i2) {
               buffer.begin(7, VertexFormats.debugFormat);
               float f19 = (float)(i1 * 8);
               float f20 = (float)(i2 * 8);
               float f21 = f19 - f17;
               float f22 = f20 - f18;
               // f2 is the cloud base relative to the camera. The bottom face is emitted unless
               // the base is more than 5 below the camera, and the top face unless the base is
               // more than 5 above it.
               if (f2 > -5.0F) {
                  buffer.pos((double)(f21 + 0.0F), (double)(f2 + 0.0F), (double)(f22 + 8.0F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f9, f10, f11, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                  buffer.pos((double)(f21 + 8.0F), (double)(f2 + 0.0F), (double)(f22 + 8.0F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f9, f10, f11, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                  buffer.pos((double)(f21 + 8.0F), (double)(f2 + 0.0F), (double)(f22 + 0.0F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f9, f10, f11, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
                  buffer.pos((double)(f21 + 0.0F), (double)(f2 + 0.0F), (double)(f22 + 0.0F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f9, f10, f11, 0.8F).normal(0.0F, -1.0F, 0.0F).endVertex();
               }

               if (f2 <= 5.0F) {
                  // Top faces and +x/+z faces are pulled in by 1/1024 (9.765625E-4) so they do not
                  // share a plane with the neighbouring cell's faces.
                  buffer.pos((double)(f21 + 0.0F), (double)(f2 + 4.0F - 9.765625E-4F), (double)(f22 + 8.0F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f3, f4, f5, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                  buffer.pos((double)(f21 + 8.0F), (double)(f2 + 4.0F - 9.765625E-4F), (double)(f22 + 8.0F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f3, f4, f5, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                  buffer.pos((double)(f21 + 8.0F), (double)(f2 + 4.0F - 9.765625E-4F), (double)(f22 + 0.0F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f3, f4, f5, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
                  buffer.pos((double)(f21 + 0.0F), (double)(f2 + 4.0F - 9.765625E-4F), (double)(f22 + 0.0F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f3, f4, f5, 0.8F).normal(0.0F, 1.0F, 0.0F).endVertex();
               }

               // Side faces are split into eight 1-unit slices. West-facing sides are emitted for
               // i1 >= 0 and east-facing ones for i1 <= 1; the z sides follow the same rule with
               // i2.
               if (i1 > -1) {
                  for(int i3 = 0; i3 < 8; ++i3) {
                     buffer.pos((double)(f21 + (float)i3 + 0.0F), (double)(f2 + 0.0F), (double)(f22 + 8.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                     buffer.pos((double)(f21 + (float)i3 + 0.0F), (double)(f2 + 4.0F), (double)(f22 + 8.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                     buffer.pos((double)(f21 + (float)i3 + 0.0F), (double)(f2 + 4.0F), (double)(f22 + 0.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                     buffer.pos((double)(f21 + (float)i3 + 0.0F), (double)(f2 + 0.0F), (double)(f22 + 0.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(-1.0F, 0.0F, 0.0F).endVertex();
                  }
               }

               if (i1 <= 1) {
                  for(int i3 = 0; i3 < 8; ++i3) {
                     buffer.pos((double)(f21 + (float)i3 + 1.0F - 9.765625E-4F), (double)(f2 + 0.0F), (double)(f22 + 8.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                     buffer.pos((double)(f21 + (float)i3 + 1.0F - 9.765625E-4F), (double)(f2 + 4.0F), (double)(f22 + 8.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 8.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                     buffer.pos((double)(f21 + (float)i3 + 1.0F - 9.765625E-4F), (double)(f2 + 4.0F), (double)(f22 + 0.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                     buffer.pos((double)(f21 + (float)i3 + 1.0F - 9.765625E-4F), (double)(f2 + 0.0F), (double)(f22 + 0.0F)).tex((double)((f19 + (float)i3 + 0.5F) * 0.00390625F + f15), (double)((f20 + 0.0F) * 0.00390625F + f16)).color(f6, f7, f8, 0.8F).normal(1.0F, 0.0F, 0.0F).endVertex();
                  }
               }

               if (i2 > -1) {
                  for(int i3 = 0; i3 < 8; ++i3) {
                     buffer.pos((double)(f21 + 0.0F), (double)(f2 + 4.0F), (double)(f22 + (float)i3 + 0.0F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                     buffer.pos((double)(f21 + 8.0F), (double)(f2 + 4.0F), (double)(f22 + (float)i3 + 0.0F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                     buffer.pos((double)(f21 + 8.0F), (double)(f2 + 0.0F), (double)(f22 + (float)i3 + 0.0F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                     buffer.pos((double)(f21 + 0.0F), (double)(f2 + 0.0F), (double)(f22 + (float)i3 + 0.0F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, -1.0F).endVertex();
                  }
               }

               if (i2 <= 1) {
                  for(int i3 = 0; i3 < 8; ++i3) {
                     buffer.pos((double)(f21 + 0.0F), (double)(f2 + 4.0F), (double)(f22 + (float)i3 + 1.0F - 9.765625E-4F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                     buffer.pos((double)(f21 + 8.0F), (double)(f2 + 4.0F), (double)(f22 + (float)i3 + 1.0F - 9.765625E-4F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                     buffer.pos((double)(f21 + 8.0F), (double)(f2 + 0.0F), (double)(f22 + (float)i3 + 1.0F - 9.765625E-4F)).tex((double)((f19 + 8.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                     buffer.pos((double)(f21 + 0.0F), (double)(f2 + 0.0F), (double)(f22 + (float)i3 + 1.0F - 9.765625E-4F)).tex((double)((f19 + 0.0F) * 0.00390625F + f15), (double)((f20 + (float)i3 + 0.5F) * 0.00390625F + f16)).color(f12, f13, f14, 0.8F).normal(0.0F, 0.0F, 1.0F).endVertex();
                  }
               }

               renderContext.draw();
            }
         }

         this.cloudRenderer.endUpdateGlList();
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.disableBlend();
      GlStateManager.enableCull();
   }

   /**
    * The deadline is finishTimeNano plus 100 ms (1.0E8 ns). The steps run in this order: finished
    * uploads, then deferred near chunks until the dispatcher refuses one, then at most one
    * translucent resort, then far dirty chunks within the per-frame budget. A refusal ends that
    * step and leaves the rest queued for the next call.
    */
   public void updateChunks(long finishTimeNano) {
      long deadline = (long)((double)finishTimeNano + 1.0E8D);
      ChunkRenderDispatcher dispatcher = this.chunkRenderDispatcher;
      this.renderDirty |= dispatcher.runChunkUploads(deadline);
      if (this.deferredChunks.size() > 0) {
         Iterator iterator = this.deferredChunks.iterator();

         while(iterator.hasNext()) {
            RenderChunk chunk = (RenderChunk)iterator.next();
            if (!this.chunkRenderDispatcher.updateChunkLater(chunk)) {
               break;
            }

            chunk.clearUpdate();
            iterator.remove();
            // A chunk handed over here is also dropped from dirtyChunks and translucentChunks so
            // it is not submitted a second time.
            this.dirtyChunks.remove(chunk);
            this.translucentChunks.remove(chunk);
         }
      }

      if (this.translucentChunks.size() > 0) {
         Iterator iterator = this.translucentChunks.iterator();
         if (iterator.hasNext()) {
            RenderChunk chunk = (RenderChunk)iterator.next();
            // One resort per call. The chunk stays queued if the dispatcher declines it.
            if (this.chunkRenderDispatcher.updateTransparencyLater(chunk)) {
               iterator.remove();
            }
         }
      }

      if (!this.dirtyChunks.isEmpty()) {
         double weight = 0.0D;
         int updatesPerFrame = Config.getUpdatesPerFrame();
         Iterator iterator = this.dirtyChunks.iterator();

         while(iterator.hasNext()) {
            RenderChunk chunk = (RenderChunk)iterator.next();
            boolean priority = chunk.isPriorityUpdate();
            boolean scheduled;
            // Forced and priority chunks go through updateChunkNow; the rest go through
            // updateChunkLater.
            if (!chunk.isUpdateForced() && !priority) {
               scheduled = dispatcher.updateChunkLater(chunk);
            } else {
               scheduled = dispatcher.updateChunkNow(chunk);
            }

            if (!scheduled) {
               return;
            }

            chunk.clearUpdate();
            iterator.remove();
            // Priority chunks do not use the budget. Every other chunk adds twice its update
            // weight. With updatesPerFrame 3 and weight 1 per chunk, the second chunk brings the
            // total to 4 and ends the loop.
            if (!priority) {
               weight += 2.0D * RenderChunkUtils.getUpdateWeight(chunk);
               if (weight > (double)updatesPerFrame) {
                  return;
               }
            }
         }
      }
   }

   /**
    * Draws only when the view entity is within render distance of a border edge. Each near edge
    * gets a wall from y 0 to 256 built from 1-block strips, clipped to the border and to the
    * render distance around the camera.
    */
   public void renderWorldBorder(Entity2 entity, float partialTicks) {
      WorldBorder border = this.world.getWorldBorder();
      double range = (double)(GameSettings.getRenderDistance() * 16);
      if (entity.posX >= border.getMaxX() - range || entity.posX <= border.getMinX() + range || entity.posZ >= border.getMaxZ() - range || entity.posZ <= border.getMinZ() + range) {
         // Fades in steeply near the border. Range 128 and distance 64 give (1 - 0.5)^4 = 0.0625.
         double alpha = Math.pow(1.0D - border.distanceToEdge(entity) / range, 4.0D);
         double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double)partialTicks;
         double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double)partialTicks;
         double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double)partialTicks;
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE, SourceFactor.ONE, DestFactor.ZERO);
         this.textureManager.bindTexture(forcefieldTexture);
         GlStateManager.depthMask(false);
         GlStateManager.pushMatrix();
         int color = border.getState().getColor();
         // The status colour is packed as 0xRRGGBB.
         GlStateManager.color((float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, (float)alpha);
         GlStateManager.doPolygonOffset(-3.0F, -3.0F);
         GlStateManager.enablePolygonOffset();
         GlStateManager.alphaFunc(516, 0.1F);
         GlStateManager.enableAlpha();
         GlStateManager.disableCull();
         // The texture offset runs from 0 to 1 every 3000 ms.
         float offset = (float)(GameClient.getSystemTime() % 3000L) / 3000.0F;
         Tessellator renderContext = this.minecraft.tessellator;
         BufferBuilder buffer = renderContext.getBuffer();
         buffer.begin(7, VertexFormats.fogFormat);
         buffer.setTranslation(-x, -y, -z);
         double startZ = Math.max((double)MathHelper.floor(z - range), border.getMinZ());
         double endZ = Math.min((double)MathHelper.ceil(z + range), border.getMaxZ());
         double maxX = border.getMaxX();
         if (x > maxX - range) {
            float u = 0.0F;

            for(double pz = startZ; pz < endZ; u += 0.5F) {
               // The last strip is cut to what remains before the end, and its texture width is
               // cut to match. 0.4 blocks left gives width 0.2.
               double step = Math.min(1.0D, endZ - pz);
               float width = (float)step * 0.5F;
               // u advances 0.5 per block, and v spans 128 over the 256-block height.
               buffer.pos(maxX, 256.0D, pz).tex((double)(offset + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(maxX, 256.0D, pz + step).tex((double)(offset + width + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(maxX, 0.0D, pz + step).tex((double)(offset + width + u), (double)(offset + 128.0F)).endVertex();
               buffer.pos(maxX, 0.0D, pz).tex((double)(offset + u), (double)(offset + 128.0F)).endVertex();
               ++pz;
            }
         }

         double minX = border.getMinX();
         if (x < minX + range) {
            float u = 0.0F;

            for(double pz = startZ; pz < endZ; u += 0.5F) {
               double step = Math.min(1.0D, endZ - pz);
               float width = (float)step * 0.5F;
               buffer.pos(minX, 256.0D, pz).tex((double)(offset + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(minX, 256.0D, pz + step).tex((double)(offset + width + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(minX, 0.0D, pz + step).tex((double)(offset + width + u), (double)(offset + 128.0F)).endVertex();
               buffer.pos(minX, 0.0D, pz).tex((double)(offset + u), (double)(offset + 128.0F)).endVertex();
               ++pz;
            }
         }

         double startX = Math.max((double)MathHelper.floor(x - range), border.getMinX());
         double endX = Math.min((double)MathHelper.ceil(x + range), border.getMaxX());
         double maxZ = border.getMaxZ();
         if (z > maxZ - range) {
            float u = 0.0F;

            for(double px = startX; px < endX; u += 0.5F) {
               double step = Math.min(1.0D, endX - px);
               float width = (float)step * 0.5F;
               buffer.pos(px, 256.0D, maxZ).tex((double)(offset + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(px + step, 256.0D, maxZ).tex((double)(offset + width + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(px + step, 0.0D, maxZ).tex((double)(offset + width + u), (double)(offset + 128.0F)).endVertex();
               buffer.pos(px, 0.0D, maxZ).tex((double)(offset + u), (double)(offset + 128.0F)).endVertex();
               ++px;
            }
         }

         double minZ = border.getMinZ();
         if (z < minZ + range) {
            float u = 0.0F;

            for(double px = startX; px < endX; u += 0.5F) {
               double step = Math.min(1.0D, endX - px);
               float width = (float)step * 0.5F;
               buffer.pos(px, 256.0D, minZ).tex((double)(offset + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(px + step, 256.0D, minZ).tex((double)(offset + width + u), (double)(offset + 0.0F)).endVertex();
               buffer.pos(px + step, 0.0D, minZ).tex((double)(offset + width + u), (double)(offset + 128.0F)).endVertex();
               buffer.pos(px, 0.0D, minZ).tex((double)(offset + u), (double)(offset + 128.0F)).endVertex();
               ++px;
            }
         }

         renderContext.draw();
         buffer.setTranslation(0.0D, 0.0D, 0.0D);
         GlStateManager.enableCull();
         GlStateManager.disableAlpha();
         GlStateManager.doPolygonOffset(0.0F, 0.0F);
         GlStateManager.disablePolygonOffset();
         GlStateManager.enableAlpha();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         GlStateManager.disableBlend();
         GlStateManager.popMatrix();
         GlStateManager.depthMask(true);
      }
   }

   /**
    * A multiplying blend, half alpha and a negative polygon offset put the damage texture over the
    * block surface. Pairs with endDestroyOverlay, which pops the matrix pushed here.
    */
   private void startDestroyOverlay() {
      GlStateManager.blendFunc(SourceFactor.DST_COLOR, DestFactor.SRC_COLOR, SourceFactor.ONE, DestFactor.ZERO);
      GlStateManager.enableBlend();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 0.5F);
      GlStateManager.doPolygonOffset(-1.0F, -10.0F);
      GlStateManager.enablePolygonOffset();
      GlStateManager.alphaFunc(516, 0.1F);
      GlStateManager.enableAlpha();
      GlStateManager.pushMatrix();
      if (Config.isShaders()) {
         ShaderHooks.beginBlockDamage(this.minecraft);
      }

   }

   private void endDestroyOverlay() {
      GlStateManager.disableAlpha();
      GlStateManager.doPolygonOffset(0.0F, 0.0F);
      GlStateManager.disablePolygonOffset();
      GlStateManager.enableAlpha();
      GlStateManager.depthMask(true);
      GlStateManager.popMatrix();
      if (Config.isShaders()) {
         ShaderHooks.endBlockDamage(this.minecraft);
      }

   }

   /**
    * Draws damage for blocks without a custom breaking renderer; chests, ender chests, signs and
    * skulls are left in the map untouched. Entries whose block is now air, or that lie more than
    * 32 blocks away (squared distance 1024), are removed from the map, not just skipped.
    */
   public void drawBlockDamageTexture(Tessellator renderContext, BufferBuilder buffer, Entity2 entity, float partialTicks) {
      Int2ObjectMap destroyBlockProgress = this.destroyBlockProgress;
      if (!destroyBlockProgress.isEmpty()) {
         double lastX = entity.lastTickPosX;
         double lastY = entity.lastTickPosY;
         double lastZ = entity.lastTickPosZ;
         double x = lastX + (entity.posX - lastX) * (double)partialTicks;
         double y = lastY + (entity.posY - lastY) * (double)partialTicks;
         double z = lastZ + (entity.posZ - lastZ) * (double)partialTicks;
         this.textureManager.bindTexture(IconRegistry.BLOCK_ATLAS);
         this.startDestroyOverlay();
         buffer.begin(7, VertexFormats.blockFormat);
         buffer.setTranslation(-x, -y, -z);
         buffer.noColor();
         Iterator iterator = destroyBlockProgress.values().iterator();
         AtlasSprite[] destroyStageTextures = this.destroyStageTextures;
         BlockRenderDispatcher dispatcher = this.minecraft.getBlockRenderDispatcher();
         World2 world = this.world;
         Vec3 zero = Vec3.ZERO;

         while(iterator.hasNext()) {
            BlockDamageProgress progress = (BlockDamageProgress)iterator.next();
            BlockVector pos = progress.getPos();
            MutableBlockState state = world.getBlockState(pos);
            Block2 block = state.getBlock();
            if (!(block instanceof BlockChest) && !(block instanceof EnderChestBlock) && !(block instanceof SignBlock) && !(block instanceof BlockSkull)) {
               double dx = (double)pos.x - x;
               double dy = (double)pos.y - y;
               double dz = (double)pos.z - z;
               if (state.getMaterial() != BlockMaterial.AIR && !(dx * dx + dy * dy + dz * dz > 1024.0D)) {
                  Callback model = progress.cachedModel;
                  if (model == null) {
                     // Built once per entry with the stage sprite of that moment and reused while
                     // cachedModel stays set.
                     progress.cachedModel = model = dispatcher.prepare(zero, state, pos, destroyStageTextures[progress.getDestroyProgress()], world);
                  }

                  model.run();
                  continue;
               }

               progress.cachedModel = null;
               iterator.remove();
            }
         }

         renderContext.draw();
         buffer.setTranslation(0.0D, 0.0D, 0.0D);
         this.endDestroyOverlay();
      }
   }

   /**
    * Draws only for pass 0 and block hits. The outline is skipped for air and for positions
    * outside the world border.
    */
   public void drawSelectionBox(Entity2 entity, HitResult hit, int pass, float partialTicks) {
      if (pass == 0 && hit.type == HitResultType.BLOCK) {
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
         GlStateManager.lineWidth(2.0F);
         GlStateManager.disableTexture2D();
         if (Config.isShaders()) {
            RenderHooks.disableTexture2D(this.minecraft);
         }

         GlStateManager.depthMask(false);
         BlockVector pos = hit.getBlockPos();
         MutableBlockState state = this.world.getBlockState(pos);
         if (state.getMaterial() != BlockMaterial.AIR && this.world.getWorldBorder().containsChunk(pos)) {
            double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * (double)partialTicks;
            double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * (double)partialTicks;
            double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * (double)partialTicks;
            AxisAlignedBB2 box = state.getSelectedBoundsAt(this.world, pos);
            double minX = box.minX;
            double minY = box.minY;
            double minZ = box.minZ;
            double maxX = box.maxX;
            double maxY = box.maxY;
            double maxZ = box.maxZ;
            // Grown by 0.002 so the lines sit just outside the block faces rather than on them.
            drawSelectionBoundingBox(this.minecraft.tessellator, box.grow(0.0020000000949949026D).offset(-x, -y, -z), 0.0F, 0.0F, 0.0F, 0.4F);
            // the box is modified in place, so its bounds are put back
            box.setBounds(minX, minY, minZ, maxX, maxY, maxZ);
         }

         GlStateManager.depthMask(true);
         GlStateManager.enableTexture2D();
         if (Config.isShaders()) {
            RenderHooks.enableTexture2D(this.minecraft);
         }

         GlStateManager.disableBlend();
      }
   }

   public static void drawSelectionBoundingBox(Tessellator renderContext, AxisAlignedBB2 box, float red, float green, float blue, float alpha) {
      drawBoundingBox(renderContext, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, red, green, blue, alpha);
   }

   public static void drawBoundingBox(Tessellator renderContext, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
      BufferBuilder buffer = renderContext.getBuffer();
      buffer.begin(3, VertexFormats.lineFormat);
      addBoundingBoxVertices(buffer, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha);
      renderContext.draw();
   }

   /**
    * Traces the box edges as one continuous vertex sequence. The vertices with alpha 0 are where
    * it passes between edges.
    */
   public static void addBoundingBoxVertices(BufferBuilder buffer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
      buffer.pos(minX, minY, minZ).color(red, green, blue, 0.0F).endVertex();
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, minZ).color(red, green, blue, 0.0F).endVertex();
      buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, maxZ).color(red, green, blue, 0.0F).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, minZ).color(red, green, blue, 0.0F).endVertex();
      buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
   }

   public static void renderFilledBox(Tessellator renderContext, AxisAlignedBB2 box, float red, float green, float blue, float alpha) {
      drawFilledBox(renderContext, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, red, green, blue, alpha);
   }

   public static void drawFilledBox(Tessellator renderContext, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
      BufferBuilder buffer = renderContext.getBuffer();
      buffer.begin(5, VertexFormats.lineFormat);
      addFilledBoxVertices(buffer, minX, minY, minZ, maxX, maxY, maxZ, red, green, blue, alpha);
      renderContext.draw();
   }

   public static void addFilledBoxVertices(BufferBuilder buffer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, minY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(minX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, minZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
      buffer.pos(maxX, maxY, maxZ).color(red, green, blue, alpha).endVertex();
   }

   private void markBlocksDirty(int x1, int y1, int z1, int x2, int y2, int z2, boolean updateImmediately) {
      this.chunkContainer.markBlocksForUpdate(x1, y1, z1, x2, y2, z2, updateImmediately);
   }

   @Override
   public void onBlockChanged(World2 world, int x, int y, int z, MutableBlockState oldState, MutableBlockState newState, int flags) {
      // Marks the block and its neighbours one block out on every side. Flag bit 8 asks for an
      // immediate update.
      this.markBlocksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1, (flags & 8) != 0);
   }

   @Override
   public final void onBlockChanged(World2 world, BlockVector pos, MutableBlockState oldState, MutableBlockState newState, int flags) {
      this.onBlockChanged(world, pos.x, pos.y, pos.z, oldState, newState, flags);
   }

   @Override
   public void onChunkChanged(int x, int y, int z) {
      this.markBlocksDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1, false);
   }

   @Override
   public final void onLightUpdated(BlockVector pos) {
      this.onChunkChanged(pos.x, pos.y, pos.z);
   }

   @Override
   public void onRegionChanged(int x1, int y1, int z1, int x2, int y2, int z2) {
      // The region is widened by one block on each side, as for a single block.
      this.markBlocksDirty(x1 - 1, y1 - 1, z1 - 1, x2 + 1, y2 + 1, z2 + 1, false);
   }

   /**
    * One record per position: a record already tracked there is stopped first, and a null sound
    * only stops it. Living entities within 3 blocks are told whether music is playing.
    */
   @Override
   public void onPlayRecord(SoundEvent2 sound, BlockVector pos) {
      BlockVector immutablePos = pos.asImmutable();
      SoundInstance playing = this.trackedTileEntities.remove(immutablePos);
      if (playing != null) {
         this.minecraft.getSoundHandler().stopSound(playing);
      }

      if (sound != null) {
         RecordItem record = RecordItem.getBySound(sound);
         if (record != null) {
            this.minecraft.ingameGui.displayNowPlaying(record.getDescription());
         }

         SimpleSoundInstance instance = SimpleSoundInstance.createRecord(sound, (float)immutablePos.x, (float)immutablePos.y, (float)immutablePos.z);
         this.trackedTileEntities.put(immutablePos, instance);
         this.minecraft.getSoundHandler().play(instance);
      }

      this.notifyEntitiesOfRecord(this.world, immutablePos, sound != null);
   }

   private void notifyEntitiesOfRecord(World2 world, BlockVector pos, boolean playing) {
      RecyclableArrayList list = world.getEntitiesWithinBox(EntityLivingBase2.class, new AxisAlignedBB2(pos).grow(3.0D));
      int size = list.size();

      for(int i = 0; i < size; ++i) {
         ((EntityLivingBase2)list.get(i)).setRecordPlaying(pos, playing);
      }

      list.recycle();
   }

   @Override
   public void onPlaySound(EntityPlayer2 player, SoundEvent2 sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
   }

   @Override
   public void onSpawnParticle(int id, boolean ignoreRange, double x, double y, double z, double vx, double vy, double vz, int... args) {
      this.onSpawnParticleLong(id, ignoreRange, false, x, y, z, vx, vy, vz, args);
   }

   /**
    * Any failure while creating a particle is rethrown wrapped in a crash report with the id,
    * parameters and position.
    */
   @Override
   public void onSpawnParticleLong(int id, boolean ignoreRange, boolean limited, double x, double y, double z, double vx, double vy, double vz, int... args) {
      try {
         this.createParticleInternal(id, ignoreRange, limited, x, y, z, vx, vy, vz, args);
      } catch (Throwable throwable) {
         CrashReport report = CrashReport.makeCrashReport(throwable, "Exception while adding particle");
         CrashReportCategory category = report.makeCategory("Particle being added");
         category.addDetail("ID", id);
         if (args != null) {
            category.addDetail("Parameters", args);
         }

         category.addDetail("Position", new ParticlePositionCallable(this, x, y, z));
         throw new WrappedErrorException(report);
      }
   }

   private void spawnParticleOf(EnumParticleTypes kind, double x, double y, double z, double vx, double vy, double vz, int... args) {
      this.onSpawnParticle(kind.getId(), kind.isLongDistance(), x, y, z, vx, vy, vz, args);
   }

   public final unnamed.Particle createParticle(int id, boolean ignoreRange, double x, double y, double z, double vx, double vy, double vz, int... args) {
      return this.createParticleInternal(id, ignoreRange, false, x, y, z, vx, vy, vz, args);
   }

   /**
    * Returns null when spawning is cancelled, when there is no view entity or particle manager, or
    * when the particle type is turned off in Config. Unless ignoreRange is set, it also returns
    * null for particles out of range or dropped by getParticleSetting.
    */
   public final unnamed.Particle createParticleInternal(int id, boolean ignoreRange, boolean limited, double x, double y, double z, double vx, double vy, double vz, int... args) {
      CallbackInfoReturnable cir = new CallbackInfoReturnable("spawnParticle0", true);
      // With particleSetting 2 the callback gets a null return value, which cancels it, so nothing
      // is spawned.
      this.cancelParticleSpawn(id, ignoreRange, limited, x, y, z, vx, vy, vz, args, cir);
      if (cir.isCancelled()) {
         return (unnamed.Particle)cir.getReturnValue();
      } else {
         Entity2 viewEntity = this.minecraft.getRenderViewEntity();
         if (viewEntity != null && this.minecraft.particleManager != null) {
            int setting = this.getParticleSetting(limited);
            double dx = viewEntity.posX - x;
            double dy = viewEntity.posY - y;
            double dz = viewEntity.posZ - z;
            if (id == EnumParticleTypes.EXPLOSION_HUGE.getId() && !Config.isExplosionParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.EXPLOSION_LARGE.getId() && !Config.isExplosionParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.EXPLOSION_NORMAL.getId() && !Config.isExplosionParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SUSPENDED.getId() && !Config.isSuspendedParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SUSPENDED_DEPTH.getId() && !Config.isDepthSuspendedParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SMOKE_NORMAL.getId() && !Config.isSmokeParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SMOKE_LARGE.getId() && !Config.isSmokeParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SPELL_MOB.getId() && !Config.isSpellParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SPELL_MOB_AMBIENT.getId() && !Config.isSpellParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SPELL.getId() && !Config.isSpellParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SPELL_INSTANT.getId() && !Config.isSpellParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.SPELL_WITCH.getId() && !Config.isSpellParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.PORTAL.getId() && !Config.isPortalParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.FLAME.getId() && !Config.isFlameParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.REDSTONE.getId() && !Config.isRedstoneParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.DRIP_WATER.getId() && !Config.isDripParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.DRIP_LAVA.getId() && !Config.isDripParticles()) {
               return null;
            }

            if (id == EnumParticleTypes.FIREWORKS_SPARK.getId() && !Config.isFireworkParticles()) {
               return null;
            }

            if (!ignoreRange) {
               // Particles farther than 32 blocks (squared 1024) are dropped. Crit particles reach
               // 196 blocks (squared 38416).
               double maxDistanceSq = 1024.0D;
               if (id == EnumParticleTypes.CRIT.getId()) {
                  maxDistanceSq = 38416.0D;
               }

               if (dx * dx + dy * dy + dz * dz > maxDistanceSq) {
                  return null;
               }

               if (setting > 1) {
                  return null;
               }
            }

            unnamed.Particle particle = this.minecraft.particleManager.addNewParticle(id, x, y, z, vx, vy, vz, args);
            if (id == EnumParticleTypes.WATER_BUBBLE.getId()) {
               ColorCalculator.updateWaterParticle(this.minecraft.getParticleWorld(), particle, this.world, x, y, z, this.blockDamageRenderer);
            }

            if (id == EnumParticleTypes.WATER_SPLASH.getId()) {
               ColorCalculator.updateWaterParticle(this.minecraft.getParticleWorld(), particle, this.world, x, y, z, this.blockDamageRenderer);
            }

            if (id == EnumParticleTypes.WATER_DROP.getId()) {
               ColorCalculator.updateWaterParticle(this.minecraft.getParticleWorld(), particle, this.world, x, y, z, this.blockDamageRenderer);
            }

            if (id == EnumParticleTypes.TOWN_AURA.getId()) {
               ColorCalculator.updateTownAuraParticle(particle);
            }

            if (id == EnumParticleTypes.PORTAL.getId()) {
               ColorCalculator.updatePortalParticle(particle);
            }

            if (id == EnumParticleTypes.REDSTONE.getId()) {
               ColorCalculator.updateRedstoneParticle(particle, this.world, x, y, z);
            }

            return particle;
         } else {
            return null;
         }
      }
   }

   /**
    * Thins particles at random. At setting 1, the value becomes 2 one time in three, and the
    * caller then drops the particle. A limited particle at setting 2 first falls to 1 one time in
    * ten and can then be raised back by the same one-in-three roll.
    */
   private int getParticleSetting(boolean limited) {
      int setting = GameSettings.particles;
      if (limited && setting == 2 && this.world.rand.nextInt(10) == 0) {
         setting = 1;
      }

      if (setting == 1 && this.world.rand.nextInt(3) == 0) {
         setting = 2;
      }

      return setting;
   }

   @Override
   public void onEntityAdded(Entity2 entity) {
      EntityTracking.entityAdded(this.minecraft, entity, this.world);
   }

   @Override
   public void onEntityRemoved(Entity2 entity) {
      EntityTracking.entityRemoved(this.minecraft, entity);
      if (Config.isEntityLighting()) {
         EntityLighting.entityRemoved(entity, this);
      }

   }

   /**
    * These sounds play 2 blocks from the viewer in the direction of the source, or at the viewer
    * when the source is at the viewer's exact position.
    */
   @Override
   public void onBroadcastSound(int id, BlockVector pos, int data) {
      switch(id) {
      case 1023:
      case 1028:
      case 1038:
         Entity2 viewEntity = this.minecraft.getRenderViewEntity();
         if (viewEntity != null) {
            double dx = (double)pos.x - viewEntity.posX;
            double dy = (double)pos.y - viewEntity.posY;
            double dz = (double)pos.z - viewEntity.posZ;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double x = viewEntity.posX;
            double y = viewEntity.posY;
            double z = viewEntity.posZ;
            if (distance > 0.0D) {
               x += dx / distance * 2.0D;
               y += dy / distance * 2.0D;
               z += dz / distance * 2.0D;
            }

            if (id == 1023) {
               this.world.playSound(x, y, z, SoundEvents.ENTITY_WITHER_SPAWN, SoundCategory.HOSTILE, 1.0F, 1.0F, false);
            } else if (id == 1038) {
               this.world.playSound(x, y, z, SoundEvents.BLOCK_END_PORTAL_SPAWN, SoundCategory.HOSTILE, 1.0F, 1.0F, false);
            } else {
               this.world.playSound(x, y, z, SoundEvents.ENTITY_ENDERDRAGON_DEATH, SoundCategory.HOSTILE, 5.0F, 1.0F, false);
            }
         }
         break;
      default:
         break;
      }
   }

   /**
    * Plays the sound or particle effect for each event type; unknown types do nothing.
    */
   @Override
   public void onLevelEvent(EntityPlayer2 player, int type, int x, int y, int z, int data) {
      Random random = this.world.rand;
      switch(type) {
      case 1000:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_DISPENSER_DISPENSE, SoundCategory.BLOCKS, 1.0F, 1.0F, false);
         break;
      case 1001:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_DISPENSER_FAIL, SoundCategory.BLOCKS, 1.0F, 1.2F, false);
         break;
      case 1002:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_DISPENSER_LAUNCH, SoundCategory.BLOCKS, 1.0F, 1.2F, false);
         break;
      case 1003:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ENDEREYE_LAUNCH, SoundCategory.NEUTRAL, 1.0F, 1.2F, false);
         break;
      case 1004:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_FIREWORK_SHOOT, SoundCategory.NEUTRAL, 1.0F, 1.2F, false);
         break;
      case 1005:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_IRON_DOOR_OPEN, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1006:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_WOODEN_DOOR_OPEN, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1007:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_WOODEN_TRAPDOOR_OPEN, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1008:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_FENCE_GATE_OPEN, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1009:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_FIRE_EXTINGUISH, SoundCategory.BLOCKS, 0.5F, 2.6F + (random.nextFloat() - random.nextFloat()) * 0.8F, false);
         break;
      case 1010:
         // The pooled position is recycled only after playRecord returns.
         PooledBlockPos recordPos = PooledBlockPos.obtain(x, y, z);
         if (BaseItem.getItemById(data) instanceof RecordItem) {
            this.world.playRecord(recordPos, ((RecordItem)BaseItem.getItemById(data)).getSound());
         } else {
            this.world.playRecord((BlockVector)recordPos, (SoundEvent2)null);
         }

         recordPos.recycle();
         break;
      case 1011:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_IRON_DOOR_CLOSE, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1012:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_WOODEN_DOOR_CLOSE, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1013:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_WOODEN_TRAPDOOR_CLOSE, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1014:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_FENCE_GATE_CLOSE, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1015:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_GHAST_WARN, SoundCategory.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1016:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_GHAST_SHOOT, SoundCategory.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1017:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ENDERDRAGON_SHOOT, SoundCategory.HOSTILE, 10.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1018:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_BLAZE_SHOOT, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1019:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ZOMBIE_ATTACK_DOOR_WOOD, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1020:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ZOMBIE_ATTACK_IRON_DOOR, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1021:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ZOMBIE_BREAK_DOOR_WOOD, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1022:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_WITHER_BREAK_BLOCK, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1024:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_WITHER_SHOOT, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1025:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_BAT_TAKEOFF, SoundCategory.NEUTRAL, 0.05F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1026:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ZOMBIE_INFECT, SoundCategory.HOSTILE, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1027:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ZOMBIE_VILLAGER_CONVERTED, SoundCategory.NEUTRAL, 2.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F, false);
         break;
      case 1029:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_ANVIL_DESTROY, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1030:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_ANVIL_USE, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1031:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_ANVIL_LAND, SoundCategory.BLOCKS, 0.3F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1032:
         this.minecraft.getSoundHandler().play(SimpleSoundInstance.createQuietMaster(SoundEvents.BLOCK_PORTAL_TRAVEL, random.nextFloat() * 0.4F + 0.8F));
         break;
      case 1033:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_CHORUS_FLOWER_GROW, SoundCategory.BLOCKS, 1.0F, 1.0F, false);
         break;
      case 1034:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_CHORUS_FLOWER_DEATH, SoundCategory.BLOCKS, 1.0F, 1.0F, false);
         break;
      case 1035:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_BREWING_STAND_BREW, SoundCategory.BLOCKS, 1.0F, 1.0F, false);
         break;
      case 1036:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_IRON_TRAPDOOR_CLOSE, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 1037:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_IRON_TRAPDOOR_OPEN, SoundCategory.BLOCKS, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 2000:
         // data picks a direction in a 3 by 3 grid. data 5 gives offsetX 5 % 3 - 1 = 1 and offsetZ
         // 5 / 3 % 3 - 1 = 0.
         int offsetX = data % 3 - 1;
         int offsetZ = data / 3 % 3 - 1;
         double d1 = (double)x + (double)offsetX * 0.6D + 0.5D;
         double d2 = (double)y + 0.5D;
         double d3 = (double)z + (double)offsetZ * 0.6D + 0.5D;

         for(int i = 0; i < 10; ++i) {
            double speed = random.nextDouble() * 0.2D + 0.01D;
            double px = d1 + (double)offsetX * 0.01D + (random.nextDouble() - 0.5D) * (double)offsetZ * 0.5D;
            double py = d2 + (random.nextDouble() - 0.5D) * 0.5D;
            double pz = d3 + (double)offsetZ * 0.01D + (random.nextDouble() - 0.5D) * (double)offsetX * 0.5D;
            double vx = (double)offsetX * speed + random.nextGaussian() * 0.01D;
            double vy = -0.03D + random.nextGaussian() * 0.01D;
            double vz = (double)offsetZ * speed + random.nextGaussian() * 0.01D;
            this.spawnParticleOf(EnumParticleTypes.SMOKE_NORMAL, px, py, pz, vx, vy, vz);
         }

         return;
      case 2001:
         // The low 12 bits are the block id and bits 12 to 19 the metadata. data 0x2001 gives
         // block 1, meta 2.
         Block2 block = BaseBlock.getBlockById(data & 4095);
         if (block.getDefaultState().getMaterial() != BlockMaterial.AIR) {
            BlockSoundType soundType = block.getSoundType();
            this.world.playSound((double)x, (double)y, (double)z, soundType.getBreakSoundEvent(), SoundCategory.BLOCKS, (soundType.getVolume() + 1.0F) / 2.0F, soundType.getPitch() * 0.8F, false);
         }

         this.minecraft.particleManager.addBlockDestroyEffects(x, y, z, block.getStateFromMeta(data >> 12 & 255));
         break;
      case 2002:
      case 2007:
         for(int i = 0; i < 8; ++i) {
            this.spawnParticleOf(EnumParticleTypes.ITEM_CRACK, (double)x, (double)y, (double)z, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D, BaseItem.getIdFromItem(Items.SPLASH_POTION));
         }

         // data holds the potion colour as 0xRRGGBB.
         float red = (float)(data >> 16 & 255) / 255.0F;
         float green = (float)(data >> 8 & 255) / 255.0F;
         float blue = (float)(data >> 0 & 255) / 255.0F;
         // Type 2007 uses instant spell particles, and 2002 normal ones.
         EnumParticleTypes kind = type == 2007 ? EnumParticleTypes.SPELL_INSTANT : EnumParticleTypes.SPELL;

         for(int i = 0; i < 100; ++i) {
            double speed = random.nextDouble() * 4.0D;
            double angle = random.nextDouble() * 3.141592653589793D * 2.0D;
            double vx = Math.cos(angle) * speed;
            double vy = 0.01D + random.nextDouble() * 0.5D;
            double vz = Math.sin(angle) * speed;
            unnamed.Particle particle = this.createParticle(kind.getId(), kind.isLongDistance(), (double)x + vx * 0.1D, (double)y + 0.3D, (double)z + vz * 0.1D, vx, vy, vz);
            if (particle != null) {
               float shade = 0.75F + random.nextFloat() * 0.25F;
               particle.setRgb(red * shade, green * shade, blue * shade);
               particle.scaleParticle((float)speed);
            }
         }

         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_SPLASH_POTION_BREAK, SoundCategory.NEUTRAL, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 2003:
         double centerX = (double)x + 0.5D;
         double centerZ = (double)z + 0.5D;

         for(int i = 0; i < 8; ++i) {
            this.spawnParticleOf(EnumParticleTypes.ITEM_CRACK, centerX, (double)y, centerZ, random.nextGaussian() * 0.15D, random.nextDouble() * 0.2D, random.nextGaussian() * 0.15D, BaseItem.getIdFromItem(Items.ENDER_EYE));
         }

         // 40 angles pi/20 apart, with two portal particles each, on a ring of radius 5 moving
         // inward.
         for(double angle = 0.0D; angle < 6.283185307179586D; angle += 0.15707963267948966D) {
            this.spawnParticleOf(EnumParticleTypes.PORTAL, centerX + Math.cos(angle) * 5.0D, (double)y - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -5.0D, 0.0D, Math.sin(angle) * -5.0D);
            this.spawnParticleOf(EnumParticleTypes.PORTAL, centerX + Math.cos(angle) * 5.0D, (double)y - 0.4D, centerZ + Math.sin(angle) * 5.0D, Math.cos(angle) * -7.0D, 0.0D, Math.sin(angle) * -7.0D);
         }

         return;
      case 2004:
         for(int i = 0; i < 20; ++i) {
            double px = (double)x + 0.5D + ((double)this.world.rand.nextFloat() - 0.5D) * 2.0D;
            double py = (double)y + 0.5D + ((double)this.world.rand.nextFloat() - 0.5D) * 2.0D;
            double pz = (double)z + 0.5D + ((double)this.world.rand.nextFloat() - 0.5D) * 2.0D;
            this.world.spawnParticle(EnumParticleTypes.SMOKE_NORMAL, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
            this.world.spawnParticle(EnumParticleTypes.FLAME, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
         }

         return;
      case 2005:
         DyeItem.spawnBoneMealParticles(this.world, x, y, z, data);
         break;
      case 2006:
         for(int i = 0; i < 200; ++i) {
            float speed = random.nextFloat() * 4.0F;
            float angle = random.nextFloat() * 6.2831855F;
            double vx = (double)(MathHelper.cos(angle) * speed);
            double vy = 0.01D + random.nextDouble() * 0.5D;
            double vz = (double)(MathHelper.sin(angle) * speed);
            unnamed.Particle particle = this.createParticle(EnumParticleTypes.DRAGON_BREATH.getId(), false, (double)x + vx * 0.1D, (double)y + 0.3D, (double)z + vz * 0.1D, vx, vy, vz);
            if (particle != null) {
               particle.scaleParticle(speed);
            }
         }

         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ENDERDRAGON_FIREBALL_EXPLODE, SoundCategory.HOSTILE, 1.0F, this.world.rand.nextFloat() * 0.1F + 0.9F, false);
         break;
      case 3000:
         this.world.spawnParticle(EnumParticleTypes.EXPLOSION_HUGE, true, (double)x + 0.5D, (double)y + 0.5D, (double)z + 0.5D, 0.0D, 0.0D, 0.0D);
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.BLOCK_END_GATEWAY_SPAWN, SoundCategory.BLOCKS, 10.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F, false);
         break;
      case 3001:
         this.world.playSound((double)x, (double)y, (double)z, SoundEvents.ENTITY_ENDERDRAGON_GROWL, SoundCategory.HOSTILE, 64.0F, 0.8F + this.world.rand.nextFloat() * 0.3F, false);
         break;
      default:
         break;
      }

   }

   /**
    * Stages 0 to 9 update this entity's entry, creating a new one when the entity moved to another
    * block; any other value removes the entry. breakTime is stamped so tick can prune entries that
    * stop receiving updates.
    */
   @Override
   public void onBlockBreakProgress(int entityId, BlockVector pos, int progress) {
      if (progress >= 0 && progress < 10) {
         BlockDamageProgress damage = this.destroyBlockProgress.get(entityId);
         if (damage == null || damage.getPos().x != pos.x || damage.getPos().y != pos.y || damage.getPos().z != pos.z) {
            damage = new BlockDamageProgress(entityId, pos);
            this.destroyBlockProgress.put(entityId, damage);
         }

         damage.setDestroyProgress(progress);
         damage.setBreakTime(this.ticks);
      } else {
         this.destroyBlockProgress.remove(entityId);
      }

   }

   /**
    * Requires chunkRenderDispatcher, which is created on the first loadRenderers with a world.
    */
   public boolean isRenderFinished() {
      return this.dirtyChunks.isEmpty() && this.chunkRenderDispatcher.hasNoChunkUpdates();
   }

   public void markRenderDirty() {
      this.renderDirty = true;
   }

   public final void clearBlockDamage() {
      this.cloudRenderer.reset();
   }

   /**
    * Returns the size of the whole chunk grid.
    */
   public final int countVisibleChunksTotal() {
      return this.chunkContainer.chunks.length;
   }

   public final int getRenderInfoCount() {
      return this.renderInfos.size();
   }

   public int getRenderedEntityCount() {
      return this.renderedEntities;
   }

   public int getRenderedTileEntityCount() {
      return this.renderedTileEntities;
   }

   /**
    * 0 without a world.
    */
   public final int getLightUpdateCount() {
      World2 world = this.world;
      return world == null ? 0 : world.getLightUpdateCount();
   }

   public final int getDirtyChunkCount() {
      return this.dirtyChunks.size();
   }

   public final RenderChunk getChunkAt(int x, int y, int z) {
      return this.chunkContainer.getChunkAt(x, y, z);
   }

   public final RenderChunk getChunkAt(BlockVector pos) {
      return this.getChunkAt(pos.x, pos.y, pos.z);
   }

   public ClientWorld getWorld() {
      return this.world;
   }

   private void clearRenderQueues() {
      // lists still being iterated by an outer render pass are replaced instead of cleared
      if (entityRenderDepth > 0) {
         this.renderInfos = new ArrayList<>(this.renderInfos.size() + 16);
         this.renderInfosEntities = new ArrayList<>(this.renderInfosEntities.size() + 16);
         this.renderInfosTileEntities = new ArrayList<>(this.renderInfosTileEntities.size() + 16);
      } else {
         this.renderInfos.clear();
         this.renderInfosEntities.clear();
         this.renderInfosTileEntities.clear();
      }

   }

   public final void startChunkRebuilds() {
      if (this.chunkRenderDispatcher != null) {
         this.chunkRenderDispatcher.startWorkers();
      }

   }

   public final void stopChunkRebuildsFinal() {
      if (this.chunkRenderDispatcher != null) {
         this.chunkRenderDispatcher.stopWorkers();
      }

   }

   /**
    * Removals are applied before additions, so a tile entity present in both collections ends up
    * in the set.
    */
   public void updateGlobalTileEntities(Collection<TileEntity2> removed, Collection<TileEntity2> added) {
      synchronized(this.globalTileEntities) {
         this.globalTileEntities.removeAll(removed);
         this.globalTileEntities.addAll(added);
      }
   }

   private void cancelParticleSpawn(int id, boolean ignoreRange, boolean limited, double x, double y, double z, double vx, double vy, double vz, int[] args, CallbackInfoReturnable cir) {
      if (GameSettings.particles == 2) {
         cir.setReturnValue(null);
      }

   }

   public Particle spawnParticle(ParticleType type, boolean ignoreRange, double x, double y, double z, double vx, double vy, double vz, int... args) {
      return this.createParticle(type.getId(), ignoreRange, x, y, z, vx, vy, vz, args);
   }

   /**
    * Fires the block layer render event; a cancelled event skips the layer. The second parameter
    * carries partial ticks from renderBlockLayer and is passed on as a float.
    */
   protected boolean isBlockLayerAllowed(unnamed.BlockRenderLayer layer, double entityX, int pass, Entity2 renderViewEntity) {
      return !((BlockLayerRender)RenderEventFactory.BUS.fire(RenderEventFactory.createBlockLayerRender((BlockRenderLayer)Checks.nonNull(layer), (float)entityX, pass, (Entity)Checks.nonNull(renderViewEntity)))).isCancelled();
   }

   /**
    * With the third-person setting enabled, thirdPersonView is forced to 1 for the entity pass so
    * the view entity is drawn. onRenderEntitiesTail restores the saved value.
    */
   public void onRenderEntitiesHead(Entity2 viewEntity, Frustum frustum, float tickDelta, CallbackInfo info) {
      if (this.thirdPersonSettings.isEnabled()) {
         this.savedThirdPersonView = GameSettings.thirdPersonView;
         GameSettings.thirdPersonView = 1;
      }

   }

   public void onRenderEntitiesTail(Entity2 viewEntity, Frustum frustum, float tickDelta, CallbackInfo info) {
      if (this.thirdPersonSettings.isEnabled()) {
         GameSettings.thirdPersonView = this.savedThirdPersonView;
      }

   }
}
