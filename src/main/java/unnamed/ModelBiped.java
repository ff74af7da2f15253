/*
 * Builds the villager-shaped parts once, in the constructor. On each renderBody call it poses them
 * with setAngles, then draws the head (with its nose), the body, the legs and the arms. The head's
 * pitch and yaw follow the given angles, the arms hold one fixed pose, and the legs swing in
 * opposite phase.
 */
package unnamed;

/**
 * The villager-shaped model: head with a nose, robed body, crossed arms and two legs.
 */
public abstract class ModelBiped extends ModelBase {
    public ModelPart headPart;
    public ModelPart bodyPart;
    public ModelPart armsPart;
    public ModelPart rightLegPart;
    public ModelPart leftLegPart;
    public ModelPart nosePart;

    /**
     * scale grows every box on each side by that amount, and yOffset shifts the rotation points
     * down.
     */
    public ModelBiped(GameClient client, float scale, float yOffset, int textureWidth, int textureHeight) {
        this.headPart = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.headPart.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.headPart.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
        this.nosePart = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.nosePart.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
        this.nosePart.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
        // The nose is a child, so it renders inside the head's transform: it turns with the head,
        // and its rotation point is measured from the head's.
        this.headPart.addChild(this.nosePart);
        this.bodyPart = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.bodyPart.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.bodyPart.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, scale);
        // The robe overlays the body using texture (0, 38). It is 18 pixels tall and grown by
        // another half pixel, so it sits just outside the body box.
        this.bodyPart.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
        this.armsPart = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.armsPart.setRotationPoint(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
        this.armsPart.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        this.armsPart.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        // Two 4x8x4 arm boxes and an 8x4x4 bar between them make up the crossed arms as a single
        // part.
        this.armsPart.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, scale);
        this.rightLegPart = new ModelPart(client, this, 0, 22).setTextureSize(textureWidth, textureHeight);
        this.rightLegPart.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        this.rightLegPart.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.leftLegPart = new ModelPart(client, this, 0, 22).setTextureSize(textureWidth, textureHeight);
        // mirror must be set before addBox, because addBox reads it to swap x and flip the faces.
        this.leftLegPart.mirror = true;
        this.leftLegPart.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
        this.leftLegPart.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Posing first makes each draw use the angles passed to this call.
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.headPart.render(scale);
        this.bodyPart.render(scale);
        this.rightLegPart.render(scale);
        this.leftLegPart.render(scale);
        this.armsPart.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // Multiplying by pi / 180 converts the degree inputs to radians.
        this.headPart.rotateAngleY = netHeadYaw * 0.017453292F;
        this.headPart.rotateAngleX = headPitch * 0.017453292F;
        // Every pose resets the arms to this fixed point and tilt, replacing the yOffset-based
        // point set in the constructor.
        this.armsPart.rotationPointY = 3.0F;
        this.armsPart.rotationPointZ = -1.0F;
        this.armsPart.rotateAngleX = -0.75F;
        // The swing amplitude is 0.7 radians times limbSwingAmount, and the left leg's added pi
        // puts it in opposite phase. For example, limbSwing 0 and amount 1 give 0.7 for the right
        // leg and -0.7 for the left.
        this.rightLegPart.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        this.leftLegPart.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * 0.5F;
        this.rightLegPart.rotateAngleY = 0.0F;
        this.leftLegPart.rotateAngleY = 0.0F;
    }
}
