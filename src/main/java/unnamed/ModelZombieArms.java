/*
 * Player model whose setAngles holds both arms forward, higher while a Zombie is converting, with
 * swing progress from the superclass's scale field and slow sway driven by age. The constructor
 * only picks texture height 32 or 64 from smallArmsIn and keeps every part PlayerModel builds.
 */
package unnamed;

public final class ModelZombieArms extends PlayerModel {
    public ModelZombieArms(GameClient client) {
        this(client,0.0F, false);
    }

    public ModelZombieArms(GameClient client, float modelSize, boolean smallArmsIn) {
        super(client,modelSize, 0.0F, 64, smallArmsIn ? 32 : 64);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entityIn) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks,
                netHeadYaw, headPitch, scale, entityIn);
        // Entities that are not Zombie get the non-converting pose instead of failing.
        boolean flag = entityIn instanceof Zombie && ((Zombie)entityIn).isConverting();
        // With this.scale at 0.5, swingSin is 1 and swingCurve ≈ 0.71, so the two terms below lift
        // each arm by about 1.2 - 0.28 ≈ 0.92 radians.
        float swingSin = MathHelper.sin(this.scale * (float)Math.PI);
        float swingCurve = MathHelper.sin((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * (float)Math.PI);
        this.rightArm.rotateAngleZ = 0.0F;
        this.leftArm.rotateAngleZ = 0.0F;
        this.rightArm.rotateAngleY = -(0.1F - swingSin * 0.6F);
        this.leftArm.rotateAngleY = 0.1F - swingSin * 0.6F;
        float armPitch = -(float) Math.PI / (flag ? 1.5F : 2.25F);
        this.rightArm.rotateAngleX = armPitch;
        this.leftArm.rotateAngleX = armPitch;
        this.rightArm.rotateAngleX += swingSin * 1.2F - swingCurve * 0.4F;
        this.leftArm.rotateAngleX += swingSin * 1.2F - swingCurve * 0.4F;
        // The sway term stays between 0 and 0.1 and is applied with opposite signs, as is the bob
        // term below, so the arms move as mirror images.
        this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
