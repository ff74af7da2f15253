/*
 * Biped model that adds a small nose box to the inherited nosePart and a flat top box to headPart,
 * with two smaller boxes chained under the top box, on a 64x128 texture. setAngles resets
 * nosePart's offsets and rotation on every call and gives it a slow wobble whose speed depends on
 * the entity id; when sleeping is set, a fixed tilted pose overrides the X angle and offsets.
 */
package unnamed;

public final class ModelSkeletonHead extends ModelBiped {

    public boolean sleeping;
    public final ModelPart nose;
    public final ModelPart head;

    public ModelSkeletonHead(GameClient client, float scale) {
        super(client, scale, 0.0F, 64, 128);

        this.nose = (new ModelPart(client, this)).setTextureSize(64, 128);
        this.nose.setRotationPoint(0.0F, -2.0F, 0.0F);
        this.nose.setTextureOffset(0, 0).addBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
        this.nosePart.addChild(this.nose);
        this.head = (new ModelPart(client, this)).setTextureSize(64, 128);
        this.head.setRotationPoint(-5.0F, -10.03125F, -5.0F);
        this.head.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
        this.headPart.addChild(this.head);
        ModelPart modelPart = (new ModelPart(client, this)).setTextureSize(64, 128);
        modelPart.setRotationPoint(1.75F, -4.0F, 2.0F);
        modelPart.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
        modelPart.rotateAngleX = -0.05235988F;
        modelPart.rotateAngleZ = 0.02617994F;
        // Each further box is a child of the previous one, so its rotation point and angles are
        // relative to its parent and the small tilts build up down the chain.
        this.head.addChild(modelPart);
        ModelPart modelPart1 = (new ModelPart(client, this)).setTextureSize(64, 128);
        modelPart1.setRotationPoint(1.75F, -4.0F, 2.0F);
        modelPart1.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
        modelPart1.rotateAngleX = -0.10471976F;
        modelPart1.rotateAngleZ = 0.05235988F;
        modelPart.addChild(modelPart1);
        ModelPart modelPart2 = (new ModelPart(client, this)).setTextureSize(64, 128);
        modelPart2.setRotationPoint(1.75F, -2.0F, 2.0F);
        modelPart2.setTextureOffset(0, 95).addBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
        modelPart2.rotateAngleX = -0.20943952F;
        modelPart2.rotateAngleZ = 0.10471976F;
        modelPart1.addChild(modelPart2);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.nosePart.offsetX = 0.0F;
        this.nosePart.offsetY = 0.0F;
        this.nosePart.offsetZ = 0.0F;
        // Speed is 0.01 times entityId mod 10, so ids ending in 0 do not wobble and id 37 wobbles
        // at 0.07 per tick; a negative id gives a negative remainder and flips the sign of the X
        // swing.
        float wobbleSpeed = 0.01F * (float) (entity.getEntityId() % 10);
        // 4.5 and 2.5 are peak angles in degrees, turned into radians by 0.017453292.
        this.nosePart.rotateAngleX = MathHelper.sin(entity.ticksExisted * wobbleSpeed) * 4.5F * 0.017453292F;
        this.nosePart.rotateAngleY = 0.0F;
        this.nosePart.rotateAngleZ = MathHelper.cos(entity.ticksExisted * wobbleSpeed) * 2.5F * 0.017453292F;

        if (this.sleeping) {
            this.nosePart.rotateAngleX = -0.9F;
            this.nosePart.offsetZ = -0.09375F;
            this.nosePart.offsetY = 0.1875F;
        }
    }
}
