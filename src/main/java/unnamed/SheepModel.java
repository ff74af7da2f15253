/*
 * Builds the sheared sheep's head and body on the quadruped base model and makes the head dip and
 * tilt while the sheep eats. renderItem reads the eating animation for the frame, moves the head's
 * pivot and stores the tilt. setAngles then applies that stored tilt over the angles the base
 * class sets, so the tilt comes from the last renderItem call.
 */
package unnamed;

/**
 * Sheared sheep body; the head dips while the sheep eats grass.
 */
public class SheepModel extends QuadrupedModel {
    private float headRotationAngleX;

    public SheepModel(GameClient client) {
        super(client, 12, 0.0F);
        this.head = new ModelPart(client, this, 0, 0);
        this.head.addBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
        this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
        this.body = new ModelPart(client, this, 28, 8);
        this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
    }

    @Override
    public void renderItem(EntityLivingBase2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        super.renderItem(entity, limbSwing, limbSwingAmount, partialTicks);
        Sheep sheep = (Sheep) entity;
        // The head's pivot drops by nine times the eat animation value: a value of 0.5 lowers it
        // from 6 to 10.5.
        this.head.rotationPointY = 6.0F + sheep.getEatAnimation(partialTicks) * 9.0F;
        this.headRotationAngleX = sheep.getHeadEatAngle(partialTicks);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity) {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.rotateAngleX = this.headRotationAngleX;
    }
}
