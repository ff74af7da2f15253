/*
 * Adds a hat layer on top of the head model from HeadModel2: the constructor builds one slightly
 * inflated box at texture offset (32, 0), renderBody draws it after the inherited parts, and
 * setAngles copies the head's turn onto it.
 */
package unnamed;

public class HatModel extends HeadModel2
{
    public final ModelPart hat;

    public HatModel(GameClient client)
    {
        super(client, 0, 0, 64, 64);
        this.hat = new ModelPart(client, this, 32, 0);
        this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.25F);
        this.hat.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Inherited parts are drawn first, then the hat, so the hat is rendered over them.
        super.renderBody(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.hat.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity2 entity)
    {
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // Reads head angles only after super.setAngles, so the hat picks up whatever pose that
        // call gave the head; only Y and X are copied, so the hat keeps its own Z angle.
        this.hat.rotateAngleY = this.head.rotateAngleY;
        this.hat.rotateAngleX = this.head.rotateAngleX;
    }
}
