/*
 * Builds the golem's six parts on a 128x128 texture and poses them in two places: setAngles,
 * called from renderBody, turns the head and swings the legs, while renderItem sets the arm angles
 * from the attack timer, the flower timer or the walk cycle. renderBody draws the arms at whatever
 * angles renderItem last stored. All periodic motion comes from triangleWave.
 */
package unnamed;

/**
 * Iron golem: big torso and waist, long arms that swing up while attacking or holding a flower.
 */
public class IronGolemModel extends ModelBase {
    public ModelPart head;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart leftLeg;
    public ModelPart rightLeg;

    public IronGolemModel(GameClient client) {
        // The default moves head, body and legs by -7 on Y, the height the arms always use
        // whatever yOffset is.
        this(client, 0.0F, -7.0F);
    }

    public IronGolemModel(GameClient client, float scale, float yOffset) {
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.head = new ModelPart(client, this).setTextureSize(128, 128);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, -2.0F);
        this.head.setTextureOffset(0, 0).addBox(-4.0F, -12.0F, -5.5F, 8, 10, 8, scale);
        this.head.setTextureOffset(24, 0).addBox(-1.0F, -5.0F, -7.5F, 2, 4, 2, scale);
        this.body = new ModelPart(client, this).setTextureSize(128, 128);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body.setTextureOffset(0, 40).addBox(-9.0F, -2.0F, -6.0F, 18, 12, 11, scale);
        // The waist box is inflated half a unit more than the other boxes.
        this.body.setTextureOffset(0, 70).addBox(-4.5F, 10.0F, -3.0F, 9, 5, 6, scale + 0.5F);
        this.rightArm = new ModelPart(client, this).setTextureSize(128, 128);
        this.rightArm.setRotationPoint(0.0F, -7.0F, 0.0F);
        this.rightArm.setTextureOffset(60, 21).addBox(-13.0F, -2.5F, -3.0F, 4, 30, 6, scale);
        this.leftArm = new ModelPart(client, this).setTextureSize(128, 128);
        this.leftArm.setRotationPoint(0.0F, -7.0F, 0.0F);
        this.leftArm.setTextureOffset(60, 58).addBox(9.0F, -2.5F, -3.0F, 4, 30, 6, scale);
        this.leftLeg = new ModelPart(client, this, 0, 22).setTextureSize(128, 128);
        this.leftLeg.setRotationPoint(-4.0F, 18.0F + yOffset, 0.0F);
        this.leftLeg.setTextureOffset(37, 0).addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, scale);
        this.rightLeg = new ModelPart(client, this, 0, 22).setTextureSize(128, 128);
        // The right leg is drawn with its texture mirrored.
        this.rightLeg.mirror = true;
        this.rightLeg.setTextureOffset(60, 0).setRotationPoint(5.0F, 18.0F + yOffset, 0.0F);
        this.rightLeg.addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, scale);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.leftLeg.render(scale);
        this.rightLeg.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // 0.017453292 is pi/180, turning degrees into radians.
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
        // The same wave with opposite signs makes the legs swing against each other, by at most
        // 1.5 radians times limbSwingAmount.
        this.leftLeg.rotateAngleX = -1.5F * this.triangleWave(limbSwing, 13.0F) * limbSwingAmount;
        this.rightLeg.rotateAngleX = 1.5F * this.triangleWave(limbSwing, 13.0F) * limbSwingAmount;
        this.leftLeg.rotateAngleY = 0.0F;
        this.rightLeg.rotateAngleY = 0.0F;
    }

    @Override
    public void renderItem(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        IronGolem golem = (IronGolem) entity;
        int attack = golem.getAttackTimer();
        if (attack > 0) {
            // Both arms thrown up over the ten attack ticks.
            this.rightArm.rotateAngleX = -2.0F + 1.5F * this.triangleWave((float) attack - partialTicks, 10.0F);
            this.leftArm.rotateAngleX = -2.0F + 1.5F * this.triangleWave((float) attack - partialTicks, 10.0F);
        } else if (golem.getFlowerTimer() > 0) {
            // Offering the flower: the right arm held out, trembling slightly.
            this.rightArm.rotateAngleX = -0.8F + 0.025F * this.triangleWave((float) golem.getFlowerTimer(), 70.0F);
            this.leftArm.rotateAngleX = 0.0F;
        } else {
            // The arms swing opposite each other, scaled by limbSwingAmount, so at amount 0 both
            // hold at 0.
            this.rightArm.rotateAngleX = (-0.2F + 1.5F * this.triangleWave(limbSwing, 13.0F)) * limbSwingAmount;
            this.leftArm.rotateAngleX = (-0.2F - 1.5F * this.triangleWave(limbSwing, 13.0F)) * limbSwingAmount;
        }
    }

    /** A wave of the given period between -0.5 and 0.5, rising and falling in straight lines. */
    private float triangleWave(float value, float period) {
        // The result runs from 1 at multiples of period down to -1 at half a period; with period
        // 10, value 2.5 gives 0. Negative values keep their sign under %, so they land outside
        // that range.
        return (Math.abs(value % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
    }
}
