/*
 * Builds footprint particles: createParticle captures the factory's texture manager and
 * tessellator and returns an anonymous Particle that never moves and draws its own quad. tick
 * raises age once per game tick and expires the particle after it passes maxAge. renderParticle
 * turns that age, plus partialTicks, into a fade, so the print dims smoothly between ticks rather
 * than in one-tick steps. The texture, blend state and draw call all come from inside
 * renderParticle, which turns blending on before it draws and off again afterwards.
 */
package unnamed;

/**
 * Footprints: a flat print just above the ground that stays 200 ticks and fades out over the
 * second half of its life. It binds the footprint texture and draws itself, so it sits on
 * layer 3. Speed and args are ignored.
 */
public final class FootstepFactory implements ParticleProvider {
    private static final TypedResourceLocation footprintTexture = new TypedResourceLocation("textures/particle/footprint.png");
    private final TextureManager textureManager;
    private final Tessellator tessellator;

    public FootstepFactory(TextureManager textureManager, Tessellator tessellator) {
        this.textureManager = textureManager;
        this.tessellator = tessellator;
    }

    @Override
    public Particle createParticle(int typeId, World2 world, double x, double y, double z, double velX, double velY, double velZ, int... args) {
        // Copied into locals so the anonymous particle below captures the two objects directly.
        TextureManager textureManager = this.textureManager;
        Tessellator tessellator = this.tessellator;
        // Java runs the initializer block after this super constructor, so the motion it zeros
        // overrides whatever the constructor set, and the print stays exactly where it was
        // spawned.
        return new Particle(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            {
                this.motionX = 0.0D;
                this.motionY = 0.0D;
                this.motionZ = 0.0D;
                // At 20 ticks a second this is ten seconds of life before tick expires the print.
                this.maxAge = 200;
            }

            @Override
            public int getFxLayer() {
                return 3;
            }

            @Override
            public void renderParticle(BufferBuilder buffer, Entity2 entity, float partialTicks, float rotateX, float rotateY, float rotateXZ, float rotateZ, float rotateYZ) {
                // Fraction of life used, interpolated between ticks: age 150 with partialTicks 0.5
                // gives 150.5 / 200 = 0.7525, so the alpha below is (2 - 1.505) * 0.2 = 0.099.
                float progress = ((float) this.age + partialTicks) / (float) this.maxAge;
                // Full strength for the first half, then fading to nothing; never more than 0.2.
                float alpha = MathHelper.clamp(2.0F - progress * 2.0F, 0.0F, 1.0F) * 0.2F;
                // Half the side length: the quad spans 0.25 blocks, centred on the particle's
                // position.
                float half = 0.125F;
                // Vertices are built as offsets from cameraX, cameraY and cameraZ rather than as
                // world coordinates.
                float x = (float) (this.posX - cameraX);
                // Lifted a little off the ground so the print doesn't flicker into it.
                float y = (float) (this.posY - cameraY) + 0.015F;
                float z = (float) (this.posZ - cameraZ);
                // Shaded by the light where the print lies.
                int light = this.world.getCombinedLight(this.posX, this.posY, this.posZ, 0);
                // Takes the larger of bits 16 to 23 and bits 0 to 7 of the packed light over 240:
                // a value holding 240 in the upper half and 0 in the lower gives max(240, 0) / 240
                // = 1.0.
                float brightness = (float) Math.max(light >> 16 & 255, light & 255) / 240.0F;
                textureManager.bindTexture(footprintTexture);
                GlStateManager.enableBlend();
                // Source-alpha blending is what lets the computed alpha fade the print; it is
                // switched off again right after the draw.
                GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
                buffer.begin(7, VertexFormats.guiFormat);
                // The corners run (-x,+z), (+x,+z), (+x,-z), (-x,-z) on one height, so the quad
                // lies flat and faces up; the lightmap gets the two 16-bit halves of the packed
                // light.
                buffer.pos((double) (x - half), (double) y, (double) (z + half)).tex(0.0F, 1.0F).color(brightness, brightness, brightness, alpha).lightmap(light >> 16 & 65535, light & 65535).endVertex();
                buffer.pos((double) (x + half), (double) y, (double) (z + half)).tex(1.0F, 1.0F).color(brightness, brightness, brightness, alpha).lightmap(light >> 16 & 65535, light & 65535).endVertex();
                buffer.pos((double) (x + half), (double) y, (double) (z - half)).tex(1.0F, 0.0F).color(brightness, brightness, brightness, alpha).lightmap(light >> 16 & 65535, light & 65535).endVertex();
                buffer.pos((double) (x - half), (double) y, (double) (z - half)).tex(0.0F, 0.0F).color(brightness, brightness, brightness, alpha).lightmap(light >> 16 & 65535, light & 65535).endVertex();
                // Drawn here, while blending is still on, so the quad is blended before the state
                // is reset.
                tessellator.draw();
                GlStateManager.disableBlend();
            }

            @Override
            public void tick() {
                // The comparison uses age before the increment, so with maxAge 200 the particle
                // expires on the tick that sees age 200, which is its 201st tick.
                if (this.age++ >= this.maxAge) {
                    this.setExpired();
                }
            }
        };
    }
}
