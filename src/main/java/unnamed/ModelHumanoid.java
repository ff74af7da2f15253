/*
 * Biped model built in one of two layouts chosen by textureWidthMod. The true layout rebuilds the
 * head, body and both legs with body and legs inflated 0.1 beyond modelSize; the false layout adds
 * a nose box to the head and a longer overlay box to the body, and rebuilds the arms and legs too.
 * yOffset moves every rotation point down by the same amount. setAngles holds both arms forward,
 * blends in the superclass's scale field as swing progress, and adds slow sway driven by age.
 */
package unnamed;

public final class ModelHumanoid extends PlayerModel {
    public ModelHumanoid(GameClient client) {
        this(client,0.0F, 0.0F, false);
    }

    public ModelHumanoid(GameClient client, float modelSize, float yOffset, boolean textureWidthMod) {
        // Texture height is 32 for the true layout and 64 otherwise; the false layout reads UVs at
        // rows 38 and beyond, which only fit the taller texture.
        super(client, modelSize, 0.0F, 64, textureWidthMod ? 32 : 64);
        if (textureWidthMod) {
            head = new ModelPart(client, this, 0, 0);
            head.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, modelSize);
            head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
            body = new ModelPart(client, this, 16, 16);
            body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
            body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, modelSize + 0.1F);
            rightLeg = new ModelPart(client, this, 0, 16);
            rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
            rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.1F);
            leftLeg = new ModelPart(client, this, 0, 16);
            leftLeg.mirror = true;
            leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
            leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize + 0.1F);
        } else {
            head = new ModelPart(client, this, 0, 0);
            head.setRotationPoint(0.0F, yOffset, 0.0F);
            // setTextureOffset moves where the next box reads its UVs, so the nose box at 24,0
            // lives on the same part as the head box.
            head.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, modelSize);
            head.setTextureOffset(24, 0).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, modelSize);
            body = new ModelPart(client, this, 16, 20);
            body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
            body.addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, modelSize);
            body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, modelSize + 0.05F);
            rightArm = new ModelPart(client, this, 44, 38);
            rightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
            rightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
            leftArm = new ModelPart(client, this, 44, 38);
            leftArm.mirror = true;
            leftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, modelSize);
            leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
            rightLeg = new ModelPart(client, this, 0, 22);
            rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
            rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
            leftLeg = new ModelPart(client, this, 0, 22);
            leftLeg.mirror = true;
            leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
            leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, modelSize);
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entityIn) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch, scale, entityIn);
        // The cast is unconditional; unlike ModelZombieArms, a non-Zombie throws here.
        final Zombie undead = (Zombie) entityIn;

        // this.scale, the superclass field and not the scale parameter, drives both curves; with
        // it at 0.5, swingSin is 1 and swingCurve is sin(0.75π) ≈ 0.71, because the eased input 1
        // - (1 - s)² makes swingCurve peak earlier, near s ≈ 0.29.
        float swingSin = MathHelper.sin(this.scale * (float)Math.PI);
        float swingCurve = MathHelper.sin((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * (float)Math.PI);
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = -(0.1F - swingSin * 0.6F);
        this.leftArm.rotateAngleY = 0.1F - swingSin * 0.6F;
        // A converting zombie holds its arms higher: -π/1.5 ≈ -2.09 radians, against -π/2.25 ≈
        // -1.40 otherwise.
        float armPitch = -(float) Math.PI / (undead.isConverting() ? 1.5F : 2.25F);
        this.rightArm.rotateAngleX = armPitch;
        this.leftArm.rotateAngleX = armPitch;
        this.rightArm.rotateAngleX += swingSin * 1.2F - swingCurve * 0.4F;
        this.leftArm.rotateAngleX += swingSin * 1.2F - swingCurve * 0.4F;
        // armSway stays between 0 and 0.1; it and armBob are added on one arm and subtracted on
        // the other, so the arms drift as mirror images.
        final float armSway = MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        final float armBob = MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        this.rightArm.rotateAngleZ += armSway;
        this.leftArm.rotateAngleZ -= armSway;
        this.rightArm.rotateAngleX += armBob;
        this.leftArm.rotateAngleX -= armBob;
    }
}
