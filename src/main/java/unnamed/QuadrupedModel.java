/*
 * Builds the head, body and four leg boxes around one leg height, poses them in setAngles, and
 * draws them in renderBody, which calls setAngles first and then renders every part.
 */
package unnamed;

/**
 * Four-legged model: head, body turned level, four legs swinging in diagonal pairs. Children draw
 * a larger head over a half-size body, moved by babyYOffset/babyZOffset.
 */
public abstract class QuadrupedModel extends ModelBase {
    public ModelPart head;
    public ModelPart body;
    public ModelPart backRightLeg;
    public ModelPart backLeftLeg;
    public ModelPart frontRightLeg;
    public ModelPart frontLeftLeg;
    protected float babyYOffset = 8.0F;
    protected float babyZOffset = 4.0F;

    /**
     * legHeight raises the head and body and sets the leg pivots so each leg's bottom lands at y =
     * 24; with legHeight 6 the head pivot sits at 12, the body at 11 and the legs at 18.
     */
    public QuadrupedModel(GameClient client, int legHeight, float scale) {
        this.head = new ModelPart(client, this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
        this.head.setRotationPoint(0.0F, (float) (18 - legHeight), -6.0F);
        this.body = new ModelPart(client, this, 28, 8);
        this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
        this.body.setRotationPoint(0.0F, (float) (17 - legHeight), 2.0F);
        // All four legs use texture offset 0,16, so they draw from the same region.
        this.backRightLeg = new ModelPart(client, this, 0, 16);
        this.backRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.backRightLeg.setRotationPoint(-3.0F, (float) (24 - legHeight), 7.0F);
        this.backLeftLeg = new ModelPart(client, this, 0, 16);
        this.backLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.backLeftLeg.setRotationPoint(3.0F, (float) (24 - legHeight), 7.0F);
        this.frontRightLeg = new ModelPart(client, this, 0, 16);
        this.frontRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.frontRightLeg.setRotationPoint(-3.0F, (float) (24 - legHeight), -5.0F);
        this.frontLeftLeg = new ModelPart(client, this, 0, 16);
        this.frontLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.frontLeftLeg.setRotationPoint(3.0F, (float) (24 - legHeight), -5.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        if (this.isChild) {
            GlStateManager.pushMatrix();
            // A child's head is shifted by babyYOffset and babyZOffset times scale (8 and 4 by
            // default) inside its own push and pop, so the shift does not reach the body.
            GlStateManager.translate(0.0F, this.babyYOffset * scale, this.babyZOffset * scale);
            this.head.render(scale);
            GlStateManager.popMatrix();
            // This matrix stays pushed over the body and legs and is popped after them, so the
            // push here and the pop below must stay paired.
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            // After halving, the body and legs move down by 24 * scale in the scaled space, which
            // is half that in model units.
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else {
            this.head.render(scale);
        }
        this.body.render(scale);
        this.backRightLeg.render(scale);
        this.backLeftLeg.render(scale);
        this.frontRightLeg.render(scale);
        this.frontLeftLeg.render(scale);
        if (this.isChild) {
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // 0.017453292 is pi / 180, turning the degree angles into radians.
        this.head.rotateAngleX = headPitch * 0.017453292F;
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        // Pi / 2 tips the upright body box over so it lies level.
        this.body.rotateAngleX = ((float) Math.PI / 2F);
        // Each leg swings by cos(limbSwing * 0.6662) * 1.4 * limbSwingAmount; back right and front
        // left share one phase and the other two are offset by pi, so diagonal pairs move
        // together; with limbSwingAmount 0 every leg hangs straight.
        this.backRightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.backLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.frontRightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.frontLeftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }
}
