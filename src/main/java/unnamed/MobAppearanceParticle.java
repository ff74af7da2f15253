/*
 * A 30-tick layer-3 effect that draws a BouncingBlob entity model fixed in front of the viewer,
 * tilting it downward while it fades in and out. The entity is created on the first tick, so
 * nothing is drawn before then. After that, renderParticle sets up its own blend, lighting and
 * matrix state around a single renderEntity call.
 */
package unnamed;

public final class MobAppearanceParticle extends Particle {

    private final RenderManager renderManager;
    /**
     * Null until the first tick creates it, and renderParticle draws nothing while it is null.
     */
    private EntityLivingBase2 entity;

    protected MobAppearanceParticle(RenderManager renderManager, World2 worldIn, double posXIn, double posYIn, double posZIn) {
        super(worldIn, posXIn, posYIn, posZIn, 0.0D, 0.0D, 0.0D);
        this.renderManager = renderManager;
        red = 1.0F;
        green = 1.0F;
        blue = 1.0F;
        // Zero motion and gravity: the effect is placed relative to the viewer in renderParticle,
        // and the particle's own position is not used there.
        motionX = 0.0D;
        motionY = 0.0D;
        motionZ = 0.0D;
        gravity = 0f;
        maxAge = 30;
    }

    @Override
    public int getFxLayer() {
        return 3;
    }

    @Override
    public void tick() {
        super.tick();

        // Builds the entity lazily on the first tick; later ticks reuse it.
        if (entity == null) {
            BouncingBlob creaturey = new BouncingBlob(world);
            creaturey.resetSquash();
            entity = creaturey;
        }
    }

    @Override
    public void renderParticle(BufferBuilder buffer, Entity2 entityIn, float i, float j, float k, float l, float x, float z) {
        if (entity != null) {
            RenderManager renderManager = this.renderManager;
            renderManager.setRenderPosition(cameraX, cameraY, cameraZ);
            // f5 runs from 0 to 1 over the life. Alpha 0.05 + 0.5·sin(π·f5) peaks at 0.55 halfway,
            // and the pitch term 60 − 150·f5 swings the model from 60° to −90°.
            float f4 = ((float) age + i) / (float) maxAge;
            float f5 = f4;
            GlStateManager.depthMask(true);
            GlStateManager.enableBlend();
            GlStateManager.disableLighting();
            GlStateManager.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
            float f6 = 240f;
            float f7 = 240f;
            // Fixed 240/240 lightmap coordinates, independent of where the particle is in the
            // world.
            GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, f6, f7);
            // Transforms are applied in the viewer's frame: lift by 1.8, turn by the viewer's yaw
            // and pitch plus the tilt, push 1.5 ahead, then shrink; popMatrix undoes all of it.
            GlStateManager.pushMatrix();
            final float s1 = 0.42553192f;
            GlStateManager.color(1f, 1f, 1f, 0.05f + 0.5f * MathHelper.sin(f5 * 3.14159265f));
            GlStateManager.translate(0.0f, 1.8f, 0.0f);
            GlStateManager.rotate(180.0f - entityIn.rotationYaw, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(60.0f - 150.0f * f5 - entityIn.rotationPitch, 1.0f, 0.0f, 0.0f);
            GlStateManager.translate(0.0f, -0.4f, -1.5f);
            GlStateManager.scale(s1, s1, s1);
            // Zeroing the entity's own rotations keeps the model facing the same way every frame,
            // so only the matrix above orients it.
            entity.rotationYaw = 0;
            entity.prevRotationYaw = 0;
            entity.rotationYawHead = 0;
            entity.prevRotationPitch = 0;
            renderManager.renderEntity(entity, 0.0, 0.0, 0.0, 0.0f, i, false);
            GlStateManager.popMatrix();
            GlStateManager.disableLighting();
        }
    }
}
