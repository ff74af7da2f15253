/*
 * Maps each block entity class to its renderer and draws block entities through them, either in
 * the world or at a given position. The constructor fills the map and calls init(this) on every
 * renderer. prepare records the world, the viewing entity and its interpolated rotation and
 * position. The world render overload uses those values for distance culling and lighting, so
 * prepare must run before it. Both render paths end in renderBlockEntity, which finds the renderer
 * through a per-entity cache, exposes the entity in currentBlockEntity during the draw and turns
 * any failure into a crash report.
 */
package unnamed;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.Map;

public final class BlockEntityRenderDispatcher
{
    /**
     * Keys are compared by reference and looked up with the entity's exact runtime class, so a
     * subclass of a registered class finds no renderer. The 18 is only the starting capacity; the
     * constructor registers 14 entries.
     */
    public final Map<Class<? extends TileEntity2>, BlockEntityRenderer2<? extends TileEntity2>> renderers = new Reference2ObjectArrayMap(18);
    public final FontRenderer font;
    /**
     * Static camera position that render subtracts from block coordinates; it is separate from
     * renderX, renderY and renderZ, which render uses only for culling.
     */
    public static double camX;
    public static double camY;
    public static double camZ;
    public final TextureManager textureManager;
    public World2 world;
    public Entity2 entity;
    public float interpYaw;
    public float interpPitch;
    public HitResult cameraHelper;
    public double renderX;
    public double renderY;
    public double renderZ;
    public TileEntity2 currentBlockEntity;
    public final SkullRenderer skullRenderer;

    public BlockEntityRenderDispatcher(GameClient client)
    {
        this.font = client.fontRenderer;
        this.textureManager = client.getTextureManager();
        this.renderers.put(SignTileEntity.class, new SignRenderer(client));
        this.renderers.put(MobSpawnerBlockEntity.class, new MobSpawnerRenderer(client));
        this.renderers.put(PistonMovingBlockEntity.class, new PistonRenderer(client));
        this.renderers.put(ChestTileEntity.class, new ChestRenderer(client));
        this.renderers.put(EnderChestTileEntity.class, new EnderChestRenderer(client));
        this.renderers.put(EnchantingTableTileEntity.class, new EnchantingTableRenderer(client));
        this.renderers.put(EndPortalBase.class, new EndPortalRenderer(client));
        this.renderers.put(EndGatewayTileEntity.class, new EndGatewayRenderer(client));
        this.renderers.put(BeaconTileEntity.class, new BeaconRenderer(client));
        // The skull renderer is also kept in a field so that item rendering can call it directly.
        this.renderers.put(SkullTileEntity.class, this.skullRenderer = new SkullRenderer(client));
        this.renderers.put(BannerTileEntity.class, new BannerRenderer(client));
        this.renderers.put(StructureBlockEntity.class, new StructureBlockRenderer(client));
        this.renderers.put(ShulkerBoxTileEntity.class, new ShulkerBoxRenderer(client, new ShulkerBoxModel(client)));
        this.renderers.put(BedTileEntity.class, new BedRenderer(client));

        // init runs only after every renderer is in the map, so each one receives the fully built
        // dispatcher.
        for (BlockEntityRenderer2 renderer2 : this.renderers.values())
        {
            renderer2.init(this);
        }
    }

    public <T extends TileEntity2> BlockEntityRenderer2<T> getRenderer(Class c)
    {
        return (BlockEntityRenderer2<T>) this.renderers.get(c);
    }

    /**
     * Returns null for a null or invalid entity. The first lookup is stored in the entity's
     * cachedRenderer; a class without a renderer leaves it null, so that lookup repeats on every
     * call.
     */
    public <T extends TileEntity2> BlockEntityRenderer2<T> getRenderer(TileEntity2 tileEntity)
    {
        if (tileEntity != null && !tileEntity.isInvalid())
        {
            BlockEntityRenderer2 cached = tileEntity.cachedRenderer;

            if (cached == null)
            {
                return tileEntity.cachedRenderer = this.getRenderer(tileEntity.getClass());
            }

            return cached;
        }

        return null;
    }

    public void prepare(World2 world, Entity2 entity, HitResult cameraHelper, float partialTicks)
    {
        this.world = world;
        this.entity = entity;
        this.cameraHelper = cameraHelper;
        float prevYaw = entity.prevRotationYaw;
        float prevPitch = entity.prevRotationPitch;
        // Linear interpolation between the last and current tick; for position, prevX 10, posX 11
        // and partialTicks 0.25 give 10.25.
        this.interpYaw = prevYaw + (entity.rotationYaw - prevYaw) * partialTicks;
        this.interpPitch = prevPitch + (entity.rotationPitch - prevPitch) * partialTicks;
        double prevX = entity.prevX;
        double prevY = entity.prevY;
        double prevZ = entity.prevZ;
        this.renderX = prevX + (entity.posX - prevX) * (double)partialTicks;
        this.renderY = prevY + (entity.posY - prevY) * (double)partialTicks;
        this.renderZ = prevZ + (entity.posZ - prevZ) * (double)partialTicks;
    }

    public void render(TileEntity2 tileEntity, float partialTicks, int destroyStage)
    {
        // Skips entities whose squared distance from the interpolated viewer position is not below
        // their own squared limit.
        if (tileEntity.distanceSqTo(this.renderX, this.renderY, this.renderZ) < tileEntity.getMaxRenderDistanceSquared())
        {
            int blockX = tileEntity.getX();
            int blockY = tileEntity.getY();
            int blockZ = tileEntity.getZ();
            RenderHelper.disableStandardItemLighting();
            int mixedBrightness = this.world.getCombinedLight(blockX, blockY, blockZ, 0);
            // Splits the combined light into two lightmap coordinates: 15728880 gives 15728880 %
            // 65536 = 240 and 15728880 / 65536 = 240.
            int lightX = mixedBrightness % 65536;
            int lightY = mixedBrightness / 65536;
            GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float)lightX, (float)lightY);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

            // While TextureHooks is active, the entity is drawn once inside its hook and a second
            // time inside a pass when isRequired is true. endHook runs whether or not the second
            // pass happened.
            if (TextureHooks.isActive())
            {
                TextureHooks.beginHook();
            }

            // Renderers receive offsets relative to the static camera position, not block
            // coordinates.
            double relX = (double)blockX - camX;
            double relY = (double)blockY - camY;
            double relZ = (double)blockZ - camZ;
            this.renderBlockEntity(tileEntity, relX, relY, relZ, partialTicks, destroyStage, 1.0F);

            if (TextureHooks.isActive())
            {
                if (TextureHooks.isRequired())
                {
                    TextureHooks.beginPass();
                    this.renderBlockEntity(tileEntity, relX, relY, relZ, partialTicks, destroyStage, 1.0F);
                    TextureHooks.endPass();
                }

                TextureHooks.endHook();
            }
        }
    }

    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks)
    {
        this.render(tileEntity, x, y, z, partialTicks, 1.0F);
    }

    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, float alpha)
    {
        // A destroyStage of -1 means no break overlay; SignRenderer, for one, draws the overlay
        // only for values of 0 or more.
        this.renderBlockEntity(tileEntity, x, y, z, partialTicks, -1, alpha);
    }

    public void renderBlockEntity(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha)
    {
        BlockEntityRenderer2 renderer = this.getRenderer(tileEntity);

        if (renderer != null)
        {
            try
            {
                this.currentBlockEntity = tileEntity;
                renderer.render(tileEntity, x, y, z, partialTicks, destroyStage, alpha);
                this.currentBlockEntity = null;
            }
            catch (Throwable throwable)
            {
                // Any Throwable from a renderer is rethrown as WrappedErrorException, carrying a
                // crash report with the entity's details.
                CrashReport crashReport = CrashReport.makeCrashReport(throwable, "Rendering Block Entity");
                CrashReportCategory reportCategory = crashReport.makeCategory("Block Entity Details");
                tileEntity.addInfoToCrash(reportCategory);
                throw new WrappedErrorException(crashReport);
            }
        }
    }

    public void setWorld(World2 worldIn)
    {
        this.world = worldIn;

        // Clearing the world also drops the viewing entity, so no entity from the old world is
        // kept.
        if (worldIn == null)
        {
            this.entity = null;
        }
    }

    public FontRenderer getFontRenderer()
    {
        return font;
    }
}
