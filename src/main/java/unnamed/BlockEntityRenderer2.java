/*
 * Shared base for the renderer of one block-entity type. The dispatcher is set first through init
 * or setDispatcher, and then render is called for each block entity; by default render forwards to
 * renderBlockEntity, an empty method that subclasses override. getWorld and getFontRenderer read
 * from the dispatcher, so they need it set, while bindTexture falls back to the client's texture
 * manager. The static block fills the destroy-stage ids once, when the class loads.
 */
package unnamed;

/**
 * Base of the block-entity renderers: draws one block entity at a camera-relative position, with
 * the destroy-stage textures to show breaking progress.
 */
public abstract class BlockEntityRenderer2<T extends TileEntity2> implements Renderer {
    /** The ten destroy-stage textures, by stage (the same array under both names). */
    protected static final NamespacedId[] destroyStages = new NamespacedId[10];
    protected static final NamespacedId[] breakStages = destroyStages;
    protected final GameClient client;
    /**
     * Holds the same GameClient as client.
     */
    protected final GameClient minecraft;
    protected BlockEntityRenderDispatcher dispatcher;

    public BlockEntityRenderer2(GameClient client) {
        this.client = client;
        this.minecraft = client;
    }

    /** Called by the dispatcher; the default passes on to renderBlockEntity. */
    public void render(T tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        this.renderBlockEntity(tileEntity, x, y, z, partialTicks, destroyStage, alpha);
    }

    public void renderBlockEntity(T tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
    }

    public void bindTexture(NamespacedId location) {
        // Prefers the dispatcher's texture manager; with no dispatcher and no manager from the
        // client, the bind is skipped instead of failing.
        TextureManager textureManager = this.dispatcher != null ? this.dispatcher.textureManager : this.client.getTextureManager();
        if (textureManager != null) {
            textureManager.bindTexture(location);
        }
    }

    public World2 getWorld() {
        // Throws NullPointerException if no dispatcher has been set yet.
        return this.dispatcher.world;
    }

    /** Turns the lightmap off for full-bright drawing, and back on. */
    public void setLightmapDisabled(boolean disabled) {
        // The lightmap unit is made active only for the toggle and the default unit is restored
        // afterwards, so later texture binds keep going to the default unit.
        GlStateManager.setActiveTexture(GlProgramFunctions.lightmapTexUnit);
        if (disabled) {
            GlStateManager.disableTexture2D();
        } else {
            GlStateManager.enableTexture2D();
        }
        GlStateManager.setActiveTexture(GlProgramFunctions.defaultTexUnit);
    }

    public void init(BlockEntityRenderDispatcher dispatcher) {
        this.setDispatcher(dispatcher);
    }

    public BlockEntityRenderDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public void setDispatcher(BlockEntityRenderDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public FontRenderer getFontRenderer() {
        return this.dispatcher.getFontRenderer();
    }

    /** Whether the block entity is drawn even when its chunk section is out of view (beams, gateways). */
    public boolean isGlobalRenderer(T tileEntity) {
        return false;
    }

    public boolean shouldRenderBeam(T tileEntity) {
        return false;
    }

    static {
        for (int i = 0; i < destroyStages.length; ++i) {
            // Stage i maps to destroy_stage_i.png, so the ids run from destroy_stage_0.png for
            // stage 0 to destroy_stage_9.png for stage 9.
            destroyStages[i] = new NamespacedId("textures/blocks/destroy_stage_" + i + ".png");
        }
    }
}
