/*
 * Draws a short-lived sweep effect as one quad textured from a sprite sheet of four columns and
 * two rows. tick ages the particle and expires it once its age reaches frameCount. renderParticle
 * turns age plus partialTicks into a frame index, picks that cell's texture coordinates and emits
 * four vertices with lighting disabled. tick does not change the position; it copies it into the
 * previous position, so the interpolation in renderParticle yields the current position.
 */
package unnamed;

public final class SweepAttackParticle extends Particle {
    private static final NamespacedId sweepTexture = new NamespacedId("textures/entity/sweep.png");
    private static final VertexFormat renderState = new VertexFormat()
            .addElement(VertexFormats.positionElement)
            .addElement(VertexFormats.uvElement)
            .addElement(VertexFormats.colorElement)
            .addElement(VertexFormats.uvShortElement)
            .addElement(VertexFormats.normalElement)
            .addElement(VertexFormats.paddingElement);


    private int age2;
    private final int frameCount;
    private final Tessellator tessellator;
    private final TextureManager textureManager;
    private final float scale2;

    @SuppressWarnings("ConstantConditions")
    protected SweepAttackParticle(TextureManager textureManager, Tessellator tessellator, World2 world,
                                  double x, double y, double z, double s1, double s2, double s3) {
        super(world, x, y, z, 0, 0, 0);
        this.textureManager = textureManager;
        this.tessellator = tessellator;
        this.frameCount = 4;
        // Grey tint: one random value in [0.4, 1.0) is shared by red, green and blue.
        float f = this.random.nextFloat() * 0.6F + 0.4F;
        this.red = this.green = this.blue = f;
        // Example: s1 0.4 gives scale2 0.8, and s1 0 keeps full size.
        this.scale2 = 1.0F - (float) s1 * 0.5F;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotY, float rotZ, float rotYZ, float rotXZ)
    {
        // Example: age2 3 and partialTicks 0.9 give 3.9 * 3 / 4 = 2.925, so frame 2.
        int frame = (int)(((float)this.age2 + partialTicks) * 3.0F / (float)this.frameCount);
        if (frame > 7) return;

        textureManager.bindTexture(sweepTexture);
        // Four columns: frame 2 gives minU 0.5 and maxU 0.74975, a width just under one quarter.
        float minU = (float)(frame % 4) / 4.0F;
        float maxU = minU + 0.2497500f;
        // Integer division first: frames 0 to 3 use row 0, frames 4 to 7 use row 0.5.
        float minV = (float)(frame / 4) / 2.0F;
        float maxV = minV + 0.4995f;
        float scale = 1.0F * this.scale2;
        // The interpolated position minus cameraX, cameraY and cameraZ gives coordinates relative
        // to the camera.
        float renderX = (float)(this.prevX + (this.posX - this.prevX) * (double)partialTicks - cameraX);
        float renderY = (float)(this.prevY + (this.posY - this.prevY) * (double)partialTicks - cameraY);
        float renderZ = (float)(this.prevZ + (this.posZ - this.prevZ) * (double)partialTicks - cameraZ);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableLighting();
        RenderHelper.disableStandardItemLighting();
        buffer.begin(7, renderState);
        // Each corner offsets the center by the rotation factors times scale, while the vertical
        // offsets use rotY times half the scale. All four corners share the tint, a fixed lightmap
        // and an upward normal.
        buffer.pos((double)(renderX - rotX * scale - rotYZ * scale), (double)(renderY - rotY * scale * 0.5F), (double)(renderZ - rotZ * scale - rotXZ * scale)).tex(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).normal(0.0F, 1.0F, 0.0F).endVertex();
        buffer.pos((double)(renderX - rotX * scale + rotYZ * scale), (double)(renderY + rotY * scale * 0.5F), (double)(renderZ - rotZ * scale + rotXZ * scale)).tex(maxU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).normal(0.0F, 1.0F, 0.0F).endVertex();
        buffer.pos((double)(renderX + rotX * scale + rotYZ * scale), (double)(renderY + rotY * scale * 0.5F), (double)(renderZ + rotZ * scale + rotXZ * scale)).tex(minU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).normal(0.0F, 1.0F, 0.0F).endVertex();
        buffer.pos((double)(renderX + rotX * scale - rotYZ * scale), (double)(renderY - rotY * scale * 0.5F), (double)(renderZ + rotZ * scale - rotXZ * scale)).tex(minU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).normal(0.0F, 1.0F, 0.0F).endVertex();
        // Lighting is switched back on after the draw, restoring the state disabled above.
        tessellator.draw();
        GlStateManager.enableLighting();
    }

    @Override
    public int getFxLayer()
    {
        return 3;
    }


    @Override
    public int getLightColor(float partialTicks) {
        // Constant, whatever partialTicks is.
        return 61680;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void tick()
    {
        this.prevX = this.posX;
        this.prevY = this.posY;
        this.prevZ = this.posZ;
        this.age2++;
        // Expires on the tick where age2 reaches 4, so the particle lasts four ticks.
        if (this.age2 == this.frameCount)
            setExpired();
    }
}
