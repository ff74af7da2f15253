/*
 * Draws the guardian and, while it has an attack target, a beam from its eye height to the middle
 * of the target's bounding box. The beam is a spinning pair of crossed textured planes with a cap
 * at the far end. Its colour moves from purple toward yellow as attack progress grows, and its
 * texture scrolls with world time. shouldRender is widened so that the beam still draws when the
 * guardian itself is culled but the segment to its target is on screen.
 */
package unnamed;

public class GuardianRenderer extends LeashingMobRenderer<Guardian> {

    private static final NamespacedId TEXTURE;
    private static final TypedResourceLocation BEAM_MODEL_TEXTURE;
    private static final NamespacedId beamTexture;

    public GuardianRenderer(final RenderManager renderManager) {
        super(renderManager, new GuardianModel(renderManager.minecraft), 0.5f);
    }

    @Override
    public boolean shouldRender(final Guardian tentacle, final Frustum world, final double x, final double y, final double z) {
        // The parent's culling is checked first. When it fails, a box spanning eye to target is
        // tested against the frustum, using partialTicks 1.0 so that current positions are used.
        if (super.shouldRender(tentacle, world, x, y, z)) {
            return true;
        }
        if (tentacle.hasTarget()) {
            final EntityLivingBase2 target = tentacle.getAttackTarget();
            if (target != null) {
                final Vec3 vec3 = this.getInterpolatedPos(target, target.boundingBox.getYSize() * 0.5, 1.0f);
                final Vec3 vec4 = this.getInterpolatedPos(tentacle, tentacle.getEyeHeight(), 1.0f);
                if (world.isVisible(new AxisAlignedBB2(vec4.x, vec4.y, vec4.z, vec3.x, vec3.y, vec3.z))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear interpolation from the last-tick position to the current one, plus yOffset on y. For
     * example, lastTickPosX 10, posX 14 and partialTicks 0.25 give 11.
     */
    private Vec3 getInterpolatedPos(final EntityLivingBase2 entity, final double yOffset, final float partialTicks) {
        final double d0 = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        final double d2 = yOffset + entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        final double d3 = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        return new Vec3(d0, d2, d3);
    }

    @Override
    public void doRender(final Guardian tentacle, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        // The body is drawn first, and the beam is added only when getAttackTarget returns a
        // target.
        super.doRender(tentacle, x, y, z, entityYaw, partialTicks);
        final EntityLivingBase2 target = tentacle.getAttackTarget();
        if (target != null) {
            final float f1 = tentacle.getAttackProgress(partialTicks);
            final Tessellator renderContext = this.renderManager.renderContext;
            final BufferBuilder buffer = renderContext.getBuffer();
            this.bindTexture(GuardianRenderer.BEAM_MODEL_TEXTURE);
            GlStateManager.texParameteri(3553, 10242, 10497);
            GlStateManager.texParameteri(3553, 10243, 10497);
            GlStateManager.enableRescaleNormal();
            GlStateManager.enableNormalize();
            GlStateManager.disableAlpha();
            GlStateManager.depthMask(true);
            GlProgramFunctions.setLightmapTextureCoords(GlProgramFunctions.lightmapTexUnit, 240.0f, 240.0f);
            // Source colour weighted by alpha is added with factor ONE onto what is behind, so the
            // beam brightens the scene.
            GlStateManager.tryBlendFuncSeparate(SourceFactor.SRC_ALPHA, DestFactor.ONE, SourceFactor.ONE, DestFactor.ZERO);
            // The time in ticks drives both the scroll and the spin. f4 is the fractional part of
            // half that time, so the texture offset repeats every 2 ticks.
            final float f3 = tentacle.world.getTotalWorldTime() + partialTicks;
            final float f4 = f3 * 0.5f % 1.0f;
            final float f5 = tentacle.getEyeHeight();
            GlStateManager.pushMatrix();
            GlStateManager.translate((float)x, (float)y + f5, (float)z);
            final Vec3 vec3 = this.getInterpolatedPos(target, target.boundingBox.getYSize() * 0.5, partialTicks);
            final Vec3 vec4 = this.getInterpolatedPos(tentacle, f5, partialTicks);
            // The beam direction runs from eye to target. Its length plus 1 becomes the quad
            // height d0.
            Vec3 vec5 = vec3.subtract(vec4);
            double d0 = vec5.length() + 1.0;
            vec5 = vec5.normalize();
            // acos(y) is the tilt from the vertical axis and atan2 gives the heading. Together the
            // two rotations align local +Y with the beam.
            final float f6 = (float)Math.acos(vec5.y);
            final float f7 = -(float)Math.atan2(vec5.z, vec5.x);
            GlStateManager.rotate((1.5707964f + f7) * 57.295776f, 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(f6 * 57.295776f, 1.0f, 0.0f, 0.0f);
            // The spin angle advances by 0.075 radians per tick, in the negative direction.
            final double d2 = f3 * 0.05 * -1.5;
            buffer.begin(7, VertexFormats.chunkFormat);
            // The colour depends on progress squared. At f1 = 0 it is (64, 32, 128) and at f1 = 1
            // it is (255, 223, 64). At f1 = 0.5, f1² = 0.25 gives (111, 79, 112).
            final int j = 64 + (int)(f1 * f1 * 191.0f);
            final int k = 32 + (int)(f1 * f1 * 191.0f);
            final int l = 128 - (int)(f1 * f1 * 64.0f);
            // Four cap corners lie at radius 0.282, 90° apart starting from 45°. The four side
            // points at radius 0.2 are at 0°, 90°, 180° and 270°.
            double d5 = 0.0 + Math.cos(d2 + 2.356194490192345) * 0.282;
            double d6 = 0.0 + Math.sin(d2 + 2.356194490192345) * 0.282;
            double d7 = 0.0 + Math.cos(d2 + 0.7853981633974483) * 0.282;
            double d8 = 0.0 + Math.sin(d2 + 0.7853981633974483) * 0.282;
            double d9 = 0.0 + Math.cos(d2 + 3.9269908169872414) * 0.282;
            double d10 = 0.0 + Math.sin(d2 + 3.9269908169872414) * 0.282;
            double d11 = 0.0 + Math.cos(d2 + 5.497787143782138) * 0.282;
            double d12 = 0.0 + Math.sin(d2 + 5.497787143782138) * 0.282;
            double d13 = 0.0 + Math.cos(d2 + 3.141592653589793) * 0.2;
            double d14 = 0.0 + Math.sin(d2 + 3.141592653589793) * 0.2;
            double d15 = 0.0 + Math.cos(d2 + 0.0) * 0.2;
            double d16 = 0.0 + Math.sin(d2 + 0.0) * 0.2;
            double d17 = 0.0 + Math.cos(d2 + 1.5707963267948966) * 0.2;
            double d18 = 0.0 + Math.sin(d2 + 1.5707963267948966) * 0.2;
            double d19 = 0.0 + Math.cos(d2 + 4.71238898038469) * 0.2;
            double d20 = 0.0 + Math.sin(d2 + 4.71238898038469) * 0.2;
            // v runs from f4 − 1 to that plus 2.5 × length, so the texture repeats 2.5 times per
            // unit of beam and slides with f4.
            final double d23 = -1.0f + f4;
            final double d24 = d0 * 2.5 + d23;
            // Two quads are built from opposite points (180° with 0°, then 90° with 270°), forming
            // crossed planes along the axis. Both use the u range 0 to 0.4999 of the texture.
            buffer.pos(d13, d0, d14).tex(0.4999, d24).color(j, k, l, 255).endVertex();
            buffer.pos(d13, 0.0, d14).tex(0.4999, d23).color(j, k, l, 255).endVertex();
            buffer.pos(d15, 0.0, d16).tex(0.0, d23).color(j, k, l, 255).endVertex();
            buffer.pos(d15, d0, d16).tex(0.0, d24).color(j, k, l, 255).endVertex();
            buffer.pos(d17, d0, d18).tex(0.4999, d24).color(j, k, l, 255).endVertex();
            buffer.pos(d17, 0.0, d18).tex(0.4999, d23).color(j, k, l, 255).endVertex();
            buffer.pos(d19, 0.0, d20).tex(0.0, d23).color(j, k, l, 255).endVertex();
            buffer.pos(d19, d0, d20).tex(0.0, d24).color(j, k, l, 255).endVertex();
            double d25 = 0.0;
            // The cap at height d0 uses the u range 0.5 to 1 and switches between the upper and
            // lower halves of v on alternate ticks.
            if (tentacle.ticksExisted % 2 == 0) {
                d25 = 0.5;
            }
            buffer.pos(d5, d0, d6).tex(0.5, d25 + 0.5).color(j, k, l, 255).endVertex();
            buffer.pos(d7, d0, d8).tex(1.0, d25 + 0.5).color(j, k, l, 255).endVertex();
            buffer.pos(d11, d0, d12).tex(1.0, d25).color(j, k, l, 255).endVertex();
            buffer.pos(d9, d0, d10).tex(0.5, d25).color(j, k, l, 255).endVertex();
            renderContext.draw();
            GlStateManager.popMatrix();

        }
    }

    @Override
    protected NamespacedId getEntityTexture(final Guardian tentacle) {
        return GuardianRenderer.TEXTURE;
    }

    static {
        TEXTURE = new NamespacedId("textures/entity/guardian.png");
        BEAM_MODEL_TEXTURE = new TypedResourceLocation("textures/entity/guardian_beam.png");
        beamTexture = GuardianRenderer.BEAM_MODEL_TEXTURE;
    }

}
