/*
 * Builds the bear from quadruped parts on a 128×64 texture. Each frame, the quadruped base poses
 * the parts first, then the body, front legs and head are overridden by the bear's standing scale.
 * At a scale of 0 the overridden pivots equal the rest positions set up here, so the bear walks on
 * all fours unchanged. At a scale of 1 the body tilts up and the head and front legs move up and
 * back.
 */
package unnamed;

/**
 * Polar bear: a long quadruped that rears up on its hind legs while standing.
 */
public class PolarBearModel extends QuadrupedModel {
    public PolarBearModel(GameClient client) {
        super(client, 12, 0.0F);
        this.textureWidth = 128;
        this.textureHeight = 64;
        this.head = new ModelPart(client, this, 0, 0);
        this.head.addBox(-3.5F, -3.0F, -3.0F, 7, 7, 7, 0.0F);
        this.head.setRotationPoint(0.0F, 10.0F, -16.0F);
        this.head.setTextureOffset(0, 44).addBox(-2.5F, 1.0F, -6.0F, 5, 3, 3, 0.0F);
        this.head.setTextureOffset(26, 0).addBox(-4.5F, -4.0F, -1.0F, 2, 2, 1, 0.0F);
        this.head.setTextureOffset(26, 0).addBox(2.5F, -4.0F, -1.0F, 2, 2, 1, 0.0F);
        this.body = new ModelPart(client, this);
        this.body.setTextureOffset(0, 19).addBox(-5.0F, -13.0F, -7.0F, 14, 14, 11, 0.0F);
        this.body.setTextureOffset(39, 0).addBox(-4.0F, -25.0F, -7.0F, 12, 12, 10, 0.0F);
        this.body.setRotationPoint(-2.0F, 9.0F, 12.0F);
        this.backRightLeg = new ModelPart(client, this, 50, 22);
        this.backRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 10, 8, 0.0F);
        this.backRightLeg.setRotationPoint(-3.5F, 14.0F, 6.0F);
        this.backLeftLeg = new ModelPart(client, this, 50, 22);
        this.backLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 10, 8, 0.0F);
        this.backLeftLeg.setRotationPoint(3.5F, 14.0F, 6.0F);
        this.frontRightLeg = new ModelPart(client, this, 50, 40);
        this.frontRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 10, 6, 0.0F);
        this.frontRightLeg.setRotationPoint(-2.5F, 14.0F, -7.0F);
        this.frontLeftLeg = new ModelPart(client, this, 50, 40);
        this.frontLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 10, 6, 0.0F);
        this.frontLeftLeg.setRotationPoint(2.5F, 14.0F, -7.0F);
        // These shifts move the back legs' pivots out to x ±4.5 and the front legs' out to ±3.5
        // and forward to z −8; the back legs stay at z 6.
        --this.backRightLeg.rotationPointX;
        ++this.backLeftLeg.rotationPointX;
        this.backRightLeg.rotationPointZ += 0.0F;
        this.backLeftLeg.rotationPointZ += 0.0F;
        --this.frontRightLeg.rotationPointX;
        ++this.frontLeftLeg.rotationPointX;
        --this.frontRightLeg.rotationPointZ;
        --this.frontLeftLeg.rotationPointZ;
        this.babyZOffset += 2.0F;
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // ageInTicks is ticksExisted plus the frame's partial tick, so subtracting recovers the
        // fraction needed to interpolate the standing counter.
        float partialTicks = ageInTicks - (float) entity.ticksExisted;
        // The entity must be a PolarBear; any other entity fails this cast.
        float stand = ((PolarBear) entity).getStandingAnimationScale(partialTicks);
        // Squaring eases the motion in: a halfway scale of 0.5 becomes 0.25, so the first ticks of
        // rising move the parts only a little.
        stand = stand * stand;
        float lean = 1.0F - stand;
        // Rearing: the body turns up, the front legs lift and the head follows.
        this.body.rotateAngleX = ((float) Math.PI / 2F) - stand * (float) Math.PI * 0.35F;
        // Each pivot blends its all-fours value by lean and its standing value by stand; for
        // example, at stand 0.25 the body sits at 9 × 0.75 + 11 × 0.25 = 9.5.
        this.body.rotationPointY = 9.0F * lean + 11.0F * stand;
        this.frontRightLeg.rotationPointY = 14.0F * lean - 6.0F * stand;
        this.frontRightLeg.rotationPointZ = -8.0F * lean - 4.0F * stand;
        // Subtracting keeps the walking swing the base class set and lifts the paw on top of it.
        this.frontRightLeg.rotateAngleX -= stand * (float) Math.PI * 0.45F;
        // The left leg copies the right leg's pivot so both rise together.
        this.frontLeftLeg.rotationPointY = this.frontRightLeg.rotationPointY;
        this.frontLeftLeg.rotationPointZ = this.frontRightLeg.rotationPointZ;
        this.frontLeftLeg.rotateAngleX -= stand * (float) Math.PI * 0.45F;
        this.head.rotationPointY = 10.0F * lean - 12.0F * stand;
        this.head.rotationPointZ = -16.0F * lean - 3.0F * stand;
        this.head.rotateAngleX += stand * (float) Math.PI * 0.15F;
    }
}
