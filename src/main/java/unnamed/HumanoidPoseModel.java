/*
 * Reshapes the player model into a thin figure with 30-unit limbs and gives it a stiffer pose. The
 * constructor replaces the inherited parts. setAngles lets the parent compute its pose first. It
 * then damps and clamps the limb swings, sets fixed arm angles when holdingItem is true, and pins
 * the pivots to fixed places. Finally, headwear copies the head's pivot and rotation.
 */
package unnamed;

public final class HumanoidPoseModel extends PlayerModel {
    public boolean holdingItem;
    public boolean sneaking;

    public HumanoidPoseModel(GameClient client, float growFactor) {
        super(client, 0, -14, 64, 32);

        headwear = new ModelPart(client, this, 0, 16);
        // The headwear box is inflated by 0.5 less than the other parts.
        headwear.addBox(-4, -8, -4, 8, 8, 8, growFactor - 0.5F);
        headwear.setRotationPoint(0, -14, 0);

        body = new ModelPart(client, this, 32, 16);
        body.addBox(-4, 0, -2, 8, 12, 4, growFactor);
        body.setRotationPoint(0, -14, 0);

        rightArm = new ModelPart(client, this, 56, 0);
        rightArm.addBox(-1, -2, -1, 2, 30, 2, growFactor);
        rightArm.setRotationPoint(-3, -12, 0);

        leftArm = new ModelPart(client, this, 56, 0);
        leftArm.mirror = true;
        leftArm.addBox(-1, -2, -1, 2, 30, 2, growFactor);
        leftArm.setRotationPoint(5, -12, 0);

        rightLeg = new ModelPart(client, this, 56, 0);
        rightLeg.addBox(-1, 0, -1, 2, 30, 2, growFactor);
        rightLeg.setRotationPoint(-2, -2, 0);

        leftLeg = new ModelPart(client, this, 56, 0);
        leftLeg.mirror = true;
        leftLeg.addBox(-1, 0, -1, 2, 30, 2, growFactor);
        leftLeg.setRotationPoint(2, -2, 0);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // This must run first, because every step below edits or overrides the angles the parent
        // just set.
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        ModelPart head = this.head, body = this.body;
        ModelPart rightArm = this.rightArm, leftArm = this.leftArm;
        ModelPart rightLeg = this.rightLeg, leftLeg = this.leftLeg;
        ModelPart headwear = this.headwear;

        head.showModel = true;
        body.rotateAngleX = 0;
        body.rotationPointY = -14;
        body.rotationPointZ = -0.0F;
        rightLeg.rotateAngleX -= 0;
        leftLeg.rotateAngleX -= 0;
        // Halving and then clamping to ±0.4 means a parent angle of 1.0 becomes 0.5 and then 0.4,
        // while 0.6 becomes 0.3 and passes through unchanged.
        rightArm.rotateAngleX *= 0.5;
        leftArm.rotateAngleX *= 0.5;
        rightLeg.rotateAngleX *= 0.5;
        leftLeg.rotateAngleX *= 0.5;
        clampArms(rightArm, leftArm);
        clampArms(rightLeg, leftLeg);

        // This runs after clamping, so the fixed -0.5 is not limited to the ±0.4 range.
        if (holdingItem) {
            rightArm.rotateAngleX = -0.5F;
            leftArm.rotateAngleX = -0.5F;
            rightArm.rotateAngleZ = 0.05F;
            leftArm.rotateAngleZ = -0.05F;
        }

        rightArm.rotationPointZ = 0;
        leftArm.rotationPointZ = 0;
        rightLeg.rotationPointZ = 0;
        leftLeg.rotationPointZ = 0;
        rightLeg.rotationPointY = -5;
        leftLeg.rotationPointY = -5;
        head.rotationPointZ = -0.0F;
        head.rotationPointY = -13;

        // This copy comes after the head's pivot is set above, so headwear matches it; the
        // sneaking shift below comes later and is not copied.
        headwear.rotationPointX = head.rotationPointX;
        headwear.rotationPointY = head.rotationPointY;
        headwear.rotationPointZ = head.rotationPointZ;
        headwear.rotateAngleX = head.rotateAngleX;
        headwear.rotateAngleY = head.rotateAngleY;
        headwear.rotateAngleZ = head.rotateAngleZ;

        if (sneaking) {
            // When sneaking, the head pivot moves from -13 to -18.
            head.rotationPointY -= 5;
        }
    }

    /**
     * Clamps rotateAngleX of both parts to [-0.4, 0.4]; it is used for the legs as well as the
     * arms.
     */
    private static void clampArms(ModelPart arm, ModelPart otherArm) {
        arm.rotateAngleX = MathHelper.clamp(arm.rotateAngleX, -0.4F, 0.4F);
        otherArm.rotateAngleX = MathHelper.clamp(otherArm.rotateAngleX, -0.4F, 0.4F);
    }
}
