/*
 * Defines the shulker box model on a 64x64 texture: a 16x8x16 lower shell and a 16x12x16 lid. Both
 * pivot at height 24, so the renderer can lift and turn the lid about the same point. renderBody
 * draws both at the given scale.
 */
package unnamed;

/**
 * The shulker box: a lower shell (body) and the lid (head) that the renderer lifts and turns.
 */
public class ShulkerBoxModel extends ModelBase {
    public final ModelPart body;
    public final ModelPart head;

    public ShulkerBoxModel(GameClient client) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.body = new ModelPart(client, this, 0, 28);
        this.body.addBox(-8.0F, -8.0F, -8.0F, 16, 8, 16);
        this.body.setRotationPoint(0.0F, 24.0F, 0.0F);
        this.head = new ModelPart(client, this, 0, 0);
        this.head.addBox(-8.0F, -16.0F, -8.0F, 16, 12, 16);
        this.head.setRotationPoint(0.0F, 24.0F, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.body.render(scale);
        this.head.render(scale);
    }
}
