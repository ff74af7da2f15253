/*
 * Builds and poses a humanoid model. The constructor lays out seven parts from texture offsets and
 * pivot points shifted by yOffset; setAngles recomputes the rotations each frame from limb swing,
 * head angles, age, the visible and isSneak flags, the scale swing value and the two arm poses.
 * renderBody calls setAngles and then draws the parts, shrinking children. Callers set the pose
 * fields before rendering, since setAngles only reads them.
 */
package unnamed;

/**
 * The two-legged humanoid model: head with an overlay, body, two arms and two legs, posed by
 * walking, sneaking, riding, arm swing and the arm poses of what the hands hold.
 */
public abstract class PlayerModel extends ModelBase {
    public ModelPart head;
    public ModelPart headwear;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public boolean isSneak;

    public PlayerModel(GameClient client, float modelSize, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.head = new ModelPart(client, this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.headwear = new ModelPart(client, this, 32, 0);
        // The overlay is the head box grown by another 0.5 so it encloses the head.
        this.headwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, modelSize + 0.5F);
        this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body = new ModelPart(client, this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.rightArm = new ModelPart(client, this, 40, 16);
        this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        // Arm pivots sit 5 units either side of centre and 2 down from the top.
        this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelPart(client, this, 40, 16);
        // The left limbs reuse the right limbs' texture areas, mirrored.
        this.leftArm.mirror = true;
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
        this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
        this.rightLeg = new ModelPart(client, this, 0, 16);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        // Leg pivots sit 12 units down, 1.9 either side of centre.
        this.rightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
        this.leftLeg = new ModelPart(client, this, 0, 16);
        this.leftLeg.mirror = true;
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        this.leftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set before any matrix change, so both branches draw the same pose.
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.pushMatrix();
        if (this.isChild) {
            // Children: a larger head over a half-size body.
            GlStateManager.scale(0.75F, 0.75F, 0.75F);
            GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
            this.head.render(scale);
            // Popping and pushing again gives the remaining parts their own 0.5 scale, shifted by
            // 24 * scale, independent of the head's 0.75.
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else {
            if (entity.isSneaking()) {
                // Only adults get the 0.2 sneak shift along y, applied to every part; children get
                // none.
                GlStateManager.translate(0.0F, 0.2F, 0.0F);
            }
            this.head.render(scale);
        }
        this.body.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.headwear.render(scale);
        GlStateManager.popMatrix();
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // Yaw and pitch arrive in degrees; 0.017453292 is pi / 180, turning them into radians.
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
        this.body.rotateAngleY = 0.0F;
        // Arm pivots are reset each frame because the swing branch below moves them.
        this.rightArm.rotationPointZ = 0.0F;
        this.rightArm.rotationPointX = -5.0F;
        this.leftArm.rotationPointZ = 0.0F;
        this.leftArm.rotationPointX = 5.0F;
        // Arms swing opposite the legs, half as far.
        this.rightArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.leftArm.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        // Legs swing 1.4 * limbSwingAmount. For example, limbSwing 0 and amount 1 give right leg
        // 1.4, left leg -1.4, right arm -1.0 and left arm 1.0.
        this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;
        this.rightLeg.rotateAngleZ = 0.0F;
        this.leftLeg.rotateAngleZ = 0.0F;
        if (this.visible) {
            // Riding: arms forward, legs spread out in front.
            this.rightArm.rotateAngleX += -((float) Math.PI / 5F);
            this.leftArm.rotateAngleX += -((float) Math.PI / 5F);
            // -1.4137167 is 0.45 pi, about 81 degrees, with each leg turned pi/10 outward and
            // tilted 0.0785 (pi/40).
            this.rightLeg.rotateAngleX = -1.4137167F;
            this.rightLeg.rotateAngleY = ((float) Math.PI / 10F);
            this.rightLeg.rotateAngleZ = 0.07853982F;
            this.leftLeg.rotateAngleX = -1.4137167F;
            this.leftLeg.rotateAngleY = -((float) Math.PI / 10F);
            this.leftLeg.rotateAngleZ = -0.07853982F;
        }
        this.rightArm.rotateAngleY = 0.0F;
        this.leftArm.rotateAngleY = 0.0F;
        // Held-item poses adjust the swing angles just computed, so they must run after the walk
        // cycle; -1 and 1 mirror the block pose between arms.
        this.poseArm(this.rightArm, this.rightArmPose, -1.0F);
        this.poseArm(this.leftArm, this.leftArmPose, 1.0F);
        if (this.scale > 0.0F) {
            // Arm swing: the body turns with the attacking (main, right) arm.
            float swing = this.scale;
            this.body.rotateAngleY = MathHelper.sin(MathHelper.sqrt(swing) * ((float) Math.PI * 2F)) * 0.2F;
            // The shoulder pivots move round a circle of radius 5 so they follow the turned body.
            this.rightArm.rotationPointZ = MathHelper.sin(this.body.rotateAngleY) * 5.0F;
            this.rightArm.rotationPointX = -MathHelper.cos(this.body.rotateAngleY) * 5.0F;
            this.leftArm.rotationPointZ = -MathHelper.sin(this.body.rotateAngleY) * 5.0F;
            this.leftArm.rotationPointX = MathHelper.cos(this.body.rotateAngleY) * 5.0F;
            this.rightArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleY += this.body.rotateAngleY;
            this.leftArm.rotateAngleX += this.body.rotateAngleY;
            float f = 1.0F - swing;
            // f eases as 1 - (1 - swing)^4: swing 0.5 gives 0.9375, so lift is sin(0.9375 pi),
            // about 0.2, already past its peak.
            f = 1.0F - f * f * f * f;
            float lift = MathHelper.sin(f * (float) Math.PI);
            // drop peaks at swing 0.5 and scales with 0.7 minus head pitch, so it vanishes at
            // pitch 0.7 and changes sign above it.
            float drop = MathHelper.sin(swing * (float) Math.PI) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
            this.rightArm.rotateAngleX = this.rightArm.rotateAngleX - (lift * 1.2F + drop);
            this.rightArm.rotateAngleY += this.body.rotateAngleY * 2.0F;
            this.rightArm.rotateAngleZ += MathHelper.sin(swing * (float) Math.PI) * -0.4F;
        }
        // Sneaking tilts the body 0.5 radians, moves both leg pivots to z 4 and y 9 and the head
        // pivot to y 1; the else branch restores the standing values, and the two must be kept in
        // step.
        if (this.isSneak) {
            this.body.rotateAngleX = 0.5F;
            this.rightArm.rotateAngleX += 0.4F;
            this.leftArm.rotateAngleX += 0.4F;
            this.rightLeg.rotationPointZ = 4.0F;
            this.leftLeg.rotationPointZ = 4.0F;
            this.rightLeg.rotationPointY = 9.0F;
            this.leftLeg.rotationPointY = 9.0F;
            this.head.rotationPointY = 1.0F;
        } else {
            this.body.rotateAngleX = 0.0F;
            this.rightLeg.rotationPointZ = 0.1F;
            this.leftLeg.rotationPointZ = 0.1F;
            this.rightLeg.rotationPointY = 12.0F;
            this.leftLeg.rotationPointY = 12.0F;
            this.head.rotationPointY = 0.0F;
        }
        // Idle breathing sway.
        this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        // The right arm's bow pose is checked first, so it takes precedence when both arms hold a
        // bow; both arms then aim along the head, replacing all earlier X and Y values.
        if (this.rightArmPose == ArmPose.BOW_AND_ARROW) {
            this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY;
            this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
            this.rightArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
        } else if (this.leftArmPose == ArmPose.BOW_AND_ARROW) {
            this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY - 0.4F;
            this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY;
            this.rightArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
        }
        // The overlay copies the head last, after sneaking has set the head pivot.
        this.headwear.rotateAngleX = this.head.rotateAngleX;
        this.headwear.rotateAngleY = this.head.rotateAngleY;
        this.headwear.rotationPointY = this.head.rotationPointY;
    }

    /** side is -1 for the right arm, 1 for the left. */
    private void poseArm(ModelPart arm, ArmPose pose, float side) {
        if (pose == ArmPose.BLOCK) {
            arm.rotateAngleX = arm.rotateAngleX * 0.5F - 0.9424779F;
            arm.rotateAngleY = side * -0.5235988F;
        } else if (pose == ArmPose.ITEM) {
            arm.rotateAngleX = arm.rotateAngleX * 0.5F - ((float) Math.PI / 10F);
        }
    }

    /**
     * The arm on the given side, for placing held items.
     */
    public ModelPart getArmForSide(HandSide side) {
        // Any side other than LEFT, including null, gives the right arm.
        return side == HandSide.LEFT ? this.leftArm : this.rightArm;
    }
}
