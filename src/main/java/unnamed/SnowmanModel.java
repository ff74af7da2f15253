/*
 * Builds a snow golem model from five parts and poses them before each render. setAngles turns the
 * head by the view yaw and pitch and turns the middle snowball by a quarter of that yaw. It also
 * places both arms on the body's sides so they follow it. renderBody calls setAngles first,
 * because the arms' positions are recomputed there every frame.
 */
package unnamed;

/**
 * Snow golem: three stacked snowballs (the top one the head) and two stick arms.
 */
public class SnowmanModel extends ModelBase {
    public ModelPart body;
    public ModelPart bottomBody;
    public ModelPart head;
    public ModelPart rightHand;
    public ModelPart leftHand;

    public SnowmanModel(GameClient client) {
        // The head, arm and body boxes are all shrunk by 0.5 on each side, and both arms share the
        // texture at 32, 0.
        this.head = new ModelPart(client, this, 0, 0).setTextureSize(64, 64);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
        this.head.setRotationPoint(0.0F, 4.0F, 0.0F);
        this.rightHand = new ModelPart(client, this, 32, 0).setTextureSize(64, 64);
        this.rightHand.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, -0.5F);
        this.rightHand.setRotationPoint(0.0F, 6.0F, 0.0F);
        this.leftHand = new ModelPart(client, this, 32, 0).setTextureSize(64, 64);
        this.leftHand.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, -0.5F);
        this.leftHand.setRotationPoint(0.0F, 6.0F, 0.0F);
        this.body = new ModelPart(client, this, 0, 16).setTextureSize(64, 64);
        this.body.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, -0.5F);
        this.body.setRotationPoint(0.0F, 13.0F, 0.0F);
        this.bottomBody = new ModelPart(client, this, 0, 36).setTextureSize(64, 64);
        this.bottomBody.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, -0.5F);
        this.bottomBody.setRotationPoint(0.0F, 24.0F, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);
        this.bottomBody.render(scale);
        this.head.render(scale);
        this.rightHand.render(scale);
        this.leftHand.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        // 0.017453292 is pi/180, which turns degrees into radians.
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
        // The middle snowball turns with a quarter of the head's yaw; the arms stick out of its sides.
        this.body.rotateAngleY = netHeadYaw * 0.017453292F * 0.25F;
        float sin = MathHelper.sin(this.body.rotateAngleY);
        float cos = MathHelper.cos(this.body.rotateAngleY);
        this.rightHand.rotateAngleZ = 1.0F;
        this.leftHand.rotateAngleZ = -1.0F;
        this.rightHand.rotateAngleY = 0.0F + this.body.rotateAngleY;
        // The left arm uses the same box, which runs along +x, turned half a turn so it points out
        // of the other side.
        this.leftHand.rotateAngleY = (float) Math.PI + this.body.rotateAngleY;
        // The arm pivots sit 5 units out on a circle turned with the body: body yaw 0 puts the
        // right arm at x = 5, z = 0 and the left at x = -5. A head yaw of 90 degrees turns the
        // body 22.5 degrees.
        this.rightHand.rotationPointX = cos * 5.0F;
        this.rightHand.rotationPointZ = -sin * 5.0F;
        this.leftHand.rotationPointX = -cos * 5.0F;
        this.leftHand.rotationPointZ = sin * 5.0F;
    }
}
