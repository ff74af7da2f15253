/*
 * Builds one ModelPart holding the head box and draws it. setAngles turns the yaw and pitch it is
 * given into radian angles on that part, and renderBody always calls setAngles before drawing, so
 * each frame uses that frame's angles. The constructor's texture offset and size pick where on the
 * texture the box takes its faces.
 */
package unnamed;

/**
 * The 8x8x8 head of the skulls: one box turned by the yaw and pitch passed in degrees.
 */
public class HeadModel2 extends ModelBase {
    public ModelPart head;

    public HeadModel2(GameClient client, int textureOffsetX, int textureOffsetY, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.head = new ModelPart(client, this, textureOffsetX, textureOffsetY);
        // The box spans x and z from -4 to 4 and y from -8 to 0, so the pivot at the origin sits
        // at the bottom centre of the head, the way a neck joint would.
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // 0.017453292 is pi/180, which turns degrees into radians; for example a 90 degree yaw
        // becomes about 1.5708.
        this.head.rotateAngleY = netHeadYaw * 0.017453292F;
        this.head.rotateAngleX = headPitch * 0.017453292F;
    }
}
