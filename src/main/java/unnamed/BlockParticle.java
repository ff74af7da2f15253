/*
 * Draws one falling fleck of a block as a camera-facing quad, textured by a quarter-size slice of
 * the block's particle sprite. The constructor takes the sprite from the dispatcher's block
 * models, the gravity from the block and a grey base colour. init or applyTint then multiplies in
 * the block tint. renderParticle interpolates the position for the partial tick and writes four
 * vertices, each with colour and split lightmap values.
 */
package unnamed;

/**
 * A fleck of a block: a random quarter of the block's particle sprite (terrain atlas, layer 1),
 * falling at the block's particle gravity and shaded like the block in the world.
 */
public abstract class BlockParticle extends Particle {
    /**
     * Also read by subclasses, which may call applyTint at another block's position.
     */
    protected final MutableBlockState state;
    private final BlockTintRegistry blockColors;

    protected BlockParticle(BlockRenderDispatcher dispatcher, BlockTintRegistry blockColors, World2 world, double x, double y, double z, double velX, double velY, double velZ, MutableBlockState state) {
        super(world, x, y, z, velX, velY, velZ);
        this.state = state;
        this.blockColors = blockColors;
        this.setSprite(dispatcher.getBlockAccess().getTexture(state));
        this.gravity = state.getOwnerBlock().getParticleGravity();
        // A 0.6 grey base keeps the fleck darker than the block even after the tint multiplies in.
        this.red = 0.6F;
        this.green = 0.6F;
        this.blue = 0.6F;
        this.scale /= 2.0F;
    }

    /**
     * Takes the block tint at the particle's own position.
     */
    public Particle init() {
        this.applyTint(MathHelper.floor(this.posX), MathHelper.floor(this.posY), MathHelper.floor(this.posZ));
        return this;
    }

    /**
     * Multiplies the colour by the block colour (tint index 0) at the given block; an untinted
     * block gives -1, which leaves the colour as it is.
     */
    protected final void applyTint(int x, int y, int z) {
        // -1 has all bits set, so every channel divides out as 255/255 = 1 and the colour stays
        // unchanged.
        int color = this.blockColors.getStrongSignal(this.state, this.world, new BlockVector(x, y, z), 0);
        this.red *= (float) (color >> 16 & 255) / 255.0F;
        this.green *= (float) (color >> 8 & 255) / 255.0F;
        this.blue *= (float) (color & 255) / 255.0F;
    }

    @Override
    public int getFxLayer() {
        return 1;
    }

    @Override
    public void renderParticle(BufferBuilder bbf, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
        // Same quarter-cell fallback as the sprite sheet when there is no sprite.
        float minU = ((float) this.spriteColumn + this.uOffset / 4.0F) / 16.0F;
        // Slightly under 1/64, a quarter of one 1/16 cell, so the slice stays inside its cell.
        float maxU = minU + 0.015609375F;
        float minV = ((float) this.spriteRow + this.vOffset / 4.0F) / 16.0F;
        float maxV = minV + 0.015609375F;
        float size = 0.1F * this.scale;

        if (this.sprite != null) {
            // uOffset and vOffset lie in [0, 3), so the slice is one of the sprite's 4x4 cells
            // (shifted by the fraction).
            minU = this.sprite.getInterpolatedU(this.uOffset / 4.0F * 16.0F);
            maxU = this.sprite.getInterpolatedU((this.uOffset + 1.0F) / 4.0F * 16.0F);
            minV = this.sprite.getInterpolatedV(this.vOffset / 4.0F * 16.0F);
            maxV = this.sprite.getInterpolatedV((this.vOffset + 1.0F) / 4.0F * 16.0F);
        }

        // The position is blended between the last and the current tick and made relative to the
        // camera.
        float x = (float) (this.prevX + (this.posX - this.prevX) * (double) partialTicks - cameraX);
        float y = (float) (this.prevY + (this.posY - this.prevY) * (double) partialTicks - cameraY);
        float z = (float) (this.prevZ + (this.posZ - this.prevZ) * (double) partialTicks - cameraZ);
        int light = this.getLightColor(partialTicks);
        // The packed light holds sky light in the high 16 bits and block light in the low 16.
        int skyLight = light >> 16 & 65535;
        int blockLight = light & 65535;
        // The four corners go round the quad in order; the rotate terms span it across the view at
        // half-width size.
        bbf.pos((double) (x - rotateX * size - rotateZ * size), (double) (y - rotateY * size), (double) (z - rotateXZ * size - rotateYZ * size)).tex(minU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
        bbf.pos((double) (x - rotateX * size + rotateZ * size), (double) (y + rotateY * size), (double) (z - rotateXZ * size + rotateYZ * size)).tex(minU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
        bbf.pos((double) (x + rotateX * size + rotateZ * size), (double) (y + rotateY * size), (double) (z + rotateXZ * size + rotateYZ * size)).tex(maxU, minV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
        bbf.pos((double) (x + rotateX * size - rotateZ * size), (double) (y - rotateY * size), (double) (z + rotateXZ * size - rotateYZ * size)).tex(maxU, maxV).color(this.red, this.green, this.blue, 1.0F).lightmap(skyLight, blockLight).endVertex();
    }
}
