/*
 * Moves an existing item entity's model toward a target entity over three ticks and draws it with
 * the entity renderer in layer 3, which renderLitParticles draws. tick only counts age3 up to
 * maxAge2 and then expires the particle. renderParticle works out the drawn position from that
 * count plus the partial tick, easing from the item's position to the target's interpolated
 * position raised by yOffset. When Config's buffer-state option is on, rendering swaps in a state
 * bound to the item through I18n and restores the previous one afterwards.
 */
package unnamed;

public final class ItemPickupParticle extends Particle {

    private final Entity2 entity;
    private final Entity2 target;
    /**
     * Own tick counter, running from 0 up to maxAge2; this class doesn't use the inherited age.
     */
    private int age3;
    private final int maxAge2;
    private final float yOffset;
    private final RenderManager renderManager;

    public ItemPickupParticle(RenderManager renderManager, World2 world, Entity2 entityItem, Entity2 entityPlayer, float yOffset) {
        super(world, entityItem.posX, entityItem.posY, entityItem.posZ, entityItem.motionX.get(), entityItem.motionY.get(), entityItem.motionZ.get());
        this.renderManager = renderManager;
        entity = entityItem;
        target = entityPlayer;
        // Three ticks of flight; tick expires the particle when age3 reaches this value.
        maxAge2 = 3;
        this.yOffset = yOffset;
    }

    @Override
    public void renderParticle(BufferBuilder buffer, Entity2 entityIn, float i, float j, float k, float l, float x, float z) {
        Entity2 entity = this.entity;
        BufferState2 prevState = null;
        if (Config.isBufferStateEnabled()) {
            // The previous state is saved here so the matching flag check at the end can restore
            // it.
            prevState = I18n.currentBufferState;
            I18n.bindState(renderManager.world, entity);
        }
        Entity2 target = this.target;

        // Quadratic interpolation from the item towards the target's interpolated position
        float time = ((float) age3 + i) / (float) maxAge2;
        // Squaring eases the motion in: at age3 = 1 and partial tick 0.5, time is 1.5 / 3 = 0.5,
        // squared to 0.25, so the model is drawn a quarter of the way to the target.
        time *= time;
        // The start point is the item's current position without interpolation, while the end
        // point blends the target's previous and current positions.
        double x2 = entity.posX;
        double y2 = entity.posY;
        double z2 = entity.posZ;
        double x1 = target.prevX + (target.posX - target.prevX) * (double) i;
        double y1 = target.prevY + (target.posY - target.prevY) * (double) i + (double) yOffset;
        double z1 = target.prevZ + (target.posZ - target.prevZ) * (double) i;
        double x0 = x2 + (x1 - x2) * (double) time;
        double y0 = y2 + (y1 - y2) * (double) time;
        double z0 = z2 + (z1 - z2) * (double) time;

        int coord = this.getLightColor(i);

        // Splits the packed value into its low 16 bits and the remainder for the two lightmap
        // coordinates; 15728880 gives 240 and 240.
        int light = coord % 65536;
        int light2 = coord / 65536;
        GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, (float) light, (float) light2);
        GlStateManager.color(1f, 1f, 1f, 1f);
        // Subtracting the static camera position written by renderParticles gives camera-relative
        // coordinates for renderEntity.
        double renderX = x0 - cameraX;
        double renderY = y0 - cameraY;
        double renderZ = z0 - cameraZ;
        GlStateManager.enableLighting();
        renderManager.renderEntity(entity, renderX, renderY, renderZ, entity.rotationYaw, i, false);
        if (Config.isBufferStateEnabled()) {
            I18n.setCurrentEntity(null);
            I18n.restoreState(renderManager.world, prevState);
        }
    }

    @Override
    public void tick() {
        // There is no super.tick() call, so the particle's own position and motion are never
        // advanced; expiry comes only from this counter.
        ++age3;
        if (age3 == maxAge2) {
            setExpired();
        }
    }

    @Override
    public int getFxLayer() {
        return 3;
    }
}
