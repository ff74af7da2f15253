/*
 * Builds the illager's boxes once and then poses and draws them each frame. renderBody calls
 * setAngles first and then draws head, body and legs. getPose asks the entity for its arm pose.
 * That pose decides how setAngles bends the free arms and whether renderBody draws the folded arms
 * part or the two free arms. Parts keep their angles between frames, so setAngles resets the free
 * arms' Y and Z rotation before the pose branch. getArmForSide hands out a free arm so a held item
 * can be placed on it.
 */
package unnamed;

/**
 * The illager model: a villager-like head with a nose, crossed arms shown while idle, and separate
 * arms shown while attacking, casting or aiming.
 */
public class IllagerModel extends ModelBase {
    public ModelPart head;
    public ModelPart hat;
    public ModelPart body;
    public ModelPart arms;
    public ModelPart leftLeg;
    public ModelPart rightLeg;
    public ModelPart nose;
    public ModelPart rightArm;
    public ModelPart leftArm;

    public IllagerModel(GameClient client, float scale, float yOffset, int textureWidth, int textureHeight) {
        this.head = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        // The head box spans y -10 to 0 above its pivot, so it turns about the neck.
        this.head.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
        // The hat has its own texture offset and 0.45 more inflate. As a child of the head it
        // turns with it, and it starts hidden.
        this.hat = new ModelPart(client, this, 32, 0).setTextureSize(textureWidth, textureHeight);
        this.hat.addBox(-4.0F, -10.0F, -4.0F, 8, 12, 8, scale + 0.45F);
        this.head.addChild(this.hat);
        this.hat.showModel = false;
        // A child of the head, so head rotation carries the nose.
        this.nose = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.nose.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
        this.nose.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
        this.head.addChild(this.nose);
        this.body = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, scale);
        // A second, larger layer over the body: 18 tall, with 0.5 extra inflate, taken from
        // another texture area.
        this.body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
        // The folded arms are one part: the right arm box, a mirrored left arm child and a
        // crossbar box. setAngles tilts all three at once through this single part.
        this.arms = new ModelPart(client, this).setTextureSize(textureWidth, textureHeight);
        this.arms.setRotationPoint(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
        this.arms.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        ModelPart crossedLeft = new ModelPart(client, this, 44, 22).setTextureSize(textureWidth, textureHeight);
        crossedLeft.mirror = true;
        crossedLeft.addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        this.arms.addChild(crossedLeft);
        this.arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, scale);
        this.rightLeg = new ModelPart(client, this, 0, 22).setTextureSize(textureWidth, textureHeight);
        this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.leftLeg = new ModelPart(client, this, 0, 22).setTextureSize(textureWidth, textureHeight);
        this.leftLeg.mirror = true;
        this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        // The free arms pivot at the shoulders, x -5 and 5, and are drawn only when the pose is
        // not crossed.
        this.rightArm = new ModelPart(client, this, 40, 46).setTextureSize(textureWidth, textureHeight);
        this.rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        this.rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
        this.leftArm = new ModelPart(client, this, 40, 46).setTextureSize(textureWidth, textureHeight);
        this.leftArm.mirror = true;
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.leftLeg.render(scale);
        this.rightLeg.render(scale);
        // The folded arms and the free arms are never drawn in the same frame.
        if (this.getPose(entity) == ArmPose.CROSSED) {
            this.arms.render(scale);
        } else {
            this.rightArm.render(scale);
            this.leftArm.render(scale);
        }
    }

    /**
     * IllagerBase is tested first. AbstractIllager's own pose enum is mapped, with anything but
     * ATTACKING becoming CROSSED. Any other entity gets CROSSED.
     */
    private ArmPose getPose(Entity2 entity) {
        if (entity instanceof IllagerBase) {
            return ((IllagerBase) entity).getArmPose();
        }
        if (entity instanceof AbstractIllager) {
            return ((AbstractIllager) entity).getArmPose() == IllagerArmPose.ATTACKING ? ArmPose.ATTACKING : ArmPose.CROSSED;
        }
        return ArmPose.CROSSED;
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // Degrees to radians: 0.017453292 is π/180, so a yaw of 90 gives about 1.571.
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
        // The folded arms get the same pivot and a -0.75 rad forward tilt every frame, whatever
        // the limb swing.
        this.arms.rotationPointY = 3.0F;
        this.arms.rotationPointZ = -1.0F;
        this.arms.rotateAngleX = -0.75F;
        // The legs swing in opposite phase, the left offset by π, with amplitude 0.7 times
        // limbSwingAmount. At limbSwing 0 and amount 1, the right leg sits at 0.7 and the left at
        // -0.7.
        this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * 0.5F;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;
        ArmPose pose = this.getPose(entity);
        // Reset before the branches because parts keep their angles across frames. The crossed
        // pose leaves the free arms at these values, but they are not drawn then.
        this.rightArm.rotateAngleY = 0.0F;
        this.leftArm.rotateAngleY = 0.0F;
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        if (pose == ArmPose.ATTACKING) {
            // Weapon raised, swinging with the arm-swing progress.
            float swingSin = MathHelper.sin(this.scale * (float) Math.PI);
            float swingCurve = MathHelper.sin((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * (float) Math.PI);
            // Worked values: with this.scale 0 the arms point straight ahead (X -π/2, Y ±0.1). At
            // 0.5, swingSin is 1 and swingCurve about 0.71, giving right Y -0.5, left Y 0.5 and X
            // about -0.65.
            this.rightArm.rotateAngleY = 0.1F - swingSin * 0.6F;
            this.leftArm.rotateAngleY = -(0.1F - swingSin * 0.6F);
            this.rightArm.rotateAngleX = -((float) Math.PI / 2F) + swingSin * 1.2F - swingCurve * 0.4F;
            this.leftArm.rotateAngleX = -((float) Math.PI / 2F) + swingSin * 1.2F - swingCurve * 0.4F;
            // Z starts from the 0 set above, so this sets a slow sway between 0 and 0.1 rad,
            // opposite in sign on the two arms.
            this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
            this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        } else if (pose == ArmPose.SPELLCASTING) {
            // Both arms raised sideways, waving.
            this.rightArm.rotationPointZ = 0.0F;
            this.rightArm.rotationPointX = -5.0F;
            this.leftArm.rotationPointZ = 0.0F;
            this.leftArm.rotationPointX = 5.0F;
            // Both arms share one wave of ±0.25 rad. The Z of ±2.3561945 equals 3π/4 rad, or 135
            // degrees.
            this.rightArm.rotateAngleX = MathHelper.cos(ageInTicks * 0.6662F) * 0.25F;
            this.leftArm.rotateAngleX = MathHelper.cos(ageInTicks * 0.6662F) * 0.25F;
            this.rightArm.rotateAngleZ = 2.3561945F;
            this.leftArm.rotateAngleZ = -2.3561945F;
        } else if (pose == ArmPose.BOW_AND_ARROW) {
            // The aim follows the head by adding the head angles set at the top, so those must be
            // computed first. The right arm points forward at -π/2, and the left sits at
            // -0.9424779 (0.3π) with Z π/2.
            this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY;
            this.rightArm.rotateAngleX = -((float) Math.PI / 2F) + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -0.9424779F + this.head.rotateAngleX;
            this.leftArm.rotateAngleY = this.head.rotateAngleY - 0.4F;
            this.leftArm.rotateAngleZ = ((float) Math.PI / 2F);
        }
    }

    /**
     * Used by IllusionistHeldItemLayer to attach an item to a free arm. LEFT gives leftArm; any
     * other value gives rightArm.
     */
    public ModelPart getArmForSide(HandSide side) {
        return side == HandSide.LEFT ? this.leftArm : this.rightArm;
    }
}
