/*
 * Builds a single part of seven 2x2x2 boxes, all from texture 0,0: one at the origin and six
 * offset along ±X, ±Y and ±Z; renderBody poses it with setAngles and draws it.
 */
package unnamed;

/**
 * Llama spit: a small cluster of one-pixel blobs.
 */
public class LlamaSpitModel extends ModelBase {
    private final ModelPart main;

    public LlamaSpitModel(GameClient client) {
        this(client, 0.0F);
    }

    public LlamaSpitModel(GameClient client, float scale) {
        this.main = new ModelPart(client, this);
        // Boxes on the negative side start at -4 and end at -2, leaving a gap of 2 to the centre
        // box, while those on the positive side start at 2 and touch it.
        this.main.setTextureOffset(0, 0).addBox(-4.0F, 0.0F, 0.0F, 2, 2, 2, scale);
        this.main.setTextureOffset(0, 0).addBox(0.0F, -4.0F, 0.0F, 2, 2, 2, scale);
        this.main.setTextureOffset(0, 0).addBox(0.0F, 0.0F, -4.0F, 2, 2, 2, scale);
        this.main.setTextureOffset(0, 0).addBox(0.0F, 0.0F, 0.0F, 2, 2, 2, scale);
        this.main.setTextureOffset(0, 0).addBox(2.0F, 0.0F, 0.0F, 2, 2, 2, scale);
        this.main.setTextureOffset(0, 0).addBox(0.0F, 2.0F, 0.0F, 2, 2, 2, scale);
        this.main.setTextureOffset(0, 0).addBox(0.0F, 0.0F, 2.0F, 2, 2, 2, scale);
        this.main.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void renderBody(Entity2 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.main.render(scale);
    }
}
