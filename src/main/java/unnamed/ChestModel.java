/*
 * Builds the chest from three boxes on a 64x64 texture and draws them, first forcing the latch to
 * the lid's current angle.
 */
package unnamed;

/**
 * The single chest: a base, a lid hinged at the back (turned by lid.rotateAngleX) and a latch
 * that turns with it.
 */
public class ChestModel extends ModelBase {
    public ModelPart lid;
    public ModelPart base;
    public ModelPart knob;

    public ChestModel(GameClient client) {
        // The lid box, 14 by 5 by 14, reaches up and forward from its pivot at y 7, z 15, so
        // setting rotateAngleX swings it about that edge.
        this.lid = new ModelPart(client, this, 0, 0).setTextureSize(64, 64);
        this.lid.addBox(0.0F, -5.0F, -14.0F, 14, 5, 14, 0.0F);
        this.lid.setRotationPoint(1.0F, 7.0F, 15.0F);
        this.knob = new ModelPart(client, this, 0, 0).setTextureSize(64, 64);
        this.knob.addBox(-1.0F, -2.0F, -15.0F, 2, 4, 1, 0.0F);
        this.knob.setRotationPoint(8.0F, 7.0F, 15.0F);
        this.base = new ModelPart(client, this, 0, 19).setTextureSize(64, 64);
        this.base.addBox(0.0F, 0.0F, 0.0F, 14, 10, 14, 0.0F);
        this.base.setRotationPoint(1.0F, 6.0F, 1.0F);
    }

    public void render() {
        // Copied on every draw because callers set only lid.rotateAngleX, and the latch would
        // otherwise keep its old angle.
        this.knob.rotateAngleX = this.lid.rotateAngleX;
        // 0.0625 is 1/16, the scale passed to each part's render.
        this.lid.render(0.0625F);
        this.knob.render(0.0625F);
        this.base.render(0.0625F);
    }
}
