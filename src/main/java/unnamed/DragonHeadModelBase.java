/*
 * Builds the dragon head from boxes on a 256x256 texture, with the jaw as a child part of the
 * head, and poses both each frame before drawing. renderBody turns the whole head by the yaw and
 * pitch it is given in degrees and opens the jaw from jawOpen. The translate and scale are applied
 * to the current GL matrix and are not undone here, so the caller has to restore it after
 * head.render, which draws the jaw along with the head.
 */
package unnamed;

/**
 * The dragon head skull: head with snout, nostrils and scales, and a jaw opened by the animation
 * argument (limbSwing) of renderBody.
 */
public class DragonHeadModelBase extends ModelBase {
    public ModelPart head;
    public ModelPart jaw;

    public DragonHeadModelBase(GameClient client) {
        this.textureWidth = 256;
        this.textureHeight = 256;
        this.head = new ModelPart(client, this, 0, 0).setTextureSize(256, 256);
        this.head.setTextureOffset(112, 30).addBox(-6.0F, -1.0F, -24.0F, 12, 5, 16, 0.0F);
        this.head.setTextureOffset(112, 0).addBox(-8.0F, -8.0F, -10.0F, 16, 16, 16, 0.0F);
        // Only the x=-5 scale and nostril are added while mirror is set, and it is cleared before
        // their x=3 counterparts are added.
        this.head.mirror = true;
        this.head.setTextureOffset(0, 0).addBox(-5.0F, -12.0F, -4.0F, 2, 4, 6, 0.0F);
        this.head.setTextureOffset(112, 0).addBox(-5.0F, -3.0F, -22.0F, 2, 2, 4, 0.0F);
        this.head.mirror = false;
        this.head.setTextureOffset(0, 0).addBox(3.0F, -12.0F, -4.0F, 2, 4, 6, 0.0F);
        this.head.setTextureOffset(112, 0).addBox(3.0F, -3.0F, -22.0F, 2, 2, 4, 0.0F);
        this.jaw = new ModelPart(client, this, 0, 0).setTextureSize(256, 256);
        this.jaw.setRotationPoint(0.0F, 4.0F, -8.0F);
        this.jaw.setTextureOffset(176, 65).addBox(-6.0F, 0.0F, -16.0F, 12, 4, 16, 0.0F);
        this.head.addChild(this.jaw);
    }

    @Override
    public void renderBody(Entity2 entity, float jawOpen, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The angle runs from 0 to 0.4 radians and repeats every 10 units of jawOpen; for example,
        // jawOpen 2.5 gives (sin(π/2)+1)*0.2 = 0.4, fully open.
        this.jaw.rotateAngleX = (float) (Math.sin((double) (jawOpen * (float) Math.PI * 0.2F)) + 1.0D) * 0.2F;
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
        GlStateManager.translate(0.0F, -0.374375F, 0.0F);
        GlStateManager.scale(0.75F, 0.75F, 0.75F);
        this.head.render(scale);
    }
}
