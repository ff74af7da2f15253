package unnamed;

/**
 * Large explosions: a camera-facing flash that plays the 16 frames of the explosion texture
 * (4 by 4) in 6 to 9 ticks. It binds that texture and draws itself, so it sits on layer 3. The
 * speed x shrinks it: 0 gives full size, 1 half size.
 */
public final class LargeExplosionFactory implements ParticleProvider {
    private static final TypedResourceLocation explosionTexture = new TypedResourceLocation("textures/entity/explosion.png");
    private final TextureManager textureManager;
    private final Tessellator tessellator;

    public LargeExplosionFactory(TextureManager textureManager, Tessellator tessellator) {
        this.textureManager = textureManager;
        this.tessellator = tessellator;
    }

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        TextureManager textureManager = this.textureManager;
        Tessellator tessellator = this.tessellator;
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            private final float size;

            {
                this.maxAge = 6 + this.random.nextInt(4);
                float shade = this.random.nextFloat() * 0.6F + 0.4F;
                this.red = shade;
                this.green = shade;
                this.blue = shade;
                this.size = 2.0F * (1.0F - (float) velX * 0.5F);
            }

            @Override
            public int getFxLayer() {
                return 3;
            }

            @Override
            public int getLightColor(float partialTicks) {
                return 61680;
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                int frame = (int) (((float) this.age + partialTicks) * 15.0F / (float) this.maxAge);

                if (frame > 15) {
                    return;
                }

                textureManager.bindTexture(explosionTexture);
                // Each frame is a quarter of the texture each way; the span stops just short of
                // the next frame.
                float minU = (float) (frame % 4) / 4.0F;
                float maxU = minU + 0.24975F;
                float minV = (float) (frame / 4) / 4.0F;
                float maxV = minV + 0.24975F;
                float size = this.size;
                float x = (float) (this.prevX + (this.posX - this.prevX) * (double) partialTicks - cameraX);
                float y = (float) (this.prevY + (this.posY - this.prevY) * (double) partialTicks - cameraY);
                float z = (float) (this.prevZ + (this.posZ - this.prevZ) * (double) partialTicks - cameraZ);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.disableLighting();
                RenderHelper.disableStandardItemLighting();
                buffer.begin(7, VertexFormats.guiFormat);
                buffer.pos((double) (x - rotateX * size - rotateZ * size), (double) (y - rotateY * size), (double) (z - rotateXZ * size - rotateYZ * size)).tex(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).endVertex();
                buffer.pos((double) (x - rotateX * size + rotateZ * size), (double) (y + rotateY * size), (double) (z - rotateXZ * size + rotateYZ * size)).tex(maxU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).endVertex();
                buffer.pos((double) (x + rotateX * size + rotateZ * size), (double) (y + rotateY * size), (double) (z + rotateXZ * size + rotateYZ * size)).tex(minU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).endVertex();
                buffer.pos((double) (x + rotateX * size - rotateZ * size), (double) (y - rotateY * size), (double) (z + rotateXZ * size - rotateYZ * size)).tex(minU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(0, 240).endVertex();
                tessellator.draw();
                GlStateManager.enableLighting();
            }

            @Override
            public void tick() {
                this.prevX = this.posX;
                this.prevY = this.posY;
                this.prevZ = this.posZ;
                ++this.age;

                if (this.age == this.maxAge) {
                    this.setExpired();
                }
            }
        };
    }
}
