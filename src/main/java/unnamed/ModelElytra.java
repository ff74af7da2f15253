/*
 * Player model with two extra wing boxes that share one texture region, the right one mirrored.
 * The constructor hides the left leg and headwear and rebuilds the right leg; setAngles applies
 * the base pose first, then sets the X angle of the arm on the side owner2() reports when the flag
 * is on, tilts the right leg and swings both wings with age. renderBody draws the base body and
 * then both wings.
 */
package unnamed;

public class ModelElytra extends PlayerModel {
    public ModelPart rightWing;
    public ModelPart leftWing;

    public ModelElytra(GameClient client) {
        this(client, 0.0F);
    }

    public ModelElytra(GameClient client, float modelSize) {
        super(client, modelSize, 0.0F, 64, 64);
        this.leftLeg.showModel = false;
        this.headwear.showModel = false;
        this.rightLeg = new ModelPart(client, this, 32, 0);
        this.rightLeg.addBox(-1.0F, -1.0F, -2.0F, 6, 10, 4, 0.0F);
        this.rightLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);
        this.leftWing = new ModelPart(client, this, 0, 32);
        this.leftWing.addBox(-20.0F, 0.0F, 0.0F, 20, 12, 1);
        this.rightWing = new ModelPart(client, this, 0, 32);
        this.rightWing.mirror = true;
        this.rightWing.addBox(0.0F, 0.0F, 0.0F, 20, 12, 1);
    }

    @Override
    public void renderBody(Entity2 entityIn, float limbSwingAmount, float limbSwing, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.renderBody(entityIn, limbSwingAmount, limbSwing, ageInTicks, netHeadYaw, headPitch, scale);
        this.leftWing.render(scale);
        this.rightWing.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch, float scale, Entity2 entityIn) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch, scale, entityIn);
        // The entity is cast without a check, so any entity that is not a TimedFlyingMinion throws
        // ClassCastException here.
        final TimedFlyingMinion minion = (TimedFlyingMinion) entityIn;

        if (minion.isFlagOne()) {
            if (minion.owner2() == HandSide.RIGHT) {
                this.rightArm.rotateAngleX = 3.7699115F;
            } else {
                this.leftArm.rotateAngleX = 3.7699115F;
            }
        }

        // Added rather than assigned, so this tilt stacks on whatever angle the base setAngles
        // left on the right leg.
        this.rightLeg.rotateAngleX += 0.62831855F;
        this.leftWing.rotationPointZ = 2.0F;
        this.rightWing.rotationPointZ = 2.0F;
        this.leftWing.rotationPointY = 1.0F;
        this.rightWing.rotationPointY = 1.0F;
        // The yaw wobbles around its base value by cos(ageInTicks * 0.8) times a small amplitude;
        // the right wing takes the negated yaw, so the two wings open and close in mirror image.
        this.leftWing.rotateAngleY = 0.47123894F + MathHelper.cos(ageInTicks * 0.8F) * 3.1415927F * 0.05F;
        this.rightWing.rotateAngleY = -this.leftWing.rotateAngleY;
        this.rightWing.rotateAngleZ = -0.47123894F;
        this.rightWing.rotateAngleX = 0.47123894F;
        this.leftWing.rotateAngleX = 0.47123894F;
        this.leftWing.rotateAngleZ = 0.47123894F;
    }

    public int getAnimationFrames() {
        return 23;
    }
}
