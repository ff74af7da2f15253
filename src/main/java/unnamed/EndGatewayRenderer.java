/*
 * Draws an end gateway: the portal surface always, plus, while the gateway is spawning or cooling
 * down, a beam whose length follows that phase's progress. isGlobalRenderer answers true under the
 * same condition that render uses to draw the beam.
 */
package unnamed;

/**
 * The end gateway: the end portal surface, shown while the gateway is idle; a beam while it spawns
 * or cools down.
 */
public class EndGatewayRenderer extends EndPortalRenderer {
    private static final NamespacedId BEAM = new NamespacedId("textures/entity/end_gateway_beam.png");

    public EndGatewayRenderer(GameClient client) {
        super(client);
    }

    @Override
    public void render(TileEntity2 tileEntity, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        EndGatewayTileEntity gateway = (EndGatewayTileEntity) tileEntity;
        // Fog stays off for both the beam and the portal and is turned back on before returning.
        GlStateManager.disableFog();
        if (gateway.isSpawning() || gateway.isCoolingDown()) {
            float progress = gateway.isSpawning() ? gateway.getSpawnProgress(partialTicks) : gateway.getCooldownProgress(partialTicks);
            double height = gateway.isSpawning() ? 256.0D - y : 50.0D;
            // sin(progress * pi) rises from 0 to 1 at the half-way point and falls back to 0.
            // Spawning beams use 256 - y as the full length and cooldown beams a fixed 50, so at
            // cooldown progress 0.5 the segment is floor(1 * 50) = 50.
            progress = MathHelper.sin(progress * (float) Math.PI);
            this.bindTexture(BEAM);
            int segment = MathHelper.floor((double) progress * height);
            long time = gateway.hasWorld() ? gateway.getWorld().getTotalWorldTime() : 0L;
            float[] color = {1.0F, 1.0F, 1.0F};
            // Drawn once with segment and once with -segment; the two halves share colour, radii
            // and timing.
            BeaconRenderer.renderBeamLayerScaled(this.client.tessellator, x, y, z, (double) partialTicks, (double) progress, (double) time, 0, segment, color, 0.15D, 0.175D);
            BeaconRenderer.renderBeamLayerScaled(this.client.tessellator, x, y, z, (double) partialTicks, (double) progress, (double) time, 0, -segment, color, 0.15D, 0.175D);
        }
        this.renderPortal(x, y, z, 0.75F, 1.0F, partialTicks);
        GlStateManager.enableFog();
    }

    @Override
    public boolean isGlobalRenderer(TileEntity2 tileEntity) {
        EndGatewayTileEntity gateway = (EndGatewayTileEntity) tileEntity;
        return gateway.isSpawning() || gateway.isCoolingDown();
    }
}
