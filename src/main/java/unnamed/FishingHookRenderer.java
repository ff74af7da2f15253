/*
 * Draws the bobber as a camera-facing square at half scale, then a black line made of 17 points
 * from the angler's rod tip to the hook. The rod tip is placed differently for the local
 * first-person player, who is offset from the eye by the hand scale and swing, than for everyone
 * else, who is offset from the body yaw. When the hook has no angler, nothing is drawn. Positions
 * are interpolated between ticks with partialTicks, so the line follows both entities smoothly.
 */
package unnamed;

public class FishingHookRenderer extends EntityRenderer<FishingHook> {

    private static final NamespacedId TEXTURE;

    public FishingHookRenderer(final RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void doRender(final FishingHook hook, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        final EntityPlayer2 player = hook.getAngler();
        // Without an angler there is no end point for the line, so the hook itself is skipped as
        // well.
        if (player == null || this.renderOutlines) {
            return;
        }
        GlStateManager.pushMatrix();
        GlStateManager.translate((float)x, (float)y, (float)z);
        GlStateManager.enableBlend();
        GlStateManager.scale(0.5f, 0.5f, 0.5f);
        this.bindEntityTexture(hook);
        final Tessellator renderContext = this.renderManager.renderContext;
        final BufferBuilder buffer = renderContext.getBuffer();
        // These two rotations turn the square toward the camera. When thirdPersonView is 2, the
        // pitch rotation is negated.
        GlStateManager.rotate(180.0f - this.renderManager.playerViewY, 0.0f, 1.0f, 0.0f);
        GlStateManager.rotate((float)((GameSettings.thirdPersonView == 2) ? -1 : 1) * -this.renderManager.playerViewX, 1.0f, 0.0f, 0.0f);
        if (this.renderOutlines) {
            GlStateManager.enableLightmap();
            GlStateManager.setBrightness(this.getBrightnessForRender(hook));
        }
        buffer.begin(7, VertexFormats.handFormat);
        // The texture coordinates pick a one-sixteenth-wide cell of the particle sheet: u from
        // 0.0625 to 0.125, v from 0.125 to 0.1875.
        buffer.pos(-0.5, -0.5, 0.0).tex(0.0625, 0.1875).normal(0.0f, 1.0f, 0.0f).endVertex();
        buffer.pos(0.5, -0.5, 0.0).tex(0.125, 0.1875).normal(0.0f, 1.0f, 0.0f).endVertex();
        buffer.pos(0.5, 0.5, 0.0).tex(0.125, 0.125).normal(0.0f, 1.0f, 0.0f).endVertex();
        buffer.pos(-0.5, 0.5, 0.0).tex(0.0625, 0.125).normal(0.0f, 1.0f, 0.0f).endVertex();
        renderContext.draw();
        if (this.renderOutlines) {
            GlStateManager.disableLightmap();
            GlStateManager.restoreLightmap();
        }
        GlStateManager.disableBlend();
        GlStateManager.popMatrix();
        // i is +1 for right-handed players and -1 for left-handed ones. It is flipped when the
        // main hand does not hold a fishing rod, so the line moves to the other side. For example,
        // a right-handed player with the rod in the off hand gets i = -1.
        int i = (player.getPrimaryHand() == HandSide.RIGHT) ? 1 : -1;
        final ItemStack2 itemStack = ((EntityLivingBase2)player).getHeldItemMainhand();
        if (itemStack.getItem() != Items.FISHING_ROD) {
            i = -i;
        }
        // Swing offset sin(sqrt(s)·π) is 0 at the start and end of a swing and peaks at s = 0.25,
        // where sqrt gives 0.5 and sin(π/2) = 1.
        final float f = MathHelper.sin(MathHelper.sqrt(player.getSwingProgress(partialTicks)) * 3.1415927f);
        // The interpolated body yaw is converted to radians and used only by the third-person
        // branch.
        final float f2 = (player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks) * 0.017453292f;
        final double d3 = MathHelper.sin(f2);
        final double d4 = MathHelper.cos(f2);
        final double d5 = i * 0.35;
        double d6;
        double d7;
        double d8;
        double d9;
        // In first person for the local player, the tip starts as an offset scaled by handScale
        // percent. It is rotated by pitch, then yaw, then the swing. The eye height goes into d9
        // so that it is added to the vertical difference later.
        if (GameSettings.thirdPersonView <= 0 && player == this.renderManager.minecraft.player) {
            final float f3 = GameSettings.handScale / 100.0f;
            Vec3 vec3 = new Vec3(i * -0.36 * f3, -0.045 * f3, 0.4);
            vec3 = vec3.rotateX(-(player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks) * 0.017453292f);
            vec3 = vec3.rotateY(-(player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks) * 0.017453292f);
            vec3 = vec3.rotateY(f * 0.5f);
            vec3 = vec3.rotateX(-f * 0.7f);
            d6 = player.prevPosX + (player.posX - player.prevPosX) * partialTicks + vec3.x;
            d7 = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + vec3.y;
            d8 = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks + vec3.z;
            d9 = player.getEyeHeight();
        }
        else {
            // Here the tip sits 0.35 to the side (signed by i) and 0.8 forward along the body yaw,
            // 0.45 below eye height. Sneaking lowers it by another 0.1875 through d9.
            d6 = player.prevPosX + (player.posX - player.prevPosX) * partialTicks - d4 * d5 - d3 * 0.8;
            d7 = player.prevPosY + player.getEyeHeight() + (player.posY - player.prevPosY) * partialTicks - 0.45;
            d8 = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks - d3 * d5 + d4 * 0.8;
            d9 = (player.isSneaking() ? -0.1875 : 0.0);
        }
        final double d10 = hook.prevPosX + (hook.posX - hook.prevPosX) * partialTicks;
        // The hook end is raised by 0.25, matching the 0.25 added to every line vertex below.
        final double d11 = hook.prevPosY + (hook.posY - hook.prevPosY) * partialTicks + 0.25;
        final double d12 = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * partialTicks;
        double d13 = (float)(d6 - d10);
        double d14 = (float)(d7 - d11) + d9;
        double d15 = (float)(d8 - d12);
        GlStateManager.disableLineSmooth();
        GlStateManager.enableRescaleNormal();
        buffer.begin(3, VertexFormats.lineFormat);
        // Each t = j/16 from 0 to 1 moves linearly in x and z but by t(t+1)/2 vertically. The line
        // therefore starts at the hook, ends at the tip and bends. For example, t = 0.5 covers
        // 0.375 of the height difference.
        for (int j = 0; j <= 16; ++j) {
            final float f4 = j / 16.0f;
            buffer.pos(x + d13 * f4, y + d14 * (f4 * f4 + f4) * 0.5 + 0.25, z + d15 * f4).color(0, 0, 0, 255).endVertex();
        }
        renderContext.draw();
        GlStateManager.disableRescaleNormal();
        GlStateManager.enableLineSmooth();
        super.doRender(hook, x, y, z, entityYaw, partialTicks);
    }

    @Override
    protected NamespacedId getEntityTexture(final FishingHook hook) {
        return FishingHookRenderer.TEXTURE;
    }

    static {
        TEXTURE = new NamespacedId("textures/particle/particles.png");
    }

}
